/*
 * Base class that keeps a reference to the dashboard activity for subclasses and readers; it adds
 * no behavior of its own.
 */
package app.callbacks;

import com.galnonia.englishpoems.activities.MainActivity;

/**
 * A task of the dashboard. MultiTaskHandler reads its activity to put the shared banner in place
 * when the dashboard's own banner is not shown.
 */
public class MainActivityCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
