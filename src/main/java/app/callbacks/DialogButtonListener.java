/*
 * Handles the two buttons of the dashboard's settings dialog and logs each tap, with OPEN_SETTINGS
 * for kind 0 and NOT_NOW otherwise. It also provides openNotificationSettings, which other
 * dashboard and notification-list listeners call.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.galnonia.englishpoems.activities.MainActivity;

import utils.Analytics;

/**
 * Buttons of the dashboard's "enable in settings" dialog: 0 opens the app's notification settings,
 * 1 dismisses the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public DialogButtonListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            // The bell and the cards are redrawn when the user comes back.
            activity.needsRefresh = true;
            openNotificationSettings(activity);
        } else {
            // Only the "not now" path dismisses the dialog explicitly.
            dialog.dismiss();
        }
        Analytics.logEvent(activity.analytics, activity.TAG, "NOT_OPEN_SETTINGS_DIALOG", kind == 0 ? "OPEN_SETTINGS" : "NOT_NOW");
    }

    /**
     * From API 26 the dedicated notification-settings action takes the package as an extra.
     * Earlier versions lack that action, so the app-details page is opened with a package: URI
     * built from the package name.
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
