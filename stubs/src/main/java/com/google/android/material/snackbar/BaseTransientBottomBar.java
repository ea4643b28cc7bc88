// Stand-in for Material com.google.android.material.snackbar.BaseTransientBottomBar: the duration constants (a positive duration is in milliseconds).
package com.google.android.material.snackbar;

public abstract class BaseTransientBottomBar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
}
