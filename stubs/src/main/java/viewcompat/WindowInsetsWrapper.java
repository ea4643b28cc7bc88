// Stand-in for androidx.core WindowInsetsCompat (second name): as insets.InsetsState.
package viewcompat;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends insets.InsetsState {
    public WindowInsetsWrapper(WindowInsets insets) {
        super(insets);
    }
}
