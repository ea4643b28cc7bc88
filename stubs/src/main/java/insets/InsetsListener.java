// Stand-in for androidx.core OnApplyWindowInsetsListener: handles the insets a view receives.
package insets;

import android.view.View;

public interface InsetsListener {
    InsetsState onApplyWindowInsets(View view, InsetsState insets);
}
