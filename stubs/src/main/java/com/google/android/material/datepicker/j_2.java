// Stand-in for Material com.google.android.material.datepicker.MaterialCalendar: m0 = calendar selector (1 day, 2 year), j0 = setSelector.
package com.google.android.material.datepicker;

public class j_2 {
    public int m0 = 1;

    public void j0(int selector) {
        m0 = selector;
    }
}
