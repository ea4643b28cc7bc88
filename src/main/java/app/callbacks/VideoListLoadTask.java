/*
 * Runnable for the video list screen. Kinds 0 and 1 both close the loading dialog. Any other kind
 * starts loading the banner ad.
 */
package app.callbacks;

import app.dispatch.ActionDispatcher;
import com.galnonia.englishpoems.activities.VideoListActivity;

import utils.AdManager;
import utils.Analytics;

public final class VideoListLoadTask implements Runnable {
    public final int kind;
    public final VideoListActivity activity;

    public VideoListLoadTask(VideoListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 do the same thing, so callers can use either one to close the
                // dialog.
                Analytics.dismissDialog(this.activity.loadingDialog);
                break;
            case 1:
                Analytics.dismissDialog(this.activity.loadingDialog);
                break;
            default:
                // The dispatcher built with 25 and this task is handed to the ad loader as its
                // callback.
                AdManager.loadAd(activity, activity.adContainer, activity.adHandler, new ActionDispatcher(25, this));
                break;
        }
    }
}
