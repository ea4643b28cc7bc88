/*
 * Runnable for the text quotes screen. Kind 0 starts loading the banner ad. Any other kind closes
 * the loading dialog and may show the favourites hint.
 */
package app.callbacks;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;

import utils.AdManager;
import utils.Analytics;

public final class QuotesLoadTask implements Runnable {
    public final int kind;
    public final TextQuotesListActivity activity;

    public QuotesLoadTask(TextQuotesListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The AdLoadCallback built with 1 and this task is handed to the ad loader as its
                // callback.
                AdManager.loadAd(activity, activity.adContainer, activity.adHandler, new AdLoadCallback(1, this));
                break;
            }
            default: {
                Analytics.dismissDialog(activity.loadingDialog);
                // The hint is shown only if it has not been shown already and the shared popular
                // list holds at least one quote. An empty or null list skips it.
                if (!activity.fullScreenToastShown && MainActivity.popularList != null && MainActivity.popularList.size() > 0) {
                    Analytics.showToast(1, activity, activity.getResources().getString(R.string.text_fav_toast));
                }
                break;
            }
        }
    }
}
