// Stand-in for Material PasswordToggleEndIconDelegate: the show/hide password end icon of a text field.
package z3;

import android.widget.EditText;

public class t_2 {
    public EditText f;

    // refreshIconState: this stand-in draws no end icon, so there is nothing to refresh.
    public void q() {
    }
}
