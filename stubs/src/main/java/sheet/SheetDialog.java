// Stand-in for Material BottomSheetDialog (as seen by its insets listener): the sheet, its behavior and edge-to-edge callback.
package sheet;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialog extends dialogs.SheetDialog {
    public InsetsCallback insetsCallback;
    public BottomSheetBehavior behavior;
    public View sheet;

    public SheetDialog(Context context) {
        super(context);
    }
}
