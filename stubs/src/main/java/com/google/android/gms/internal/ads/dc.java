// Stand-in for Google Mobile Ads (obfuscated) logger: writes warnings and errors to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class dc {
    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
