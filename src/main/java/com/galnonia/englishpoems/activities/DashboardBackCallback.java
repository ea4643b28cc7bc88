/*
 * Back-key handler for the dashboard. It chooses one of three exits in a fixed order: the exit
 * banner, then the trending apps dialog, then Analytics-free closing through
 * AdManager.showInterstitial.
 */
package com.galnonia.englishpoems.activities;

import androidx.activity.OnBackPressedCallback;

import utils.AdManager;
import utils.Analytics;

/**
 * Back on the dashboard. Online with an exit banner configured,
 * the banner dialog shows; else the trending apps dialog when there are apps; else the app closes
 * (after an interstitial, when one is loaded).
 */
public final class DashboardBackCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public DashboardBackCallback(MainActivity activity) {
        // Passing true makes the callback enabled from construction, so every back press on the
        // dashboard comes here.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // An empty banner config skips the banner even when online, so the connectivity check runs
        // only when a banner is configured.
        if (!AdManager.bannerConfig.isEmpty() && Analytics.isConnected(activity)) {
            activity.showExitBanner();
        } else if (MainActivity.moreAppsList != null && !MainActivity.moreAppsList.isEmpty()) {
            activity.showTrendingDialog();
        } else {
            AdManager.showInterstitial(activity, true);
        }
    }
}
