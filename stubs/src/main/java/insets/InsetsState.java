// Stand-in for androidx.core WindowInsetsCompat: the window insets a view receives.
package insets;

import android.view.WindowInsets;

public class InsetsState {
    public final InsetsImpl impl;

    public InsetsState(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public int topInset() {
        return impl.insets.getSystemWindowInsetTop();
    }
}
