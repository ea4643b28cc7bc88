/*
 * Serves as the completion listener of an ad load, where handled tells whether an ad was shown.
 * When none was, the poem list activity is reached through the task and loadAd fills its ad
 * container.
 */
package app.callbacks;

import app.util.CompletionListener;

import com.galnonia.englishpoems.activities.TextQuotesListActivity;

/**
 * Ad result of the poem list (QuotesLoadTask passes kind 1). When no fresh ad was shown, the
 * shared preloaded native ad is attached instead.
 */
public final class AdLoadCallback implements CompletionListener {
    public final QuotesLoadTask task;

    public AdLoadCallback(int kind, QuotesLoadTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(boolean handled) {
        if (!handled) {
            TextQuotesListActivity activity = task.activity;
            activity.loadAd(activity.adContainer);
        }
    }
}
