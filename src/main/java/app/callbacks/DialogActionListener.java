/*
 * Serves two activities through two constructors. The MainActivity constructor keeps a Dialog and
 * answers View taps; the NotificationListActivity constructor keeps no dialog and answers
 * dialog-button taps. Each onClick casts activity to its own screen, so the View path may only be
 * wired from MainActivity and the button path only from NotificationListActivity. View taps
 * dismiss the dialog first, then act, then log.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.NotificationListActivity;

import utils.Analytics;

/**
 * MainActivity's exit dialogs (View taps): trending dialog 0 exit, 1 cancel; exit banner 3 image,
 * 4 exit now, 5 view app. NotificationListActivity's "open settings" dialog (dialog buttons):
 * 0 opens the app's notification settings, 1 dismisses.
 */
public final class DialogActionListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogActionListener(MainActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    public DialogActionListener(NotificationListActivity activity, int kind) {
        this.activity = activity;
        this.dialog = null;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity a = (MainActivity) activity;
        Analytics.clickFeedback(a);
        dialog.dismiss();
        String label;
        switch (kind) {
            case 0:
            case 4:
                label = "EXIT";
                // finish() closes the dashboard once the dialog is gone.
                a.finish();
                break;
            case 3:
            case 5:
                // For example, bannerAppName "Quotes" gives the label "OPEN_Quotes".
                label = "OPEN_" + a.bannerAppName;
                Analytics.openPlayStore(a, a.bannerPackage);
                break;
            default:
                label = "CANCEL";
                break;
        }
        // Kinds 0 to 2 belong to the trending dialog and 3 and above to the exit banner. So kind 1
        // logs TRENDING_APP with CANCEL, and kind 5 logs EXIT_BANNER_APP with the OPEN_ label.
        Analytics.logEvent(a.analytics, a.TAG, kind < 3 ? "TRENDING_APP" : "EXIT_BANNER_APP", label);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            // on return, onResume reschedules the alarms once the permission is granted
            ((NotificationListActivity) activity).pendingReschedule = true;
            DialogButtonListener.openNotificationSettings(activity);
        } else {
            // The which argument is ignored; only kind decides the action.
            dialogInterface.dismiss();
        }
    }
}
