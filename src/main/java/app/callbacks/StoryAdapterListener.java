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
        MainActivity a = activity;
        try {
            a.onStoryClick(position);
            MainActivity.currentStory = (Article) a.trendingAdapter.items.get(position);
            a.startActivity(new Intent(a, DetailArticleActivity.class));
            Analytics.logEvent(a.analytics, a.TAG, "DASHBOARD", "TRENDING_ARTICLE_TAP");
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
