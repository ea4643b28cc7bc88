// Stand-in for Facebook Audience Network com.facebook.ads.AdListener: told on the main looper that a load failed.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);
}
