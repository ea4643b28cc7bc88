/*
 * Runnable for the articles list screen that performs one of three jobs chosen by kind. Kind 0
 * starts loading the banner ad. Kind 1 closes the loading dialog and may show the
 * add-to-favourites hint. Kind 2 and any other value reset the list's layout manager so the list
 * shows its first item again.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.ArticlesListActivity;
import com.galnonia.englishpoems.activities.MainActivity;

import app.dispatch.ActionDispatcher;
import recycler.LayoutSavedState;
import utils.AdManager;
import utils.Analytics;

public final class ArticlesLoadTask implements Runnable {
    public final int kind;
    public final ArticlesListActivity activity;

    public ArticlesLoadTask(ArticlesListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The dispatcher built with 19 and this task is handed to the ad loader as its
                // callback.
                AdManager.loadAd(activity.activity, activity.adContainer, activity.adHandler, new ActionDispatcher(19, this));
                break;
            case 1:
                Analytics.dismissDialog(activity.loadingDialog);
                // The hint appears only when it has not been shown before, the shared article
                // cache is non-empty, and the app has been launched more than once. For example, a
                // first launch with launchCount 1 never shows it, even when articles are loaded.
                if (!activity.favToastShown && MainActivity.cachedArticles != null && MainActivity.cachedArticles.size() > 0 && MainActivity.launchCount > 1) {
                    Analytics.showSnackbar(-1, activity.coordinatorLayout, activity.recyclerView, activity.getString(R.string.list_add_fav_text));
                }
                break;
            case 2: {
                // jump back to the first item
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.recyclerView.getLayoutManager();
                // Both fields are reset before the saved state is touched, so the new position
                // wins over any stored one.
                layoutManager.x = 0;
                layoutManager.y = 0;
                if (layoutManager.z != null) {
                    LayoutSavedState savedState = layoutManager.z;
                    // Clearing the saved anchor keeps a pending state restore from moving the list
                    // away from the top again.
                    savedState.anchorPosition = -1;
                }
                layoutManager.p0();
                break;
            }
            default: {
                // jump back to the first item
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.recyclerView.getLayoutManager();
                // Same reset as kind 2, duplicated so any unrecognised kind also scrolls to the
                // top.
                layoutManager.x = 0;
                layoutManager.y = 0;
                if (layoutManager.z != null) {
                    LayoutSavedState savedState = layoutManager.z;
                    savedState.anchorPosition = -1;
                }
                layoutManager.p0();
                break;
            }
        }
    }
}
