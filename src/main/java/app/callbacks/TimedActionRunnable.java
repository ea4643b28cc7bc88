/*
 * Runs one delayed step of the main screen, chosen by kind at the moment run is called. Every step
 * reads or changes the activity's fields and views, so it has to run on the main thread. Any
 * exception is logged and ends that step where it failed, leaving the screen as it was.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;
import android.widget.RatingBar;

import androidx.cardview.widget.CardView;

import app.dispatch.ActionDispatcher;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;

import utils.AdManager;
import utils.Analytics;

/**
 * Delayed dashboard steps, kind picking the step: 1 pager auto-advance, 2 open the tapped
 * notification's screen, 5 bottom banner and update check (online), 6 first notification state,
 * 7 banner ad, 8 trending articles (online), 9 rating card or permission request, 10 show the
 * trending section.
 */
public final class TimedActionRunnable extends MainActivityCallback implements Runnable {
    public final int kind;

    public TimedActionRunnable(MainActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 1:
                    // The page callback posts this again once the next page is selected.
                    activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
                    break;
                case 2:
                    openNotification(activity);
                    break;
                case 5:
                    activity.loadBottomBanner();
                    // updateChecked is set before the dialog is shown, so the update dialog
                    // appears at most once even if step 5 runs again.
                    if (activity.hasUpdate && !activity.updateChecked) {
                        activity.updateChecked = true;
                        activity.showUpdateDialog();
                    }
                    break;
                case 6:
                    Analytics.dismissDialog(activity.loadingDialog);
                    activity.updateNotificationIcon(false);
                    break;
                case 7:
                    // AdManager makes the banner view itself, so no AdController is passed.
                    AdManager.showAd(activity, activity.adContainer, null, new ActionDispatcher(22, activity));
                    break;
                case 8:
                    activity.fetchArticlesOnline();
                    break;
                case 9:
                    showPrompt(activity);
                    break;
                default:
                    activity.trendingLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    // Opens what processIntent prepared and records the notification id, so a repeat of the same
    // notification is not handled again.
    private static void openNotification(MainActivity a) {
        // The loading dialog is dismissed first, so it closes even when there is no prepared
        // intent.
        Analytics.dismissDialog(a.loadingDialog);
        if (a.launchIntent != null) {
            a.startActivity(a.launchIntent);
            // Cleared after starting, so a second run of this step does not open the same screen
            // again.
            a.launchIntent = null;
        }
        // Each id is appended after an "@": an empty value becomes "@17", then "@17@42". A missing
        // NOT_ID extra is stored as 0.
        String ids = a.prefsManager.prefs.getString("KEY_NOTIFICATION_RECEIVED_IDS", "");
        a.prefsManager.putString("KEY_NOTIFICATION_RECEIVED_IDS", ids + "@" + a.getIntent().getIntExtra("NOT_ID", 0));
        Analytics.logEvent(a.analytics, a.TAG, "NOTIFICATION_TAP", a.fromSource);
        a.canHandleIntent = true;
    }

    // The rating card on every third launch until rated; otherwise the notification permission is
    // asked once (request 222).
    private static void showPrompt(MainActivity a) {
        // The rating card comes first; the permission branch is reached only when showRatingPrompt
        // is false.
        if (MainActivity.showRatingPrompt) {
            MainActivity.squareView = (CardView) a.findViewById(R.id.rating_card);
            // A one-element array, so the listener lambda can change the value; 5 stays the rating
            // when the bar is never touched.
            float[] stars = {5f};
            ((RatingBar) a.findViewById(R.id.rating_bar)).setOnRatingBarChangeListener((bar, rating, byUser) -> stars[0] = rating);
            a.findViewById(R.id.rating_rate).setOnClickListener(new RateClickListener(a, stars));
            a.findViewById(R.id.rating_not_now).setOnClickListener(new ActionClickListener(1, a));
            MainActivity.squareView.setVisibility(View.VISIBLE);
            Analytics.logEvent(a.analytics, a.TAG, "RATING_TAP", "SHOW_CARD");
        } else if (Build.VERSION.SDK_INT >= 33 && !a.notificationPromptShown
                && F.f_2.a(a, "android.permission.POST_NOTIFICATIONS") != 0) {
            // Set before the request, so this branch asks at most once while the activity's flag
            // stays set.
            a.notificationPromptShown = true;
            E.e_2.d(a, new String[]{"android.permission.POST_NOTIFICATIONS"}, 222);
        }
    }
}
