// Stand-in for androidx.core AccessibilityViewCommand: an accessibility action performed on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean tryCaptureView(View view);
}
