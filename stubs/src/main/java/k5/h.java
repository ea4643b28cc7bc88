// Stand-in for colorpicker ColorPickerDialog: the chosen colour, palette adapter and shades row.
package k5;

import android.app.DialogFragment;
import android.widget.LinearLayout;

public class h extends DialogFragment {
    public int B0;
    public e_2 F0;
    public LinearLayout G0;

    // onColorSelected: this stand-in has no listener to tell.
    public static void m0(h dialog, int color) {
    }

    // dismissInternal
    public void i0(boolean allowStateLoss, boolean fromOnDismiss) {
        // Both flags are ignored, and dismiss() never allows state loss.
        dismiss();
    }
}
