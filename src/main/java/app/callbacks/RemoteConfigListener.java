/*
 * Runs when the Remote Config fetch task completes and copies values from config into static
 * settings of AdManager, Analytics and MainActivity. Three helpers read each key as a string first
 * and fall back to the current value when it is empty, so an absent key keeps the default and only
 * a non-empty value is converted. The more-apps JSON, update flag, more-apps list, exit banner
 * preload and TimedActionRunnable kind 5 follow in that order. An exception stops the remaining
 * steps, and the values already assigned stay in place.
 */
package app.callbacks;

import com.galnonia.englishpoems.activities.MainActivity;

import org.json.JSONArray;

import tasks.PendingTask;
import tasks.TaskCompleteListener;
import utils.AdManager;
import utils.Analytics;

/**
 * Remote Config fetched and activated: each key present replaces the in-app default it stands for
 * (settings kept under several names get the value under each), then the more-apps list, the exit
 * banner image, the bottom banner and the update check follow. A failed fetch keeps the defaults.
 */
public final class RemoteConfigListener implements TaskCompleteListener {
    public final MainActivity activity;
    public final G4.b_2 config;

    public RemoteConfigListener(MainActivity activity, int kind, G4.b_2 config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onComplete(PendingTask task) {
        // getException holds the cause of the failure; no setting is touched.
        if (!task.isSuccessful()) {
            Analytics.logException(task.getException());
            return;
        }
        try {
            AdManager.bannerConfig = text("exit_banner", AdManager.bannerConfig);
            AdManager.categoryRange = text("article_id_range", AdManager.categoryRange);
            // The long is narrowed to int, so a value outside int range wraps around.
            AdManager.categoryCount = (int) number("article_count", AdManager.categoryCount);
            AdManager.rootCollection = text("article_collection", AdManager.rootCollection);
            AdManager.queryLimit = (int) number("article_page_size", AdManager.queryLimit);
            AdManager.maxRelatedItems = (int) number("related_count", AdManager.maxRelatedItems);
            AdManager.maxContentRating = (int) number("max_content_rating", AdManager.maxContentRating);
            AdManager.bannerHeightDp = number("banner_height_dp", (long) AdManager.bannerHeightDp);
            // One key sets all three ad flags at once; for example, banner_ads "false" turns off
            // adsEnabled, useAdController and bannerAdsEnabled together.
            AdManager.adsEnabled = AdManager.useAdController = AdManager.bannerAdsEnabled =
                    flag("banner_ads", AdManager.bannerAdsEnabled);
            AdManager.nativeAdsEnabled = flag("native_ads", AdManager.nativeAdsEnabled);
            AdManager.nativeAdReady = flag("native_ad_ready", AdManager.nativeAdReady);
            AdManager.exitAdEnabled = AdManager.interstitialEnabled = flag("exit_ad", AdManager.exitAdEnabled);
            AdManager.bannerPending = flag("shared_banner", AdManager.bannerPending);
            AdManager.bannerAdId = text("banner_ad_id", AdManager.bannerAdId);
            AdManager.showImages = AdManager.backgrounds = flag("image_backgrounds", AdManager.showImages);
            // One key sets four delay fields at once; for example, loading_delay_ms "1500" gives
            // each of them 1500.
            Analytics.delay = Analytics.handlerDelay = Analytics.startupDelay = Analytics.splashDelayMs =
                    number("loading_delay_ms", Analytics.splashDelayMs);
            MainActivity.moreAppsTitle = text("more_apps_title", MainActivity.moreAppsTitle);
            MainActivity.bannerTitle = text("exit_banner_title", MainActivity.bannerTitle);
            MainActivity.bannerEnabled = flag("more_apps_banner", MainActivity.bannerEnabled);
            MainActivity.videosJson = text("videos", MainActivity.videosJson);
            String banners = text("more_apps_banners", "");
            // A malformed array throws JSONException, which skips the update check and everything
            // after it.
            if (!banners.isEmpty()) AdManager.moreAppsJson = new JSONArray(banners);
            long version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // An empty latest_version_code falls back to 0, which is below any valid version code,
            // so hasUpdate becomes false. For example, remote 42 against installed 40 makes it
            // true.
            activity.hasUpdate = number("latest_version_code", 0) > version;
            String apps = text("more_apps", "");
            if (!apps.isEmpty()) activity.parseMoreApps(apps);
            MainActivity.preloadExitBanner(activity);
            // run() is called directly, so the runnable executes synchronously on this callback's
            // thread.
            new TimedActionRunnable(activity, 5).run();
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    private String text(String key, String fallback) {
        String value = config.getString(key);
        // An empty remote string always means "use the fallback", so an empty value can never be
        // set through this helper.
        return value.isEmpty() ? fallback : value;
    }

    private boolean flag(String key, boolean fallback) {
        // Checking the string first tells an absent key apart from a real false value.
        return config.getString(key).isEmpty() ? fallback : config.getBoolean(key);
    }

    private long number(String key, long fallback) {
        // With the same empty check, a missing key keeps the fallback instead of reading as 0.
        return config.getString(key).isEmpty() ? fallback : config.getLong(key);
    }
}
