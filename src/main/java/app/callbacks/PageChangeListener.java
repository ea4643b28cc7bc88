/*
 * Page-selection listener for DetailActivity's pager that keeps the activity's current poem, view
 * and ads in step with the page the user swiped to.
 */
package app.callbacks;

import app.pager.OnPageSelectedListener;
import utils.AdManager;
import utils.Analytics;
import com.galnonia.englishpoems.activities.DetailActivity;

public final class PageChangeListener implements OnPageSelectedListener {
    public final DetailActivity activity;

    public PageChangeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex is updated and an interstitial is shown before the check, so both happen
        // even when there is no poem at this position.
        activity.currentIndex = position;

        AdManager.showInterstitialAd();

        if (activity.stories == null || activity.stories.size() <= 0 ||
                activity.stories.get(position) == null) {
            // Without a usable poem, storyId and the displayed view keep their previous values.
            return;
        }

        activity.storyId = String.valueOf(
                activity.stories.get(activity.currentIndex).getId());
        activity.refreshStoryView();

        if (!activity.swipeToastShown) {
            // Stores KEY_SWIPE_QUOTE_TOAST as true. The swipeToastShown field is not changed here,
            // so while it stays false the write repeats on every swipe.
            activity.prefsHelper.putBoolean("KEY_SWIPE_QUOTE_TOAST", true);
        }
        AdManager.refreshAds(activity, false);

        Analytics.logEvent(activity.firebaseAnalytics, activity.logTag,
                "DETAIL_TEXT_QUOTE", "SWIPE");
    }
}
