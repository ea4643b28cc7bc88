/*
 * Saves whether ads may be requested after a consent update and, if they may, starts the ad
 * manager and shows ads on the main screen. The success callback also ends in onConsentResult, so
 * both paths store the flag the same way.
 */
package app.callbacks;

import com.galnonia.englishpoems.activities.MainActivity;

import consent.ConsentUpdateListener;

import utils.AdManager;

public final class AdsConsentHandler implements ConsentUpdateListener {
    public final MainActivity activity;

    public AdsConsentHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // The consent information is up to date and no consent form is shown, so the result follows
    // at once.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        onConsentResult(null);
    }

    /**
     * formError may be null. The outcome depends only on consentState.a(), which is saved under
     * KEY_CAN_REQUEST_ADS even when false.
     */
    public final void onConsentResult(C3.a_2 formError) {
        if (formError != null) {
            this.activity.getClass();
        }
        MainActivity mainActivity = this.activity;
        boolean canRequest = mainActivity.consentState.a();
        mainActivity.prefsManager.putBoolean("KEY_CAN_REQUEST_ADS", canRequest);
        if (canRequest) {
            AdManager.canRequestAds = true;
            AdManager.initialize(mainActivity.getApplicationContext());
            mainActivity.showAds();
        }
    }
}
