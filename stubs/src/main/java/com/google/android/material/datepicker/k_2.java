// Stand-in for Material com.google.android.material.datepicker.MaterialDatePicker: m0 = the internal step its click listener runs (nothing here).
package com.google.android.material.datepicker;

public class k_2 {
    public void m0() {
    }
}
