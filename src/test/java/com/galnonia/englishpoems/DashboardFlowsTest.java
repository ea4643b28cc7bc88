/*
 * Robolectric tests of the dashboard (MainActivity) and the flows that start from it: notification
 * taps, default alarms, remote-config banners and the update prompt, exit dialogs, the rating
 * card, ad fallbacks and the database download. Fixtures are files under TestSupport's data folder
 * (remote_config.json, firestore/..., storage/...) plus values put straight into PrefsManager or
 * the default settings. The dashboard loads on background threads, so helpers poll with until(...)
 * for a condition and then play posted timers with run(ms). started(a) takes the next recorded
 * Intent, so each hop can be checked and then built.
 */
package com.galnonia.englishpoems;

import static com.galnonia.englishpoems.TestSupport.dataFolder;
import static com.galnonia.englishpoems.TestSupport.poems;
import static com.galnonia.englishpoems.TestSupport.run;
import static com.galnonia.englishpoems.TestSupport.started;
import static com.galnonia.englishpoems.TestSupport.texts;
import static com.galnonia.englishpoems.TestSupport.until;
import static com.galnonia.englishpoems.TestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.galnonia.englishpoems.activities.ArticlesListActivity;
import com.galnonia.englishpoems.activities.CategoryListActivity;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.ImageDetailActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.activities.SettingsActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;
import com.galnonia.englishpoems.activities.VideoListActivity;
import com.galnonia.englishpoems.models.Article;
import com.galnonia.englishpoems.models.AlarmItem;
import com.galnonia.englishpoems.models.Poem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.notification.NotificationHelper;
import utils.AdManager;
import utils.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DashboardFlowsTest {
    /**
     * Base64 image bytes that image() writes into storage files for banners.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static final String ARTICLES = "[{id: 42, type: 'Quotes', title: 'On Rhyme', description: 'x'}]";
    /**
     * The config value is itself a JSON string holding the banner list, which is why its inner
     * quotes are escaped.
     */
    private static final String BANNERS = "more_apps_banners: \"[{package: 'com.example.stories', bannerUrl: 'banners/stories.png'}]\"";
    private File data;
    private Application app;

    @Before
    public void setUp() throws Exception {
        data = dataFolder();
        app = RuntimeEnvironment.getApplication();
        // Dashboard and ad statics persist between tests in one JVM, so each is reset to its empty
        // value.
        MainActivity.quoteList = new ArrayList();
        MainActivity.moreAppsList = null;
        MainActivity.bannerEnabled = false;
        MainActivity.popularList = null;
        AdManager.bannerConfig = "";
        AdManager.moreAppsJson = new JSONArray();
        AdManager.canRequestAds = false;
        // Needed for posting notifications, which J10 reads back.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Seeds one poem with id 1. Its 700 matches the MAIN_CATEGORY_ID that J15 opens.
        poems(new Object[]{1, 700, "Sea Fever", "I must go down to the seas again"});
    }

    private PrefsManager prefs() {
        return PrefsManager.getInstance(app);
    }

    private Intent fromSplash() {
        // Every dashboard launch in these tests carries this extra, set to true.
        return new Intent(app, MainActivity.class).putExtra("KEY_SPLASH_SCREEN_LOADED", true);
    }

    // Waits for the dashboard (its poems come from a background thread), then runs its timers.
    private ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        until(() -> c.get().findViewById(R.id.dashboard_layout).getVisibility() == View.VISIBLE);
        run(3500);
        return c;
    }

    private MainActivity open(Intent intent) {
        return start(intent).get();
    }

    private static Intent next(Activity a) {
        // An activity start may come from background work, so this waits until one is recorded
        // before taking it.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return started(a);
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).toString().contains(text);
    }

    private void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // off=true clears the active network; false restores a connected Wi-Fi one.
        shadowOf(cm).setActiveNetworkInfo(off ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void image(String path) throws Exception {
        File f = new File(data, "storage/" + path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.decode(PNG, 0));
        }
    }

    private static String store(Intent intent) {
        return intent.getDataString().replace("market://details?id=", "");
    }

    @Test
    public void J09_menuSettingsOpensSettings() {
        MainActivity a = open(fromSplash());
        android.widget.Toolbar bar = a.findViewById(R.id.toolbar_main);
        // Invokes the toolbar menu item as if it had been tapped.
        bar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent next = started(a);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(SettingsActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void J10_notificationTapsOpenTheirScreens() throws Exception {
        Poem poem = new Poem();
        poem.setId(1);
        poem.setTitle("Sea Fever");
        poem.setDescription("I must go down to the seas again");
        NotificationHelper.show(app, poem, "LOCAL", "");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent is unwrapped to the Intent it would deliver, and that
        // Intent launches the dashboard.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ActivityController<MainActivity> c = start(tap);
        // The dashboard forwards the tap to DetailActivity for the poem.
        Intent next = next(c.get());
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shows(Robolectric.buildActivity(DetailActivity.class, next).setup().get(), "I must go down"));
        // Delivering the same tap again starts nothing, so one notification is handled only once.
        c.newIntent(tap);
        run(3000);
        assertNull(started(c.get()));

        write(data, "firestore/articles.json", ARTICLES);
        // An article notification: id 42 is looked up in articles.json and opened in
        // DetailArticleActivity.
        c.newIntent(new Intent(app, MainActivity.class).putExtra("ARTICLE_ID", "42").putExtra("NOT_ID", 7));
        next = next(c.get());
        assertEquals(DetailArticleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shows(Robolectric.buildActivity(DetailArticleActivity.class, next).setup().get(), "On Rhyme"));

        // A picture notification opens ImageDetailActivity, which shows the author given in
        // IMAGE_AUTHOR.
        c.newIntent(new Intent(app, MainActivity.class).putExtra("IMAGE_PATH", "pictures/5.jpg")
                .putExtra("IMAGE_ID", "5").putExtra("IMAGE_AUTHOR", "Ansel").putExtra("NOT_ID", 8));
        next = next(c.get());
        assertEquals(ImageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shows(Robolectric.buildActivity(ImageDetailActivity.class, next).setup().get(), "Ansel"));
    }

    @Test
    public void notificationFailuresAndRepeatedPicturesKeepLaterTapsWorking() throws Exception {
        // The articles file is empty, so article 42 cannot be found; the dashboard shows error_msg
        // and starts nothing.
        write(data, "firestore/articles.json", "[]");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("ARTICLE_ID", "42").putExtra("NOT_ID", 1)).setup();
        String error = app.getString(R.string.error_msg);
        until(() -> shows(c.get(), error));
        assertTrue(shows(c.get(), error));
        run(3000);
        assertNull(started(c.get()));
        // An IMAGE_ID of "x" also starts nothing.
        c.newIntent(new Intent(app, MainActivity.class).putExtra("IMAGE_PATH", "p.jpg").putExtra("IMAGE_ID", "x").putExtra("NOT_ID", 2));
        run(3000);
        assertNull(started(c.get()));
        Intent picture = new Intent(app, MainActivity.class).putExtra("IMAGE_PATH", "p.jpg").putExtra("IMAGE_ID", "5");
        c.newIntent(picture.putExtra("NOT_ID", 3));
        assertEquals(ImageDetailActivity.class.getName(), next(c.get()).getComponent().getClassName());
        // The same picture under a new NOT_ID is not opened a second time.
        c.newIntent(new Intent(picture).putExtra("NOT_ID", 4));
        run(3000);
        assertNull(started(c.get()));
        // A later story tap still opens DetailActivity, so the earlier failures and the skipped
        // repeat leave tap handling working.
        c.newIntent(new Intent(app, MainActivity.class).putExtra("STORY_DESCRIPTION", "d").putExtra("STORY_TITLE", "t").putExtra("NOT_ID", 5));
        assertEquals(DetailActivity.class.getName(), next(c.get()).getComponent().getClassName());
    }

    @Test
    public void J11_defaultAlarmsStoredAndScheduled() {
        open(fromSplash());
        // Defaults are written in the background, so the test waits for the list to appear.
        until(() -> !prefs().getAlarms().isEmpty());
        assertEquals(4, prefs().getAlarms().size());
        // There are four defaults, two of them on, and two alarms are scheduled, matching the ones
        // that are on.
        assertEquals("08:00 20:00 ", alarms(true));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(am).getScheduledAlarms().size());
    }

    @Test
    public void defaultAlarmsFollowStoredTimeCountAndSwitch() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        // Six notifications a day and a stored first time of 18:15 are expected to give six
        // alarms, all on, in the order shown.
        settings.edit().putInt(app.getString(R.string.key_notification_number), 6).commit();
        prefs().editor.putString("KEY_NOTIFICATION_DATE_TIME", "18:15").commit();
        open(fromSplash());
        until(() -> prefs().getAlarms().size() == 6);
        assertEquals("18:15 14:00 18:00 08:15 12:00 16:00 ", alarms(true));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(6, shadowOf(am).getScheduledAlarms().size());

        // Clearing KEY_ALARMS makes the next launch create defaults again. With notifications
        // disabled it stores four, none of them on, even though the count setting is still 6.
        prefs().editor.remove(PrefsManager.KEY_ALARMS).commit();
        settings.edit().putBoolean(app.getString(R.string.key_notification_enable), false).commit();
        open(fromSplash());
        until(() -> !prefs().getAlarms().isEmpty());
        assertEquals(4, prefs().getAlarms().size());
        assertEquals("", alarms(true));

        settings.edit().putBoolean(app.getString(R.string.key_notification_enable), true).commit();
        // Re-enabling notifications does not rebuild the stored list, which stays at four.
        open(fromSplash());
        assertEquals(4, prefs().getAlarms().size());
    }

    private String alarms(boolean on) {
        StringBuilder times = new StringBuilder();
        for (AlarmItem item : prefs().getAlarms()) {
            // Times are joined in stored order, each followed by a space, which is why the
            // expected strings end in a space.
            if (item.isAlarmOn() == on) times.append(item.getAlarmTime()).append(' ');
        }
        return times.toString();
    }

    @Test
    public void J12_remoteConfigApplied() throws Exception {
        image("banners/stories.png");
        // latest_version_code 99 brings up the update dialog. Of the three more_apps entries, only
        // Stories is expected to stay; Horror (CONTENT_RATING 18) and the app's own package are
        // left out.
        write(data, "remote_config.json", "{more_apps_banner: true, more_apps_title: 'Try these', latest_version_code: 99, "
                + BANNERS + ", more_apps: \"[" + app("Stories", "com.example.stories", 3) + "," + app("Horror", "com.example.horror", 18)
                + "," + app("Self", "com.galnonia.englishpoems", 3) + "]\"}");
        MainActivity a = open(fromSplash());
        View banner = a.findViewById(R.id.more_apps_layout);
        // The banner and the update dialog both appear after the config loads, so the test waits
        // for both.
        until(() -> banner.isShown() && a.updateDialog != null);
        assertEquals(1, MainActivity.moreAppsList.size());
        assertTrue(banner.isShown());
        assertTrue(texts(banner).contains("Try these"));

        Dialog update = a.updateDialog;
        assertTrue(update.isShowing());
        // Update dismisses the dialog and opens this app's store page.
        update.findViewById(R.id.button_update).performClick();
        assertFalse(update.isShowing());
        assertEquals(app.getPackageName(), store(started(a)));
        a.findViewById(R.id.more_apps_image).performClick();
        assertEquals("com.example.stories", store(started(a)));
        // Cancel and close each dismiss a freshly shown dialog.
        for (int id : new int[]{R.id.button_cancel, R.id.button_close}) {
            a.showUpdateDialog();
            a.updateDialog.findViewById(id).performClick();
            assertFalse(a.updateDialog.isShowing());
        }
    }

    @Test
    public void noUpdateDialogForCurrentVersionAndNoBannerOffline() throws Exception {
        image("banners/stories.png");
        // latest_version_code 1 brings no update dialog. Offline, the banner stays hidden even
        // though bannerEnabled becomes true.
        write(data, "remote_config.json", "{more_apps_banner: true, latest_version_code: 1, " + BANNERS + "}");
        offline(true);
        MainActivity a = open(fromSplash());
        until(() -> MainActivity.bannerEnabled);
        run(1000);
        assertFalse(a.findViewById(R.id.more_apps_layout).isShown());
        assertNull(a.updateDialog);
    }

    private static String app(String name, String pkg, int rating) {
        // RATING is fixed at '4', and CONTENT_RATING takes the rating argument.
        return "{NAME: '" + name + "', DESCRIPTION: 'd', PACKAGE_NAME: '" + pkg + "', ICON_NAME: '', RATING: '4', CONTENT_RATING: " + rating + "}";
    }

    @Test
    public void J13_backShowsExitDialogsOrCloses() throws Exception {
        ActivityController<MainActivity> c = start(fromSplash());
        // With no remote config there is no exit dialog, and back closes the screen.
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();

        image("banners/quotes.png");
        write(data, "remote_config.json", "{exit_banner: \"{bannerUrl: 'banners/quotes.png', package: 'com.example.quotes'}\", "
                + "more_apps: \"[" + app("Stories", "com.example.stories", 3) + "]\"}");
        MainActivity a = open(fromSplash());
        until(() -> MainActivity.moreAppsList != null);
        // Both the banner image and the view-app button open the exit banner's package in the
        // store.
        for (int id : new int[]{R.id.exit_banner_image, R.id.exit_banner_view_app}) {
            a.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            assertEquals("com.example.quotes", store(started(a)));
        }
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_banner_exit).performClick();
        assertTrue(a.isFinishing());

        // Offline, back shows the trending-apps dialog, listing the more_apps entry, instead of
        // the exit banner.
        offline(true);
        a = open(fromSplash());
        a.onBackPressed();
        Dialog trending = ShadowDialog.getLatestDialog();
        RecyclerView list = trending.findViewById(R.id.trending_apps_list);
        // Tapping an app closes the dialog and opens its store page. Cancel only closes the
        // dialog, and exit finishes the screen.
        list.getChildAt(0).performClick();
        assertFalse(trending.isShowing());
        assertEquals("com.example.stories", store(started(a)));
        a.onBackPressed();
        trending = ShadowDialog.getLatestDialog();
        trending.findViewById(R.id.trending_cancel).performClick();
        assertFalse(trending.isShowing() || a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.trending_exit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void J14_ratingCardEveryThirdLaunch() {
        // Counts 3 and 6 show the card, while ratingCardHiddenOffTurnOrOnceRated has 4 hiding it,
        // which fits every third count.
        prefs().editor.putInt("KEY_APP_LAUNCH_COUNT", 3).commit();
        MainActivity a = open(fromSplash());
        View card = a.findViewById(R.id.rating_card);
        assertTrue(card.isShown());
        // Rate hides the card, opens this app's store page and records KEY_APP_RATING.
        a.findViewById(R.id.rating_rate).performClick();
        assertFalse(card.isShown());
        assertEquals(app.getPackageName(), store(started(a)));
        assertTrue(prefs().prefs.getBoolean("KEY_APP_RATING", false));

        prefs().editor.putBoolean("KEY_APP_RATING", false).putInt("KEY_APP_LAUNCH_COUNT", 6).commit();
        a = open(fromSplash());
        card = a.findViewById(R.id.rating_card);
        // Not now hides the card without recording a rating.
        a.findViewById(R.id.rating_not_now).performClick();
        assertFalse(card.isShown());
        assertFalse(prefs().prefs.getBoolean("KEY_APP_RATING", false));
    }

    @Test
    public void ratingCardHiddenOffTurnOrOnceRated() {
        prefs().editor.putInt("KEY_APP_LAUNCH_COUNT", 4).commit();
        assertFalse(open(fromSplash()).findViewById(R.id.rating_card).isShown());
        // A count that falls on the card's turn still shows nothing once KEY_APP_RATING is true.
        prefs().editor.putInt("KEY_APP_LAUNCH_COUNT", 6).putBoolean("KEY_APP_RATING", true).commit();
        assertFalse(open(fromSplash()).findViewById(R.id.rating_card).isShown());
    }

    @Test
    public void J15_consentThenAdsTakeTheirFallbackOnEveryScreen() throws Exception {
        MainActivity a = open(fromSplash());
        // The first launch stores a consent result. canRequestAds stays false and no ads are
        // shown.
        assertTrue(prefs().prefs.contains("KEY_CAN_REQUEST_ADS"));
        assertFalse(AdManager.canRequestAds);
        assertEquals(0, ads(a.getWindow().getDecorView()));

        // Ads are switched on in both the statics and the prefs, yet each screen is still expected
        // to show zero ad views after 3 s.
        AdManager.canRequestAds = AdManager.nativeAdReady = true;
        prefs().editor.putBoolean("KEY_CAN_REQUEST_ADS", true).putBoolean("KEY_AD_ENABLED", true).commit();
        write(data, "firestore/articles.json", ARTICLES);
        // currentStory and the extras give each screen the data it needs to open.
        MainActivity.currentStory = new Article();
        MainActivity.currentStory.setTitle("On Rhyme");
        MainActivity.currentStory.setDescription("x");
        MainActivity.videosJson = "[]";
        Intent[] screens = {fromSplash(),
                new Intent(app, TextQuotesListActivity.class).putExtra("MAIN_CATEGORY_NAME", "Popular Poems").putExtra("MAIN_CATEGORY_ID", "700"),
                new Intent(app, DetailActivity.class).putExtra("STORY_ID", "1").putExtra("STORY_TITLE", "Sea Fever").putExtra("STORY_DESCRIPTION", "I must"),
                new Intent(app, CategoryListActivity.class).putExtra("MAIN_CATEGORY_NAME", "Poems by Author"),
                new Intent(app, ArticlesListActivity.class), new Intent(app, DetailArticleActivity.class),
                new Intent(app, VideoListActivity.class), new Intent(app, NotificationListActivity.class)};
        for (Intent screen : screens) {
            // Builds whichever activity class the intent names.
            Activity s = Robolectric.buildActivity((Class<Activity>) Class.forName(screen.getComponent().getClassName()), screen).setup().get();
            run(3000);
            assertEquals(screen.getComponent().getShortClassName(), 0, ads(s.getWindow().getDecorView()));
            // Back must finish every screen.
            s.onBackPressed();
            run(100);
            assertTrue(screen.getComponent().getShortClassName(), s.isFinishing());
        }
    }

    private static int ads(View view) {
        // A hidden view and everything under it count as zero.
        if (!view.isShown()) return 0;
        // An ad view counts as one and is not searched any further.
        if (view instanceof a2.h || view instanceof NativeAdView) return 1;
        int n = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += ads(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    @Test
    public void J16_offlineSnackbarThenRetryDownloadsDatabase() throws Exception {
        // Storage serves the poem database; the app has only its local copy.
        File db = new File(data, "storage/poems.db");
        // Moving the file leaves the app's database path empty. copyLocalDatabase is then called
        // before launching offline.
        db.getParentFile().mkdirs();
        assertTrue(app.getDatabasePath("poems.db").renameTo(db));
        AdManager.copyLocalDatabase(app);
        offline(true);
        MainActivity a = open(fromSplash());
        AlertDialog dialog = (AlertDialog) a.networkErrorDialog;
        assertTrue(dialog.isShowing());
        // Retry while offline shows no_internet and keeps the dialog up.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shows(a, a.getString(R.string.no_internet)));
        assertTrue(dialog.isShowing());

        offline(false);
        // Online, retry downloads the file. Both dialogs close and KEY_IS_DB_READY becomes true.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> a.findViewById(R.id.today_poem_card).isShown());
        assertFalse(dialog.isShowing() || a.progressDialog.isShowing());
        assertTrue(prefs().prefs.getBoolean("KEY_IS_DB_READY", false));
        assertTrue(a.findViewById(R.id.today_poem_card).isShown());
        // Today's poem comes from the downloaded file, not the local copy still open before.
        assertEquals("Sea Fever", a.todayPoem.getTitle());
    }

    @Test
    public void retryWithoutServerDatabaseShowsErrorAndStaysNotReady() {
        offline(true);
        MainActivity a = open(fromSplash());
        // Nothing was placed under storage, so the retry's download fails.
        offline(false);
        ((AlertDialog) a.networkErrorDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String error = a.getString(R.string.error_msg);
        until(() -> shows(a, error));
        assertTrue(shows(a, error));
        // The failure leaves the progress dialog closed, the database not ready and no today card.
        assertFalse(a.progressDialog.isShowing() || prefs().prefs.getBoolean("KEY_IS_DB_READY", false));
        assertFalse(a.findViewById(R.id.today_poem_card).isShown());
    }
}
