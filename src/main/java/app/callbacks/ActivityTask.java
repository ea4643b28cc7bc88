/*
 * Runnable run against a CategoryListActivity, with the action picked by type: 0 dismisses the
 * activity's progress dialog, and any other value asks AdManager to show a banner in the
 * activity's ad container, passing an ActionDispatcher built with code 20 and this task.
 * ResultHandler posts type 0 with a delay once the category list is bound.
 */
package app.callbacks;

import app.dispatch.ActionDispatcher;
import utils.AdManager;
import com.galnonia.englishpoems.activities.CategoryListActivity;

public final class ActivityTask implements Runnable {
    public final int type;
    public final CategoryListActivity activity;

    public ActivityTask(CategoryListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    private void showBannerAd() {
        AdManager.showAd(activity.context, activity.adContainer,
                activity.adController, new ActionDispatcher(20, this));
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                activity.progressDialog.dismiss();
                break;
            default:
                showBannerAd();
                break;
        }
    }
}
