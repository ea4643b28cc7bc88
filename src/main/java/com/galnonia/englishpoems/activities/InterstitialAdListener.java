/*
 * Google Mobile Ads listener for the list screen's interstitial. It only reacts when a load fails.
 */
package com.galnonia.englishpoems.activities;

import com.google.android.gms.ads.AdListener;

import utils.Analytics;

/**
 * An interstitial that failed to load is only logged: isLoaded() stays false, so the back key
 * closes the list at once and showInterstitialAd asks for a new one.
 */
public class InterstitialAdListener extends AdListener {
    private final ShowDetailListActivity activity;

    public InterstitialAdListener(ShowDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code from the ads SDK is logged with the screen's tag.
        Analytics.log(activity.tag + " interstitial failed to load: " + errorCode);
    }
}
