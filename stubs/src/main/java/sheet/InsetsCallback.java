// Stand-in for Material BottomSheetDialog.EdgeToEdgeCallback: keeps the sheet's insets and the window it tints.
package sheet;

import android.view.View;
import android.view.Window;

import viewcompat.WindowInsetsWrapper;

public final class InsetsCallback {
    public final View sheet;
    public final WindowInsetsWrapper insets;
    public Window window;

    public InsetsCallback(View sheet, WindowInsetsWrapper insets) {
        this.sheet = sheet;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }
}
