/*
 * Drives the settings screens, the intro, the old poem lists and the notification service under
 * Robolectric, and checks what each user action leaves behind: stored preferences, database
 * columns, scheduled alarms, started intents, toasts and posted notifications. Every test starts
 * from a fresh data folder and day mode, and tearDown puts back the night mode found when the
 * instance was built. The private helpers find preference rows in a legacy ListView, click them
 * and pick dialog entries. Each action is followed by a short run of the main looper, so work the
 * app posts lands before the next assertion. Activities the app asks to start are not started for
 * it: a test takes the intent with TestSupport.started and launches the target itself.
 */
package com.galnonia.englishpoems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseExecutor;
import app.data.PoemDatabase;

import com.galnonia.englishpoems.activities.AboutActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.CreditsActivity;
import com.galnonia.englishpoems.activities.IntroActivity;
import com.galnonia.englishpoems.activities.SettingsActivity;
import com.galnonia.englishpoems.activities.SettingsPrefActivity;
import com.galnonia.englishpoems.activities.ShowDetailListActivity;
import com.galnonia.englishpoems.activities.WebViewActivity;
import com.galnonia.englishpoems.scheduling.AlarmScheduler;
import com.galnonia.englishpoems.scheduling.SchedulingService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AdManager;
import utils.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application Robolectric creates for this test; preferences, databases and system
     * services are all read through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this holds the mode as it was before setUp
     * forced day mode; tearDown and nightAfterRestart both return to it.
     */
    private final int nightMode = AppCompatDelegate.getDefaultNightMode();

    @Before
    public void setUp() throws Exception {
        AdManager.useDecryption = false;
        // A known starting mode, so one tap on the night switch must give MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TestSupport.dataFolder();
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    private SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * A null intent becomes a plain explicit intent for the class. setup() takes the activity
     * through create, start and resume, and the 300 ms run lets its first loads post their
     * results.
     */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
        TestSupport.run(300);
        return activity;
    }

    /**
     * Depth-first search from view for the first ListView, or null if there is none. The loop
     * condition checks instanceof before it casts, so leaf views end the search at once.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The preference row titled title, as the settings list holds it.
    private static Preference row(Activity activity, String title) {
        // Assumes the window holds a ListView; with none, list is null and the next line throws.
        ListView list = list(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // String.valueOf turns a missing title into "null", so untitled rows are skipped
            // instead of throwing, and items that are not Preference objects are passed over.
            if (item instanceof Preference && title.equals(String.valueOf(((Preference) item).getTitle()))) {
                return (Preference) item;
            }
        }
        // Failing with the wanted title names the row in the test report.
        throw new AssertionError("no row " + title);
    }

    private static void tap(Activity activity, String title) {
        ListView list = list(activity.getWindow().getDecorView());
        Preference row = row(activity, title);
        // The position is found by identity against the row that row() returned, and the click
        // passes no view, only that position and its id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == row) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
        // Gives the screen time to open its dialog or write its preference before the caller goes
        // on.
        TestSupport.run(100);
    }

    // Picks an entry of the list dialog the last tap opened.
    private static void choose(int index) {
        // The latest dialog must be an AlertDialog, or the cast throws; index counts entries from
        // 0.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        TestSupport.run(100);
    }

    private static void back(Activity activity, int toolbarId) {
        ViewGroup toolbar = activity.findViewById(toolbarId);
        // Clicks each ImageButton in the toolbar, which is the navigation button, then requires
        // that the screen is finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    private static String shown(Activity activity) {
        // List.toString joins the texts as "[a, b, c]", the form the list assertions compare
        // against.
        return TestSupport.texts(activity.getWindow().getDecorView()).toString();
    }

    private String column(int id, String column) {
        // A separate read-only connection, so the value checked is what the app has written to the
        // file.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(PoemDatabase.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT " + column + " FROM POEM_DETAILS WHERE ID=?", new String[]{String.valueOf(id)})) {
            // The result of moveToFirst is not checked: with no row for id, getString throws and
            // the test fails there. An INTEGER 1 reads back as "1".
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            db.close();
        }
    }

    private List<Long> alarmIds() {
        List<Long> ids = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The codes are widened to Long, because these lists are compared with
            // AlarmScheduler.idFor values and an Integer box never equals a Long box.
            ids.add((long) shadowOf(alarm.operation).getRequestCode());
        }
        return ids;
    }

    private ShowDetailListActivity oldList(String name, String id) {
        ShowDetailListActivity activity = Robolectric.buildActivity(ShowDetailListActivity.class, new Intent(app, ShowDetailListActivity.class)
                .putExtra("MAIN_CATEGORY_NAME", name).putExtra("MAIN_CATEGORY_ID", id)).setup().get();
        // The adapter is set only once the background load has answered, so this waits for that
        // before the extra 300 ms.
        TestSupport.until(() -> ((RecyclerView) activity.findViewById(R.id.recycler_detail_view)).getAdapter() != null);
        TestSupport.run(300);
        return activity;
    }

    private List<CharSequence> poemNotifications() {
        List<CharSequence> titles = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Only channel "1000" entries that carry a body text count. Each becomes "title:
            // text", for example "Dawn: Light comes".
            if (n.getChannelId().equals("1000") && n.extras.getCharSequence(Notification.EXTRA_TEXT) != null) {
                titles.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return titles;
    }

    @Test
    public void J31_settingsStoreWhatTheScreensRead() {
        SettingsActivity activity = launch(SettingsActivity.class, null);
        // Each default passed to getInt or getBoolean below differs from the value expected, so a
        // key the screen never wrote fails the check.
        tap(activity, activity.getString(R.string.daily_poem));
        tap(activity, activity.getString(R.string.pref_notification_count));
        // Entry 2 of the count list must store 6. Below, font entry 2 gives 6 ("Large"), rate
        // entry 4 gives 150 and pitch entry 0 gives 50.
        choose(2);
        tap(activity, activity.getString(R.string.pref_font_size));
        choose(2);
        tap(activity, activity.getString(R.string.pref_speech_rate));
        choose(4);
        tap(activity, activity.getString(R.string.pref_speech_pitch));
        choose(0);
        // One tap flips each of these switches: no-prompt and the daily poem from true to false,
        // night mode from false to true.
        tap(activity, activity.getString(R.string.pref_no_prompt));
        tap(activity, activity.getString(R.string.night_mode));
        // the readers: MainActivity, AlarmReceiver, DetailActivity, TtsInitListener, NotificationListActivity
        assertFalse(settings().getBoolean(app.getString(R.string.key_notification_enable), true));
        assertEquals(6, settings().getInt(app.getString(R.string.key_notification_number), 2));
        assertEquals(6, settings().getInt(app.getString(R.string.fontSize), 0));
        assertEquals(150, settings().getInt(app.getString(R.string.speech_rate_key), 100));
        assertEquals(50, settings().getInt(app.getString(R.string.speech_pitch_key), 100));
        assertFalse(settings().getBoolean(app.getString(R.string.pref_settings_no_prompt_key), true));
        assertTrue(settings().getBoolean(app.getString(R.string.key_Night_Mode), false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        nightAfterRestart();

        SettingsActivity again = launch(SettingsActivity.class, null);
        // A fresh screen must build its summaries from the stored values, not from the first
        // screen's state.
        assertEquals("6", row(again, again.getString(R.string.pref_notification_count)).getSummary().toString());
        assertEquals("Large", row(again, again.getString(R.string.pref_font_size)).getSummary().toString());
        back(again, R.id.toolbar_settings);
    }

    @Test
    public void J32_aboutAndCreditsShowTheirTextAndGoBack() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        tap(settings, settings.getString(R.string.about));
        // Launches About from the intent Settings asked for, so any extras it set reach the
        // screen.
        Activity about = launch(AboutActivity.class, TestSupport.started(settings));
        assertTrue(shown(about).contains("English Poems\nVersion 1.0"));
        back(about, R.id.toolbar_about);
        tap(settings, settings.getString(R.string.credits));
        Activity credits = launch(CreditsActivity.class, TestSupport.started(settings));
        assertTrue(shown(credits).contains(settings.getString(R.string.credits_text)));
        back(credits, R.id.toolbar_credits);
    }

    @Test
    public void J33_introPagesThenPermissionThenFinish() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        tap(settings, settings.getString(R.string.intro));
        IntroActivity intro = launch(IntroActivity.class, TestSupport.started(settings));
        assertTrue(shown(intro).contains(intro.getString(R.string.intro_title_1)));
        // Next moves pages 0 to 1 and 1 to 2. On the last page it asks for the notification
        // permission instead of finishing.
        for (int page = 1; page <= 2; page++) {
            intro.findViewById(R.id.intro_next).performClick();
            assertEquals(page, intro.viewPager.getCurrentItem());
        }
        intro.findViewById(R.id.intro_next).performClick();
        // The screen stays open until the permission answer arrives.
        assertEquals(111, shadowOf(intro).getLastRequestedPermission().requestCode);
        assertFalse(intro.isFinishing());
        // a refusal still closes the intro
        intro.onRequestPermissionsResult(111, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(intro.isFinishing());
    }

    @Test
    public void J33_grantedPermissionFinishesWithoutAsking() {
        // With the permission already held, the last Next finishes straight away and no request is
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        IntroActivity intro = launch(IntroActivity.class, null);
        for (int i = 0; i < 3; i++) {
            intro.findViewById(R.id.intro_next).performClick();
        }
        assertNull(shadowOf(intro).getLastRequestedPermission());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void J34_oldSettingsReminderNightModeMailPolicyCreditsVersion() throws Exception {
        // An alarm of the alarm list, made before the screen opens; the reminder row still shows
        // "07:00", and turning the reminder off must leave this alarm in place.
        AlarmScheduler.scheduleAlarm(app, 8, 0);
        SettingsPrefActivity activity = launch(SettingsPrefActivity.class, null);
        assertEquals("1.0", row(activity, activity.getString(R.string.version)).getSummary());
        assertEquals("07:00", row(activity, activity.getString(R.string.reminder_time)).getSummary());

        tap(activity, activity.getString(R.string.reminder_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 19:05 and confirms it. The new time must reach the stored string, the row summary
        // and a scheduled alarm with id idFor(19, 5).
        picker.updateTime(19, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // stored as MainActivity reads it for the default alarms ("HH:mm")
        assertEquals("19:05", PrefsManager.getInstance(app).getString("KEY_NOTIFICATION_DATE_TIME", null));
        assertEquals("19:05", row(activity, activity.getString(R.string.reminder_time)).getSummary());
        assertTrue(alarmIds().contains(AlarmScheduler.idFor(19, 5)));

        // off: the reminder is cancelled and its row disabled; the alarm list's alarm stays
        tap(activity, activity.getString(R.string.daily_poem));
        assertFalse(row(activity, activity.getString(R.string.reminder_time)).isEnabled());
        // Only the 8:00 alarm remains after the switch goes off, and switching back on schedules
        // 19:05 again.
        assertEquals(List.of(AlarmScheduler.idFor(8, 0)), alarmIds());
        tap(activity, activity.getString(R.string.daily_poem));
        assertTrue(alarmIds().contains(AlarmScheduler.idFor(19, 5)));

        tap(activity, activity.getString(R.string.send_feedback));
        Intent mail = TestSupport.started(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.email_developer), mail.getDataString());
        // The mail body carries the app version, "1.0", which is also the summary of the version
        // row.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));
        tap(activity, activity.getString(R.string.privacy_policy));
        Intent policy = TestSupport.started(activity);
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("SOURCE_URL").endsWith("privacy_policy/index.html"));
        tap(activity, activity.getString(R.string.credits));
        assertEquals(CreditsActivity.class.getName(), TestSupport.started(activity).getComponent().getClassName());
        tap(activity, activity.getString(R.string.night_mode));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Night Mode Activated", ShadowToast.getTextOfLatestToast());
        nightAfterRestart();

        // a new process restores the settings fragment while the screen's static fields are unset
        Bundle state = new Bundle();
        // The state is saved from a separate screen, whose fragment is restored into the activity
        // built below.
        Robolectric.buildActivity(SettingsPrefActivity.class).setup().saveInstanceState(state);
        Field prefs = SettingsPrefActivity.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        // The field is static, so set takes a null receiver; clearing it makes the restore run as
        // in a fresh process.
        prefs.set(null, null);
        activity = Robolectric.buildActivity(SettingsPrefActivity.class).setup(state).get();
        TestSupport.run(300);
        // The daily poem was switched back on earlier, so the restored reminder row must come back
        // enabled.
        assertTrue(row(activity, activity.getString(R.string.reminder_time)).isEnabled());
    }

    // A restart forgets the app-wide mode: the dashboard applies the stored switch again, so the
    // screens show night colours.
    private void nightAfterRestart() {
        // Undoes the app-wide mode the switch set, as a new process would, so any night colours
        // seen afterwards come only from the dashboard re-reading the stored switch.
        AppCompatDelegate.setDefaultNightMode(nightMode);
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity about = launch(AboutActivity.class, null);
        // getColor resolves through the new screen's configuration, so these values follow the
        // mode the dashboard applied.
        assertEquals(0xFF121212, about.getColor(R.color.screen_background));
        assertEquals(0xFFEEEEEE, about.getColor(R.color.text_primary));
    }

    @Test
    public void J34_feedbackWithoutMailAppTellsTheUser() {
        // With activity checks on, starting an intent that no installed activity handles fails. No
        // mail app is registered, so the feedback row must fall back to the email_not_found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingsPrefActivity activity = launch(SettingsPrefActivity.class, null);
        tap(activity, activity.getString(R.string.send_feedback));
        assertEquals(activity.getString(R.string.email_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void J35_oldListCopyFavouriteRead() {
        // Two poems in category 700 and one in 701. The list for 700 must show only Dawn and Dusk,
        // with the HTML tags of "<b>Light</b> comes" dropped.
        TestSupport.poems(new Object[]{1, 700, "Dawn", "<b>Light</b> comes"}, new Object[]{2, 700, "Dusk", "Night falls"},
                new Object[]{3, 701, "Other", "Elsewhere"});
        ShowDetailListActivity activity = oldList("Keats", "700");
        assertEquals("[Keats, Dawn, Light comes, Copy, Read, Dusk, Night falls, Copy, Read]", shown(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_detail_view);
        // The empty banner leaves the list its room.
        assertTrue(list.getHeight() > 0);
        list.I(0).o.findViewById(R.id.poem_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copied text takes the form "title:\n\nbody\n\n-by category name", with the tags also
        // stripped.
        assertEquals("Dawn:\n\nLight comes\n\n-by Keats", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        list.I(0).o.findViewById(R.id.poem_favourite).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.add_to_fav_toast)));
        list.I(1).o.findViewById(R.id.poem_read).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.read_toast)));
        assertTrue(((CheckBox) list.I(1).o.findViewById(R.id.poem_read)).isChecked());
        // The favourite tap on row 0 and the read tap on row 1 must both reach the database, as 1
        // in poems 1 and 2.
        assertEquals("1", column(1, "FAVOURITE"));
        assertEquals("1", column(2, "READ"));

        assertEquals("[Favourite Poems, Dawn, Light comes, Copy, Read]", shown(oldList("FAVOURITE_POEMS", null)));
        // The 3 here matches all three inserted poems, across both categories.
        assertEquals(3, ((RecyclerView) oldList("RANDOM", null).findViewById(R.id.recycler_detail_view)).getAdapter().a());
    }

    @Test
    public void J35_emptyListsTellTheUser() {
        TestSupport.poems(new Object[]{1, 700, "Dawn", "Light comes"});
        // No poem is marked favourite, so the favourites list must say so; category 999 has no
        // poems at all.
        oldList("FAVOURITE_POEMS", null);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_favourites)));
        oldList("Nobody", "999");
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_poems_category)));
    }

    // As the host runs it: the intent is handled, and the service stops itself and is destroyed
    // (its database closed) while the queued query may still run.
    private SchedulingService runService() throws InterruptedException {
        ServiceController<SchedulingService> controller = Robolectric.buildService(SchedulingService.class,
                new Intent(app, SchedulingService.class)).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 5000; !shadowOf(controller.get()).isStoppedBySelf()
                && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        controller.destroy();
        // A task queued behind the service's query; awaiting it is how this helper waits for that
        // query. The await has no timeout.
        CountDownLatch queryDone = new CountDownLatch(1);
        DatabaseExecutor.execute(queryDone::countDown);
        queryDone.await();
        // Lets the main looper run whatever the query posted, such as the notification.
        TestSupport.run(100);
        return controller.get();
    }

    @Test
    public void J36_serviceLoadsPoemsAndPostsOne() throws Exception {
        TestSupport.poems(new Object[]{1, 700, "Dawn", "<b>Light</b> comes"});
        // Every run posts, though the service is destroyed right after its intent.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Five runs in a row, each checked on its own after cancelAll, must each post exactly one
        // notification with the tags stripped.
        for (int run = 0; run < 5; run++) {
            runService();
            assertEquals(List.of("Dawn: Light comes"), poemNotifications());
            manager.cancelAll();
        }
    }

    @Test
    public void J36_emptyDatabasePostsNothing() throws Exception {
        // Both tables are emptied, so the service finds no poem and must post nothing.
        TestSupport.poems();
        runService();
        assertTrue(poemNotifications().isEmpty());
    }
}
