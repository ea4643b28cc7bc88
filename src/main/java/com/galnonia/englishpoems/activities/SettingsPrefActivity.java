/*
 * Runs the app's settings screen. onCreate puts a SettingsFragment into the content area, then
 * stores the saved reminder time and the app version in static fields, which the fragment shows as
 * row summaries. The activity listens for changes to the default SharedPreferences. Turning
 * notifications on or off enables or disables the reminder row and schedules or cancels the alarm
 * through AlarmScheduler, and turning night mode on or off applies that mode and recreates the
 * screen. Static helpers format a time, pick the current locale, show a 24-hour time picker and
 * open an email composer with device details.
 */
package com.galnonia.englishpoems.activities;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.scheduling.AlarmReceiver;
import com.galnonia.englishpoems.scheduling.AlarmScheduler;
import utils.PrefsManager;
import utils.Analytics;
import app.callbacks.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingsPrefActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These static fields are shared with the fragment and the listener classes. onCreate sets
     * layoutInflater, and showTimePicker uses it, so calling showTimePicker before onCreate throws
     * a NullPointerException.
     */
    static LayoutInflater layoutInflater = null;
    /**
     * SettingsFragment.onCreate sets this field. While it is null, onSharedPreferenceChanged skips
     * the row update and leaves the alarm unchanged.
     */
    static Preference reminderPreference = null;
    static PrefsManager appPreferences = null;
    /**
     * onSharedPreferenceChanged splits this value on ':' and reads two digits after the colon, so
     * a stored value must look like "HH:MM", and any text after that is ignored.
     */
    static String reminderTime = "07:00";
    private static String appVersion = "1.0";
    private static SharedPreferences sharedPreferences;
    private static Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener();

    /**
     * Any number below 10, including a negative one, gets a "0" in front. For example, 7 gives
     * "07" and 12 gives "12".
     */
    public static String padTwoDigits(int number) {
        if (number >= 10) {
            return String.valueOf(number);
        } else {
            return "0" + String.valueOf(number);
        }

    }

    /**
     * Converts Textual representation of Time to Local Time with the Time Format Specific to Locale
     *
     * @param hour, minute
     * @param context
     * @return Time in String
     */

    public static String formatTime(int hour, int minute, Context context) {
        String result = "";
        // The hour and minute are joined without padding, so 7 and 5 give "7:5". This still
        // parses, because SimpleDateFormat ignores the width of a pattern letter when parsing,
        // unless it is needed to separate fields.
        String time = hour + ":" + minute;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getLocale(context));
            Date parsed = sdf.parse(time);
            // The parsed time is formatted again as a 24-hour clock with an am/pm marker, so 19:05
            // gives "19:05 PM" in an English locale. If anything fails, the method returns an
            // empty string.
            sdf.applyPattern("HH:mm a");
            result = sdf.format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocale(Context context) {
        Locale locale = null;
        // From API 24 on, the first locale in the configuration's locale list is used. Older
        // versions use the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    public static void showTimePicker(int hourOfDay, int minutes, Context context) {
        TimePickerDialog timePickerDialog;
        layoutInflater.inflate(R.layout.timepicker_header, null);

        // The last argument selects the 24-hour view. TimeSetListener receives the chosen time
        // together with the context.
        timePickerDialog = new TimePickerDialog(context, R.style.DialogTheme, new TimeSetListener(context), hourOfDay, minutes, true);

        timePickerDialog.show();

    }

    public static void sendFeedbackEmail(Context context) {
        try {
            String appVersion = "";

            // Any exception stops the email and shows the email_not_found toast. This includes a
            // failed package lookup here and the case where no app can handle the mail intent.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String emailId = context.getResources().getString(R.string.email_developer);
            String subject = "Feedback for " + context.getResources().getString(R.string.app_name);
            String androidOsVersion = Build.VERSION.RELEASE;
            String brandName = Build.BRAND;
            String modelName = Build.MODEL;
            String manufacturerName = Build.MANUFACTURER;
            // The body starts with blank lines, so the user can write above the block of device
            // details.
            String message = "\n\n" +
                    "\n\n" +
                    "----------------------------------" +
                    "\nPlease keep the following information:" +
                    "\n----------------------------------" +
                    "\n App Version: " + appVersion +
                    "\n OS version: " + androidOsVersion +
                    "\n Device Brand: " + brandName +
                    "\n Device Model: " + modelName +
                    "\n Device Manufacturer: " + manufacturerName;


            // ACTION_SENDTO with a mailto: URI makes only email apps offer to handle the intent.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailId));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.email_not_found), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void applyNightMode(boolean nightMode) {
        // The mode defaults to MODE_NIGHT_NO. The toast appears only when night mode is switched
        // on.
        int nightModeId = AppCompatDelegate.MODE_NIGHT_NO;
        if (nightMode) {
            nightModeId = AppCompatDelegate.MODE_NIGHT_YES;
            Toast.makeText(SettingsPrefActivity.this, "Night Mode Activated", Toast.LENGTH_SHORT).show();
        }
        AppCompatDelegate.setDefaultNightMode(nightModeId);
        // setDefaultNightMode applies to the whole app, and recreate redraws this screen so it
        // uses the new mode.
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = getLayoutInflater();

        try {
            // The commit runs asynchronously, so SettingsFragment.onCreate runs after the static
            // fields below are set. It reads reminderTime and appVersion.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();

            // If any step from here on throws, only the error toast is shown. The change listener
            // below may then stay unregistered, and the static fields keep their defaults.
            appPreferences = PrefsManager.getInstance(getApplicationContext());
            // The reminder time comes from PrefsManager under its own key, and "07:00" is used
            // when nothing is stored. This store is separate from the default SharedPreferences
            // watched below.
            reminderTime = appPreferences.getString("KEY_NOTIFICATION_DATE_TIME", "07:00");
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // onDestroy unregisters the listener from the same default preferences.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception e) {
            Toast.makeText(SettingsPrefActivity.this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before destruction, so no more preference callbacks reach a
        // destroyed activity.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts like the back button.
        if (id == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is compared with string resources. Any key other than the two handled here is
        // ignored.
        if (getString(R.string.key_notification_enable).equals(key)) {
            boolean enable = sharedPreferences.getBoolean(key, false);
            Analytics.log("onSharedPreferenceChanged key_notification_enable: " + enable);
            if (reminderPreference != null) {
                if (enable) {
                    reminderPreference.setEnabled(true);
                    Analytics.log("onSharedPreferenceChanged: " + reminderTime);
                    // For example, "07:30" splits into hour 7 and minute "30", which becomes 30.
                    // substring(0, 2) drops any text after the two minute digits.
                    String[] times = reminderTime.split(":");
                    AlarmScheduler.setReminder(SettingsPrefActivity.this, AlarmReceiver.class, Integer.parseInt(times[0]), Integer.parseInt(times[1].substring(0, 2)));
                } else {
                    reminderPreference.setEnabled(false);
                    AlarmScheduler.cancelReminder(SettingsPrefActivity.this, AlarmReceiver.class);

                }
            }
        } else if (getString(R.string.key_Night_Mode).equals(key)) {
            boolean enable = sharedPreferences.getBoolean(key, false);
            Analytics.log("onSharedPreferenceChanged key_Night_Mode: " + enable);
            applyNightMode(enable);
        }

    }

    /**
     * Shows the preferences from pref_main and wires their click listeners.
     */
    public static class SettingsFragment extends PreferenceFragment {
        /**
         * Reading pref_main fills the rows. This also sets the static reminderPreference that the
         * activity's change listener uses.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_main);
            reminderPreference = findPreference(getString(R.string.key_reminder_datetime));
            // These summaries come from static fields set in the activity's onCreate before this
            // fragment was created.
            reminderPreference.setSummary(reminderTime);
            findPreference(getString(R.string.key_app_version)).setSummary(appVersion);
            // When the key has never been stored, the reminder row starts enabled here. In
            // onSharedPreferenceChanged, a missing key reads as false.
            boolean notificationEnable = getPreferenceManager().getSharedPreferences().getBoolean(getString(R.string.key_notification_enable), true);
            reminderPreference = findPreference(getString(R.string.key_reminder_datetime));
            reminderPreference.setEnabled(notificationEnable);
            Preference sendFeedback = findPreference(getString(R.string.key_send_feedback));
            sendFeedback.setOnPreferenceClickListener(new FeedbackClickListener(SettingsFragment.this));
            // The variable row is reused below for the privacy-policy preference.
            Preference row = findPreference(getString(R.string.key_reminder_datetime));
            row.setOnPreferenceClickListener(new ReminderClickListener(SettingsFragment.this));
            Preference creditsRow = findPreference(getString(R.string.key_credit_quality));
            creditsRow.setOnPreferenceClickListener(new CreditClickListener(SettingsFragment.this));
            row = findPreference(getString(R.string.key_privacy_policy));
            row.setOnPreferenceClickListener(new PrivacyPolicyClickListener(SettingsFragment.this));
        }
    }

}
