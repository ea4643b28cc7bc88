// Stand-in for Material SwipeDismissBehavior.OnDismissListener: told when a view is dismissed.
package swipe;

import android.view.View;

public interface DismissListener {
    void onDismiss(View view);
}
