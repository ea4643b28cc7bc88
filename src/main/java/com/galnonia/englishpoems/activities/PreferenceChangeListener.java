/*
 * Preference listener that shows each new value as the row's summary.
 */
package com.galnonia.englishpoems.activities;

import android.preference.Preference;

/**
 * Shows a preference's new value as its summary.
 */
public class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // String.valueOf turns a null value into the text "null", not an exception.
        preference.setSummary(String.valueOf(newValue));
        // Returning true lets the framework save the new value.
        return true;
    }
}
