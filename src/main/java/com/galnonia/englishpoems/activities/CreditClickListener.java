/*
 * Opens CreditsActivity from the settings screen when the credits preference is tapped.
 */
package com.galnonia.englishpoems.activities;

import android.content.Intent;
import android.preference.Preference;

public class CreditClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsPrefActivity.SettingsFragment fragment;

    public CreditClickListener(SettingsPrefActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment's host activity serves as the Intent's context.
        fragment.startActivity(new Intent(fragment.getActivity(), CreditsActivity.class));
        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
