/*
 * Robolectric tests for the daily notification screen. They cover adding, editing and deleting
 * alarms, the notification permission banner, the back-button reminder, the auto-start dialog, and
 * an alarm firing into a poem notification that opens the poem. Helpers store alarms the way the
 * list screen does and read the scheduled PendingIntents back from the shadow AlarmManager by
 * their HOUR and MINUTE extras. They then compare those with what PrefsManager holds. Screens load
 * and workers query asynchronously, so every action is followed by TestSupport.run or
 * TestSupport.until before anything is asserted.
 */
package com.galnonia.englishpoems;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;

import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.activities.SettingsActivity;
import com.galnonia.englishpoems.models.AlarmItem;
import com.galnonia.englishpoems.scheduling.AlarmScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import utils.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Robolectric's application; it is the context for the store, the scheduler and the alarm and
     * notification shadows.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.dataFolder();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Every helper and test reads and writes alarms through this store, so assertions see what the
     * screens saved.
     */
    private PrefsManager store() {
        return PrefsManager.getInstance(app);
    }

    // an enabled alarm, stored and scheduled as the list screen does
    private void alarm(int h, int m) {
        AlarmItem a = new AlarmItem();
        // The item keeps the id the scheduler returned, which is what a later cancel by id must
        // match.
        a.setAlarmID(AlarmScheduler.scheduleAlarm(app, h, m));
        a.setAlarmOn(true);
        a.setHour(h);
        a.setMinute(m);
        // Zero-padded, so 7:05 is stored as "07:05", the form storedTimes returns; the scheduled
        // extras stay unpadded.
        a.setAlarmTime(String.format("%02d:%02d", h, m));
        // Hours 0 to 11 are AM and 12 to 23 PM, while the hour field itself stays in 24-hour form.
        a.setAlarmTimeAM_PM(h < 12 ? "AM" : "PM");
        store().addAlarm(a);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    // the scheduled alarm times as "H:M"
    private TreeSet<String> scheduled() {
        TreeSet<String> times = new TreeSet<>();
        // Each PendingIntent's saved intent gives its HOUR and MINUTE extras (-1 if absent),
        // joined without padding, so 20:00 becomes "20:0". The TreeSet orders the strings and
        // collapses duplicates, so tests compare sets rather than counts.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            times.add(i.getIntExtra("HOUR", -1) + ":" + i.getIntExtra("MINUTE", -1));
        }
        return times;
    }

    private List<String> storedTimes() {
        List<String> times = new ArrayList<>();
        // Keeps the store's order and marks disabled items with " off", so ["08:00", "14:00 off"]
        // shows both order and state.
        for (AlarmItem a : store().getAlarms()) times.add(a.getAlarmTime() + (a.isAlarmOn() ? "" : " off"));
        return times;
    }

    private void pick(int h, int m) {
        // The latest dialog must be the TimePickerDialog the preceding click opened; the positive
        // button confirms, and run(100) lets the screen save and refresh.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, m);
        d.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        TestSupport.run(100);
    }

    // the started intent for this class name or action, among all the app asked to start so far
    private static Intent started(android.app.Activity a, String what) {
        Intent found = null;
        // The loop calls TestSupport.started until it returns null, taking each pending started
        // intent in turn. The last match wins, and non-matching intents are consumed as well, so a
        // later call sees only intents started after this one.
        for (Intent i = TestSupport.started(a); i != null; i = TestSupport.started(a)) {
            // Explicit intents match by component class name, implicit ones by action.
            if (what.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction())) found = i;
        }
        return found;
    }

    private NotificationListActivity open() {
        // setup() takes the activity through create, start and resume; the one-second run lets its
        // loading of stored alarms finish.
        NotificationListActivity a = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        TestSupport.run(1000);
        return a;
    }

    // each row's time and AM/PM
    private List<String> rows(NotificationListActivity a) {
        List<String> rows = new ArrayList<>();
        android.view.ViewGroup list = a.findViewById(R.id.alarm_list_view);
        // A row's first two texts are its time and AM/PM marker, joined as "7:05 AM", in the order
        // the screen shows them.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" ", TestSupport.texts(list.getChildAt(i)).subList(0, 2)));
        return rows;
    }

    private View row(NotificationListActivity a, int i) {
        return ((android.view.ViewGroup) a.findViewById(R.id.alarm_list_view)).getChildAt(i);
    }

    // fires the alarm, then waits until shown notifications are there (the worker queries on its own thread)
    private void fire(int h, int m, int shown) throws Exception {
        // Sends every scheduled PendingIntent whose extras match, so duplicates at that time all
        // fire. With shown at zero the wait ends at once, which lets a test check that nothing was
        // shown.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getIntExtra("HOUR", -1) == h && i.getIntExtra("MINUTE", -1) == m) a.operation.send();
        }
        TestSupport.until(() -> notifications().size() >= shown);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void J28_alarmListAddEditDelete() {
        // Stored out of time order; the screen must list them by time of day.
        alarm(18, 30);
        alarm(7, 15);
        alarm(7, 5);
        NotificationListActivity a = open();
        assertEquals(List.of("7:05 AM", "7:15 AM", "6:30 PM"), rows(a));

        a.findViewById(R.id.button_new_alarm).performClick();
        pick(9, 45);
        assertEquals(List.of("7:05 AM", "7:15 AM", "9:45 AM", "6:30 PM"), rows(a));
        assertTrue(storedTimes().contains("09:45"));
        assertTrue(scheduled().contains("9:45"));

        // Editing row 0 (07:05) to 20:00 removes 07:05 from both store and schedule. The new 20:00
        // is appended last in the store and sorted last on screen.
        row(a, 0).performClick();
        pick(20, 0);
        assertEquals(List.of("18:30", "07:15", "09:45", "20:00"), storedTimes());
        assertEquals(new TreeSet<>(List.of("18:30", "7:15", "9:45", "20:0")), scheduled());
        assertEquals(List.of("7:15 AM", "9:45 AM", "6:30 PM", "8:00 PM"), rows(a));

        // Row 1 is 9:45 AM in the sorted list; the popup's delete item must remove it from store,
        // schedule and rows and show the removal message.
        row(a, 1).findViewById(R.id.alarm_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_quote_delete));
        TestSupport.run(100);
        assertEquals(List.of("18:30", "07:15", "20:00"), storedTimes());
        assertFalse(scheduled().contains("9:45"));
        assertEquals(List.of("7:15 AM", "6:30 PM", "8:00 PM"), rows(a));
        assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("Notification removed"));
    }

    @Test
    public void J28_defaultAlarmsKeepTheirOwnIds() {
        // the dashboard's defaults: 08:00 and 20:00 on, 14:00 and 18:00 off
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's default alarms arrive asynchronously, so the test waits until the store
        // holds any.
        TestSupport.until(() -> !store().getAlarms().isEmpty());
        NotificationListActivity a = open();
        a.findViewById(R.id.button_new_alarm).performClick();
        pick(1, 39);
        assertEquals(List.of("08:00", "14:00 off", "18:00 off", "20:00", "01:39"), storedTimes());
        // deleting the default 08:00 cancels its own alarm
        row(a, 1).findViewById(R.id.alarm_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_quote_delete));
        TestSupport.run(100);
        // Only 01:39 and the default 20:00 stay scheduled: 08:00 is cancelled, and the two
        // disabled defaults have no scheduled alarm.
        assertEquals(new TreeSet<>(List.of("1:39", "20:0")), scheduled());
    }

    @Test
    public void J28_permissionBannerAsksThenSettingsReschedules() {
        alarm(8, 0);
        // The only alarm is switched off, saved back and cancelled, so nothing is scheduled when
        // the screen opens.
        AlarmItem off = store().getAlarms().get(0);
        off.setAlarmOn(false);
        store().addAlarm(off);
        AlarmScheduler.cancelAlarm(app, off.getAlarmID());
        ActivityController<NotificationListActivity> c = Robolectric.buildActivity(NotificationListActivity.class).setup();
        NotificationListActivity a = c.get();
        TestSupport.run(1000);
        View banner = a.findViewById(R.id.permission_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Without the notification permission the banner shows and the permission is requested
        // with code 111; the banner's secondary button asks again with 222.
        assertEquals(111, shadowOf(a).getLastRequestedPermission().requestCode);

        a.findViewById(R.id.secondary_button).performClick();
        assertEquals(222, shadowOf(a).getLastRequestedPermission().requestCode);
        // A denial of request 222 raises a dialog whose positive button starts the app
        // notification settings screen.
        a.onRequestPermissionsResult(222, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.run(100);
        assertNotNull(started(a, Settings.ACTION_APP_NOTIFICATION_SETTINGS));

        // Granting the permission and then pausing and resuming mirrors a return from settings.
        // The banner hides, the disabled 08:00 is stored as on and rescheduled, and
        // SettingsActivity is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        c.pause().resume();
        TestSupport.run(100);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(List.of("08:00"), storedTimes());
        assertEquals(new TreeSet<>(List.of("8:0")), scheduled());
        assertNotNull(started(a, SettingsActivity.class.getName()));
    }

    @Test
    public void J28_settingsButtonAndBackReminder() {
        NotificationListActivity a = open();
        a.findViewById(R.id.settingsMenu).performClick();
        assertNotNull(started(a, SettingsActivity.class.getName()));
        // With no enabled alarm, back finishes the screen and shows a reminder to add or enable a
        // daily notification.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("Kindly add/enable at least one daily notification"));

        alarm(8, 0);
        // With an enabled alarm and the no-prompt preference false, back finishes the screen and
        // starts SettingsActivity instead.
        T2.A0_2.a(app).edit().putBoolean(app.getString(R.string.pref_settings_no_prompt_key), false).commit();
        a = open();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNotNull(started(a, SettingsActivity.class.getName()));
    }

    @Test
    public void J29_xiaomiAutoStartDialog() {
        // The dialog test sets the device manufacturer and registers the auto-start activity with
        // the package manager.
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName screen = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        NotificationListActivity a = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).get(0).startsWith("To receive your daily poems"));
        // OK closes the dialog without starting the auto-start screen but still records the alert
        // flag. Opening the list again therefore leaves the same dialog as the latest.
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started(a, screen.getClassName()));
        assertTrue(store().getBoolean("KEY_XIAOMI_ALERT", false));
        open();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Clearing the flag brings the dialog back; its autostart button starts that screen and
        // records both the alert and auto-start flags.
        store().putBoolean("KEY_XIAOMI_ALERT", false);
        a = open();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.autostartButton).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(started(a, screen.getClassName()));
        assertTrue(store().getBoolean("KEY_XIAOMI_ALERT", false));
        assertTrue(store().getBoolean("KEY_AUTO_START_GIVEN", false));
    }

    @Test
    public void J30_alarmFiresPoemNotificationOpensPoem() throws Exception {
        TestSupport.dataFolder();
        TestSupport.poems(new Object[]{1, 700, "The Tyger", "Tyger Tyger, burning bright"});
        NotificationListActivity list = open();
        list.findViewById(R.id.button_new_alarm).performClick();
        pick(8, 0);
        // The notification is built on a worker thread, so fire waits until one is shown.
        fire(8, 0, 1);
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("The Tyger", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tyger Tyger, burning bright", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's tap intent is delivered to MainActivity, which must go on to start
        // DetailActivity for the same poem; until polls because that start is asynchronous.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent[] poem = new Intent[1];
        TestSupport.until(() -> (poem[0] = started(main, DetailActivity.class.getName())) != null);
        assertEquals("The Tyger", poem[0].getStringExtra("STORY_TITLE"));
    }

    @Test
    public void receiverFiresStoredAlarmsAndTheOldReminder() throws Exception {
        TestSupport.dataFolder();
        TestSupport.poems(new Object[]{1, 700, "The Tyger", "Tyger Tyger, burning bright"});
        alarm(8, 0);
        alarm(14, 0);
        // a default alarm is stored under a fixed id (100..600), so cancelling by its id misses
        AlarmItem byDefault = store().getAlarms().get(1);
        store().deleteAlarm(byDefault);
        byDefault.setAlarmID(100);
        store().addAlarm(byDefault);
        // Row 1 is 14:00, and its switch turns it off in the store. Because cancelling by its id
        // misses, the 14:00 alarm still fires; the receiver must show nothing, and afterwards only
        // 8:0 is scheduled.
        row(open(), 1).findViewById(R.id.alarm_switch).performClick();
        assertEquals(List.of("08:00", "14:00 off"), storedTimes());
        fire(14, 0, 0);
        assertEquals(0, notifications().size());
        assertEquals(new TreeSet<>(List.of("8:0")), scheduled());

        // the old settings screen's reminder, switched on, off and on again
        store().putString("KEY_NOTIFICATION_DATE_TIME", "19:05");
        android.content.SharedPreferences settings = T2.A0_2.a(app);
        String enable = app.getString(R.string.key_notification_enable);
        // The enable preference is false before SettingsPrefActivity opens, so each later commit
        // is a change that screen reacts to. True schedules the stored 19:05 reminder beside 8:0,
        // and false cancels it again.
        settings.edit().putBoolean(enable, false).commit();
        Robolectric.buildActivity(com.galnonia.englishpoems.activities.SettingsPrefActivity.class).setup();
        TestSupport.run(500);
        settings.edit().putBoolean(enable, true).commit();
        assertEquals(new TreeSet<>(List.of("19:5", "8:0")), scheduled());
        settings.edit().putBoolean(enable, false).commit();
        assertEquals(new TreeSet<>(List.of("8:0")), scheduled());
        settings.edit().putBoolean(enable, true).commit();
        // The 19:05 reminder and the stored 08:00 alarm each give one notification; cancelAll
        // between them lets the second count start from zero.
        fire(19, 5, 1);
        assertEquals(1, notifications().size());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        fire(8, 0, 1);
        assertEquals(1, notifications().size());
    }
}
