/*
 * Lists articles from a Firestore collection, one page at a time. onCreate sets up the views and
 * starts loadFirstPage, whose query completion goes to ArticlesLoadCallback. Pages arrive through
 * onFirstPageLoaded and onNextPageLoaded, which both read them through read; read also moves
 * MainActivity.firestoreCache forward. isLoading is the flag the paging waits on. Failures,
 * including having no network, show the retry footer, whose tap calls retryLoading.
 */
package com.galnonia.englishpoems.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Article;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import ads.AdController;
import app.callbacks.ArticlesClickListener;
import app.callbacks.ArticlesLoadCallback;
import app.callbacks.ArticlesLoadTask;
import app.callbacks.ArticlesScrollListener;
import k4.x_2;
import tasks.PendingTask;
import ui.OnStoryClickListener;
import ui.StoryAdapter;
import utils.AdManager;
import utils.Analytics;

/**
 * All articles, a page (AdManager.queryLimit) at a time: the next page is queried when the list
 * reaches its end (ArticlesScrollListener 0). A failed load shows the retry footer. The pages
 * are kept in MainActivity.cachedArticles, the last document in MainActivity.firestoreCache.
 */
public class ArticlesListActivity extends g.j_2 implements OnStoryClickListener {
    public ArticlesListActivity activity;
    public FirebaseAnalytics analytics;
    public final String screenName = getClass().getSimpleName();
    public FirebaseFirestore firestore;
    // "" queries the articles of type "Quotes"; any other value the articles with that tag.
    public String tag = "";
    public boolean favToastShown;
    public boolean isLoading;
    public Dialog loadingDialog;
    public View coordinatorLayout;
    public View footerView;
    public View bottomProgress;
    public RecyclerView recyclerView;
    public StoryAdapter adapter;
    public FrameLayout adContainer;
    public FrameLayout pendingItem;
    public AdController adHandler;
    /**
     * Created along with the activity, so retryLoading can call it directly without waiting for a
     * scroll.
     */
    private final ArticlesScrollListener pager = new ArticlesScrollListener(0, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_list);
        activity = this;
        analytics = FirebaseAnalytics.getInstance(this);
        firestore = FirebaseFirestore.b();
        loadingDialog = Analytics.createDialog(this);
        coordinatorLayout = findViewById(R.id.articles_root);

        // adContainer and pendingItem are one view under two names.
        adContainer = pendingItem = findViewById(R.id.articles_ad_container);
        if (AdManager.adsEnabled) {
            adHandler = new AdController(this);
            // Posted to the container, so the ad step runs once the view is attached; without ads,
            // the native ad fallback is tried at once.
            adContainer.post(new ArticlesLoadTask(this, 0));
        } else {
            openItem(adContainer);
        }

        Toolbar toolbar = findViewById(R.id.articles_toolbar);
        toolbar.setNavigationOnClickListener(new ArticlesClickListener(this, 0));
        footerView = findViewById(R.id.articles_retry);
        footerView.setOnClickListener(new ArticlesClickListener(this, 1));
        bottomProgress = findViewById(R.id.articles_progress);
        recyclerView = findViewById(R.id.articles_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(pager);
        loadFirstPage();
    }

    // isLoading stays set until a page is in, so paging waits for the first page.
    public void loadFirstPage() {
        isLoading = true;
        // With no network the footer is shown, and isLoading stays true until a retry.
        if (!Analytics.isNetworkAvailable(this)) {
            showFooter();
            return;
        }
        firestore.collection("articles").whereEquals("Quotes", "type").sorted()
                .limit(AdManager.queryLimit).get().addCompleteListener(new ArticlesLoadCallback(this, 2));
    }

    public void onFirstPageLoaded(PendingTask task) {
        ArrayList<Article> page = read(task);
        if (page == null) {
            showFooter();
            return;
        }
        // The first page replaces any articles cached earlier.
        MainActivity.cachedArticles = page;
        adapter = new StoryAdapter(this, page, false);
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);
        // An empty first page leaves nothing to page after.
        isLoading = page.isEmpty();
        new Handler().postDelayed(new ArticlesLoadTask(this, 1), Analytics.handlerDelay);
    }

    // An empty page is the end of the collection: isLoading stays set and no more pages are asked.
    public void onNextPageLoaded(PendingTask task) {
        // The bottom progress is hidden on every outcome, before the page is checked.
        bottomProgress.setVisibility(View.GONE);
        ArrayList<Article> page = read(task);
        if (page == null) {
            // isLoading is not cleared on failure, so paging stays stopped until retryLoading
            // clears it.
            showFooter();
        } else if (!page.isEmpty()) {
            adapter.items.addAll(page);
            adapter.notifyDataSetChanged();
            // Cleared only after the items are added, so the next page can then be asked for.
            isLoading = false;
        }
    }

    // The page's articles, firestoreCache moved to its last document; null when the query failed.
    private ArrayList<Article> read(PendingTask task) {
        if (!task.isSuccessful()) {
            Analytics.logException(task.getException());
            return null;
        }
        QuerySnapshot snapshot = (QuerySnapshot) task.getResult();
        List<x_2> documents = snapshot.getDocuments();
        if (!documents.isEmpty()) {
            // Only a non-empty page moves the cursor; after an empty page, firestoreCache still
            // points at the last document seen.
            MainActivity.firestoreCache = documents.get(documents.size() - 1);
        }
        return new ArrayList<>(snapshot.toObjects(Article.class));
    }

    private void showFooter() {
        Analytics.dismissDialog(loadingDialog);
        // Alpha and translation are reset, so the footer appears fully in place whatever values an
        // earlier change left on it.
        footerView.setAlpha(1f);
        footerView.setTranslationY(0f);
        footerView.setVisibility(View.VISIBLE);
    }

    // The footer's retry: the first page again, or the next page from where the list ends.
    public void retryLoading() {
        if (adapter == null) {
            // No adapter means the first page never arrived, so the loading dialog is shown again
            // and the first page is requested.
            loadingDialog = Analytics.showDialog(this, loadingDialog, true, "");
            loadFirstPage();
        } else {
            isLoading = false;
            // With the flag cleared, a zero-distance scroll call makes the listener check again
            // from where the list ends, as if the user had scrolled.
            pager.onScrolled(recyclerView, 0, 0);
        }
    }

    @Override
    public void onStoryClick(int position) {
        // The article is handed over through the static MainActivity.currentStory, which is set
        // before the next screen starts.
        MainActivity.currentStory = (Article) adapter.items.get(position);
        startActivity(new Intent(this, DetailArticleActivity.class));
        Analytics.logEvent(analytics, screenName, "ARTICLE", "OPEN_ARTICLE");
    }

    // The banner's fallback: the shared native ad, when one is loaded.
    public void openItem(FrameLayout container) {
        // Does nothing when the container is null or no shared native ad is loaded yet.
        if (container != null && AdManager.nativeAd != null) {
            container.removeAllViews();
            AdManager.showNativeAd(this, container, analytics);
        }
    }

    @Override
    protected void onDestroy() {
        // adHandler exists only when ads were enabled in onCreate.
        if (adHandler != null) {
            adHandler.destroy();
        }
        // Dismissed here so the dialog does not outlive the activity's window.
        Analytics.dismissDialog(loadingDialog);
        super.onDestroy();
    }
}
