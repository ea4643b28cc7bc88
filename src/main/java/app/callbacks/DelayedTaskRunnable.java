package app.callbacks;

import android.content.Context;

import com.galnonia.englishpoems.activities.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.BackgroundTask;
import tasks.ConfigSettingsTask;
import utils.Analytics;

/**
 * Deferred MainActivity work, with mode picking the task.
 */
public final class DelayedTaskRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public DelayedTaskRunnable(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                boolean z = MainActivity.showRatingPrompt;
                mainActivity.getClass();
                try {
                    // Every failure in the remote setup is logged and swallowed, so the activity
                    // carries on without it.
                    G4.b_2 remoteConfig = ((G4.k_2) J3.h.c().b(G4.k_2.class)).c();
                    G4.g_2 settingsBuilder = new G4.g_2();
                    int[] backoffDurations = H4.j_2.j;
                    settingsBuilder.a = 3600L;
                    // Only field a is copied from the builder into the settings that are applied.
                    G4.g_2 settings = new G4.g_2();
                    settings.a = settingsBuilder.a;
                    ConfigSettingsTask settingsTask = new ConfigSettingsTask(remoteConfig, 1, settings);
                    G2.a_2.f(remoteConfig.c, settingsTask);
                    remoteConfig.f();
                    // The listener is bound to mainActivity and receives the same remoteConfig.
                    remoteConfig.a().c(mainActivity, new RemoteConfigListener(mainActivity, 0, remoteConfig));
                    return;
                } catch (Exception e) {
                    Analytics.logException(e);
                    return;
                }
            case 1:
                boolean z2 = MainActivity.showRatingPrompt;
                mainActivity.setupTrendingList();
                return;
            case 2:
                boolean z3 = MainActivity.showRatingPrompt;
                mainActivity.getClass();
                try {
                    // The task gets the application context rather than the activity, with
                    // ActivityCallback mode 3 as its callback.
                    Context applicationContext = mainActivity.getApplicationContext();
                    ActivityCallback callback = new ActivityCallback(mainActivity, 3);
                    try {
                        // A new single-thread executor per run keeps this work off the calling
                        // thread.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new BackgroundTask(applicationContext, 19, callback));
                        executor.shutdown();
                        return;
                    } catch (Exception e2) {
                        Analytics.logException(e2);
                        return;
                    }
                } catch (Exception e10) {
                    Analytics.logException(e10);
                    return;
                }
            default:
                boolean z4 = MainActivity.showRatingPrompt;
                mainActivity.getClass();
                try {
                    // A failure while scheduling notifications is only logged.
                    mainActivity.scheduleNotifications();
                    return;
                } catch (Exception e11) {
                    try {
                        Analytics.logException(e11);
                        return;
                    } catch (Exception e12) {
                        Analytics.logException(e12);
                        return;
                    }
                }
        }
    }
}
