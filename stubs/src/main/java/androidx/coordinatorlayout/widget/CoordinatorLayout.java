// Stand-in for AndroidX CoordinatorLayout androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout; B_3 = last insets, C_3 = draw status bar background.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public Object B_3;
    public boolean C_3;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
