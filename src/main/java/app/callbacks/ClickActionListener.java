/*
 * Handles several dashboard controls, with kind choosing the action. Every tap first gives click
 * feedback, and an exception inside the action is logged rather than escaping the click. Any kind
 * other than 0, 3, 7 and 16 takes the default branch, which dismisses updateDialog.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Poem;

import utils.Analytics;

/**
 * Dashboard taps: 0 today's poem card, 3 the no-network retry, 7 the notification-permission
 * button, 15/17 update dialog "later"/close, 16 update dialog "update".
 */
public final class ClickActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ClickActionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Analytics.clickFeedback(activity);
        try {
            switch (kind) {
                case 0:
                    // ActionCallback kind 1 must have set todayPoem before the card is tapped; a
                    // null poem throws inside openPoem, and the error is only logged.
                    openPoem(activity, activity.todayPoem);
                    break;
                case 3:
                    MainActivity.checkNetworkAndLoad(activity, "RETRY");
                    break;
                case 7:
                    // This is the same flag DialogButtonListener kind 0 sets before it leaves for
                    // the settings screen.
                    activity.needsRefresh = true;
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // versions open the app's notification settings page instead. Request code 111
                    // is the code the permission result comes back with.
                    if (Build.VERSION.SDK_INT >= 33) {
                        E.e_2.d(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 111);
                    } else {
                        DialogButtonListener.openNotificationSettings(activity);
                    }
                    Analytics.logEvent(activity.analytics, activity.TAG, "NOT_SQUARE_LAYOUT", "ENABLE_TAP");
                    break;
                case 16:
                    activity.updateDialog.dismiss();
                    Analytics.openPlayStore(activity, activity.getPackageName());
                    Analytics.logEvent(activity.analytics, activity.TAG, "UPDATE_APP", "UPDATE");
                    break;
                default:
                    activity.updateDialog.dismiss();
                    // Kind 15 is logged as LATER, and every other default kind as CLOSE.
                    Analytics.logEvent(activity.analytics, activity.TAG, "UPDATE_APP", kind == 15 ? "LATER" : "CLOSE");
                    break;
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    // DetailActivity on this one poem (a null shared list makes it show just the extras).
    private static void openPoem(MainActivity a, Poem poem) {
        MainActivity.popularList = null;
        Intent intent = new Intent(a, DetailActivity.class);
        intent.putExtra("STORY_POS", 0);
        intent.putExtra("STORY_TITLE", poem.getTitle());
        intent.putExtra("STORY_DESCRIPTION", poem.getDescription());
        // The id travels as a String extra, so the receiving screen has to read it as a string.
        intent.putExtra("STORY_ID", String.valueOf(poem.getId()));
        intent.putExtra("STORY_READ", poem.getRead());
        intent.putExtra("STORY_FAVOURITE", poem.getFavourite());
        a.startActivity(intent);
        Analytics.logEvent(a.analytics, a.TAG, "DASHBOARD", "TODAY_POEM_TAP");
    }
}
