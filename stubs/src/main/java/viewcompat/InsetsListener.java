// Stand-in for androidx.core OnApplyWindowInsetsListener (second form): handles a view's insets.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
