/*
 * Handles a positive tap on the main screen's rating prompt. It gives feedback, shows a snackbar,
 * hides the shared rating square and opens the store page for the app's own package. It then
 * records the rating in preferences, logs the value and clears the flags that show the prompt.
 */
package app.callbacks;

import android.view.View;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;

import utils.AdManager;
import utils.Analytics;

public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * The constructor stores the array without copying it, so each click logs whatever the first
     * entry holds at that moment, including changes made after construction.
     */
    public final float[] rating;

    /**
     * rating must hold at least one value, because its first entry is read on every click.
     */
    public RateClickListener(MainActivity mainActivity, float[] rating) {
        this.activity = mainActivity;
        this.rating = rating;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Analytics.clickFeedback(activity);
        Analytics.showSnackbar(-1, activity.rootLayout, activity.adContainer, activity.getResources().getString(R.string.main_screen_apps_snack));
        MainActivity.squareView.setVisibility(View.GONE);
        Analytics.openPlayStore(activity, activity.getPackageName());
        Analytics.markAppRated(activity.prefsManager);
        Analytics.logEvent(activity.analytics, activity.TAG, "RATING_TAP", "DASH_TRUE_" + this.rating[0]);
        AdManager.onRatingDone();
        // appRatingDone belongs to this activity, while showRatingPrompt is static and seen by
        // every MainActivity.
        activity.appRatingDone = true;
        MainActivity.showRatingPrompt = false;
    }
}
