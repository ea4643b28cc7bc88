// Stand-in for AndroidX Core androidx.core.view.ViewCompat (the same as R.T_2): animate.
package animation;

import android.view.View;

public final class ViewAnimations {
    public static AnimationHelper animate(View view) {
        // A new helper on every call; the library reuses one animator per view.
        return new AnimationHelper(view);
    }
}
