/*
 * Gathers process-wide ad and content settings as mutable statics that remote config and the
 * screens read and write. Clicks raise clickCount, and showInterstitial spends the count once it
 * reaches five. Every ad request is skipped while canRequestAds is false, and the banner paths
 * then report no ad. Backgrounds turn a numbered id into a storage image or a colour from
 * colorPairs, and the database helpers check for or create the poem database file.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.data.PoemDatabase;
import app.util.CompletionListener;

import com.galnonia.englishpoems.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.L9;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;

import java.io.File;
import java.util.Random;

import ads.AdController;

/**
 * Ads, ad pacing, backgrounds, the poem database file and the settings that remote config fills.
 * The statics hold the in-app defaults until RemoteConfigListener overwrites them.
 */
public final class AdManager {
    private static final String TAG = "AdManager";

    // Remote config settings (in-app defaults).
    public static String bannerConfig = "";             // JSON {bannerUrl, package} of the exit banner
    public static JSONArray moreAppsJson = new JSONArray();
    public static String categoryRange = "";            // "min@max" article ids; empty: newest first
    public static int categoryCount = 10;
    public static String rootCollection = "articles";
    public static int queryLimit = 10;
    public static int maxRelatedItems = 5;
    public static int maxContentRating = 12;
    public static float bannerHeightDp = 100;           // more-apps tile banner height, dp
    public static String[] categoryKeys = {"700", "702", "704", "705", "708", "715", "724"};
    public static String[] tagKeys = {"love", "life", "nature", "friendship", "hope"};
    public static String[] sourceKeys = {};
    public static String[] pageKeys = {};
    public static int[] imageOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    // "background@text" pairs; the splash screen picks one of the first 13.
    public static String[] colorPairs = {
            "1B262C@BBE1FA", "2D4059@FFD460", "222831@EEEEEE", "F9ED69@6A2C70", "364F6B@FC5185",
            "FFFFFF@212121", "0F4C75@FFFFFF", "3F72AF@F9F7F7", "112D4E@DBE2EF", "F38181@FFFFFF",
            "A8D8EA@2F2F2F", "E3FDFD@11999E", "40514E@E4F9F5", "FCE38A@3D3D3D"};

    // Ad settings. The ad stand-ins never fill, so every screen ends on its no-ad path.
    public static boolean canRequestAds = false;
    public static boolean adsEnabled = true;            // per-screen ad controller (also useAdController)
    public static boolean useAdController = true;
    public static boolean bannerAdsEnabled = true;
    public static boolean nativeAdsEnabled = true;
    public static boolean nativeAdReady = false;
    public static boolean exitAdEnabled = true;         // interstitial on back (also interstitialEnabled)
    public static boolean interstitialEnabled = true;
    public static boolean testMode = false;
    public static boolean nightMode = false;       // the night mode switch, read by MainActivity
    public static boolean bannerPending = false;
    public static boolean bannerRequested = false;
    public static int bannerHeight = 150;               // px
    public static int adHeight = 150;                   // px
    public static int bannerLayoutParams = ViewGroup.LayoutParams.WRAP_CONTENT;  // shared banner's container height
    // Shared preloaded ads; they stay null because no load succeeds.
    public static Object bannerAd, nativeAd, pendingAd, openAd;
    public static String bannerAdId = null;
    public static a2.h adLifecycle;
    /**
     * Clicks needed before a non-exit interstitial is shown; see showInterstitial.
     */
    private static final int CLICKS_PER_INTERSTITIAL = 5;
    /**
     * Holds at most one interstitial at a time and is set to null after a failure or a show, so
     * isLoaded is only asked of a live object.
     */
    private static InterstitialAd interstitial;

    // Clicks since the last interstitial, stored as KEY_DOWNLOAD_COUNT by the screens.
    public static int clickCount = 0;

    // Poem text decoding: the database holds plain text while this is false.
    public static boolean useDecryption = false;

    // Background images (storage backgrounds/<id>.jpg) instead of plain colours.
    public static boolean showImages = false, backgrounds = false;

    /**
     * Static helpers only; no instances.
     */
    private AdManager() {
    }

    // --- click counting (ad pacing) ---

    public static void showInterstitialAd() {
        // Every click alias below ends here and only counts; showInterstitial spends the count.
        clickCount++;
    }

    public static void countClick() {
        showInterstitialAd();
    }

    public static void registerClick() {
        showInterstitialAd();
    }

    public static void incrementClickCount() {
        showInterstitialAd();
    }

    public static void refreshAds() {
        showInterstitialAd();
    }

    /**
     * This only forwards to showInterstitial, so exit true still finishes the activity.
     */
    public static void refreshAds(Activity activity, boolean exit) {
        showInterstitial(activity, exit);
    }

    // Called just before an exit interstitial: the pacing count starts again.
    public static void prepareExitAd() {
        // prepareInterstitial and markAdShown land here too.
        clickCount = 0;
    }

    public static void prepareInterstitial() {
        prepareExitAd();
    }

    public static void markAdShown() {
        prepareExitAd();
    }

    // After the user left to rate the app, no interstitial follows at once.
    public static void onRatingDone() {
        clickCount = 0;
    }

    // --- ads ---

    public static void loadInterstitial(Context context) {
        // With requests off, interstitial keeps whatever value it already had.
        if (!canRequestAds) return;
        try {
            // Built on the application context, so it can outlive the screen that asked for it.
            interstitial = new InterstitialAd(context.getApplicationContext());
            interstitial.setAdUnitId(context.getString(R.string.interstitial_add_id));
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Clearing the field sends the next showInterstitial straight to its no-ad
                    // path.
                    interstitial = null;
                    Analytics.log(TAG + " interstitial failed: " + errorCode);
                }
            });
            // The result arrives later through the listener, and only a failure is handled here.
            interstitial.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    public static void initAds(Context context) {
        loadInterstitial(context);
    }

    public static void initialize(Context context) {
        loadInterstitial(context);
    }

    /**
     * exit false shows an interstitial when one is loaded and enough clicks were counted. exit true
     * shows a loaded one regardless and finishes the activity; with no ad it finishes at once.
     */
    public static void showInterstitial(Activity activity, boolean exit) {
        // Because of the && order, isLoaded is only reached when interstitial is non-null.
        boolean loaded = canRequestAds && interstitial != null && interstitial.isLoaded();
        // Example: on a normal call clickCount 4 shows nothing and 5 shows the ad; on exit any
        // count shows it.
        if (loaded && (exit || clickCount >= CLICKS_PER_INTERSTITIAL)) {
            clickCount = 0;
            interstitial.show();
            // The shown ad is dropped and a new one is requested for next time.
            interstitial = null;
            loadInterstitial(activity);
        }
        // Exit finishes the activity whether or not an ad was shown.
        if (exit) activity.finish();
    }

    // Loads a banner into the container, then tells the listener whether one is shown.
    public static void loadAd(Context context, FrameLayout container, AdController controller, CompletionListener listener) {
        if (!canRequestAds) {
            // Posted to the container, so the listener runs after this call returns, on the view's
            // thread.
            container.post(() -> listener.onComplete(false));
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the empty AdView is removed before the listener hears false.
                container.removeView(adView);
                listener.onComplete(false);
            }
        });
        // Any earlier ad in the container is replaced, not stacked.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showAd(Context context, FrameLayout container, AdController controller, CompletionListener listener) {
        loadAd(context, container, controller, listener);
    }

    // Preloads the shared banner that screens without their own controller attach.
    public static void prepareAds(Activity activity) {
        // Loads on the application context; a failure clears bannerAd.
        if (!canRequestAds) return;
        AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerAd = null;
                Analytics.log(TAG + " shared banner failed: " + errorCode);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    private static void attach(Object ad, Activity activity, FrameLayout container, FirebaseAnalytics analytics) {
        // Anything that is not a View, including null, is ignored, so nothing is attached or
        // logged.
        if (!(ad instanceof View)) return;
        View view = (View) ad;
        // A view can have only one parent, so the shared ad is detached from its last screen
        // before it is added here.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        // Logged as SHARED_AD under the calling activity's simple class name.
        Analytics.logEvent(analytics, activity.getClass().getSimpleName(), "ADS", "SHARED_AD");
    }

    public static void showNativeAd(Activity activity, FrameLayout container, FirebaseAnalytics analytics) {
        attach(nativeAd, activity, container, analytics);
    }

    public static void showBannerAd(Activity activity, FrameLayout container, FirebaseAnalytics analytics) {
        attach(bannerAd, activity, container, analytics);
    }

    public static void loadBannerInto(Activity activity, FrameLayout container, FirebaseAnalytics analytics) {
        attach(bannerAd, activity, container, analytics);
    }

    // A fresh banner for the remote bannerAdId.
    public static void loadBanner(Activity activity, FrameLayout container, FirebaseAnalytics analytics) {
        if (!canRequestAds) return;
        // Unlike loadAd, this does not clear the container first, so each call adds one more
        // AdView; a failed one removes itself.
        AdView adView = new AdView(activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.removeView(adView);
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void populateNativeAdView(L9 ad, NativeAdView adView) {
        // Only toggles visibility: hidden for a null ad, shown otherwise.
        adView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
    }

    // Notifications can be requested again while the system still offers the dialog.
    public static boolean canAskPermissionAgain(Activity activity) {
        // Below API 33 there is no runtime notification permission, so this is always true there.
        return Build.VERSION.SDK_INT < 33
                || activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
    }

    // --- backgrounds ---

    /**
     * Shows background id (1..18, -1 = random) in the view: the storage image backgrounds/<id>.jpg
     * when images is true and it exists, else the background colour of a colorPairs entry.
     * Returns the id used.
     */
    public static int applyRandomBackground(Context context, ImageView view, int id, boolean images) {
        // Ids below 1 become a random value from 1 to 18, since nextInt(18) gives 0 to 17.
        if (id < 1) id = new Random().nextInt(18) + 1;
        Bitmap bitmap = null;
        if (images) {
            // For id 7 the path is storage/backgrounds/7.jpg under the data folder from
            // Analytics.storageFile.
            File file = Analytics.storageFile(context, "backgrounds/" + id + ".jpg");
            // A missing or undecodable file leaves bitmap null, which falls back to a colour.
            if (file.isFile()) bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // Clearing the drawable lets the background colour show through.
            view.setImageDrawable(null);
            // colorPairs has 14 entries, so id 1 takes entry 0, id 14 takes entry 13, and id 15
            // wraps to entry 0. Only the part before @ is used.
            view.setBackgroundColor(Color.parseColor("#" + colorPairs[(id - 1) % colorPairs.length].split("@")[0]));
        }
        // Returning the id lets a caller keep a random pick so the same background can be shown
        // again.
        return id;
    }

    public static void loadImage(Context context, ImageView view, int id, boolean images) {
        applyRandomBackground(context, view, id, images);
    }

    // --- poem database ---

    // Creates the poem database from the bundled schema when the app has none yet.
    public static void copyLocalDatabase(Context context) {
        // Uses the application context rather than the caller's.
        PoemDatabase.createFromSchema(context.getApplicationContext());
    }

    // True when a database file exists and a download marked it ready.
    public static boolean isDatabaseUpdated(Context context) {
        // Both must hold: a file without the KEY_IS_DB_READY flag, or the flag without a file,
        // counts as not updated.
        return context.getDatabasePath(PoemDatabase.DB_NAME).exists()
                && PrefsManager.getInstance(context).prefs.getBoolean("KEY_IS_DB_READY", false);
    }

    /**
     * Poem texts are stored plain; the app has no decoder. With useDecryption true the text cannot
     * be read and this throws, so the caller drops the poem.
     */
    public static String decode(String key, String text) {
        // While useDecryption is false, the key is ignored and the text is returned unchanged.
        if (!useDecryption) return text;
        throw new UnsupportedOperationException("encoded poem text cannot be decoded");
    }
}
