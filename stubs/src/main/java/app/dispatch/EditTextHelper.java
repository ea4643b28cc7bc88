// Stand-in for emoji2 EmojiEditTextHelper's inner helper: bound to one EditText.
package app.dispatch;

import android.widget.EditText;

public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
