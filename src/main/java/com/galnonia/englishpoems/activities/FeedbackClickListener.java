/*
 * Sends the feedback email through SettingsPrefActivity when the feedback preference is tapped.
 */
package com.galnonia.englishpoems.activities;

import android.preference.Preference;

public class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsPrefActivity.SettingsFragment fragment;

    public FeedbackClickListener(SettingsPrefActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment's host activity is passed as the context for the email intent.
        SettingsPrefActivity.sendFeedbackEmail(fragment.getActivity());
        // True marks the click as handled.
        return true;
    }
}
