/*
 * Receives the result of an articles query and routes it back to the list activity. Kinds 0 and 1
 * deliver an extra page to onNextPageLoaded. Kind 2 and any other value deliver the first page to
 * onFirstPageLoaded.
 */
package app.callbacks;

import com.galnonia.englishpoems.activities.ArticlesListActivity;

import tasks.PendingTask;
import tasks.TaskCompleteListener;

public final class ArticlesLoadCallback implements TaskCompleteListener {
    /**
     * ArticlesScrollListener creates kinds 0 and 1 for its two next-page queries: a plain type
     * query and a tag query.
     */
    public final int kind;
    public final ArticlesListActivity activity;

    public ArticlesLoadCallback(ArticlesListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // The switch only picks which activity method receives the task; checking success or
        // failure is left to that method.
        switch (kind) {
            case 0:
                this.activity.onNextPageLoaded(task);
                return;
            case 1:
                this.activity.onNextPageLoaded(task);
                return;
            case 2:
                this.activity.onFirstPageLoaded(task);
                return;
            default:
                this.activity.onFirstPageLoaded(task);
                return;
        }
    }
}
