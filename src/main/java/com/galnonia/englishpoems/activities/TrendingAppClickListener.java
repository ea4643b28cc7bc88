/*
 * Item listener for the trending apps list in the dashboard's exit dialog.
 */
package com.galnonia.englishpoems.activities;

import android.app.Dialog;
import android.view.View;

import com.galnonia.englishpoems.models.MoreApp;

import ui.OnItemClickListener;
import utils.Analytics;

/**
 * Kind 7: an app of the exit dialog's trending list was tapped:
 * the dialog closes and the app's store page opens.
 */
public final class TrendingAppClickListener implements OnItemClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    /**
     * Only the activity and dialog are stored. The kind and the boolean argument are ignored.
     */
    public TrendingAppClickListener(int kind, MainActivity activity, Dialog dialog, boolean unused) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        // The cast assumes the dialog's adapter holds MoreApp items.
        MoreApp app = (MoreApp) item;
        Analytics.clickFeedback(activity);
        // The dialog closes before the store opens, so returning to the app does not show it
        // again.
        dialog.dismiss();
        Analytics.openPlayStore(activity, app.getPackageName());
        // The event value is "OPEN_" followed by the app's name, which keeps taps separate per
        // app.
        Analytics.logEvent(activity.analytics, activity.TAG, "TRENDING_APP", "OPEN_" + app.getName());
    }
}
