/*
 * Runnable for the splash screen. Kind 0 copies the local database on a background thread, with
 * results going to a ResultHandler. Any other kind shows the activity's progress dialog.
 */
package app.callbacks;

import android.content.Context;

import com.galnonia.englishpoems.activities.SplashScreenActivity;

import tasks.BackgroundTask;
import utils.Analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SplashStartTask implements Runnable {
    public final int kind;
    public final SplashScreenActivity activity;

    public SplashStartTask(SplashScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    Context appContext = activity.getApplicationContext();
                    // The handler built with 1 and the activity receives the background task's
                    // result.
                    ResultHandler localDbCopyCallback = new ResultHandler(1, activity);
                    try {
                        // A new single-thread executor runs just this one task. shutdown lets the
                        // submitted task finish and stops the executor from accepting further
                        // work.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new BackgroundTask(appContext, 19, localDbCopyCallback));
                        executor.shutdown();
                    } catch (Exception e) {
                        Analytics.logException(e);
                    }
                } catch (Exception e) {
                    Analytics.logException(e);
                    // Only a failure before the executor block, such as getting the context or
                    // building the handler, sends the user straight to the main screen with this
                    // reason.
                    activity.navigateToMain("DB_LOCAL_COPY", false);
                }
                break;
            default:
                Analytics.showProgressDialog(activity, activity.progressDialog, false, "");
                break;
        }
    }
}
