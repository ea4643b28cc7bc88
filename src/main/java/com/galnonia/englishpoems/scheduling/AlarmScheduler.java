/*
 * scheduleAlarm, cancelAlarm and AlarmReceiver agree on one key, idFor(hour, minute), so any code
 * that knows a time can find its alarm without a stored id. Each alarm is a PendingIntent
 * broadcast to AlarmReceiver that carries the hour and minute back to it. Scheduling always aims
 * at the next future occurrence and then repeats daily, and the old reminder methods map onto the
 * same calls.
 */
package com.galnonia.englishpoems.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import utils.PrefsManager;

/**
 * Daily reminder alarms. An alarm's id is its PendingIntent request code, derived from the time
 * (hour * 60 + minute + 1), so scheduling the same time again replaces the earlier alarm.
 */
public final class AlarmScheduler {
    /**
     * Recent Android versions refuse a PendingIntent without a mutability flag; immutable is
     * enough because nothing fills the intent in later.
     */
    private static final int FLAGS = PendingIntent.FLAG_IMMUTABLE;

    private AlarmScheduler() {
    }

    public static long idFor(int hour, int minute) {
        // Minutes since midnight plus one, so 00:00 gives 1, 07:30 gives 451 and 23:59 gives 1440;
        // out-of-range input falls outside that range, e.g. (-1, -1) gives -60.
        return hour * 60 + minute + 1;
    }

    // Sets a daily repeating alarm at hour:minute (next occurrence first) and returns its id.
    public static long scheduleAlarm(Context context, int hour, int minute) {
        // The cast loses nothing, since valid times never give more than 1440.
        int id = (int) idFor(hour, minute);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // A time already past today, or exactly now, moves to tomorrow: at 08:15, scheduling 07:00
        // first fires tomorrow at 07:00, while 21:30 fires today.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) time.add(Calendar.DAY_OF_YEAR, 1);
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra("HOUR", hour)
                .putExtra("MINUTE", minute);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same id,
        // and setRepeating then replaces that alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, id, intent, FLAGS | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
        return id;
    }

    // Cancels the alarm with this id; an id with no alarm is ignored.
    public static void cancelAlarm(Context context, long id) {
        // PendingIntents match on the Intent's target and request code, not on extras, so a bare
        // Intent finds the one scheduleAlarm made; FLAG_NO_CREATE returns null instead of creating
        // one.
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) id,
                new Intent(context, AlarmReceiver.class), FLAGS | PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            // Cancelling the PendingIntent as well makes later FLAG_NO_CREATE lookups for this id
            // return null.
            pending.cancel();
        }
    }

    // Cancels every alarm this class can set (one per minute of the day).
    public static void cancelAll(Context context) {
        // Covers ids 1 through 1440, so it makes 1440 lookups, most of which find nothing.
        for (int id = (int) idFor(0, 0); id <= idFor(23, 59); id++) cancelAlarm(context, id);
    }

    // The old settings screen's names; the receiver is always AlarmReceiver.
    public static void setReminder(Context context, Class<?> receiver, int hour, int minute) {
        // The receiver argument is ignored.
        scheduleAlarm(context, hour, minute);
    }

    // Cancels only the reminder's own time ("HH:mm.." under KEY_NOTIFICATION_DATE_TIME, default
    // "07:00" as in the old screen), so the alarm list keeps firing.
    public static void cancelReminder(Context context, Class<?> receiver) {
        String time = PrefsManager.getInstance(context).getString("KEY_NOTIFICATION_DATE_TIME", "07:00");
        // Reads "HH:mm" by position: "07:00" gives 7 and 0, so id 421; a shorter string, or
        // non-digits in those places, throws to the caller.
        cancelAlarm(context, idFor(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3, 5))));
    }
}
