// Stand-in for AndroidX AppCompat androidx.appcompat.widget.Toolbar: the framework Toolbar (title, navigation icon and listener, menu).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import widget.ExpandedMenuPresenter;

public class Toolbar extends android.widget.Toolbar {
    // mExpandedMenuPresenter: set only while a menu item shows an expanded action view (never here).
    public ExpandedMenuPresenter d0;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
