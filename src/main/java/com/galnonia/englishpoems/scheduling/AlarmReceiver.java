/*
 * Handles two kinds of broadcast with the same stored alarm list, which is read once at the start.
 * A system start or an app replacement only re-arms alarms. Any other broadcast counts as an alarm
 * firing and passes three steps in order: the time must still belong to a switched-on alarm or to
 * the old reminder, the notifications switch must be on, and only then does the reminder run.
 * Every failure is caught and logged, so a bad entry cannot crash the receiver.
 */
package com.galnonia.englishpoems.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.AlarmItem;

import java.util.ArrayList;

import utils.Analytics;
import utils.PrefsManager;

/**
 * A daily alarm fired: posts a poem notification through DailyLocalReminderWorker. After a reboot
 * (alarms do not survive one) it arms the stored alarms that are switched on again.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ArrayList<AlarmItem> alarms = PrefsManager.getInstance(context).getAlarms();
            String action = intent.getAction();
            if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
                for (AlarmItem alarm : alarms) {
                    // scheduleAlarm replaces an alarm set for the same time, so re-arming an alarm
                    // that is still set does no harm.
                    if (alarm.isAlarmOn()) AlarmScheduler.scheduleAlarm(context, alarm.getHour(), alarm.getMinute());
                }
                return;
            }
            // -1 marks a missing extra; it matches no list entry with a real time, and idFor(-1,
            // -1) is -60, an id that scheduleAlarm never uses.
            int hour = intent.getIntExtra("HOUR", -1);
            int minute = intent.getIntExtra("MINUTE", -1);
            // An alarm whose stored entry was removed or switched off (its id may not have matched
            // when it was cancelled) stops here for good.
            // The old settings screen's single reminder is not in the list: its time
            // (KEY_NOTIFICATION_DATE_TIME "HH:mm..", that screen's default "07:00") counts too.
            boolean stored = PrefsManager.getInstance(context).getString("KEY_NOTIFICATION_DATE_TIME", "07:00")
                    .startsWith(Analytics.padTwoDigits(hour) + ":" + Analytics.padTwoDigits(minute));
            for (AlarmItem alarm : alarms) {
                // One switched-on match is enough: with entries 07:00 off and 21:30 on, a 21:30
                // firing counts, and a 07:00 firing counts only if it is the old reminder's time.
                stored |= alarm.isAlarmOn() && alarm.getHour() == hour && alarm.getMinute() == minute;
            }
            if (!stored) {
                AlarmScheduler.cancelAlarm(context, AlarmScheduler.idFor(hour, minute));
                return;
            }
            // The notifications switch in settings (default on) pauses the reminders.
            if (!PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(context.getString(R.string.key_notification_enable), true)) {
                return;
            }
            new DailyLocalReminderWorker(context).doWork();
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
