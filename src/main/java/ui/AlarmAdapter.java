/*
 * Binds AlarmItem rows from items into item_alarm views and routes clicks from each row holder
 * back through the adapter's two listener fields. Binding shows the hour on a 12-hour clock and
 * plays the enter animation once per position, tracked by lastPosition.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.AlarmItem;

import java.util.ArrayList;

import r0.T_2;
import utils.Analytics;

/**
 * Rows of the daily notification times: the time, AM/PM, an on/off switch and a "more" view. A tap
 * on the row or on "more" goes to itemClickListener, a tap on the switch to optionsClickListener;
 * both are read at click time. Rows past lastPosition slide in while animationsEnabled.
 */
public final class AlarmAdapter extends r0.u_2 {
    public ArrayList items;
    /**
     * Highest position already animated; -1 means none, so position 0 animates first.
     */
    public int lastPosition = -1;
    public boolean animationsEnabled;
    // cleared by ArticlesScrollListener kind 1 once the list scrolls
    public boolean scrolling;
    public OnItemClickListener itemClickListener;
    public OnItemClickListener optionsClickListener;

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T_2 g(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false));
    }

    @Override
    public void f(T_2 holder, int position) {
        Holder row = (Holder) holder;
        AlarmItem item = (AlarmItem) items.get(position);
        // Hours 0 and 12 show as 12 and the others wrap, so 13 gives 1 and 9 stays 9.
        int hour = item.getHour() % 12 == 0 ? 12 : item.getHour() % 12;
        row.time.setText(hour + ":" + Analytics.padTwoDigits(item.getMinute()));
        row.amPm.setText(item.getAlarmTimeAM_PM());
        row.onOff.setChecked(item.isAlarmOn());
        // A position animates only the first time it is bound past lastPosition, so scrolling back
        // up plays no animation.
        if (animationsEnabled && position > lastPosition) {
            row.o.startAnimation(AnimationUtils.loadAnimation(row.o.getContext(), R.anim.item_enter));
            lastPosition = position;
        }
    }

    final class Holder extends T_2 implements View.OnClickListener {
        final TextView time, amPm;
        final CompoundButton onOff;

        Holder(View view) {
            super(view);
            time = view.findViewById(R.id.alarm_time);
            amPm = view.findViewById(R.id.alarm_am_pm);
            onOff = view.findViewById(R.id.alarm_switch);
            view.setOnClickListener(this);
            view.findViewById(R.id.alarm_more).setOnClickListener(this);
            onOff.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The switch goes to optionsClickListener. The row itself and the more view both go to
            // itemClickListener, which can tell them apart by the view it receives.
            OnItemClickListener listener = view == onOff ? optionsClickListener : itemClickListener;
            // With a null listener the tap does nothing; b() serves both as the reported index and
            // to fetch the item from items.
            if (listener != null) listener.onItemClick(b(), view, items.get(b()));
        }
    }
}
