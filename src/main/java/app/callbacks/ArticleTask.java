/*
 * Runnable for DetailArticleActivity, with the action picked by type: 0 fills the related-articles
 * list and ends the loading state, 1 announces and starts reading the article aloud, and any other
 * value shows a banner ad, passing an ActionDispatcher built with code 21 and this task.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch.ActionDispatcher;
import utils.AdManager;
import utils.Analytics;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Article;
import ui.StoryAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class ArticleTask implements Runnable {
    public final int type;
    public final DetailArticleActivity activity;

    public ArticleTask(DetailArticleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Shows the source row when currentStory has a non-empty source. It then builds
     * relatedArticles from the cached articles, adds quoteList when fewer than 10 articles are
     * cached, skips the current story by id and stops at AdManager.maxRelatedItems * 3 entries.
     * The result is shuffled into random order and bound to a vertical list.
     */
    private void showRelatedArticles() {
        String source = MainActivity.currentStory.getSrc();

        if (source != null && !MainActivity.currentStory.getSrc().isEmpty()) {
            activity.sourceLayout.setVisibility(View.VISIBLE);
        }

        // The labelled block lets the early exit skip the list building while the loading-view and
        // dialog steps after the try still run.
        related:
        try {
            // When neither the cached articles nor the quotes hold any items, the related section
            // is hidden and nothing is built.
            if ((MainActivity.cachedArticles == null ||
                    MainActivity.cachedArticles.size() <= 0) &&
                    (MainActivity.quoteList == null || MainActivity.quoteList.size() <= 0)) {
                activity.relatedLayout.setVisibility(View.GONE);
                break related;
            }

            activity.relatedArticles = new ArrayList<>();
            ArrayList<Article> allArticles = new ArrayList<>();

            if (MainActivity.cachedArticles != null && MainActivity.cachedArticles.size() > 0) {
                allArticles.addAll(MainActivity.cachedArticles);
            }

            // For example, with 4 cached articles and 30 quotes, allArticles holds 34 items. With
            // 12 cached articles the quotes are never added.
            if (allArticles.size() < 10) {
                    if (MainActivity.quoteList != null && MainActivity.quoteList.size() > 0) {
                        allArticles.addAll(MainActivity.quoteList);
                    }
            }

            for (int i = 0; i < allArticles.size(); i++) {
                Article relatedArticle = allArticles.get(i);
                if (relatedArticle.getId() != MainActivity.currentStory.getId()) {
                    activity.relatedArticles.add(relatedArticle);
                }

                // The cap is checked after each item, so with maxRelatedItems at 2 the loop stops
                // once 6 related items are collected, even if more remain.
                if (activity.relatedArticles.size() >= AdManager.maxRelatedItems * 3) {
                    break;
                }
            }

            if (activity.relatedArticles != null &&
                    activity.relatedArticles.size() > 0) {
                Collections.shuffle(activity.relatedArticles);
            }

            activity.relatedArticles.size();

            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            activity.relatedRecycler.setLayoutManager(layoutManager);
                activity.relatedAdapter = new StoryAdapter(
                        activity, activity.relatedArticles, true);
            activity.relatedRecycler.setAdapter(activity.relatedAdapter);
            // The activity receives item clicks from the related-list adapter.
            activity.relatedAdapter.clickListener = activity;

            if (activity.relatedArticles != null &&
                    activity.relatedArticles.size() > 0) {
                activity.relatedLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure hides the section rather than leaving a half-built list visible.
            activity.relatedLayout.setVisibility(View.GONE);
            Analytics.logException(e);
        }

        // These two steps run on every path, including the early exit and the catch, so the
        // dismiss call is always reached.
        activity.loadingView.setVisibility(View.VISIBLE);
        Analytics.dismissDialog(activity.progressDialog);
    }

    private void showBannerAd() {
        AdManager.showAd(activity.context, activity.adContainer, activity.adController,
                new ActionDispatcher(21, this));
    }

    /**
     * Shows the speaking_one snackbar, then calls speakArticle. Unlike the toggle in
     * ArticleClickListener, it changes neither ttsEnabled nor the button icon.
     */
    private void startSpeaking() {
        Analytics.showSnackbar(BaseTransientBottomBar.LENGTH_SHORT,
                activity.tag, activity.adContainer,
                activity.getString(R.string.speaking_one));
        activity.speakArticle();
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                showRelatedArticles();
                break;
            case 1:
                startSpeaking();
                break;
            default:
                showBannerAd();
                break;
        }
    }
}
