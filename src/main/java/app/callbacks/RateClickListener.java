package app.callbacks;

import android.view.View;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;

import utils.AdManager;
import utils.Analytics;

public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final float[] mVector;

    /**
     * fArr must hold at least one value, because its first entry is read on every click.
     */
    public RateClickListener(MainActivity mainActivity, float[] fArr) {
        this.activity = mainActivity;
        this.mVector = fArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = MainActivity.showRatingPrompt;
        MainActivity mainActivity = this.activity;
        Analytics.clickFeedback(mainActivity);
        Analytics.showSnackbar(-1, mainActivity.rootLayout, mainActivity.adContainer, mainActivity.getResources().getString(R.string.main_screen_apps_snack));
        MainActivity.squareView.setVisibility(8);
        Analytics.openPlayStore(mainActivity, mainActivity.getPackageName());
        Analytics.markAppRated(mainActivity.prefsManager);
        // Uses the float's text form, so for example 4.0 logs DASH_TRUE_4.0.
        Analytics.logEvent(mainActivity.analytics, mainActivity.TAG, "RATING_TAP", "DASH_TRUE_" + this.mVector[0]);
        AdManager.onRatingDone();
        // Sets both the instance flag and the shared static flag, so the prompt is off for every
        // MainActivity instance.
        mainActivity.appRatingDone = true;
        MainActivity.showRatingPrompt = false;
    }
}
