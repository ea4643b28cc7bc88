/*
 * Handles the Xiaomi auto-start dialog. Every tap gives feedback, records KEY_XIAOMI_ALERT and
 * dismisses the dialog before acting. The event label includes the kind, for example AUTO_START_7.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galnonia.englishpoems.activities.NotificationListActivity;

import utils.Analytics;

/**
 * The Xiaomi auto-start dialog: 6 (OK) closes it; 5 (its button) and 7/8 (the swipe picture and
 * icon) open the phone's auto-start screen. Either way the dialog is not shown again.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final NotificationListActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(NotificationListActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Analytics.performClickFeedback(activity);
        activity.dbHelper.putBoolean("KEY_XIAOMI_ALERT", true);
        dialog.dismiss();
        if (kind == 6) {
            Analytics.logEvent(activity.analytics, activity.screenName, "XIAOMI_ALERT", "OK");
            return;
        }
        try {
            activity.startActivity(activity.autoStartIntent);
            // This is written only after startActivity returns, so a launch that throws leaves
            // KEY_AUTO_START_GIVEN unset and is only logged.
            activity.dbHelper.putBoolean("KEY_AUTO_START_GIVEN", true);
            Analytics.logEvent(activity.analytics, activity.screenName, "XIAOMI_ALERT", "AUTO_START_" + kind);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
