/*
 * Opens the privacy policy in WebViewActivity when the preference is tapped. The URL and title
 * travel as extras.
 */
package com.galnonia.englishpoems.activities;

import android.content.Intent;
import android.preference.Preference;

import com.galnonia.englishpoems.R;

import utils.Analytics;

/**
 * Shows the privacy policy page (storage/privacy_policy/index.html) in the web view screen.
 */
public class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsPrefActivity.SettingsFragment fragment;

    public PrivacyPolicyClickListener(SettingsPrefActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        // Analytics.getPageUrl builds the full address from the page path.
        intent.putExtra("SOURCE_URL", Analytics.getPageUrl("privacy_policy/index.html"));
        intent.putExtra("SOURCE_TITLE", fragment.getString(R.string.privacy_policy));
        // SHOW_SOURCE set to false tells the web view screen to hide its source control for this
        // page.
        intent.putExtra("SHOW_SOURCE", false);
        fragment.startActivity(intent);
        // True marks the click as handled.
        return true;
    }
}
