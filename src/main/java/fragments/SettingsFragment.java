/*
 * onCreatePreferences copies each stored int into its list as text and registers this fragment as
 * the listener; each change is then written back as an int under the same key. INT_KEYS is the
 * single table of those lists, so adding an int setting means adding its key and default there.
 * The night mode switch is the one non-list preference handled, and changing it recreates the
 * activity.
 */
package fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;

import com.galnonia.englishpoems.R;

import T2.A0_2;

/**
 * The settings screen. The screens read the list settings with getInt, so the lists are not
 * persisted as text: their values are stored here as ints. Night mode applies at once.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    // key, default value
    private static final int[][] INT_KEYS = {{R.string.key_notification_number, 2}, {R.string.fontSize, 0},
            {R.string.speech_rate_key, 100}, {R.string.speech_pitch_key, 100}};

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_settings, rootKey);
        SharedPreferences prefs = A0_2.a(getActivity());
        for (int[] key : INT_KEYS) {
            ListPreference list = (ListPreference) findPreference(getString(key[0]));
            // Shows the stored choice, or the default from INT_KEYS when nothing is stored, e.g.
            // 100 for the speech rate; the list's entry values must be these numbers written as
            // text for a match.
            list.setValue(String.valueOf(prefs.getInt(list.getKey(), key[1])));
            list.setOnPreferenceChangeListener(this);
        }
        findPreference(getString(R.string.key_Night_Mode)).setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference instanceof ListPreference) {
            // The new value arrives as the entry's text and must parse as an int: "150" is stored
            // as 150, while other text throws NumberFormatException.
            A0_2.a(getActivity()).edit().putInt(preference.getKey(), Integer.parseInt((String) newValue)).apply();
        } else {
            // Any preference here that is not a list is taken to be the night switch, so its new
            // value must be a Boolean.
            AppCompatDelegate.setDefaultNightMode((Boolean) newValue ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            // Recreating redraws this screen in the new mode at once.
            getActivity().recreate();
        }
        return true;
    }
}
