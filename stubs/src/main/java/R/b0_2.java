// Stand-in for AndroidX Core androidx.core.view.ViewPropertyAnimatorCompat: drives view.animate() while the view (a) lives; c = setDuration, e = translationY.
package R;

import android.view.View;

import java.lang.ref.WeakReference;

public class b0_2 {
    public final WeakReference<View> a;

    public b0_2(View view) {
        a = new WeakReference<>(view);
    }

    public b0_2 c(long duration) {
        View view = a.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    public b0_2 e(float value) {
        View view = a.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }
}
