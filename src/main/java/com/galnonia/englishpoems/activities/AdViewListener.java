/*
 * Reacts to a banner load failure on ShowDetailListActivity by hiding its adView and asking the
 * activity to load another banner; a successful load needs nothing here.
 */
package com.galnonia.englishpoems.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

// The AdMob banner failed: hide it and try the Facebook banner instead
public class AdViewListener extends AdListener {
    private final ShowDetailListActivity activity;

    public AdViewListener(ShowDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
        activity.loadBannerAd();
    }
}
