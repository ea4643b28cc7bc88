// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdListener: told on the main looper that a load failed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
