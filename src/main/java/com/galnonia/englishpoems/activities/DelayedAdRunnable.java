/*
 * A Runnable posted by showInterstitialAd that shows the list screen's interstitial once its delay
 * has passed.
 */
package com.galnonia.englishpoems.activities;

// Shows the loaded interstitial once showInterstitialAd's delay has passed
public class DelayedAdRunnable implements Runnable {
    private final ShowDetailListActivity activity;

    public DelayedAdRunnable(ShowDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads the activity's interstitialAd field when it runs, not when it was posted.
        activity.interstitialAd.show();
    }
}
