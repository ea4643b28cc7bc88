/*
 * Combines a Runnable and an ad completion listener for NotificationListActivity. Kind 0 starts
 * AdManager.loadAd with this object as the listener, and when the result is not handled,
 * onComplete falls back to the activity's banner ad. Any other kind only dismisses the loading
 * dialog.
 */
package app.callbacks;

import app.util.CompletionListener;

import com.galnonia.englishpoems.activities.NotificationListActivity;

import utils.AdManager;
import utils.Analytics;

/**
 * NotificationListActivity's delayed steps: 0 loads the controller's ad (the plain banner when it
 * is not shown), 1 dismisses the loading dialog.
 */
public final class StartupTask implements Runnable, CompletionListener {
    public final NotificationListActivity activity;
    public final int kind;

    public StartupTask(NotificationListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AdManager.loadAd(activity, activity.adContainer, activity.adManager, this);
        } else {
            Analytics.dismissDialog(activity.loadingDialog);
        }
    }

    @Override
    public void onComplete(boolean handled) {
        if (!handled) activity.loadBannerAd(activity.adContainer);
    }
}
