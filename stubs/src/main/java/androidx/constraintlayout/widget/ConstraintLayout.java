// Stand-in for AndroidX ConstraintLayout androidx.constraintlayout.widget.ConstraintLayout: a RelativeLayout (children use RelativeLayout rules).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import A.e_2;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            if (params instanceof e_2) {
                ((e_2) params).applyConstraints();
            }
        }
        // Measurement is RelativeLayout's, not a constraint solver like ConstraintLayout's.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
