/*
 * Runs one of four MainActivity jobs chosen by mode. Mode 0 builds settings for remoteConfig,
 * applies them through a ConfigSettingsTask and registers a RemoteConfigListener bound to the
 * activity. Mode 1 builds the trending list, mode 2 starts a BackgroundTask on a new single-thread
 * executor, and any other mode schedules notifications. Every branch but mode 1 catches exceptions
 * and logs them, so none escapes run().
 */
package app.callbacks;

import android.content.Context;

import com.galnonia.englishpoems.activities.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.BackgroundTask;
import tasks.ConfigSettingsTask;
import utils.Analytics;

public final class DelayedTaskRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public DelayedTaskRunnable(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                activity.getClass();
                try {
                    G4.b_2 remoteConfig = ((G4.k_2) J3.h.c().b(G4.k_2.class)).c();
                    G4.g_2 settingsBuilder = new G4.g_2();
                    int[] backoffDurations = H4.j_2.j;
                    // The builder's value is copied into a second settings object, and only that
                    // copy goes to the ConfigSettingsTask.
                    settingsBuilder.a = 3600L;
                    G4.g_2 settings = new G4.g_2();
                    settings.a = settingsBuilder.a;
                    ConfigSettingsTask settingsTask = new ConfigSettingsTask(remoteConfig, 1, settings);
                    G2.a_2.f(remoteConfig.c, settingsTask);
                    remoteConfig.f();
                    // The listener is bound to activity and receives the same remoteConfig.
                    remoteConfig.a().c(activity, new RemoteConfigListener(activity, 0, remoteConfig));
                    return;
                } catch (Exception e) {
                    Analytics.logException(e);
                    return;
                }
            case 1:
                activity.setupTrendingList();
                return;
            case 2:
                activity.getClass();
                try {
                    Context applicationContext = activity.getApplicationContext();
                    // The callback is passed to the background task, which runs on the executor's
                    // thread rather than the thread calling run().
                    ActivityCallback callback = new ActivityCallback(activity, 3);
                    try {
                        // Each run creates its own executor and shuts it down right after execute.
                        // The queued task still completes, the executor accepts no further work,
                        // and its thread ends once the task is done.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new BackgroundTask(applicationContext, 19, callback));
                        executor.shutdown();
                        return;
                    } catch (Exception e) {
                        Analytics.logException(e);
                        return;
                    }
                } catch (Exception e) {
                    Analytics.logException(e);
                    return;
                }
            default:
                activity.getClass();
                try {
                    activity.scheduleNotifications();
                    return;
                } catch (Exception e) {
                    // Logging is itself wrapped, so an exception thrown while logging is logged
                    // too and does not leave run().
                    try {
                        Analytics.logException(e);
                        return;
                    } catch (Exception inner) {
                        Analytics.logException(inner);
                        return;
                    }
                }
        }
    }
}
