// Stand-in for androidx.core SoftwareKeyboardControllerCompat.Impl30: keyboard control through a view or its WindowInsetsController.
package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControllerHandler extends app.version.MultiTaskHandler {
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerHandler(int taskCode, View view) {
        super(taskCode, view);
    }
}
