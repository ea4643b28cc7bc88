// Stand-in for Google Mobile Ads NativeAd.OnNativeAdLoadedListener (the name MultiTaskHandler uses): told when a native ad loads.
package nativeads;

import com.google.android.gms.internal.ads.L9;

public interface AdLoadedListener {
    void onNativeAdLoaded(L9 ad);
}
