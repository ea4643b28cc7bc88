/*
 * Runs on the switch's click and reads the switch's new state from the view. The stored entry is
 * deleted first, while it still holds its old id and state; then the alarm is armed or cancelled,
 * and the entry is added back with the new values. target must be the NotificationListActivity
 * whose dbHelper and analytics are used.
 */
package handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.models.AlarmItem;
import com.galnonia.englishpoems.scheduling.AlarmScheduler;

import ui.OnItemClickListener;
import utils.Analytics;

/**
 * Kind 26: the on/off switch of an alarm row. On schedules the alarm again (its id becomes the new
 * schedule's id), off cancels it; the stored entry is replaced either way.
 */
public final class ItemActionHandler implements OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        NotificationListActivity activity = (NotificationListActivity) target;
        try {
            AlarmItem alarm = (AlarmItem) item;
            // view must be a CompoundButton whose checked state already reflects the click.
            boolean on = ((CompoundButton) view).isChecked();
            activity.dbHelper.deleteAlarm(alarm);
            if (on) {
                // The id becomes the one for this time, e.g. 451 for 07:30, so a later switch-off
                // cancels the alarm just armed.
                alarm.setAlarmID(AlarmScheduler.scheduleAlarm(activity, alarm.getHour(), alarm.getMinute()));
            } else {
                // Cancels by the stored id; an id with no matching alarm is ignored.
                AlarmScheduler.cancelAlarm(activity, alarm.getAlarmID());
            }
            alarm.setAlarmOn(on);
            activity.dbHelper.addAlarm(alarm);
            Analytics.logEvent(activity.analytics, activity.screenName, "NOTIFICATION_LIST", on ? "ALARM_ON" : "ALARM_OFF");
        } catch (Exception e) {
            // Any failure, including a wrong view or item type, is logged instead of crashing the
            // list.
            Analytics.logException(e);
        }
    }
}
