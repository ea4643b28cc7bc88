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
        MainActivity a = activity;
        Analytics.dismissDialog(a.progressDialog);
        try {
            Long size = (Long) result;
            if (size != null && size > 0) {
                a.prefsManager.putBoolean("KEY_IS_DB_READY", true);
                a.prefsManager.putBoolean("USE_DECRYPTION", false);
                AdManager.useDecryption = false;
                a.dbReady = true;
                // The file was replaced: the next request reopens it instead of the old one.
                a.contentManager.queue.execute(db -> a.contentManager.store.close());
                a.updateNotificationIcon(false);
                Analytics.logEvent(a.analytics, a.TAG, "NO_NETWORK", "DB_READY");
            } else {
                Analytics.showSnackbar(-1, a.rootLayout, a.adContainer, a.getString(R.string.error_msg));
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
