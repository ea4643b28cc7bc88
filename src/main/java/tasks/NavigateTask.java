/*
 * A Runnable that, when run, asks the splash activity to open the main screen with the tag
 * "DB_UPDATED" and true; kind is only stored.
 */
package tasks;

import com.galnonia.englishpoems.activities.SplashScreenActivity;

/**
 * Kind 24: the database is already up to date, so the splash screen opens the main screen after
 * its delay without copying anything.
 */
public final class NavigateTask implements Runnable {
    public final int kind;
    public final SplashScreenActivity activity;

    public NavigateTask(int kind, SplashScreenActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateToMain("DB_UPDATED", true);
    }
}
