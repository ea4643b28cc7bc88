// Stand-in for Material com.google.android.material.bottomsheet.BottomSheetBehavior: W = its state callbacks.
package com.google.android.material.bottomsheet;

import java.util.ArrayList;

public class BottomSheetBehavior {
    public final ArrayList<Object> W = new ArrayList<>();
}
