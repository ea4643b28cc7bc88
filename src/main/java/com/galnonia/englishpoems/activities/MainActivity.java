/*
 * Runs the main dashboard of a poems app: onCreate reads stored flags into fields and statics,
 * starts ad and consent setup, and queues a random-poems query on a local content queue. Once
 * setupCategories runs, it fills a nine-tile category grid and calls initViews, which builds the
 * featured pager, handles any notification payload in the launch intent and posts several delayed
 * TimedActionRunnable steps. A notification payload becomes a prepared launchIntent for a detail
 * screen, or a Firestore lookup for an article, and canHandleIntent blocks a second payload while
 * one is in progress. Static lists such as quoteList, storyList, popularList and moreAppsList are
 * shared with other screens and nulled in onDestroy. onResume posts refreshRunnable on mainHandler
 * and onPause removes it, while onDestroy releases ads, dialogs, Glide caches and the content
 * queue.
 */
package com.galnonia.englishpoems.activities;

import F1.d_2;

import O2.S_2;
import O2.X_2;
import O2.Z_2;

import P1.p_2;

import T2.A0_2;

import a2.f_2;
import a2.q_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.u_2;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.ActionCallback;
import app.callbacks.AdsConsentHandler;
import app.callbacks.AdsInitTask;
import app.callbacks.ArticleListener;
import app.callbacks.BannerClickListener;
import app.callbacks.ClickActionListener;
import app.callbacks.DelayedTaskRunnable;
import app.callbacks.DialogActionListener;
import app.callbacks.DialogButtonListener;
import app.callbacks.ErrorLogger;
import app.callbacks.ImageLoadTarget;
import app.callbacks.NativeAdLoadedListener;
import app.callbacks.QueryResultListener;
import app.callbacks.StoryAdapterListener;
import app.callbacks.TimedActionRunnable;

import com.galnonia.englishpoems.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.internal.ads.I6;
import com.google.android.gms.internal.ads.P5_2;
import com.google.android.gms.internal.ads.Wb;
import com.google.android.gms.internal.ads.dc;
import com.google.android.gms.internal.ads.i6_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.galnonia.englishpoems.models.AlarmItem;
import com.galnonia.englishpoems.models.Article;
import com.galnonia.englishpoems.models.Category;
import com.galnonia.englishpoems.models.MoreApp;
import com.galnonia.englishpoems.models.Poem;
import com.galnonia.englishpoems.models.StoryItem;
import com.galnonia.englishpoems.models.TypedCategory;

import ui.GlideRequestBuilder;
import ui.GlideRequestManager;
import ui.ItemAdapter;
import ui.FeaturedPagerHost;
import ui.MultiTypeAdapter;
import ui.OnItemClickListener;
import ui.OnStoryClickListener;
import ui.PageRepeater;
import ui.StoryAdapter;

import app.data.AutoReadController;
import app.data.PoemOfTheDayQuery;
import app.data.RandomPoemsQuery;

import g.j_2;

import g2.T0_2;
import g2.Y0_2;
import g2.r_2;
import g2.x0_2;
import g2.y0_2;

import com.galnonia.englishpoems.scheduling.AlarmScheduler;

import utils.AdManager;
import utils.Analytics;
import utils.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import k4.h;
import k4.x_2;

import n2.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p1.l_2;

import t4.m_2;

/**
 * Acts as its own click listener for the category grid (onItemClick) and the story list
 * (onStoryClick), and is passed as the generator of the featured pager adapter through
 * FeaturedPagerHost.
 */
public class MainActivity extends j_2
        implements OnItemClickListener, OnStoryClickListener, FeaturedPagerHost {

    /**
     * Set in onCreate only when the launch count is above 1, is a multiple of 3 and the app has
     * not been rated yet.
     */
    public static boolean showRatingPrompt;
    /**
     * Online state read once in onCreate; it gates the 2000 ms TimedActionRunnable 5 posts and the
     * TimedActionRunnable 8 post in initViews, and is not refreshed later by this class.
     */
    public static boolean hasInternet;
    /**
     * Filled and shuffled by parseMoreApps and shown by showTrendingDialog; it stays null until
     * parseMoreApps has run.
     */
    public static ArrayList moreAppsList;
    /**
     * Shared list that processIntent sets to null before a text notification opens DetailActivity.
     */
    public static ArrayList popularList;
    public static String videosJson = "";
    /**
     * For an image notification, processIntent replaces this with a one-item list that the
     * prepared ImageDetailActivity intent points at with STORY_POS 0.
     */
    public static ArrayList storyList;
    public static ArrayList cachedArticles;
    public static x_2 firestoreCache;
    /**
     * Backs the trending list; while it holds items, fetchArticlesOnline skips the Firestore
     * query. onDestroy sets it to null, and both readers check for null before use.
     */
    public static ArrayList quoteList = new ArrayList<>();
    public static Article currentStory = null;
    public static String[] tags;
    public static String lastNotificationId;
    public static int launchCount;
    public static String moreAppsTitle;
    public static String bannerTitle;
    public static boolean bannerEnabled;
    /**
     * Static view reference hidden by hideSquareView; a static View can hold on to an old
     * activity's view tree until it is replaced.
     */
    public static CardView squareView;
    public FirebaseAnalytics analytics;
    public f_2 nativeAd;
    public c_2 adManager;
    public FrameLayout adContainer;
    /**
     * Items of the featured pager; addIndicators creates one dot per item present at the moment it
     * runs.
     */
    public ArrayList pagerItems;
    public MultiTypeAdapter pagerAdapter;
    public LinearLayout indicatorLayout;
    public ViewPager2 viewPager;
    /**
     * Queue of local queries (random poems, poem of the day); created in onCreate and shut down
     * and nulled in onDestroy.
     */
    public AutoReadController contentManager;
    public Dialog loadingDialog;
    public X_2 consentState;
    public LinearLayout dashboardLayout;
    public LinearLayout trendingLayout;
    public LinearLayout bannerLayout;
    public ArrayList categoryItems;
    public StoryAdapter trendingAdapter;
    public boolean appRatingDone;
    public boolean updateChecked;
    public boolean exitDialogShown;
    public boolean adsEnabled;
    public boolean bannerShown;
    public boolean shareAppDone;
    public boolean rateAppEligible;
    public ConstraintLayout rootLayout;
    public RecyclerView categoryRecycler;
    public PrefsManager prefsManager;
    public Dialog networkErrorDialog;
    public Dialog alarmDialog;
    public Dialog updateDialog;
    public AppCompatImageView shareIcon;
    public AppCompatImageView notificationIcon;
    public Intent launchIntent;
    public CardView quoteCard;
    public CardView notificationCard;
    public MaterialTextView quoteText;
    public AppCompatImageView quoteBackground;
    public AppCompatImageView imageQuoteBackground;
    /**
     * Today's poem, filled from the STORY_* preferences by restoreStory and rendered into the
     * quote card by bindArticle.
     */
    public Poem todayPoem;
    public String currentSource;
    public final int featuredPoemCount;
    public int alarmCount;
    /**
     * Id of the last image notification handled, so that the same image id arriving again is
     * ignored by processIntent.
     */
    public int lastImageId;
    public boolean notificationsEnabled;
    public final boolean isDefault;
    public boolean hasNotificationExtra;
    /**
     * Guard for processIntent: cleared when a notification payload is taken, set back on the
     * duplicate-image return, the missing-article-id path and any exception.
     */
    public boolean canHandleIntent;
    public boolean notificationPromptShown;
    public boolean showedExitBanner;
    public boolean hasUpdate;
    public boolean resumedOnce;
    public boolean dbReady;
    /**
     * Each alarm's stored id comes from AlarmScheduler.idFor(hour, minute), not from the id passed
     * to scheduleAlarm.
     */
    public String lastRedirect;
    public String bannerPackage;
    public String bannerAppName;
    public final String TAG;
    /**
     * Created on the constructing thread in the constructor and replaced by a new Handler in
     * setupViewPager; onResume posts refreshRunnable on it and onPause removes it.
     */
    public Handler mainHandler;
    /**
     * Delay in milliseconds (9 seconds) before refreshRunnable runs after each onResume.
     */
    public final int refreshDelayMs;
    /**
     * TimedActionRunnable with action code 1, posted in onResume and removed in onPause, so it
     * only runs while the screen stays resumed for the full delay.
     */
    public final TimedActionRunnable refreshRunnable;
    public Dialog progressDialog;
    public String fromSource;
    public boolean permissionAsked;
    public boolean needsRefresh;
    public Dialog infoDialog;
    /**
     * Read from KEY_NOTIFICATION_INFO_DIALOG_ALLOW_TAP in onCreate.
     */
    public boolean infoDialogTapAllowed;
    /**
     * Receives a DashboardBackCallback in onCreate.
     */
    public final u_2 activityLauncher;

    static {
        new ArrayList<>();
        tags = null;
        // Empty string until a notification id is stored.
        lastNotificationId = "";
        launchCount = 0;
        // Default heading text for the more-apps banner, written into more_apps_title by
        // loadBottomBanner.
        moreAppsTitle = "More Apps";
        // Title shown on the exit banner dialog when it is not empty and a banner image is
        // present.
        bannerTitle = "More Apps";
        // loadBottomBanner does nothing while this stays false.
        bannerEnabled = false;
        squareView = null;
    }

    public MainActivity() {
        new AtomicBoolean(false);
        rootLayout = null;
        categoryRecycler = null;
        prefsManager = null;
        networkErrorDialog = null;
        alarmDialog = null;
        updateDialog = null;
        shareIcon = null;
        notificationIcon = null;
        launchIntent = null;
        quoteCard = null;
        notificationCard = null;
        quoteText = null;
        quoteBackground = null;
        imageQuoteBackground = null;
        todayPoem = new Poem();
        currentSource = "";
        // How many random poems the featured pager gets from the task queued in onCreate.
        featuredPoemCount = 5;
        alarmCount = 0;
        lastImageId = 0;
        notificationsEnabled = true;
        isDefault = true;
        hasNotificationExtra = false;
        canHandleIntent = true;
        notificationPromptShown = false;
        showedExitBanner = false;
        hasUpdate = false;
        resumedOnce = false;
        dbReady = false;
        lastRedirect = "";
        bannerPackage = null;
        bannerAppName = "";
        // Simple class name, passed as the screen tag with every analytics event this class logs.
        TAG = getClass().getSimpleName();
        // A Handler built with no Looper argument binds to the looper of the constructing thread,
        // here the main thread.
        mainHandler = new Handler();
        refreshDelayMs = 9000;
        refreshRunnable = new TimedActionRunnable(this, 1);
        progressDialog = null;
        fromSource = "";
        // Starts as true and is set to true again when either permission request is granted.
        permissionAsked = true;
        needsRefresh = false;
        infoDialog = null;
        infoDialogTapAllowed = false;
        activityLauncher = y();
    }

    /**
     * Takes a View argument, so it can act as a layout click handler; the keyboard is hidden only
     * when a view is passed, then the articles list opens, the tap is logged and ads are
     * refreshed.
     */
    public void dashboardShowAllArticlesTap(View view) {
        if (view != null) Analytics.hideKeyboard(this, view);
        Analytics.init(MainActivity.this);
        Intent i = new Intent(MainActivity.this, ArticlesListActivity.class);
        startActivity(i);
        Analytics.logEvent(analytics, TAG, "DASHBOARD", "VIEW_ALL_ARTICLES");
        AdManager.refreshAds();
    }

    /**
     * Static retry step for the no-network state: when the device is online again it closes
     * networkErrorDialog, shows a progress dialog and runs DelayedTaskRunnable 2 on a background
     * thread; when still offline it only shows a snackbar over the dashboard scroll view.
     */
    public static void checkNetworkAndLoad(MainActivity activity, String logTag) {

        boolean connected;

        try {
            Analytics.init(activity);
            connected = Analytics.isOnline(activity);
        } catch (Exception e) {
            Analytics.reportError(e);
            return;
        }

        try {

            if (connected) {

                // The "NO_NETWORK" category is used for the retry event too, with the caller's tag
                // as the label.
                Analytics.logEvent(activity.analytics, activity.TAG, "NO_NETWORK", logTag);

                // networkErrorDialog must have been created before this call; if it is null the
                // exception lands in the outer catch and no dialog or background task follows.
                activity.networkErrorDialog.dismiss();

                activity.progressDialog = Analytics.showDialog(activity, activity.progressDialog, true, "");

                // A fresh single-thread executor for one task; shutdown right after execute lets
                // the queued task finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DelayedTaskRunnable(activity, 2));
                executor.shutdown();

            } else {

                // Label is fixed here, not taken from logTag.
                Analytics.logEvent(activity.analytics, activity.TAG, "NO_NETWORK", "OK_NO_INTERNET");

                Analytics.showSnackbar(
                        -1,
                        activity.rootLayout,
                        activity.findViewById(R.id.dashboard_scroll),
                        activity.getResources().getString(R.string.no_internet)
                );
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    // Preloads the exit banner image into the cache
    public static void preloadExitBanner(MainActivity activity) {
        try {
            if (!AdManager.bannerConfig.isEmpty()) {
                // getString throws JSONException when the config has no "bannerUrl" key; the catch
                // below reports it and nothing is preloaded.
                String bannerUrl = new JSONObject(AdManager.bannerConfig).getString("bannerUrl");
                if (Analytics.isConnected(activity)) {
                    String url = Analytics.getStorageUrl(bannerUrl);
                    // The request is started with G into a target built from the request's own P
                    // value, and no view is bound; showExitBanner later loads the same storage
                    // URL.
                    RequestBuilder request = (RequestBuilder) Glide.b(activity).c(activity).s(url).e(l_2.d);
                    request.G(new d_2(request.P), null, request, I1.g_2.a);
                }
            }
        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Static so it can run from outside this activity; it only acts when squareView has been
     * assigned.
     */
    public static void hideSquareView() {
        try {

            View view = MainActivity.squareView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }

    }

    /**
     * Returns true only when the intent carries a story, image or article payload whose
     * notification id is not yet in the stored '@'-separated list; this method does not add the id
     * to that list.
     */
    public final boolean hasNewNotification() {
        try {

            // An intent with no extras clears the stored list of received notification ids, so
            // later payloads are all treated as new.
            if (getIntent().getExtras() == null) {
                prefsManager.putString("KEY_NOTIFICATION_RECEIVED_IDS", "");
                return false;
            }

            if (getIntent().hasExtra("STORY_DESCRIPTION") || getIntent().hasExtra("IMAGE_PATH")
                    || getIntent().hasExtra("ARTICLE_ID")) {

                String id;

                // A payload without NOT_ID is compared as "0".
                if (getIntent().hasExtra("NOT_ID")) {

                    int nid = getIntent().getIntExtra("NOT_ID", 0);
                    id = String.valueOf(nid);

                } else {

                    id = String.valueOf(0);
                }

                // Example: stored "12@15" with NOT_ID 15 gives false, with NOT_ID 20 gives true;
                // an empty stored value splits into one empty string, which matches no id.
                String[] receivedIds = prefsManager.prefs
                        .getString("KEY_NOTIFICATION_RECEIVED_IDS", "")
                        .split("@");

                boolean result = !Arrays.asList(receivedIds).contains(id);
                Analytics.logEvent(analytics, TAG, "NOTIFICATION_TAP", "HAS_NEW_NOTIFICATION");
                return result;
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }

        // Reached for extras that hold none of the three payload keys, or after an exception.
        return false;
    }

    /**
     * Loads the trending quotes from Firestore unless quoteList already holds items; results are
     * delivered to QueryResultListener rather than returned.
     */
    public final void fetchArticlesOnline() {

        // With cached quotes, DelayedTaskRunnable 1 is posted to the main looper and no query is
        // made, so the FETCH_ONLINE event at the end is not logged on this path.
        if (quoteList != null && quoteList.size() > 0) {
            (new Handler(Looper.getMainLooper())).post(new DelayedTaskRunnable(this, 1));
            return;
        }

        try {

            FirebaseFirestore db = FirebaseFirestore.b();
            k4.w_2 query;
            int limit;

            // categoryRange holds "min@max"; when it is empty the query has no id filter and only
            // the limit below applies.
            if (!AdManager.categoryRange.isEmpty()) {

                String[] parts = AdManager.categoryRange.split("@");
                int numberOfPoems = AdManager.categoryCount;

                // A range string without "@" or with non-numeric parts throws here, and the catch
                // closes the loading dialog.
                int min = Integer.parseInt(parts[0]);
                int max = Integer.parseInt(parts[1]);

                Random random = new Random();
                HashSet<Integer> uniqueSet = new HashSet<>(numberOfPoems);

                for (int i = 0; i < numberOfPoems; i++) {
                    // nextInt(max - min) + min draws from min inclusive to max exclusive, and
                    // throws when max is not above min. Example: "10@15" with a count of 3 may
                    // draw 11, 13, 11, which collapses to the set {11, 13}.
                    int randomNumber = random.nextInt(max - min) + min;
                    uniqueSet.add(randomNumber);
                }

                // Duplicates are dropped by the set, so the id list can be shorter than
                // categoryCount; the shuffle only changes the order of the values passed to the IN
                // filter.
                ArrayList<Integer> uniqueList = new ArrayList<>(uniqueSet);
                Collections.shuffle(uniqueList);
                Arrays.toString(uniqueList.toArray());

                // The query is restricted by the "type" field with "Quotes" and then by "id" IN
                // the drawn list.
                query = db.a(AdManager.rootCollection)
                        .i("Quotes", "type")
                        .h(new k4.l_2(h.a("id"), m4.k_2.IN, uniqueList));

                // Both branches use categoryCount as the result limit.
                limit = AdManager.categoryCount;

            } else {

                query = db.a(AdManager.rootCollection)
                        .i("Quotes", "type")
                        .d();

                limit = AdManager.categoryCount;
            }

            p_2 executor = m_2.a;
            m4.i_2 options = new m4.i_2();
            options.b = false;
            options.c = false;
            options.d = false;
            options.a = 1;

            // Applies the limit, then registers QueryResultListener with this activity, the m_2.a
            // executor and the options built just above.
            query.c(limit)
                    .a(executor, options, this, new QueryResultListener(this));

        } catch (Exception e) {

            Analytics.dismissDialog(loadingDialog);
            Analytics.reportError(e);
        }
        // Logged after both a started query and a failed one.
        Analytics.logEvent(analytics, TAG, "ARTICLE", "FETCH_ONLINE");
    }

    /**
     * Rebuilds today's poem from the cached STORY_* preferences and binds it; without a cached
     * description it falls back to a PoemOfTheDayQuery on the local content queue, and only when
     * dbReady is set.
     */
    public final void restoreStory() {

        try {

            String desc = prefsManager.prefs.getString("STORY_DESCRIPTION", "");

            if (desc != null && desc.length() > 0) {

                String id = prefsManager.prefs.getString("STORY_ID", "");
                String title = prefsManager.prefs.getString("STORY_TITLE", "");
                String description = prefsManager.prefs.getString("STORY_DESCRIPTION", "");
                String read = prefsManager.prefs.getString("STORY_READ", "");
                String favourite = prefsManager.prefs.getString("STORY_FAVOURITE", "");
                String author = prefsManager.prefs.getString("STORY_AUTHOR", "");

                // STORY_ID must hold an integer; an empty or non-numeric value throws here, is
                // reported, and the card is not bound.
                todayPoem.setId(Integer.parseInt(id));
                todayPoem.setTitle(title);
                todayPoem.setDescription(description);
                todayPoem.setAuthor(author);
                todayPoem.setRead(read);
                todayPoem.setFavourite(favourite);

                bindArticle();

            } else if (dbReady) {

                // ActionCallback 1 receives the result of the query queued with argument 29.
                ActionCallback callback = new ActionCallback(this, 1);
                PoemOfTheDayQuery task = new PoemOfTheDayQuery(29, callback);
                contentManager.queue.enqueue(task);
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }


    /**
     * Picks one background image path at random from the comma-separated KEY_TODAY_QUOTE_BG_ID
     * list; returns "" when the list is empty, the picked entry is blank or quoteBackground is not
     * yet found.
     */
    public final String getTodayQuoteBackground() {
        String path = "";
        try {

            String ids = prefsManager.prefs.getString("KEY_TODAY_QUOTE_BG_ID", "");

            if (ids != null && !ids.isEmpty()) {

                // The -1 limit keeps trailing empty entries, so "3,7," can pick "" and return no
                // path; Arrays.asList is fixed-size, which shuffle allows.
                List<String> list = Arrays.asList(ids.split(",", -1));
                Collections.shuffle(list);

                String id = "";

                if (!list.isEmpty()) {
                    id = list.get(0).trim();
                }

                if (!id.isEmpty() && quoteBackground != null) {
                    // Example: a stored value of "3, 7" that shuffles to " 7" is trimmed to "7"
                    // and becomes the storage URL for "todayquotebg/7.jpg".
                    path = Analytics.getStorageUrl("todayquotebg/" + id + ".jpg");
                }
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }

        return path;
    }

    /**
     * Same random pick as getTodayQuoteBackground but for KEY_TODAY_IMAGE_QUOTE_BG_ID, and it
     * loads the image straight into imageQuoteBackground instead of returning a path.
     */
    public final void loadTodayImageQuote() {

        try {

            String ids = prefsManager.prefs.getString("KEY_TODAY_IMAGE_QUOTE_BG_ID", "");

            if (ids != null && !ids.isEmpty()) {

                List<String> list = Arrays.asList(ids.split(",", -1));
                Collections.shuffle(list);

                String id = "";
                if (list.size() > 0) {
                    id = list.get(0).trim();
                }

                // Nothing loads until imageQuoteBackground has been assigned; this method does not
                // look that view up itself.
                if (id != null && !id.isEmpty() && imageQuoteBackground != null) {

                    // Loaded with today_image_quote_bg given to both the g and the p builder
                    // steps.
                    String imagePath = Analytics.getStorageUrl("todayimagequotebg/" + id + ".jpg");

                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.b(this).c(this).s(imagePath)
                            .g(R.drawable.today_image_quote_bg)).p(R.drawable.today_image_quote_bg)).e(l_2.b)).H(imageQuoteBackground);

                }
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Shows quoteList in the trending RecyclerView in a new random order, or hides the whole
     * trending section when the list is null, empty or setup fails.
     */
    public final void setupTrendingList() {

        try {
            if (quoteList != null && quoteList.size() > 0) {
                // Shuffles the shared static list in place, so every other reader of quoteList
                // sees the new order as well.
                Collections.shuffle(quoteList);
                RecyclerView list = findViewById(R.id.trending_list);
                list.setLayoutManager(new LinearLayoutManager(1));
                trendingAdapter = new StoryAdapter(this, quoteList, false);
                list.setAdapter(trendingAdapter);
                // The click listener is set after setAdapter, onto the same adapter instance.
                trendingAdapter.clickListener = new StoryAdapterListener(this);
                // TimedActionRunnable 10 runs one second after the list is attached.
                new Handler().postDelayed(new TimedActionRunnable(this, 10), 1000L);

            } else {
                trendingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            trendingLayout.setVisibility(View.GONE);
            Analytics.reportError(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_main);

        try {

            loadingDialog = Analytics.createLoadingDialog(this);
            rootLayout = findViewById(R.id.main_root);

            // Without this extra the activity was not started from the splash screen; the launch
            // event below labels that case NOTIFICATION_LAUNCH.
            boolean splashDone = getIntent().getBooleanExtra("KEY_SPLASH_SCREEN_LOADED", false);

            if (!splashDone) {
                // In that case the ad setup that would otherwise have run earlier is started here
                // with the application context on a one-off background thread.
                Context applicationContext = getApplicationContext();
                try {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new AdsInitTask(applicationContext, 2));
                    executor.shutdown();
                } catch (Exception e) {
                    Analytics.reportError(e);
                }
            }

            hasInternet = Analytics.isOnline(this);
            // prefsManager must be set before any of the preference reads below.
            prefsManager = PrefsManager.getInstance(getApplicationContext());

            adsEnabled = prefsManager.prefs.getBoolean("KEY_AD_ENABLED", false);
            // Static flag read before showAds, loadInterstitial and the consent check further down
            // use it.
            AdManager.canRequestAds = prefsManager.prefs.getBoolean("KEY_CAN_REQUEST_ADS", false);

            analytics = FirebaseAnalytics.getInstance(this);

            X3.a_2.a();

            launchCount = prefsManager.prefs.getInt("KEY_APP_LAUNCH_COUNT", 0);
            appRatingDone = prefsManager.prefs.getBoolean("KEY_APP_RATING", false);
            shareAppDone = prefsManager.prefs.getBoolean("KEY_SHARE_APP_WITH_FRIENDS", false);
            notificationsEnabled = A0_2.a(getApplicationContext()).getBoolean(getResources().getString(R.string.key_notification_enable), true);

            // Example: launchCount 6 and not yet rated gives true; 4 gives false; 0 also passes
            // the modulo test but fails launchCount > 1.
            showRatingPrompt = (launchCount > 1 && (launchCount % 3 == 0) && !appRatingDone);
            // True only after the app was rated and before it was shared.
            rateAppEligible = appRatingDone && !shareAppDone;

            infoDialogTapAllowed = prefsManager.prefs.getBoolean("KEY_NOTIFICATION_INFO_DIALOG_ALLOW_TAP", false);
            // Copies the stored KEY_DOWNLOAD_COUNT into the static AdManager.clickCount.
            AdManager.clickCount = prefsManager.prefs.getInt("KEY_DOWNLOAD_COUNT", 0);

            getApplicationContext();
            PrefsManager.initDefaults();

            // When online, the splash delay used by initViews for TimedActionRunnable 6 and 8
            // becomes 3000 ms; offline it keeps the value Analytics already holds.
            if (hasInternet) {
                Analytics.splashDelayMs = 3000;

            }

            // DelayedTaskRunnable 0 runs on a one-off background thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DelayedTaskRunnable(this, 0));
            executor.shutdown();

            // An interstitial is requested here only for a launch without the splash screen and
            // only when ads may be requested.
            if (!splashDone && AdManager.canRequestAds) {
                AdManager.loadInterstitial(getApplicationContext());
            }

            // showAds looks up adContainer itself, so it can run before the dashboard views are
            // found.
            showAds();

            // When no stored consent allows ad requests, the consent flow in initAdsSdk is
            // started.
            if (!prefsManager.prefs.getBoolean("KEY_CAN_REQUEST_ADS", false)) {
                initAdsSdk();
            }

            // These lists are created before the random-poems query is queued below.
            categoryItems = new ArrayList();
            dashboardLayout = findViewById(R.id.dashboard_layout);
            trendingLayout = findViewById(R.id.trending_layout);
            bannerLayout = findViewById(R.id.more_apps_layout);

            notificationIcon = findViewById(R.id.notification_icon);

            viewPager = findViewById(R.id.featured_pager);
            pagerItems = new ArrayList();

            // Read before anything calls restoreStory or updateNotificationIcon, which both test
            // dbReady.
            dbReady = prefsManager.prefs.getBoolean("KEY_IS_DB_READY", false);
            contentManager = new AutoReadController(getApplicationContext(), 0);

            ActionCallback callback = new ActionCallback(this, 2);
            // Requests featuredPoemCount random poems, delivered to ActionCallback 2; the third
            // argument is passed as 15.
            RandomPoemsQuery task = new RandomPoemsQuery(featuredPoemCount, callback, 15);
            contentManager.queue.enqueue(task);

            activityLauncher.b(new DashboardBackCallback(this));

            // Opposite of the check at the top: a launch with the splash extra counts as
            // NORMAL_LAUNCH.
            String from = splashDone ? "NORMAL_LAUNCH" : "NOTIFICATION_LAUNCH";
            Analytics.logEvent(analytics, TAG, "APP_LAUNCH", from);

        } catch (Exception e) {

            // Called even if the failure happened before adContainer was found, so the anchor view
            // can be null here.
            Analytics.showSnackbar(-1, rootLayout,
                    adContainer, getResources().getString(R.string.error_msg));

            Analytics.reportError(e);

            Analytics.dismissDialog(loadingDialog);
        }
    }

    /**
     * Releases everything this screen set up, in an order where each release is guarded by a null
     * check so a partial onCreate does not break it.
     */
    @Override
    public final void onDestroy() {

        super.onDestroy();
        a2.h adView = nativeAd;
        // Releases the native ad view through a() and the ad manager through its a() before the
        // container they live in is cleared.
        if (adView != null) adView.a();
        if (adManager != null) adManager.a();

        if (contentManager != null) {
            // Shuts the query queue down and drops the reference, so later callbacks find
            // contentManager null.
            contentManager.shutdown();
            contentManager = null;
        }

        ViewGroup container = adContainer;
        if (container != null) {
            container.removeAllViews();
            adContainer = null;
        }

        // Dialogs are cancelled only when showing; a dialog left open at destroy time would
        // otherwise outlive its window.
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            networkErrorDialog.cancel();
        }
        if (alarmDialog != null && alarmDialog.isShowing()) {
            alarmDialog.cancel();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // Lets the trending adapter free what it holds.
        if (trendingAdapter != null)
            trendingAdapter.release();

        try {
            // Clear Glide's in-memory caches
            Glide glide = Glide.a(this);
            I1.o_2.a();
            glide.q.i(0L);
            glide.p.i();
            glide.s.a();
            // A second Glide handle is given to DiskCacheCleaner, which is started here and does
            // its work apart from this method.
            Glide glideForCleanup = Glide.a(this);
            DiskCacheCleaner cleaner = new DiskCacheCleaner();
            cleaner.glide = glideForCleanup;
            cleaner.start();
        } catch (Exception e) {
            Analytics.reportError(e);
        }
        try {

            if (AdManager.openAd != null) {
                // Drops the static open-ad reference so it does not outlive this activity.
                AdManager.openAd = null;
            }

            a2.h lifecycleAd = AdManager.adLifecycle;
            if (lifecycleAd != null) {
                // The shared lifecycle ad is released through a() before its static reference is
                // cleared.
                lifecycleAd.a();
                AdManager.adLifecycle = null;
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }

        String[] keys = {
                "KEY_TEXT_NOTIFICATION_RECEIVED_IDS",
                "KEY_PICTURE_NOTIFICATION_RECEIVED_IDS",
                "KEY_ARTICLE_NOTIFICATION_RECEIVED_IDS"
        };

        // Each received-id list holds '@'-separated ids; past 150 entries it is reset to empty
        // rather than trimmed. Example: 151 ids clears the key, 150 keeps them all.
        for (String key : keys) {
            // prefsManager is read without a null check here, unlike the fields above.
            String ids = prefsManager.prefs.getString(key, "");
            String[] array = ids.split("@");
            List<String> list = Arrays.asList(array);
            if (list.size() > 150) {
                prefsManager.putString(key, "");
            }
        }

        // The shared static caches are dropped so the next launch loads them again;
        // fetchArticlesOnline then queries Firestore because quoteList is null.
        videosJson = null;
        cachedArticles = null;
        quoteList = null;
        storyList = null;

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Every menu tap refreshes ads and records an interaction; only the settings item opens a
     * screen and logs a NAVIGATION_DRAWER event.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        try {

            AdManager.refreshAds();

            String statKey = "";
            int menuId = item.getItemId();

            Analytics.trackInteraction(this);

            if (menuId == R.id.action_settings) {
                Intent i = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(i);
                statKey = "SETTINGS";
            }

            if (!statKey.isEmpty()) {
                Analytics.logEvent(analytics, TAG, "NAVIGATION_DRAWER", statKey);
            }

        } catch (Exception e) {
            Analytics.dismissDialog(loadingDialog);
            Analytics.reportError(e);
        }
        // The return value comes from the superclass in all cases, including the settings item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the featured ViewPager2 over pagerItems, adds one dot per item and registers
     * FeaturedPageCallback for page changes.
     */
    public final void setupViewPager() {

        try {

            // Replaces the handler made in the constructor; onResume and onPause then use this
            // one.
            mainHandler = new Handler();

            indicatorLayout = findViewById(R.id.SliderDots);
            // Disabling clipping lets neighbouring pages draw into the pager's padding.
            viewPager.setClipToPadding(false);
            viewPager.setClipChildren(false);

            MultiTypeAdapter adapter = new MultiTypeAdapter(0);
            // PageRepeater gets the adapter it drives, with 27 as its first argument.
            adapter.autoScroll = new PageRepeater(27, adapter);
            adapter.context = this;
            adapter.items = pagerItems;
            adapter.pager = viewPager;
            // This activity is the adapter's generator through FeaturedPagerHost.
            adapter.generator = this;
            pagerAdapter = adapter;

            viewPager.setAdapter(adapter);
            // Must come after setAdapter, since addIndicators reads pagerAdapter.items.
            addIndicators();

            // Added straight to the pager's internal callback list instead of through a
            // registration call.
            FeaturedPageCallback pageCallback = new FeaturedPageCallback(this, 2);
            ((ArrayList) viewPager.q.b).add(pageCallback);

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Appends one inactive dot per current pager item; it does not clear indicatorLayout first, so
     * a second call adds a second set of dots.
     */
    public final void addIndicators() {
        int size = pagerAdapter.items.size();
        ImageView[] indicators = new ImageView[size];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins are in pixels, 8 on each side, and one params object is shared by every dot.
        params.setMargins(8, 0, 8, 0);
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < size; i++) {
            indicators[i] = new ImageView(getApplicationContext());
            // Every dot starts as dot_inactive; nothing here marks the current page.
            indicators[i].setImageDrawable(F.a_2.b(getApplicationContext(), R.drawable.dot_inactive));
            indicators[i].setLayoutParams(params);
            indicatorLayout.addView(indicators[i]);
        }
    }


    @Override
    public final void onResume() {

        super.onResume();

        // Both values are read again on every resume, so a change made in settings applies when
        // the user returns.
        AdManager.useDecryption = prefsManager.prefs.getBoolean("USE_DECRYPTION", false);
        AdManager.nightMode = A0_2.a(getApplicationContext())
                .getBoolean(getResources().getString(R.string.key_Night_Mode), false);
        // The stored night mode, also after a restart: this screen is redrawn when it differs.
        AppCompatDelegate.setDefaultNightMode(AdManager.nightMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // Compares the stored setting with the night bit of the current configuration. Example:
        // stored night mode on while uiMode has UI_MODE_NIGHT_NO recreates the activity.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (AdManager.nightMode != (uiMode == Configuration.UI_MODE_NIGHT_YES)) {
            recreate();
        }

        // Arrays.asList gives a fixed-size list view; toArray then copies the shuffled order into
        // a new array that replaces categoryKeys.
        List list = Arrays.asList(AdManager.categoryKeys);
        Collections.shuffle(list);
        AdManager.categoryKeys = (String[]) list.toArray(new String[list.size()]);

        list = Arrays.asList(AdManager.tagKeys);
        Collections.shuffle(list);
        AdManager.tagKeys = (String[]) list.toArray(new String[list.size()]);

        // The list views are backed by the arrays, so these shuffle them in place
        Collections.shuffle(Arrays.asList(AdManager.sourceKeys));
        Collections.shuffle(Arrays.asList(AdManager.pageKeys));

        // Resumes the native ad view through d(); onPause calls c() on it.
        a2.h adView = nativeAd;
        if (adView != null) {
            adView.d();
        }
        if (categoryRecycler != null) {
            categoryRecycler.invalidate();
        }

        if (refreshRunnable != null) {
            // Posted on each resume and removed in onPause, so at most one pending copy exists per
            // resume cycle.
            mainHandler.postDelayed(refreshRunnable, refreshDelayMs);
        }

        // Re-reads the notification switch with the same key and default (true) as onCreate.
        boolean hasAlarm = A0_2.a(getApplicationContext()).getBoolean(getResources().getString(R.string.key_notification_enable), true);

        // Same as needsRefresh || hasAlarm != notificationsEnabled: the icon is only redrawn when
        // the switch changed or a refresh was requested.
        if (needsRefresh || (hasAlarm && !notificationsEnabled) || (!hasAlarm && notificationsEnabled)) {
            notificationsEnabled = hasAlarm;
            updateNotificationIcon(false);
        }

        // Skipped on the first resume after onCreate, where processIntent posts the same
        // TimedActionRunnable 5 when there is no notification to handle.
        if (hasInternet && resumedOnce) {
            (new Handler()).postDelayed(new TimedActionRunnable(this, 5), 2000L);
        }
        resumedOnce = true;
    }

    /**
     * Decides between the quote card and the notification prompt card and sets the bell icon;
     * forceCheck skips the permission lookup and is passed true right after a grant.
     */
    public final void updateNotificationIcon(boolean forceCheck) {
        try {

            boolean canShowQuote = false;
            // The call with the POST_NOTIFICATIONS permission name counts as allowed when it
            // returns 0.
            if (forceCheck || F.f_2.a(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                canShowQuote = true;
            }
            // Allowed but without a ready database changes neither card; only the bell icon below
            // is updated.
            if (canShowQuote && dbReady) {
                setupQuoteCard();
                if (notificationCard != null) {
                    notificationCard.setVisibility(View.GONE);
                }
            } else if (!canShowQuote) {
                showNotificationLayout();
            }

            if (notificationIcon != null) {
                // The bell is on only when the permission side allows it and the notification
                // switch is on.
                if (canShowQuote && notificationsEnabled) {
                    notificationIcon.setImageResource(R.drawable.ic_bell_on);
                } else {
                    notificationIcon.setImageResource(R.drawable.ic_bell_off);
                }
            }
        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Builds the nine category tiles into categoryItems, shows them in a three-column grid with
     * this activity as click listener, then continues with initViews.
     */
    public final void setupCategories() {

        try {

            int[] ids = AdManager.imageOrder;

            Random rand = new Random();
            // Fisher–Yates shuffle of indexes 0 to 8 of the shared imageOrder array in place: each
            // step swaps index i with a random j from 0 to i. imageOrder needs at least nine
            // entries or this throws.
            for (int i = 8; i > 0; i--) {
                int j = rand.nextInt(i + 1);
                int temp = ids[j];
                ids[j] = ids[i];
                ids[i] = temp;
            }

            // images, names and catIds are parallel arrays: index n of each describes the same
            // tile.
            final int[] images = {
                    R.drawable.tile_author,
                    R.drawable.tile_popular,
                    R.drawable.tile_love,
                    R.drawable.tile_top,
                    R.drawable.tile_friendship,
                    R.drawable.tile_favourites,
                    R.drawable.tile_popular,
                    R.drawable.tile_birthday,
                    R.drawable.tile_kids
            };

            String[] names = {
                    "Poems\nby Author",
                    "Popular\nPoems",
                    "Love\nPoems",
                    "Top\nPoems",
                    "Friendship\nPoems",
                    "Favourites",
                    "Nature\nPoems",
                    "Birthday\nPoems",
                    "Kids\nPoems"
            };


            // These ids are the values onItemClick tests to choose the screen to open.
            int[] catIds = {
                    111,
                    222,
                    333,
                    444,
                    555,
                    666,
                    777,
                    888,
                    999
            };

            // Items are appended to categoryItems, so running this method twice shows each tile
            // twice.
            for (int i = 0; i < names.length; i++) {
                Category cat = new Category();
                cat.setCategoryName(names[i]);
                cat.setCategoryId(catIds[i]);
                cat.setImageID(images[i]);
                categoryItems.add(cat);
            }

            categoryRecycler = findViewById(R.id.category_grid);
            // Three columns, so the nine tiles form three rows.
            categoryRecycler.setLayoutManager(new GridLayoutManager(3));

            ItemAdapter adapter = new ItemAdapter(0);
            adapter.items = categoryItems;
            adapter.context = this;
            adapter.clickListener = this;
            categoryRecycler.setAdapter(adapter);
            // Nested scrolling is off so the grid moves with the outer dashboard scroll instead of
            // scrolling on its own.
            categoryRecycler.setNestedScrollingEnabled(false);
            // initViews runs only after the grid is set up, and not at all if the code above
            // throws.
            initViews();

        } catch (Exception e) {
            Analytics.dismissDialog(loadingDialog);
            Analytics.reportError(e);
        }
    }

    /**
     * Finishes the dashboard: sets the toolbar, builds the pager, handles the launch intent, shows
     * the dashboard and queues the delayed TimedActionRunnable steps.
     */
    public final void initViews() {

        try {

            MaterialToolbar toolbar = findViewById(R.id.toolbar_main);
            N(toolbar);

            setupViewPager();
            // The notification payload is handled only after the pager exists.
            processIntent();

            dashboardLayout.setVisibility(View.VISIBLE);

            (new Handler()).postDelayed(new TimedActionRunnable(this, 6), Analytics.splashDelayMs);
            // TimedActionRunnable 6 always runs after splashDelayMs; 8 runs after the same delay
            // only when online.
            if (hasInternet)
                (new Handler()).postDelayed(new TimedActionRunnable(this, 8), Analytics.splashDelayMs);

            (new Handler()).postDelayed(new TimedActionRunnable(this, 9), 2000L);

            // DelayedTaskRunnable 3 runs on a one-off background thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DelayedTaskRunnable(this, 3));
            executor.shutdown();

            // The flag is logged as the text "true" or "false".
            Analytics.logEvent(analytics, TAG, "NOTIFICATION_ENABLED", "" + notificationsEnabled);

        } catch (Exception e) {

            Analytics.dismissDialog(loadingDialog);

            Analytics.showSnackbar(-1, rootLayout,
                    adContainer,
                    getResources().getString(R.string.error_msg));

            Analytics.reportError(e);
        }
    }

    /**
     * With stored alarms it only counts the ones switched on; with none stored it cancels all
     * scheduled alarms and builds and saves the default set.
     */
    public final void scheduleNotifications() {

        try {

            ArrayList<AlarmItem> items = prefsManager.getAlarms();

            // A null list also enters this branch, where the loop throws and the catch reports it.
            if (items == null || items.size() != 0) {

                for (com.galnonia.englishpoems.models.AlarmItem item : items) {

                    if (item != null && item.isAlarmOn()) {
                        // alarmCount is never reset here, so each call adds to the previous total.
                        alarmCount++;
                    }
                }

            } else {

                // No alarms stored yet: create the default set
                AlarmScheduler.cancelAll(this);

                // Expects "HH:mm"; a malformed value throws during parsing and no default alarm is
                // saved.
                String selectedTime = prefsManager.prefs.getString("KEY_NOTIFICATION_DATE_TIME", "08:00");

                String[] parts = selectedTime.split(":");
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);

                int altHour;

                // Picks a second daily time from the first. Example: 08:00 gives 20:00, 09:30
                // gives 21:30, 12:15 gives 20:15, and 00:00 or any hour from 17 gives 08:00 with
                // the same minute.
                if (hour >= 1 && hour <= 9) {
                    altHour = hour + 12;
                } else if (hour >= 10 && hour <= 16) {
                    altHour = 20;
                } else {
                    altHour = 8;
                }

                // Both parts are padded to two digits, so hour 9 becomes "09" and minute 5 becomes
                // "05".
                String altHourStr = Analytics.padTwoDigits(altHour) + ":" + Analytics.padTwoDigits(minute);

                // With notifications off, the default alarms are still saved, only switched off.
                boolean baseAlarmsOn = notificationsEnabled;
                boolean fourAlarmsOn = false;
                boolean sixAlarmsOn = false;

                if (baseAlarmsOn) {

                    int notificationsPerDay = A0_2.a(getApplicationContext())
                            .getInt(getString(R.string.key_notification_number), 2);

                    // This stored count decides how many extra alarms are turned on, and it
                    // defaults to 2. Below 4, only alarms 100 and 400 are on. From 4, alarms 200
                    // and 300 are on too. From 6, alarms 500 and 600 are also created. None of
                    // this applies when notifications are off, since fourAlarmsOn and sixAlarmsOn stay false.
                    if (notificationsPerDay >= 6) {
                        fourAlarmsOn = true;
                        sixAlarmsOn = true;
                    } else if (notificationsPerDay >= 4) {
                        fourAlarmsOn = true;
                    }
                }

                // Example: first time 07:15 with a count of 4 gives 100 at 07:15, 200 at 14:00,
                // 300 at 18:00 and 400 at 19:15, all on.
                scheduleAlarm(100L, baseAlarmsOn, selectedTime, hour, minute);

                scheduleAlarm(200L, fourAlarmsOn, "14:00", 14, 0);

                scheduleAlarm(300L, fourAlarmsOn, "18:00", 18, 0);

                scheduleAlarm(400L, baseAlarmsOn, altHourStr, altHour, minute);

                // Alarms 200 and 300 are always saved, switched off when fourAlarmsOn is false. Alarms 500
                // and 600 are saved only when sixAlarmsOn holds, so a stored default set has either four or
                // six entries.
                if (sixAlarmsOn) {
                    scheduleAlarm(500L, sixAlarmsOn, "12:00", 12, 0);

                    scheduleAlarm(600L, sixAlarmsOn, "16:00", 16, 0);
                }
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Saves one alarm entry in preferences and, only when isOn, schedules it with AlarmScheduler;
     * a switched-off entry is stored but not scheduled.
     */
    public final void scheduleAlarm(long id, boolean isOn, String time, int hour, int minute) {

        try {

            com.galnonia.englishpoems.models.AlarmItem item = new com.galnonia.englishpoems.models.AlarmItem();

            // Stored under the id its scheduled alarm has, so the list's edits reach that alarm.
            item.setAlarmID(AlarmScheduler.idFor(hour, minute));
            item.setAlarmOn(isOn);
            item.setAlarmTime(time);
            item.setHour(hour);
            item.setMinute(minute);
            // The AM or PM label is derived from the time string, not from hour.
            item.setAlarmTimeAM_PM(Analytics.getAmPm(time));

            prefsManager.saveAlarm(item);

            if (isOn) {
                AlarmScheduler.scheduleAlarm(this, hour, minute);
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Shows a dialog explaining that notifications need permission, with one button wired to
     * DialogButtonListener 0 and a "no" button wired to DialogButtonListener 1.
     */
    public final void showSettingsDialog() {
        try {
            k3.b_2 builder = new k3.b_2(this);
            g.d_2 params = (g.d_2) builder.q;
            params.m = true;
            // The app name is inserted into the message text.
            params.d = getString(R.string.txt_notification_permission, getResources().getString(R.string.app_name));
            params.f = getString(R.string.txt_notification_settings);
            builder.D(new DialogButtonListener(this, 0));
            builder.C(getString(R.string.txt_no), new DialogButtonListener(this, 1));
            builder.o().show();
            Analytics.logEvent(analytics, TAG, "NOT_OPEN_SETTINGS_DIALOG", "SHOW_DIALOG");
        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Shows the exit dialog with an optional promoted-app banner and exit and view-app buttons; if
     * anything here throws, the activity finishes instead, so leaving the app still works.
     */
    public final void showExitBanner() {
        try {

            String imagePath = "";

            if (!AdManager.bannerConfig.isEmpty()) {

                JSONObject config = new JSONObject(AdManager.bannerConfig);
                imagePath = config.getString("bannerUrl");
                // A config without "package" throws JSONException, which falls into the catch and
                // finishes the activity.
                bannerPackage = config.getString("package");

                String[] parts = bannerPackage.split("\\.");
                // The app name is the last dot-separated part of the package. Example:
                // "com.example.poems" gives "poems".
                bannerAppName = parts[parts.length - 1];

            }

            Dialog dialog = new Dialog(this, R.style.Dialog_Theme);

            // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_exit_banner);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
            AppCompatImageView banner = dialog.findViewById(R.id.exit_banner_image);

            // Without a banner URL the image stays as the layout left it and only the buttons are
            // wired.
            if (imagePath != null && !imagePath.isEmpty()) {

                String fullUrl = Analytics.getStorageUrl(imagePath);
                ((RequestBuilder) Glide.b(this).c(this).s(fullUrl).g(R.drawable.banner_placeholder)).H(banner);
                banner.setVisibility(View.VISIBLE);
                // Tapping the banner runs DialogActionListener 3 with this dialog; the buttons
                // below use 4 and 5.
                banner.setOnClickListener(new DialogActionListener(this, dialog, 3));

                // The title appears only with a banner image and a non-empty bannerTitle.
                if (!bannerTitle.isEmpty()) {
                    TextView title = dialog.findViewById(R.id.exit_banner_title);
                    title.setText(bannerTitle);
                    title.setVisibility(View.VISIBLE);
                }
            }

            View exitNow = (MaterialButton) dialog.findViewById(R.id.exit_banner_exit);
            View viewApp = (MaterialButton) dialog.findViewById(R.id.exit_banner_view_app);

            exitNow.setOnClickListener(new DialogActionListener(this, dialog, 4));
            viewApp.setOnClickListener(new DialogActionListener(this, dialog, 5));

            dialog.show();

            // The event label includes the app name, so it is "SHOW_" alone when no config was
            // present.
            Analytics.logEvent(analytics, TAG, "EXIT_BANNER_APP", "SHOW_" + bannerAppName);

        } catch (Exception e) {

            Analytics.reportError(e);
            finish();
        }
    }

    /**
     * Shows one randomly chosen promoted app in the bottom banner; each guard returns quietly, so
     * the banner keeps whatever it showed before.
     */
    public final void loadBottomBanner() {

        try {

            if (!bannerEnabled) {
                return;
            }

            JSONArray moreAppsJson = AdManager.moreAppsJson;

            if (moreAppsJson == null) {
                return;
            }

            if (bannerLayout == null) {
                return;
            }

            if (moreAppsJson.length() < 1) {
                return;
            }

            Random rand = new Random();

            // One entry is picked at random on each call, so repeated calls can show different
            // apps.
            JSONObject app = moreAppsJson.getJSONObject(
                    rand.nextInt(moreAppsJson.length()));

            if (app == null) {
                return;
            }

            // Entries missing either key are skipped for this call rather than replaced by another
            // pick.
            if (!app.has("package") ||
                    !app.has("bannerUrl")) {
                return;
            }

            if (!Analytics.isConnected(this)) {
                return;
            }

            String urlRaw = app.getString("bannerUrl");
            String packageName = app.getString("package");

            String url = Analytics.getStorageUrl(urlRaw);

            String[] parts = packageName.split("\\.");
            // Same last-segment naming as the exit banner, passed to the click listener and the
            // image target.
            String appName = parts[parts.length - 1];

            TextView titleView = findViewById(R.id.more_apps_title);
            AppCompatImageView imageView = findViewById(R.id.more_apps_image);

            // The title is set before the image finishes loading.
            titleView.setText(moreAppsTitle);

            imageView.setOnClickListener(
                    new BannerClickListener(
                            this,
                            this,
                            packageName,
                            appName
                    )
            );

            try {

                RequestBuilder request = ((GlideRequestBuilder) ((GlideRequestManager) Glide.b(this).c(this))
                        .x().M(url)).N();
                // The image result goes to an ImageLoadTarget with the view, app name and code 1,
                // not straight into the view.
                request.G(new ImageLoadTarget(this, imageView, appName, 1), null, request, I1.g_2.a);

            } catch (Exception e) {

                Analytics.reportError(e);
            }

        } catch (Exception e) {

            Analytics.reportError(e);
        }

    }

    /**
     * Shows the promoted-apps list from moreAppsList in a full-width dialog with exit and cancel
     * buttons.
     */
    public final void showTrendingDialog() {
        try {

            Dialog trending = new Dialog(this, R.style.Dialog_Theme);
            View layout = getLayoutInflater().inflate(R.layout.dialog_trending_apps, null);

            View exit = (MaterialButton) layout.findViewById(R.id.trending_exit);
            View cancel = (MaterialButton) layout.findViewById(R.id.trending_cancel);

            RecyclerView recycler = layout.findViewById(R.id.trending_apps_list);
            recycler.setLayoutManager(new LinearLayoutManager(1));

            ItemAdapter adapter = new ItemAdapter(2);
            new ArrayList<>();
            // Uses the shared list directly; if parseMoreApps has not run it is null.
            adapter.items = moreAppsList;
            adapter.context = this;
            recycler.setAdapter(adapter);
            // Item taps go to TrendingAppClickListener with code 7 and this dialog.
            adapter.clickListener = new TrendingAppClickListener(7, this, trending, false);

            trending.setContentView(layout);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(trending.getWindow().getAttributes());
            // Width fills the screen and height wraps the list; the attributes are applied to the
            // window.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            trending.getWindow().setAttributes(params);
            trending.show();

            // The buttons are wired after show(); DialogActionListener 0 is exit and 1 is cancel.
            exit.setOnClickListener(new DialogActionListener(this, trending, 0));
            cancel.setOnClickListener(new DialogActionListener(this, trending, 1));
            Analytics.logEvent(analytics, TAG, "TRENDING_APP", "VISIBLE");

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Shows the update prompt, which cannot be dismissed with back or an outside tap, so one of
     * its three buttons must close it.
     */
    public final void showUpdateDialog() {
        try {

            updateDialog = new Dialog(this, R.style.Dialog_Theme);
            updateDialog.requestWindowFeature(1);
            updateDialog.setCancelable(false);
            updateDialog.setContentView(R.layout.dialog_update);
            updateDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            updateDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);

            AppCompatImageView close = updateDialog.findViewById(R.id.button_close);
            MaterialButton cancel = updateDialog.findViewById(R.id.button_cancel);
            MaterialButton updateApp = updateDialog.findViewById(R.id.button_update);
            // ClickActionListener codes 15, 16 and 17 handle cancel, update and close.
            cancel.setOnClickListener(new ClickActionListener(this, 15));
            updateApp.setOnClickListener(new ClickActionListener(this, 16));
            close.setOnClickListener(new ClickActionListener(this, 17));
            updateDialog.show();

            // Pulses the cancel button for 2000 ms per cycle with repeat(5).
            YoYo.with(Techniques.Pulse)
                    .duration(2000L)
                    .repeat(5)
                    .playOn(cancel);

            Analytics.logEvent(analytics, TAG, "UPDATE_APP", "SHOW_DIALOG");

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Starts a consent information update on the consent registry's executor with
     * AdsConsentHandler and ConsentFailureLogger as listeners, and enables ads at once if the
     * consent state already allows it.
     */
    public final void initAdsSdk() {
        try {
            v3.e_2 requestParams = new v3.e_2(2);
            X_2 consent = (X_2) ((S_2) O2.c_2.g(this).u).a_4();
            // The consent state is kept in a field so it can be checked after the update is
            // queued.
            consentState = consent;
            AdsConsentHandler successListener = new AdsConsentHandler(this);
            ConsentFailureLogger failureListener = new ConsentFailureLogger();
            // The flag d is written while holding the state's lock object c.
            synchronized (consent.c) {
                consent.d = true;
            }
            O2.c_2 registry = consent.b;
            Z_2 updateTask = new Z_2(registry, this, requestParams, successListener, failureListener);
            ((Executor) registry.q).execute(updateTask);
            consentState.a();
            // When a() reports true, ad requests are allowed and an interstitial and banner are
            // loaded at once; otherwise nothing here enables ads.
            if (consentState.a()) {
                AdManager.canRequestAds = true;
                AdManager.loadInterstitial(getApplicationContext());
                showAds();
            }
        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Chooses between the adaptive ad view and the shared banner for adContainer, then loads
     * native ads when they are turned on.
     */
    public final void showAds() {
        try {
            if (adContainer == null) {
                adContainer = findViewById(R.id.adView);
            }
            // The new view is set up in TimedActionRunnable 7, posted on the container so it runs
            // after the container is laid out.
            if (adsEnabled && AdManager.bannerAdsEnabled) {
                nativeAd = new f_2(this);
                adContainer.post(new TimedActionRunnable(this, 7));
            } else {
                // Otherwise the shared AdManager banner is moved into this container.
                attachBannerAd(adContainer);
            }
            // Native ads are handled separately from the banner choice above.
            if (AdManager.nativeAdsEnabled) {
                loadNativeAd();
                AdManager.prepareAds(this);
            }
        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * Moves the shared AdManager banner into layout; nothing happens when layout or the banner is
     * null.
     */
    public final void attachBannerAd(FrameLayout layout) {
        Objects.toString(AdManager.bannerAd);
        if (layout != null) {
            try {
                if (AdManager.bannerAd != null) {
                    // Removes any old child first, since the banner is placed alone in the
                    // container.
                    layout.removeAllViews();
                    // The layout params are copied from AdManager.bannerLayoutParams and field l
                    // is set to 0 before they are applied.
                    A.e_2 params = new A.e_2(AdManager.bannerLayoutParams);
                    params.l = 0;
                    layout.setLayoutParams(params);
                    AdManager.showBannerAd(this, layout, analytics);
                }
            } catch (Exception e) {
                Analytics.reportError(e);
            }
        }
    }

    /**
     * Builds and sends a Google Mobile Ads native ad request; results go to NativeAdLoadedListener
     * and failures to ErrorLogger 1.
     */
    public final void loadNativeAd() {

        // Both the feature switch and the ready flag must be on.
        if (!AdManager.nativeAdsEnabled || !AdManager.nativeAdReady)
            return;

        try {
            String adUnitId = getString(R.string.native_ad_unit_id);

            a2.b_2 builder = new a2.b_2(this, adUnitId);
            builder.b(new NativeAdLoadedListener(this));
            a2.p_2 videoBuilder = new a2.p_2();
            // The video options flag p is set before the options object is built from it.
            videoBuilder.p = true;
            q_2 videoOptions = new q_2(videoBuilder);

            try {
                // A RemoteException while setting the options is logged and the load still goes
                // ahead.
                builder.b.v2(new I6(4, false, -1, false, 1,
                        new T0_2(videoOptions), false, 0, 0, false));
            } catch (RemoteException e) {
                dc.h("Failed to specify native ad options", e);
            }

            builder.c(new ErrorLogger(1));

            a2.c_2 adLoader = builder.a();
            x0_2 requestBuilder = new x0_2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            y0_2 adRequest = new y0_2(requestBuilder);

            Context ctx = adLoader.a;
            P5_2.a(ctx);

            // Depending on two SDK flags the load runs on the SDK's background executor or is sent
            // directly through the loader.
            if (((Boolean) i6_2.c.s()).booleanValue() &&
                    (((Boolean) r_2.d.c.a(P5_2.K8)).booleanValue())) {
                Wb.b.execute(new W3.i_2(
                        9, adLoader, adRequest, false));
            } else {
                try {
                    adLoader.b.F3(Y0_2.a(ctx, adRequest));
                } catch (RemoteException e) {
                    dc.e("Failed to load ad.", e);
                }
            }

        } catch (Exception e) {
            Analytics.reportError(e);
        }
    }

    /**
     * A story tap only records the interaction and refreshes ads.
     */
    @Override
    public final void onStoryClick(int position) {

        try {

            Analytics.trackInteraction(this);
            AdManager.refreshAds();

        } catch (Exception e) {

            Analytics.showSnackbar(-1, rootLayout,
                    adContainer,
                    getResources().getString(R.string.error_msg));

            Analytics.dismissDialog(loadingDialog);
            Analytics.reportError(e);
        }
    }

    /**
     * Opens the screen for a tapped category tile or header icon, passing its display name and
     * category id as extras, and logs the label under HEADER_ICONS.
     */
    @Override
    public final void onItemClick(int position, View view, Object item) {

        try {

            Analytics.trackInteraction(this);
            // The loading dialog is shown for the dispatch and dismissed again right after the
            // matching startActivity.
            loadingDialog.show();
            AdManager.refreshAds();

            Category cat = null;
            TypedCategory headerIcon = null;

            String from = "";

            if (item instanceof Category) {
                cat = (Category) item;
                from = cat.categoryName;
            } else if (item instanceof TypedCategory) {
                headerIcon = (TypedCategory) item;
                from = headerIcon.categoryName;
            }

            // Example: tile 333 opens TextQuotesListActivity with "Love Poems" and id "715" and
            // logs "Love poems"; an unlisted id opens nothing but still logs the tile's name.
            if (cat != null) {
                if (cat.getCategoryId() == 111) {
                    // Only the author tile opens CategoryListActivity; the others open
                    // TextQuotesListActivity.
                    Intent i = new Intent(this, CategoryListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Poems by Author");
                    i.putExtra("MAIN_CATEGORY_ID", "");
                    startActivity(i);
                    from = "Poems by All Authors";

                } else if (cat.getCategoryId() == 222) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Popular Poems");
                    i.putExtra("MAIN_CATEGORY_ID", "700");
                    startActivity(i);
                    from = "Popular Quotes";

                } else if (cat.getCategoryId() == 333) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Love Poems");
                    i.putExtra("MAIN_CATEGORY_ID", "715");
                    startActivity(i);
                    from = "Love poems";

                } else if (cat.getCategoryId() == 444) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Top Poems");
                    i.putExtra("MAIN_CATEGORY_ID", "708");
                    startActivity(i);
                    from = "Top Poems";

                } else if (cat.getCategoryId() == 555) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Friendship poems");
                    i.putExtra("MAIN_CATEGORY_ID", "705");
                    startActivity(i);
                    from = "Friendship poems";

                } else if (cat.getCategoryId() == 666) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Favourites");
                    // Favourites and the author tile pass an empty category id.
                    i.putExtra("MAIN_CATEGORY_ID", "");
                    startActivity(i);
                    from = "Favourites";

                } else if (cat.getCategoryId() == 777) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Nature poems");
                    i.putExtra("MAIN_CATEGORY_ID", "724");
                    startActivity(i);
                    from = "Nature poems";

                } else if (cat.getCategoryId() == 888) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Birthday Poems");
                    i.putExtra("MAIN_CATEGORY_ID", "704");
                    startActivity(i);
                    from = "Birthday Poems";

                } else if (cat.getCategoryId() == 999) {
                    Intent i = new Intent(this, TextQuotesListActivity.class);
                    i.putExtra("MAIN_CATEGORY_NAME", "Kids Poems");
                    i.putExtra("MAIN_CATEGORY_ID", "702");
                    startActivity(i);
                    from = "Kids Poems";

                }
            } else if (headerIcon == null) {
                Analytics.showSnackbar(-1, rootLayout,
                        adContainer,
                        getResources().getString(R.string.error_msg));
            } else if (headerIcon.getTypeId() == 5555) {
                Intent i = new Intent(this, TextQuotesListActivity.class);
                i.putExtra("MAIN_CATEGORY_NAME", "Favourites");
                i.putExtra("MAIN_CATEGORY_ID", "");
                startActivity(i);
                from = "Favourites";

            } else if (headerIcon.getTypeId() == 6666) {
                Intent i = new Intent(this, TextQuotesListActivity.class);
                i.putExtra("MAIN_CATEGORY_NAME", "Random Poems");
                // The second putExtra with the same key replaces the first, so the screen receives
                // "Random".
                i.putExtra("MAIN_CATEGORY_NAME", "Random");
                i.putExtra("MAIN_CATEGORY_ID", "");
                startActivity(i);
                from = "Random Poems";

            }
            Analytics.dismissDialog(loadingDialog);

            // An empty label, such as from an unmatched header id with no name, is not logged.
            if (from != null && !from.isEmpty()) {
                Analytics.logEvent(analytics, TAG, "HEADER_ICONS", from);
            }

        } catch (Exception e) {

            Analytics.dismissDialog(loadingDialog);

            Analytics.showSnackbar(-1, rootLayout,
                    adContainer,
                    getResources().getString(R.string.error_msg));

            Analytics.reportError(e);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {

        // Request codes 222 and 111 are handled; a result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 222:
                // An empty results array, as for a cancelled request, counts as not granted.
                if (grantResults.length > 0 &&
                        grantResults[0] == 0) {
                    permissionAsked = true;
                    updateNotificationIcon(true);
                    Analytics.logEvent(analytics, TAG, "DASHBOARD", "PERM_GRANTED");
                }
                break;

            // Unlike 222, a denial here opens the settings dialog, and SHOW_LAYOUT is logged
            // whatever the result.
            case 111:
                if (grantResults.length > 0 &&
                        grantResults[0] == 0) {
                    permissionAsked = true;
                    updateNotificationIcon(true);
                    Analytics.logEvent(analytics, TAG, "NOT_SQUARE_LAYOUT", "PERM_GRANTED");
                } else {
                    showSettingsDialog();
                }

                Analytics.logEvent(analytics, TAG, "NOT_SQUARE_LAYOUT", "SHOW_LAYOUT");
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        a2.h adView = nativeAd;
        if (adView != null) {
            // Pauses the native ad view through c(); onResume calls d().
            adView.c();
        }
        if (refreshRunnable != null) {
            // Removes the refresh run posted in onResume so it does not fire while paused.
            mainHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() inside processIntent return the new intent instead of the
        // first one.
        setIntent(intent);
        processIntent();
    }

    /**
     * Parses the promoted-apps JSON into a shuffled moreAppsList, leaving out this app and apps
     * above the allowed content rating, then preloads every icon when online.
     */
    public final void parseMoreApps(String jsonString) {

        try {

            // The list is replaced at the start, so a parse error part-way leaves only the entries
            // read before it.
            moreAppsList = new ArrayList();
            ArrayList<String> imageList = new ArrayList<>();

            JSONArray array = new JSONArray(jsonString);

            int length = array.length();

            for (int i = 0; i < length; i++) {

                JSONObject appJson = array.getJSONObject(i);

                // Every key is required; a missing one throws JSONException and stops the whole
                // parse.
                String name = appJson.getString("NAME");
                String description = appJson.getString("DESCRIPTION");
                String packageName = appJson.getString("PACKAGE_NAME");
                String imageUrl = appJson.getString("ICON_NAME");
                String rating = appJson.getString("RATING");
                int contentRating = appJson.getInt("CONTENT_RATING");

                MoreApp item = new MoreApp();
                item.setName(name);
                item.setDescription(description);
                item.setPackageName(packageName);
                item.setIconUrl(imageUrl);
                item.setRating(rating);

                boolean isSelf = false;

                try{

                    isSelf = packageName.equals("com.galnonia.englishpoems");

                }catch (Exception e){

                }

                // Example: CONTENT_RATING 3 with a maximum of 2 drops the app; a rating equal to
                // the maximum keeps it.
                if (!isSelf && contentRating <= AdManager.maxContentRating) {
                    moreAppsList.add(item);
                }

                // Icons are collected even for apps left out of the list above.
                if (!imageUrl.isEmpty()) {
                    imageList.add(imageUrl);
                }
            }

            if (moreAppsList != null && moreAppsList.size() > 0) {
                Collections.shuffle(moreAppsList);
            }

            // Offline, the list is kept but no icon is preloaded.
            if (!Analytics.isConnected(getApplication().getApplicationContext())) {
                return;
            }

            // Preload the app icons into the cache
            for (String url : imageList) {

                try {

                    // Each icon name is used as a child path of the default storage reference.
                    StorageReference storageRef = FirebaseStorage
                            .a()
                            .c()
                            .a(url);

                    RequestBuilder request = (RequestBuilder) Glide
                            .b(this)
                            .c(this)
                            .q(storageRef)
                            .e(l_2.d);

                    // Like the exit banner preload, the request is started into a target built
                    // from its own P value with no view bound.
                    request.G(new d_2(request.P), null, request, I1.g_2.a);

                } catch (Exception e) {
                    Analytics.reportError(e);
                }
            }

        } catch (JSONException e) {
            Analytics.reportError(e);
            Analytics.dismissDialog(loadingDialog);
        }
    }

    /**
     * Shows the card asking to turn on notifications, with its button wired to ClickActionListener
     * 7.
     */
    public final void showNotificationLayout() {

        try {

            notificationCard = findViewById(R.id.notification_card);

            MaterialButton enableButton = findViewById(R.id.notification_enable_button);

            enableButton.setOnClickListener(new ClickActionListener(this, 7));
            notificationCard.setVisibility(View.VISIBLE);

            Analytics.logEvent(analytics, TAG, "NOT_SQUARE_LAYOUT", "SHOW_LAYOUT");

        } catch (Exception e) {

            Analytics.dismissDialog(loadingDialog);
            Analytics.reportError(e);
        }
    }

    /**
     * Finds the quote card views before restoreStory, since bindArticle and
     * getTodayQuoteBackground need them set.
     */
    public final void setupQuoteCard() {
        try {

            quoteCard = findViewById(R.id.today_poem_card);
            quoteText = findViewById(R.id.today_poem_text);
            quoteBackground = findViewById(R.id.today_poem_image);

            restoreStory();

            // A tap on the card runs ClickActionListener 0.
            quoteCard.setOnClickListener(new ClickActionListener(this, 0));

        } catch (Exception e) {
            Analytics.dismissDialog(loadingDialog);
            Analytics.reportError(e);
        }
    }

    /**
     * Turns a new notification payload in the current intent into a prepared launchIntent or an
     * article lookup, and posts TimedActionRunnable 2 after 2.5 seconds to continue; without a
     * payload it posts TimedActionRunnable 5 when online.
     */
    public final void processIntent() {

        try {

            hasNotificationExtra = hasNewNotification();

            if (hasNotificationExtra && canHandleIntent) {

                // Cleared before any work so a second call cannot take the same payload while this
                // one is pending.
                canHandleIntent = false;
                fromSource = "";

                if (loadingDialog != null) {
                    loadingDialog.show();
                }

                // Checked in order image, text, article; the first key found decides the branch.
                if (getIntent().hasExtra("IMAGE_PATH")) {

                    String id = getIntent().getStringExtra("IMAGE_ID");
                    String author = getIntent().getStringExtra("IMAGE_AUTHOR");
                    String authorUrl = getIntent().getStringExtra("IMAGE_AUTHOR_URL");
                    String imagePath = getIntent().getStringExtra("IMAGE_PATH");

                    String serveUrl = "";

                    if (getIntent().hasExtra("SERVE_URL")) {
                        serveUrl = getIntent().getStringExtra("SERVE_URL");
                    }

                    // IMAGE_ID must be numeric; a missing or bad id throws, and the catch closes
                    // the dialog and sets canHandleIntent back.
                    int imageId = Integer.parseInt(id);

                    // Example: with lastImageId 42, a second tap with IMAGE_ID "42" only closes
                    // the dialog and returns, and no delayed step is posted.
                    if (lastImageId == imageId) {

                        Analytics.dismissDialog(loadingDialog);
                        canHandleIntent = true;
                        return;
                    }

                    // The detail screen reads this shared one-item list at STORY_POS 0.
                    storyList = new ArrayList();

                    StoryItem item = new StoryItem();
                    item.setId(imageId);
                    item.setImagePath(imagePath);
                    item.setAuthor(author);
                    item.setAuthorUrl(authorUrl);
                    item.setFavourite("0");

                    storyList.add(item);

                    // launchIntent is only prepared here; nothing in this method starts it.
                    launchIntent = new Intent(this, ImageDetailActivity.class);
                    launchIntent.putExtra("STORY_POS", 0);
                    launchIntent.putExtra("IS_FROM_NOTIFICATION", true);
                    launchIntent.putExtra("SERVE_URL", serveUrl);

                    lastImageId = Integer.parseInt(id);
                    currentSource = "IMAGE";

                    fromSource = "IMAGE";

                    // A non-empty PENDING_INFO replaces fromSource but not currentSource.
                    if (getIntent().hasExtra("PENDING_INFO")) {
                        String pending = getIntent().getStringExtra("PENDING_INFO");
                        if (pending != null && !pending.isEmpty()) {
                            fromSource = pending;
                        }
                    }

                } else if (getIntent().hasExtra("STORY_DESCRIPTION")) {

                    int pos = getIntent().getIntExtra("STORY_POS", 0);
                    String id = getIntent().getStringExtra("STORY_ID");
                    String description = getIntent().getStringExtra("STORY_DESCRIPTION");
                    String read = getIntent().getStringExtra("STORY_READ");
                    String fav = getIntent().getStringExtra("STORY_FAVOURITE");
                    String title = getIntent().getStringExtra("STORY_TITLE");
                    String categoryId = getIntent().getStringExtra("STORY_CATEGORY_ID");

                    // Every story extra is copied unchanged to the DetailActivity intent, with
                    // FROM set to this screen's tag.
                    launchIntent = new Intent(this, DetailActivity.class);

                    launchIntent.putExtra("STORY_POS", pos);
                    launchIntent.putExtra("STORY_DESCRIPTION", description);
                    launchIntent.putExtra("STORY_ID", id);
                    launchIntent.putExtra("STORY_READ", read);
                    launchIntent.putExtra("STORY_FAVOURITE", fav);
                    launchIntent.putExtra("STORY_TITLE", title);
                    launchIntent.putExtra("STORY_CATEGORY_ID", categoryId);
                    launchIntent.putExtra("FROM", TAG);
                    // DetailActivity shows the shared list when there is one, not this poem.
                    popularList = null;

                    fromSource = "TEXT";
                    currentSource = "TEXT";

                    if (getIntent().hasExtra("PENDING_INFO")) {
                        String pending = getIntent().getStringExtra("PENDING_INFO");
                        if (pending != null && !pending.isEmpty()) {
                            fromSource = pending;
                        }
                    }

                } else if (getIntent().hasExtra("ARTICLE_ID")) {

                    String articleId = getIntent().getStringExtra("ARTICLE_ID");

                    if (articleId != null) {

                        fromSource = "ARTICLE";
                        currentSource = "ARTICLE";

                        // The article id must be numeric, since the Firestore query matches the
                        // "id" field as an int.
                        int id = Integer.parseInt(articleId);

                        // No intent is prepared for an article; the result is handled by
                        // ArticleListener 0 when the query completes.
                        launchIntent = null;

                        FirebaseFirestore db = FirebaseFirestore.b();

                        String rootPath = AdManager.rootCollection;

                        db.a(rootPath)
                                .i(id, "id")
                                .b()
                                .r(new ArticleListener(0, this));

                    } else {

                        Analytics.showSnackbar(-1, rootLayout,
                                adContainer,
                                getResources().getString(R.string.error_msg));

                        // Without an id the guard is set back so a later intent can be handled.
                        canHandleIntent = true;
                    }
                }

                // Posted for each handled payload except the duplicate image, including the
                // missing-article-id case.
                new Handler().postDelayed(new TimedActionRunnable(this, 2), 2500L);

            } else if (hasInternet) {
                (new Handler()).postDelayed(new TimedActionRunnable(this, 5), 2000L);
            }

        } catch (Exception e) {

            Analytics.reportError(e);
            Analytics.dismissDialog(loadingDialog);
            canHandleIntent = true;
        }
    }

    /**
     * Fills the quote card with today's poem: the upper-case title, a blank line and a shortened
     * description, over a randomly chosen background, then makes the card visible.
     */
    public final void bindArticle() {
        try {

            // Nothing is shown when there is no description; the card keeps its old state.
            if (todayPoem != null &&
                    todayPoem.getDescription() != null &&
                    !todayPoem.getDescription().isEmpty()) {

                String desc = todayPoem.getDescription();
                String title = todayPoem.getTitle();
                String text;

                // Example: a 200-character description keeps its first 160 characters plus "...",
                // so 163 in all; 160 or fewer are kept whole.
                if (desc.length() > 160) {
                    desc = desc.substring(0, 160) + "...";
                }

                // fromHtml turns the markup into styled text, and the string concatenation then
                // keeps only its plain characters; a null title throws here and the card is not
                // shown.
                text = title.toUpperCase() +
                        "\n\n" +
                        Html.fromHtml(desc);

                quoteText.setText(text);

                // May be "" when no background id is stored; today_quote_bg is given to both
                // builder steps of the load below.
                String path = getTodayQuoteBackground();

                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.b(this)
                        .c(this)
                        .s(path)
                        .g(R.drawable.today_quote_bg))
                        .p(R.drawable.today_quote_bg))
                        .e(l_2.b))
                        .H(quoteBackground);

                quoteCard.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {

            Analytics.dismissDialog(loadingDialog);
            Analytics.reportError(e);
        }
    }
}
