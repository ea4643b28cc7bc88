// Stand-in for Material com.google.android.material.timepicker.MaterialTimePicker: shows a framework TimePickerDialog and calls its positive-button listeners (y0) with the picked time.
package com.google.android.material.timepicker;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class MaterialTimePicker extends p_2 {
    public final LinkedHashSet<View.OnClickListener> y0 = new LinkedHashSet<>();
    private TimeModel time = new TimeModel(0);

    // DialogFragment.show
    public void l0(FragmentManager manager, String tag) {
        Bundle args = getArguments();
        if (args != null && args.getParcelable("TIME_PICKER_TIME_MODEL") != null) {
            time = args.getParcelable("TIME_PICKER_TIME_MODEL");
        }
        // Listeners get the framework TimePicker as their view, not the positive button as in
        // Material; cancelling the dialog calls none of them.
        TimePickerDialog dialog = new TimePickerDialog(manager.activity, (picker, hour, minute) -> {
            time.r = hour;
            time.u = hour >= 12 ? 1 : 0;
            time.e(minute);
            for (View.OnClickListener listener : new ArrayList<>(y0)) {
                listener.onClick(picker);
            }
        }, time.r, time.minute, time.format == 1);
        CharSequence title = args == null ? null : args.getCharSequence("TIME_PICKER_TITLE_TEXT");
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    public int getHour() {
        return time.r;
    }

    public int getMinute() {
        return time.minute;
    }
}
