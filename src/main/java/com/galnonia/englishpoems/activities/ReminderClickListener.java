/*
 * Opens the time picker preset to the saved reminder time.
 */
package com.galnonia.englishpoems.activities;

import android.preference.Preference;

/**
 * Opens the time picker at the saved reminder time ("HH:mm", optionally followed by AM/PM).
 */
public class ReminderClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsPrefActivity.SettingsFragment fragment;

    public ReminderClickListener(SettingsPrefActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // For "07:30 PM" the split gives "07" and "30 PM".
        String[] times = SettingsPrefActivity.reminderTime.split(":");
        // Only the first two characters of the minute part are parsed, which drops any AM/PM
        // suffix. "07:30 PM" opens the picker at hour 7, minute 30.
        SettingsPrefActivity.showTimePicker(Integer.parseInt(times[0]), Integer.parseInt(times[1].substring(0, 2)), fragment.getActivity());
        return true;
    }
}
