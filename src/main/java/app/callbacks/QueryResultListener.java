/*
 * Snapshot listener for the trending articles query. A usable snapshot is converted to Article
 * objects, copied into a new list in MainActivity.quoteList and passed to setupTrendingList. Each
 * later snapshot delivered to the listener replaces the list again.
 */
package app.callbacks;

import android.view.View;

import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Article;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

import utils.Analytics;

/**
 * The dashboard's trending articles query: the articles become MainActivity.quoteList and are
 * listed; on an error the trending section is hidden.
 */
public final class QueryResultListener implements EventListener<QuerySnapshot> {
    public final MainActivity activity;

    public QueryResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        // A null snapshot without an error is handled like an error, but only a real error is
        // logged.
        if (error != null || snapshot == null) {
            activity.trendingLayout.setVisibility(View.GONE);
            // The loading dialog is dismissed here only on failure; the success path of this
            // method does not dismiss it.
            Analytics.dismissDialog(activity.loadingDialog);
            if (error != null) Analytics.logException(error);
            return;
        }
        MainActivity.quoteList = new ArrayList<>(snapshot.toObjects(Article.class));
        activity.setupTrendingList();
    }
}
