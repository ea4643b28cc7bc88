// Stand-in for Google Mobile Ads com.google.android.gms.ads.MobileAds: the SDK start-up, with nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context) {
    }
}
