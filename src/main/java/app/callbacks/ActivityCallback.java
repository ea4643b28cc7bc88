/*
 * Handles the result of the poem database download. The progress dialog is closed first. A
 * positive size then records the database as ready in preferences, on the activity and in
 * AdManager, turns decryption off, and closes the old store on the content manager's queue. Any
 * other result, including null or 0, shows an error snackbar. Exceptions are logged.
 */
package app.callbacks;

import app.tasks.ResultCallback;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;

import java.io.Serializable;

import utils.AdManager;
import utils.Analytics;

/**
 * Kind 3: the poem database download started from the dashboard's retry. A size above 0 marks the
 * database ready and brings up today's poem; otherwise an error is shown.
 */
public final class ActivityCallback extends ResultCallback {
    public final MainActivity activity;
    public final int kind;

    public ActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Serializable result) {
        // This runs before the try, so the dialog closes even if the handling below throws.
        Analytics.dismissDialog(activity.progressDialog);
        try {
            Long size = (Long) result;
            if (size != null && size > 0) {
                // Both flags are written to preferences as well as to the in-memory fields, so the
                // state outlives this activity instance.
                activity.prefsManager.putBoolean("KEY_IS_DB_READY", true);
                activity.prefsManager.putBoolean("USE_DECRYPTION", false);
                AdManager.useDecryption = false;
                activity.dbReady = true;
                // The file was replaced: the next request reopens it instead of the old one.
                activity.contentManager.queue.execute(db -> activity.contentManager.store.close());
                activity.updateNotificationIcon(false);
                Analytics.logEvent(activity.analytics, activity.TAG, "NO_NETWORK", "DB_READY");
            } else {
                Analytics.showSnackbar(-1, activity.rootLayout, activity.adContainer, activity.getString(R.string.error_msg));
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
