// Stand-in for Google Mobile Ads (obfuscated) NativeAdOptionsParcel: native ad options that nothing reads.
package com.google.android.gms.internal.ads;

public final class I6 {
    public I6(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, g2.T0_2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean customClickGesture) {
    }
}
