// Stand-in for AppCompat Toolbar.ExpandedActionViewMenuPresenter: the menu item whose action view is expanded.
package widget;

import menu.MenuItemEntry;

public class ExpandedMenuPresenter {
    public MenuItemEntry currentExpandedItem;
}
