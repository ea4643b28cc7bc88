/*
 * Handles a tap on one dashboard banner. It gives click feedback, opens the Play Store page for
 * the stored package name, and logs an event labelled "TAP_" plus the app name; for example,
 * appName "Quotes" gives "TAP_Quotes".
 */
package app.callbacks;

import android.view.View;

import com.galnonia.englishpoems.activities.MainActivity;

import utils.Analytics;

/**
 * The dashboard's "more apps" banner: opens the store page of the app it shows.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String packageName;
    public final String appName;

    public BannerClickListener(MainActivity activity, MainActivity host, String packageName, String appName) {
        this.activity = activity;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void onClick(View view) {
        Analytics.clickFeedback(activity);
        Analytics.openPlayStore(activity, packageName);
        Analytics.logEvent(activity.analytics, activity.TAG, "MORE_APPS_TILE_BANNER", "TAP_" + appName);
    }
}
