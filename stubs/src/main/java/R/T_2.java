// Stand-in for AndroidX Core androidx.core.view.ViewCompat: a = animate.
package R;

import android.view.View;

public final class T_2 {
    public static b0_2 a(View view) {
        return new b0_2(view);
    }
}
