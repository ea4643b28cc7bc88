// Stand-in for androidx.core WindowInsetsCompat.Impl: holds the platform WindowInsets.
package insets;

import android.view.WindowInsets;

public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
