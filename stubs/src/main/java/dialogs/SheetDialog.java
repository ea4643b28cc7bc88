// Stand-in for Material BottomSheetDialog: a Dialog that may cancel on a touch outside the sheet.
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class SheetDialog extends Dialog {
    public boolean cancelable = true;
    public boolean closeOnTouchOutside;
    public boolean closeOnTouchOutsideChecked;

    public SheetDialog(Context context) {
        super(context);
    }
}
