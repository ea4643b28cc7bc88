// Stand-in for AndroidX Preference androidx.preference.PreferenceFragmentCompat: a framework PreferenceFragment that asks its subclass for the preferences when created.
package androidx.preference;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

public abstract class PreferenceFragmentCompat extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always passes a null root key; the library reads it from the fragment's arguments.
        onCreatePreferences(savedInstanceState, null);
    }

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    // Inflates the XML; a root key shows only that nested screen.
    public void setPreferencesFromResource(int preferencesResId, String key) {
        addPreferencesFromResource(preferencesResId);
        if (key != null) {
            setPreferenceScreen((PreferenceScreen) findPreference(key));
        }
    }
}
