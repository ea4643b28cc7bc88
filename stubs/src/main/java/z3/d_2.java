// Stand-in for Material ClearTextEndIconDelegate: the clear-text end icon of a text field.
package z3;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    // refreshIconState: this stand-in draws no end icon, so there is nothing to refresh.
    public void q() {
    }
}
