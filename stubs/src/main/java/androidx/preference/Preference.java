// Stand-in for AndroidX Preference androidx.preference.Preference: a framework Preference; t = performClick(View).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Preference extends android.preference.Preference {
    public Preference(Context context) {
        super(context);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the view and selectability and starts no intent, unlike the library's performClick.
     */
    public void t(View view) {
        if (!isEnabled()) {
            return;
        }
        onClick();
        OnPreferenceClickListener listener = getOnPreferenceClickListener();
        if (listener != null) {
            listener.onPreferenceClick(this);
        }
    }
}
