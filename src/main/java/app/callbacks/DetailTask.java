/*
 * Runnable for DetailActivity, with the action picked by type: 0 dismisses the progress dialog
 * through Analytics.dismissDialog, and any other value asks AdManager to show a banner in the
 * activity's ad container, passing an EventCallback built with code 25 and this task.
 */
package app.callbacks;

import app.events.EventCallback;
import utils.AdManager;
import utils.Analytics;
import com.galnonia.englishpoems.activities.DetailActivity;

public final class DetailTask implements Runnable {
    public final int type;
    public final DetailActivity activity;

    public DetailTask(DetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    private void hideProgress() {
        Analytics.dismissDialog(activity.progressDialog);
    }

    private void showBannerAd() {
        AdManager.showAd(activity, activity.adContainer, activity.adController,
                new EventCallback(25, this));
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                hideProgress();
                break;
            default:
                showBannerAd();
                break;
        }
    }
}
