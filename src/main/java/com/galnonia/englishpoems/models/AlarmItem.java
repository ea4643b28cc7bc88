/*
 * A plain holder for one alarm with no validation; the scheduling code works only from hour,
 * minute and alarmID, and nothing keeps alarmTime or alarmTimeAM_PM in step with hour and minute.
 */
package com.galnonia.englishpoems.models;

/**
 * A daily notification time. alarmID is the scheduler's request code (100..600 for the default
 * alarms), alarmTime is "HH:mm" and alarmTimeAM_PM its 12-hour form for display.
 */
public class AlarmItem {
    /**
     * ItemActionHandler replaces this with AlarmScheduler's time-derived id each time the alarm is
     * switched on; for example, 07:30 becomes 451.
     */
    private long alarmID;
    private boolean alarmOn;
    private String alarmTime;
    /**
     * Expected to be 0..23, with minute 0..59, so that AlarmScheduler.idFor yields 1..1440; the
     * setters do not check either range.
     */
    private int hour;
    private int minute;
    private String alarmTimeAM_PM;

    public long getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(long alarmID) {
        this.alarmID = alarmID;
    }

    public boolean isAlarmOn() {
        return alarmOn;
    }

    public void setAlarmOn(boolean alarmOn) {
        this.alarmOn = alarmOn;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getAlarmTimeAM_PM() {
        return alarmTimeAM_PM;
    }

    public void setAlarmTimeAM_PM(String alarmTimeAM_PM) {
        this.alarmTimeAM_PM = alarmTimeAM_PM;
    }
}
