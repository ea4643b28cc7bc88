// Stand-in for Facebook Audience Network com.facebook.ads.AdError: the reason a load failed.
package com.facebook.ads;

public final class AdError {
    AdError() {
    }
}
