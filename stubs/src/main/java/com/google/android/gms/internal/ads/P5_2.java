// Stand-in for Google Mobile Ads (obfuscated) flag definitions: the background-load flag and flag initialisation.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class P5_2 {
    public static final i6_2 K8 = new i6_2();

    public static void a(Context context) {
    }
}
