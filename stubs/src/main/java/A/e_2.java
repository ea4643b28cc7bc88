// Stand-in for AndroidX ConstraintLayout androidx.constraintlayout.widget.ConstraintLayout.LayoutParams: wrap-content width, given height; l = bottomToBottom (0 = parent).
package A;

import android.widget.RelativeLayout;

public final class e_2 extends RelativeLayout.LayoutParams {
    public int l = -1;

    public e_2(int height) {
        super(WRAP_CONTENT, height);
    }

    // ConstraintLayout turns the constraint into the matching RelativeLayout rule before measuring.
    public void applyConstraints() {
        // Only 0 is acted on; a sibling's id, which ConstraintLayout would align to, is ignored.
        if (l == 0) {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }
}
