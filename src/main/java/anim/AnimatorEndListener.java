/*
 * Serves as an animation listener: when the animation finishes, the stored view is set to GONE,
 * which removes it from layout as well as from sight.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Kind 6: hides the view once its slide-out animation has ended (the articles retry footer). */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;

    public AnimatorEndListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
