// Stand-in for Google Mobile Ads NativeAd.OnNativeAdLoadedListener (the name ActionDispatcher uses): told when a native ad loads.
package nativead;

import com.google.android.gms.internal.ads.L9;

public interface AdLoadListener {
    void onAdLoaded(L9 ad);
}
