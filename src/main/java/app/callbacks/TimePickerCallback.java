/*
 * Handles the OK tap of a time picker on the notification list screen. For a new alarm it fills a
 * fresh AlarmItem. For an update it first deletes the selected alarm's row and cancels its
 * scheduled alarm, then reuses that same object. Either way the alarm gets the picked time, is
 * switched on, gets the id that scheduleAlarm returns and is stored. The list is then reloaded
 * from the database and redrawn.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.models.AlarmItem;
import com.galnonia.englishpoems.scheduling.AlarmScheduler;
import com.google.android.material.timepicker.MaterialTimePicker;

import utils.Analytics;

/**
 * The time picker's OK: stores and schedules the picked time, as a new alarm or (update) in place
 * of the selected one, then reloads the list.
 */
public final class TimePickerCallback implements View.OnClickListener {
    public final NotificationListActivity activity;
    public final MaterialTimePicker picker;
    public final Context context;
    public final boolean update;

    public TimePickerCallback(NotificationListActivity activity, MaterialTimePicker picker, Context context, boolean update) {
        this.activity = activity;
        this.picker = picker;
        this.context = context;
        this.update = update;
    }

    @Override
    public void onClick(View view) {
        try {
            int hour = picker.getHour();
            int minute = picker.getMinute();
            // When update is true, activity.selectedAlarm must already be set; if it is null the
            // next call throws, and the tap ends in the logged exception with nothing stored or
            // scheduled.
            AlarmItem alarm = update ? activity.selectedAlarm : new AlarmItem();
            if (update) {
                activity.dbHelper.deleteAlarm(alarm);
                AlarmScheduler.cancelAlarm(context, alarm.getAlarmID());
            }
            String time = Analytics.padTwoDigits(hour) + ":" + Analytics.padTwoDigits(minute);
            alarm.setAlarmTime(time);
            alarm.setHour(hour);
            alarm.setMinute(minute);
            alarm.setAlarmTimeAM_PM(Analytics.getAmPm(time));
            alarm.setAlarmOn(true);
            // The id comes from scheduling, so it has to be set before addAlarm stores the row.
            alarm.setAlarmID(AlarmScheduler.scheduleAlarm(context, hour, minute));
            // an alarm at the same time shares the id and is replaced
            activity.dbHelper.addAlarm(alarm);
            // The list is read back from the database rather than edited in memory, so a row
            // replaced by addAlarm shows only once.
            activity.alarmList = activity.dbHelper.getAlarms();
            activity.refreshAlarmList();
            Analytics.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", (update ? "UPDATE_" : "ADD_") + time);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
