/*
 * Receives taps from the trending article list by position. The activity is notified first, then
 * the item at that position in trendingAdapter is stored in MainActivity.currentStory,
 * DetailArticleActivity is started, and the tap is logged. An out-of-range position or a
 * non-Article item is caught and logged, and no screen opens.
 */
package app.callbacks;

import android.content.Intent;

import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Article;

import ui.OnStoryClickListener;
import utils.Analytics;

/**
 * A tap on a trending article: it becomes MainActivity.currentStory and its detail screen opens.
 */
public final class StoryAdapterListener implements OnStoryClickListener {
    public final MainActivity activity;

    public StoryAdapterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStoryClick(int position) {
        try {
            activity.onStoryClick(position);
            MainActivity.currentStory = (Article) activity.trendingAdapter.items.get(position);
            activity.startActivity(new Intent(activity, DetailArticleActivity.class));
            Analytics.logEvent(activity.analytics, activity.TAG, "DASHBOARD", "TRENDING_ARTICLE_TAP");
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
