// Stand-in for emoji2 EmojiTextViewHelper's inner helper: bound to one TextView.
package text;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
