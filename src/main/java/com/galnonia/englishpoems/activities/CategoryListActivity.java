/*
 * Shows the list of authors and backs it with an ad slot. onCreate wires the ad slot first: it
 * uses an AdController when ads are on, or the shared native ad otherwise. It then builds the
 * toolbar and an empty list, and starts the author query, whose result ResultHandler delivers
 * later. onDestroy stops the repository and releases the ad controller and the dialog, in the
 * reverse order of their setup.
 */
package com.galnonia.englishpoems.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Category;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import ads.AdController;
import app.callbacks.ActivityTask;
import app.callbacks.ClickHandler;
import app.callbacks.ResultHandler;
import app.data.AutoReadController;
import repository.QuotesRequest;
import ui.MultiTypeAdapter;
import utils.AdManager;
import utils.Analytics;

/**
 * "Poems by Author": the authors of the database, sorted, each with an initials avatar
 * (ResultHandler type 0 fills the list). A tap opens that author's poems.
 */
public class CategoryListActivity extends g.j_2 {
    public Context context;
    public CategoryListActivity activity;
    public FirebaseAnalytics eventTracker;
    /**
     * Used as the source label for analytics events.
     */
    public final String eventSource = getClass().getSimpleName();
    public View rootView;
    /**
     * Progress dialog created up front. onDestroy always passes it to Analytics.dismissDialog.
     */
    public Dialog progressDialog;
    public FrameLayout adContainer;
    /**
     * The same view as adContainer, kept under a second name for code that fills the ad slot.
     */
    public FrameLayout pendingItem;
    /**
     * Stays null when ads are disabled, which is why onDestroy checks it.
     */
    public AdController adController;
    public RecyclerView recyclerView;
    public ArrayList<Category> categories;
    public MultiTypeAdapter categoryAdapter;
    public AutoReadController repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        context = activity = this;
        eventTracker = FirebaseAnalytics.getInstance(this);
        rootView = findViewById(R.id.category_root);
        progressDialog = Analytics.createDialog(this);

        // Both fields point at one FrameLayout, so filling either one fills the same slot.
        adContainer = pendingItem = findViewById(R.id.category_ad_container);
        if (AdManager.adsEnabled) {
            adController = new AdController(this);
            // Posting defers the ad work until the container has been attached and laid out.
            adContainer.post(new ActivityTask(this, 1));
        } else {
            openItem(adContainer);
        }

        Toolbar toolbar = findViewById(R.id.category_toolbar);
        // The title comes from the caller's MAIN_CATEGORY_NAME extra. If the extra is missing, the
        // title is null.
        toolbar.setTitle(getIntent().getStringExtra("MAIN_CATEGORY_NAME"));
        toolbar.setNavigationOnClickListener(new ClickHandler(1, this));
        recyclerView = findViewById(R.id.category_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The author list reaches ResultHandler type 0 on the main thread.
        repository = new AutoReadController(this, 0);
        repository.source.execute(new QuotesRequest(new ResultHandler(0, this), 1));
    }

    // The banner's fallback: the shared native ad, when one is loaded.
    public void openItem(FrameLayout container) {
        if (container != null && AdManager.nativeAd != null) {
            // Clearing first keeps a second call from stacking a second ad view in the container.
            container.removeAllViews();
            AdManager.showNativeAd(this, container, eventTracker);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the author query before teardown so that its result does not reach a destroyed
        // activity.
        repository.stop();
        if (adController != null) {
            adController.destroy();
        }
        Analytics.dismissDialog(progressDialog);
        super.onDestroy();
    }
}
