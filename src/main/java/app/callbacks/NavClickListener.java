/*
 * Handles NotificationListActivity's buttons, with kind choosing the action after click feedback.
 * Kind 5 clears pendingUpdate and then opens the time picker at the current hour and minute. Any
 * kind other than 1, 4 and 5 takes the notification-permission branch.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.activities.SettingsActivity;

import java.util.Calendar;

import utils.Analytics;

/**
 * NotificationListActivity's buttons: 1 toolbar back, 4 settings, 5 add a notification time,
 * 6 the permission banner's button (asks with code 222 on API 33+, else opens the tips page).
 */
public final class NavClickListener implements View.OnClickListener {
    public final NotificationListActivity activity;
    public final int kind;

    public NavClickListener(NotificationListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Analytics.performClickFeedback(activity);
        switch (kind) {
            case 1:
                // Toolbar back goes through onBackPressed, so any back handling the activity
                // defines runs as well.
                activity.onBackPressed();
                break;
            case 4:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                Analytics.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "SETTINGS");
                break;
            case 5:
                // a new alarm starts at the current time
                Calendar now = Calendar.getInstance();
                activity.pendingUpdate = false;
                // For example, at 14:05 the picker opens on hour 14, because HOUR_OF_DAY counts 0
                // to 23, and minute 5.
                activity.showTimePicker(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), activity, false);
                Analytics.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", "ADD_ALARM");
                break;
            default:
                // POST_NOTIFICATIONS can be requested at runtime only from API 33. Request code
                // 222 lets the activity's result handler tell this request apart from the
                // dashboard's 111.
                if (Build.VERSION.SDK_INT >= 33) {
                    E.e_2.d(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 222);
                } else {
                    NotificationListActivity.openNotificationTips(activity);
                }
                break;
        }
    }
}
