/*
 * Handles the time chosen for the daily reminder. It updates the shared static time, saves it,
 * shows it as the summary, and reschedules the alarm.
 */
package com.galnonia.englishpoems.activities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import com.galnonia.englishpoems.scheduling.AlarmReceiver;
import com.galnonia.englishpoems.scheduling.AlarmScheduler;

/**
 * The reminder time picked in the old settings screen: saved under KEY_NOTIFICATION_DATE_TIME,
 * shown as the row's summary and scheduled.
 */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Context used for scheduling; the alarm is built from it.
     */
    private final Context context;

    public TimeSetListener(Context context) {
        this.context = context;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // "HH:mm", the form MainActivity's default alarms and onSharedPreferenceChanged read back
        SettingsPrefActivity.reminderTime = SettingsPrefActivity.padTwoDigits(hourOfDay) + ":" + SettingsPrefActivity.padTwoDigits(minute);
        SettingsPrefActivity.appPreferences.putString("KEY_NOTIFICATION_DATE_TIME", SettingsPrefActivity.reminderTime);
        SettingsPrefActivity.reminderPreference.setSummary(SettingsPrefActivity.reminderTime);
        // The raw hour and minute go to the scheduler, not the formatted string.
        AlarmScheduler.setReminder(context, AlarmReceiver.class, hourOfDay, minute);
    }
}
