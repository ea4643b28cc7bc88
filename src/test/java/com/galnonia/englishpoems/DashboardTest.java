/*
 * Robolectric tests that drive the splash screen and the dashboard (MainActivity) through user
 * journeys: splash styling and timing, the database download and its local fallback, the category
 * grid, the auto-advancing featured pager, the today's-poem and notification cards, and the
 * trending articles. Before each test, setUp clears the shared preferences and resets
 * MainActivity's static lists. Helpers then seed the poem database through TestSupport, mark it
 * ready, cut the network or grant the notification permission. TestSupport.run moves the clock
 * forward, and until polls a condition, so most tests build an activity, wait for a view, then
 * click and inspect the intent that was started.
 */
package com.galnonia.englishpoems;

import static com.galnonia.englishpoems.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.PoemDatabase;

import com.galnonia.englishpoems.activities.ArticlesListActivity;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.SplashScreenActivity;
import com.galnonia.englishpoems.models.Poem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.AdManager;
import utils.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Two articles have type "Quotes" and one has type "Story". The trending tests expect only the
     * two Quotes to be listed, so "Not trending" is the negative case. Tests write this JSON to
     * firestore/<rootCollection>.json under the data folder.
     */
    private static final String ARTICLES = "[{\"id\":1,\"type\":\"Quotes\",\"title\":\"Rhyme\",\"description\":\"On rhyme.\",\"author\":\"Ed\"},"
            + "{\"id\":2,\"type\":\"Quotes\",\"title\":\"Metre\",\"description\":\"On metre.\",\"author\":\"Ed\"},"
            + "{\"id\":3,\"type\":\"Story\",\"title\":\"Not trending\",\"description\":\"x\",\"author\":\"Ed\"}]";

    /**
     * Set again in every setUp, so no test depends on another test's application object.
     */
    private Application app;
    private File data;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Root folder for fixture files: the storage copy of the database in J02 and the firestore
        // article files in J07 and J08.
        data = TestSupport.dataFolder();
        // The app's singletons and statics outlive a test's application.
        prefs().edit().clear().commit();
        // The list is reset to an empty list rather than null because J07 asserts isEmpty on it.
        // currentStory is nulled so a value left by an earlier click cannot satisfy J07's title
        // check.
        MainActivity.quoteList = new ArrayList<>();
        MainActivity.popularList = null;
        MainActivity.currentStory = null;
    }

    /**
     * Reads through the same PrefsManager singleton the app uses, so the flags written here are
     * the ones the splash and dashboard read.
     */
    private SharedPreferences prefs() {
        return PrefsManager.getInstance(app).prefs;
    }

    /**
     * Seeds three poems with ids 1 to 3 and category ids 700, 715 and 705. It then sets
     * KEY_IS_DB_READY, which lets the splash skip the download path. J03 expects three pager items
     * and three dots from this data.
     */
    private void readyDatabase() {
        TestSupport.poems(new Object[]{1, 700, "Rain", "The rain on the roof"}, new Object[]{2, 715, "Moon", "A moon in the lane"},
                new Object[]{3, 705, "Friends", "Two friends and a road"});
        prefs().edit().putBoolean("KEY_IS_DB_READY", true).commit();
    }

    /**
     * With no active network info, the connectivity check reports offline. This drives the
     * local-copy path in J02 and the hidden trending section in J07.
     */
    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * With POST_NOTIFICATIONS granted, the dashboard shows the today's-poem card instead of the
     * permission card.
     */
    private void allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Polls until the splash has started its next activity and returns that intent. The
     * one-element array is needed because the lambda can only capture an effectively final local.
     */
    private static Intent runSplash(SplashScreenActivity splash) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = TestSupport.started(splash)) != null);
        return next[0];
    }

    /**
     * Opens the dashboard as if coming from the splash by passing KEY_SPLASH_SCREEN_LOADED true,
     * the extra J01 shows the splash sends. It returns only after dashboardLayout is visible.
     */
    private MainActivity dashboard() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("KEY_SPLASH_SCREEN_LOADED", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> main.dashboardLayout.isShown());
        return main;
    }

    private static View view(MainActivity main, int id) {
        return main.findViewById(id);
    }

    /**
     * Returns the row view at a position in the given list; it is used for clicks and for layout
     * comparisons.
     */
    private static View row(MainActivity main, int listId, int position) {
        return ((RecyclerView) view(main, listId)).I(position).o;
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, so icons such as ic_bell_on
     * and ic_bell_off can be compared by id.
     */
    private static int imageRes(MainActivity main, int id) {
        return shadowOf(((ImageView) view(main, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void J01_splashShowsPoemInColoursAndFontThenOpensDashboardAfterFourSeconds() {
        readyDatabase();
        // The count starts at 4 so the later assertion of 5 shows that one splash launch adds
        // exactly one.
        prefs().edit().putInt("KEY_APP_LAUNCH_COUNT", 4).commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TextView quote = splash.quoteView;
        assertTrue(quote.isShown());
        // (?s) lets . match newlines: a single title line, a blank line, then a body that may span
        // several lines.
        assertTrue(quote.getText().toString().matches("(?s)[^\n]+\n\n.+"));
        int background = ((ColorDrawable) splash.backgroundView.getBackground()).getColor();
        boolean pair = false;
        // Each of the first 13 colorPairs entries holds "background@text" as hex without '#'. The
        // flag becomes true if any pair matches both the background colour and the quote's text
        // colour.
        for (int i = 0; i < 13; i++) {
            String[] colours = AdManager.colorPairs[i].split("@");
            pair |= Color.parseColor("#" + colours[0]) == background && Color.parseColor("#" + colours[1]) == quote.getCurrentTextColor();
        }
        assertTrue(pair);
        String font = shadowOf(quote.getTypeface()).getFontDescription().getFamilyName();
        // The font family must be one of three asset paths. Passing font as the message shows the
        // actual value if the check fails.
        assertTrue(font, font.matches("fonts/(bebas.otf|comfortaa.ttf|limerock.ttf)"));
        assertEquals(5, prefs().getInt("KEY_APP_LAUNCH_COUNT", 0));

        // Nothing is started by 3900 ms and the dashboard is started by 4100 ms, which brackets
        // the four-second delay.
        TestSupport.run(3900);
        assertNull(TestSupport.started(splash));
        TestSupport.run(200);
        Intent next = TestSupport.started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_SPLASH_SCREEN_LOADED", false));
        // The splash finishes itself, so going back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void J02_firstLaunchDownloadsDatabaseAndOpensDashboard() throws Exception {
        // Builds a one-poem database, then moves the file into data/storage. The app's database
        // path is left empty, and the storage copy becomes the download source.
        TestSupport.poems(new Object[]{9, 700, "Downloaded", "From storage"});
        File db = app.getDatabasePath(PoemDatabase.DB_NAME);
        new File(data, "storage").mkdirs();
        // The move must succeed, or the test would run with the database still in place and never
        // exercise the download.
        assertTrue(db.renameTo(new File(data, "storage/" + PoemDatabase.DB_NAME)));

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getBoolean("KEY_IS_DB_READY", false));
        assertFalse(prefs().getBoolean("USE_DECRYPTION", true));
        TestSupport.run(100);
        assertFalse(splash.progressDialog.isShowing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        until(() -> main.dashboardLayout.isShown());
        // The pager showing "From storage" proves the dashboard reads the downloaded file, not a
        // local copy.
        assertEquals("From storage", ((Poem) main.pagerItems.get(0)).getDescription());
    }

    @Test
    public void J02_offlineOrFailedDownloadMakesLocalCopyAndOpensDashboard() {
        // Online but storage has no database file: the download fails.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Online with no storage file, the download fails. A local database still appears, but the
        // ready flag stays false.
        assertEquals(MainActivity.class.getName(), runSplash(splash).getComponent().getClassName());
        assertTrue(app.getDatabasePath(PoemDatabase.DB_NAME).exists());
        assertFalse(prefs().getBoolean("KEY_IS_DB_READY", false));

        // The copy is deleted so the offline run below has to create it again.
        assertTrue(app.getDatabasePath(PoemDatabase.DB_NAME).delete());
        offline();
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Offline, the next intent is checked at once without polling through runSplash.
        Intent next = TestSupport.started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.getDatabasePath(PoemDatabase.DB_NAME).exists());

        // The dashboard opens on the local copy's sample poems and offers a retry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        until(() -> main.dashboardLayout.isShown());
        // All 9 tiles are present even on the local copy.
        assertEquals(9, ((RecyclerView) view(main, R.id.category_grid)).getAdapter().a());
        assertFalse(main.pagerItems.isEmpty());
        assertTrue(main.networkErrorDialog.isShowing());
    }

    @Test
    public void J03_dashboardShowsTilesToolbarAndFeaturedPager() {
        readyDatabase();
        MainActivity main = dashboard();
        RecyclerView grid = (RecyclerView) view(main, R.id.category_grid);
        List<String> tiles = TestSupport.texts(grid);
        assertEquals(9, tiles.size());
        assertEquals("Poems\nby Author", tiles.get(0));
        assertEquals("Kids\nPoems", tiles.get(8));
        // 3 columns: the fourth tile starts the second row under the first.
        assertEquals(row(main, R.id.category_grid, 0).getLeft(), row(main, R.id.category_grid, 3).getLeft());
        assertTrue(row(main, R.id.category_grid, 3).getTop() > row(main, R.id.category_grid, 2).getTop());

        assertTrue(main.getActionBar() != null && view(main, R.id.toolbar_main).isShown());
        assertNotNull(((android.widget.Toolbar) view(main, R.id.toolbar_main)).getMenu().findItem(R.id.action_settings));

        assertEquals(3, main.pagerItems.size());
        ViewGroup dots = (ViewGroup) view(main, R.id.SliderDots);
        assertEquals(3, dots.getChildCount());
        assertTrue(TestSupport.texts(view(main, R.id.featured_pager)).contains(((Poem) main.pagerItems.get(0)).getDescription()));
        assertEquals(0, main.viewPager.getCurrentItem());
        // The pager starts on item 0, moves to 1 after about 9.1 s and to 2 after a further 9 s.
        // The dots follow, with only the current one active.
        TestSupport.run(9100);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(R.drawable.dot_active, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_inactive, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        TestSupport.run(9000);
        assertEquals(2, main.viewPager.getCurrentItem());
    }

    @Test
    public void J04_tilesOpenTheirLists() {
        readyDatabase();
        MainActivity main = dashboard();
        // Each row holds the expected activity's simple name, MAIN_CATEGORY_NAME and
        // MAIN_CATEGORY_ID. Tile text "Poems\nby Author" is sent as "Poems by Author". Authors and
        // Favourites carry an empty id, not a category number.
        String[][] expected = {{"CategoryListActivity", "Poems by Author", ""}, {"TextQuotesListActivity", "Popular Poems", "700"},
                {"TextQuotesListActivity", "Love Poems", "715"}, {"TextQuotesListActivity", "Top Poems", "708"},
                {"TextQuotesListActivity", "Friendship poems", "705"}, {"TextQuotesListActivity", "Favourites", ""},
                {"TextQuotesListActivity", "Nature poems", "724"}, {"TextQuotesListActivity", "Birthday Poems", "704"},
                {"TextQuotesListActivity", "Kids Poems", "702"}};
        for (int i = 0; i < 9; i++) {
            row(main, R.id.category_grid, i).performClick();
            Intent intent = TestSupport.started(main);
            assertTrue(intent.getComponent().getClassName().endsWith("." + expected[i][0]));
            assertEquals(expected[i][1], intent.getStringExtra("MAIN_CATEGORY_NAME"));
            assertEquals(expected[i][2], intent.getStringExtra("MAIN_CATEGORY_ID"));
        }
        // Opening all nine lists must not leave the loading dialog on screen.
        assertFalse(main.loadingDialog.isShowing());
    }

    @Test
    public void J05_featuredPoemOpensReaderOnThatPoem() {
        readyDatabase();
        MainActivity main = dashboard();
        // The first child of the featured pager holds the pages, and the click goes to the first
        // page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) view(main, R.id.featured_pager)).getChildAt(0);
        View page = pages.getChildAt(0);
        String shown = ((TextView) page.findViewById(R.id.page_description)).getText().toString();
        page.performClick();
        Intent intent = TestSupport.started(main);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // STORY_POS indexes pagerItems. A missing extra gives -1, and the get would throw, failing
        // the test.
        Poem poem = (Poem) main.pagerItems.get(intent.getIntExtra("STORY_POS", -1));
        assertEquals(shown, poem.getDescription());
        assertEquals(poem.getTitle(), intent.getStringExtra("STORY_TITLE"));
        assertEquals(shown, intent.getStringExtra("STORY_DESCRIPTION"));
        assertEquals(String.valueOf(poem.getId()), intent.getStringExtra("STORY_ID"));
    }

    @Test
    public void J06_todaysPoemCardWhenAllowedOpensReader() {
        readyDatabase();
        allowNotifications();
        MainActivity main = dashboard();
        until(() -> view(main, R.id.today_poem_card).isShown());
        String text = ((TextView) view(main, R.id.today_poem_text)).getText().toString();
        Poem poem = main.todayPoem;
        // Card text is the upper-cased title, a blank line, then the description. For the poem
        // "Rain" it would read "RAIN\n\nThe rain on the roof".
        assertEquals(poem.getTitle().toUpperCase() + "\n\n" + poem.getDescription(), text);
        assertFalse(view(main, R.id.notification_card).isShown());
        assertEquals(R.drawable.ic_bell_on, imageRes(main, R.id.notification_icon));

        view(main, R.id.today_poem_card).performClick();
        Intent intent = TestSupport.started(main);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(poem.getTitle(), intent.getStringExtra("STORY_TITLE"));
        assertEquals(poem.getDescription(), intent.getStringExtra("STORY_DESCRIPTION"));
    }

    @Test
    public void J06_withoutPermissionCardAsksAndDenialOffersSettings() {
        readyDatabase();
        MainActivity main = dashboard();
        until(() -> view(main, R.id.notification_card).isShown());
        assertFalse(view(main, R.id.today_poem_card).isShown());
        assertEquals(R.drawable.ic_bell_off, imageRes(main, R.id.notification_icon));

        view(main, R.id.notification_enable_button).performClick();
        // The enable button requests the permission with request code 111, the code the results
        // below are delivered with.
        assertEquals(111, shadowOf(main).getLastRequestedPermission().requestCode);
        // The grant result -1 is PackageManager.PERMISSION_DENIED, which brings up the dialog
        // offering the notification settings.
        main.onRequestPermissionsResult(111, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Allow English Poems to send notifications", shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.txt_notification_settings), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short run lets the positive button's action start the settings intent before it is
        // read.
        TestSupport.run(100);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, TestSupport.started(main).getAction());

        // Granted later: the quote card replaces the permission card.
        allowNotifications();
        // 0 is PERMISSION_GRANTED. With the permission now real, the card swap follows.
        main.onRequestPermissionsResult(111, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        until(() -> view(main, R.id.today_poem_card).isShown());
        assertFalse(view(main, R.id.notification_card).isShown());
    }

    @Test
    public void J06_rules_noCardWithoutReadyDatabase_bellOffWhenSwitchedOff() {
        // The poems are seeded but KEY_IS_DB_READY is never set, so the dashboard must not show
        // the today card.
        TestSupport.poems(new Object[]{1, 700, "Rain", "The rain on the roof"});
        allowNotifications();
        // The user's notification switch lives in the default shared preferences, separate from
        // PrefsManager's store. Turning it off keeps the bell icon off even though the permission
        // is granted.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_notification_enable), false).commit();
        MainActivity main = dashboard();
        // After 4 s neither card has appeared, so their absence is not just a wait too short for
        // either to show.
        TestSupport.run(4000);
        assertFalse(view(main, R.id.today_poem_card).isShown());
        assertFalse(view(main, R.id.notification_card).isShown());
        assertEquals(R.drawable.ic_bell_off, imageRes(main, R.id.notification_icon));
    }

    @Test
    public void J07_trendingArticlesOnlineOpenArticle() throws Exception {
        readyDatabase();
        TestSupport.write(data, "firestore/" + AdManager.rootCollection + ".json", ARTICLES);
        MainActivity main = dashboard();
        until(() -> view(main, R.id.trending_layout).isShown());
        RecyclerView list = (RecyclerView) view(main, R.id.trending_list);
        // Only the two "Quotes" articles reach the trending list; the "Story" one is filtered out.
        assertEquals(2, list.getAdapter().a());
        List<String> texts = TestSupport.texts(list);
        assertTrue(texts.contains("Rhyme") && texts.contains("Metre") && !texts.contains("Not trending"));

        row(main, R.id.trending_list, 1).performClick();
        Intent intent = TestSupport.started(main);
        assertEquals(DetailArticleActivity.class.getName(), intent.getComponent().getClassName());
        // The click stores the chosen article in the static currentStory, and
        // DetailArticleActivity is opened for that same row.
        assertEquals(((TextView) row(main, R.id.trending_list, 1).findViewById(R.id.card_title)).getText(), MainActivity.currentStory.getTitle());
    }

    @Test
    public void J07_rules_trendingHiddenWhenOfflineOrNoArticles() throws Exception {
        readyDatabase();
        // An empty array means no articles, so the trending section stays hidden.
        TestSupport.write(data, "firestore/" + AdManager.rootCollection + ".json", "[]");
        MainActivity main = dashboard();
        TestSupport.run(5000);
        assertFalse(view(main, R.id.trending_layout).isShown());

        TestSupport.write(data, "firestore/" + AdManager.rootCollection + ".json", ARTICLES);
        // Articles exist this time, but with no network nothing is loaded: the section stays
        // hidden and quoteList keeps the empty list setUp gave it.
        offline();
        MainActivity away = dashboard();
        TestSupport.run(5000);
        assertFalse(view(away, R.id.trending_layout).isShown());
        assertTrue(MainActivity.quoteList.isEmpty());
    }

    @Test
    public void J08_viewAllOpensArticlesList() throws Exception {
        readyDatabase();
        TestSupport.write(data, "firestore/" + AdManager.rootCollection + ".json", ARTICLES);
        MainActivity main = dashboard();
        until(() -> view(main, R.id.trending_layout).isShown());
        View viewAll = null;
        // Finds the "view all" link by its text among the trending section's touchable views. If
        // none matches, viewAll stays null and the click below fails the test.
        for (View v : main.findViewById(R.id.trending_layout).getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(app.getString(R.string.view_all))) viewAll = v;
        }
        viewAll.performClick();
        assertEquals(ArticlesListActivity.class.getName(), TestSupport.started(main).getComponent().getClassName());
    }
}
