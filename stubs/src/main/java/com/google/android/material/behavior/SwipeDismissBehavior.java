// Stand-in for Material com.google.android.material.behavior.SwipeDismissBehavior: w = canSwipeDismissView, e = swipe direction, b = dismiss listener.
package com.google.android.material.behavior;

import android.view.View;

import swipe.DismissListener;

public class SwipeDismissBehavior {
    public int e = 2;
    public DismissListener b;

    public boolean w(View view) {
        return true;
    }
}
