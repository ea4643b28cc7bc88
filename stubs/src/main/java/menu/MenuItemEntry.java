// Stand-in for AppCompat MenuItemImpl: a menu item whose action view can be collapsed.
package menu;

public interface MenuItemEntry {
    boolean collapseActionView();
}
