/*
 * Completion listener for the query that looks up a notified article. On a successful, non-empty
 * result, the first document is converted to an Article, stored in MainActivity.currentStory, and
 * DetailArticleActivity is started. A failed task or an empty result shows an error snackbar, and
 * a conversion error is logged. In every case the loading dialog is then dismissed and
 * canHandleIntent is set back to true.
 */
package app.callbacks;

import android.content.Intent;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Article;
import com.google.firebase.firestore.QuerySnapshot;

import tasks.PendingTask;
import tasks.TaskCompleteListener;
import utils.Analytics;

/**
 * Kind 0: the article an article notification names, looked up by id. Found, it becomes
 * MainActivity.currentStory and its detail screen opens; otherwise an error is shown.
 */
public final class ArticleListener implements TaskCompleteListener {
    public final int kind;
    public final MainActivity activity;

    public ArticleListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(PendingTask task) {
        try {
            // A failed task is treated as an empty result, so getResult is only called when the
            // task succeeded.
            QuerySnapshot snapshot = task.isSuccessful() ? (QuerySnapshot) task.getResult() : null;
            if (snapshot != null && !snapshot.isEmpty()) {
                // Only the first document is used when the query returns more than one.
                MainActivity.currentStory = snapshot.getDocuments().get(0).toObject(Article.class);
                activity.startActivity(new Intent(activity, DetailArticleActivity.class));
                Analytics.logEvent(activity.analytics, activity.TAG, "NOTIFICATION_TAP", "ARTICLE_OPEN");
            } else {
                Analytics.showSnackbar(-1, activity.rootLayout, activity.adContainer, activity.getString(R.string.error_msg));
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
        // These lines sit outside the try, so the dialog closes and intents are accepted again
        // even after an exception.
        Analytics.dismissDialog(activity.loadingDialog);
        activity.canHandleIntent = true;
    }
}
