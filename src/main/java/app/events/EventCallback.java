/*
 * Handles the end of the reader's banner request. Only when the request reports that it was not
 * handled does it load a banner into the reader activity's ad container.
 */
package app.events;

import app.callbacks.DetailTask;
import app.util.CompletionListener;

import com.galnonia.englishpoems.activities.DetailActivity;

/**
 * Banner result of the poem reader (DetailTask passes kind 25). When no fresh banner was shown,
 * the shared preloaded banner is attached instead.
 */
public final class EventCallback implements CompletionListener {
    public final DetailTask task;

    public EventCallback(int kind, DetailTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(boolean handled) {
        if (!handled) {
            // The activity is reached through the task, so the task must still hold it when the
            // result arrives.
            DetailActivity activity = task.activity;
            activity.loadBannerAd(activity.adContainer);
        }
    }
}
