// Stand-in for AndroidX Core androidx.core.view.ViewPropertyAnimatorCompat (the same as R.b0_2): viewRef = the view reference.
package animation;

import android.view.View;

import java.lang.ref.Reference;

import R.b0_2;

public final class AnimationHelper extends b0_2 {
    public final Reference<View> viewRef = a;

    public AnimationHelper(View view) {
        super(view);
    }

    public AnimationHelper translationY(float value) {
        e(value);
        return this;
    }

    public AnimationHelper setDuration(long duration) {
        c(duration);
        return this;
    }
}
