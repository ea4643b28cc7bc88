/*
 * Shows the article held in MainActivity.currentStory, along with its tools and extras. onCreate
 * wires the ad slot, fills the text, attaches ArticleClickListener kinds 0 to 3 to the source,
 * speak, share and disclaimer controls, sets up the more-apps tile, and posts ArticleTask 0 for
 * the related list. Speech runs in two steps: initTts creates the engine, and a delayed task later
 * calls speakArticle. The ttsEnabled, ttsActive and ttsAvailable flags pass state between the TTS
 * listener, the click handlers and these methods. onDestroy shuts the engine down and releases
 * both kinds of ads.
 */
package com.galnonia.englishpoems.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Article;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

import ads.AdController;
import app.callbacks.ArticleClickListener;
import app.callbacks.ArticleTask;
import app.callbacks.ClickHandler;
import app.callbacks.ImageLoadTarget;
import app.callbacks.MoreAppsClickListener;
import app.callbacks.TtsInitListener;
import nativeads.LoadedAd;
import ui.OnStoryClickListener;
import ui.StoryAdapter;
import utils.AdManager;
import utils.Analytics;

/**
 * One article (MainActivity.currentStory): title and text, read aloud on request, its source,
 * share, the disclaimer, related articles (ArticleTask 0) and a more-apps tile.
 */
public class DetailArticleActivity extends g.j_2 implements OnStoryClickListener {
    public Context context;
    public DetailArticleActivity activity;
    public FirebaseAnalytics analytics;
    public final String logTag = getClass().getSimpleName();
    public SharedPreferences preferences;
    public TextToSpeech textToSpeech;
    /**
     * Set by initTts on the first tap. It shows that an engine now exists.
     */
    public boolean ttsEnabled;
    /**
     * True only when the last speak call returned SUCCESS.
     */
    public boolean ttsActive;
    /**
     * Starts true, so the delayed speak in initTts goes ahead unless TtsInitListener clears the
     * flag first.
     */
    public boolean ttsAvailable = true;
    public AppCompatImageView ttsButton;
    // Snackbar root
    public View tag;
    public View sourceLayout;
    public View disclaimerLayout;
    public View disclaimerToggle;
    public View relatedLayout;
    public View loadingView;
    public View bannerLayout;
    public FrameLayout adContainer;
    /**
     * Same view as adContainer.
     */
    public FrameLayout pendingItem;
    public AdController adController;
    /**
     * Native ad owned by this screen, destroyed in onDestroy. It is separate from AdManager's
     * shared native ad.
     */
    public LoadedAd nativeAd;
    public Dialog progressDialog;
    public RecyclerView relatedRecycler;
    /**
     * Backs relatedAdapter. onStoryClick indexes it by the tapped position.
     */
    public ArrayList<Article> relatedArticles;
    public StoryAdapter relatedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_article);
        // The context field and the activity field both hold this instance.
        context = activity = this;
        analytics = FirebaseAnalytics.getInstance(this);
        preferences = T2.A0_2.a(this);
        progressDialog = Analytics.createDialog(this);
        tag = findViewById(R.id.article_root);

        // With ads on, AdController fills the slot after layout. With ads off, the shared native
        // ad goes in at once, if one is loaded.
        adContainer = pendingItem = findViewById(R.id.article_ad_container);
        if (AdManager.adsEnabled) {
            adController = new AdController(this);
            adContainer.post(new ArticleTask(this, 2));
        } else {
            openItem(adContainer);
        }

        Toolbar toolbar = findViewById(R.id.article_toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(3, this));
        // currentStory must be set before this activity starts; the title and text are read from
        // it only here.
        Article article = MainActivity.currentStory;
        ((TextView) findViewById(R.id.article_title)).setText(article.getTitle());
        ((TextView) findViewById(R.id.article_text)).setText(Analytics.formatHtml(article.getDescription()));

        ttsButton = findViewById(R.id.article_tts);
        ttsButton.setOnClickListener(new ArticleClickListener(this, 1));
        findViewById(R.id.article_share).setOnClickListener(new ArticleClickListener(this, 2));
        sourceLayout = findViewById(R.id.article_source);
        sourceLayout.setOnClickListener(new ArticleClickListener(this, 0));
        disclaimerLayout = findViewById(R.id.article_disclaimer);
        disclaimerToggle = findViewById(R.id.article_disclaimer_toggle);
        findViewById(R.id.article_disclaimer_row).setOnClickListener(new ArticleClickListener(this, 3));
        relatedLayout = findViewById(R.id.article_related);
        relatedRecycler = findViewById(R.id.article_related_list);
        loadingView = findViewById(R.id.article_content);
        bannerLayout = findViewById(R.id.article_more_apps);
        // Runs before the related list is posted, so the tile's image request starts early.
        loadMoreAppsTile();
        // Posting ArticleTask 0 defers the related-article load until after the first layout pass.
        loadingView.post(new ArticleTask(this, 0));
    }

    // The tile of a random app of the remote list; it shows once its banner image is in.
    private void loadMoreAppsTile() {
        try {
            JSONArray apps = AdManager.moreAppsJson;
            // Returning on an empty array also keeps nextInt from being called with 0, which would
            // throw.
            if (apps.length() == 0 || !Analytics.isConnected(this)) {
                return;
            }
            // nextInt(n) picks an index from 0 to n-1. With three apps, that is index 0, 1 or 2.
            JSONObject app = apps.getJSONObject(new Random().nextInt(apps.length()));
            String packageName = app.getString("package");
            // The last dot-separated segment serves as the app's short name. For a package
            // a.b.poems, the listener and image target receive "poems".
            String[] parts = packageName.split("\\.");
            AppCompatImageView image = findViewById(R.id.article_more_apps_image);
            image.setOnClickListener(new MoreAppsClickListener(this, packageName, parts[parts.length - 1], 0));
            RequestBuilder request = Glide.b(this).c(this).x().M(Analytics.getStorageUrl(app.getString("bannerUrl")));
            request.G(new ImageLoadTarget(this, image, parts[parts.length - 1], 0), null, request, I1.g_2.a);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    // The first tap starts the engine and turns speech on; ArticleTask 1 speaks once it is up,
    // unless the engine or its language failed (TtsInitListener has said so by then).
    public void initTts() {
        textToSpeech = new TextToSpeech(context, new TtsInitListener(this));
        ttsEnabled = true;
        ttsButton.setImageResource(R.drawable.icon_stop);
        // new Handler() binds to the calling thread's looper, so on the main thread the check and
        // speech run there one second later. That delay is the engine's time to start up.
        new Handler().postDelayed(() -> {
            if (ttsAvailable) {
                new ArticleTask(this, 1).run();
            }
        }, 1000L);
    }

    public void speakArticle() {
        if (!ttsAvailable) {
            return;
        }
        Article article = MainActivity.currentStory;
        String text = Analytics.formatHtml(article.getTitle() + ". " + article.getDescription()).toString();
        // Text is cut to the platform's maximum input length, because speak rejects longer
        // strings.
        text = text.substring(0, Math.min(text.length(), TextToSpeech.getMaxSpeechInputLength()));
        // QUEUE_FLUSH drops anything still queued, and logTag serves as the utterance id.
        ttsActive = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, logTag) == TextToSpeech.SUCCESS;
    }

    // A related article opens in place of this one.
    @Override
    public void onStoryClick(int position) {
        // currentStory is replaced before the new activity starts, because that activity reads it
        // in onCreate.
        MainActivity.currentStory = relatedArticles.get(position);
        startActivity(new Intent(this, DetailArticleActivity.class));
        Analytics.logEvent(analytics, logTag, "DETAIL_ARTICLE", "RELATED_TAP");
        // Finishing this screen keeps related-article taps from piling up detail screens on the
        // back stack.
        finish();
    }

    // The banner's fallback: the shared native ad, when one is loaded.
    public void openItem(FrameLayout container) {
        if (container != null && AdManager.nativeAd != null) {
            // Clearing first keeps repeated calls from stacking ad views.
            container.removeAllViews();
            AdManager.showNativeAd(this, container, analytics);
        }
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            // stop ends any speech in progress; shutdown then releases the engine.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (adController != null) {
            adController.destroy();
        }
        Analytics.dismissDialog(progressDialog);
        super.onDestroy();
    }
}
