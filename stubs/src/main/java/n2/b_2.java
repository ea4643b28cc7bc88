// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener: told when a native ad loads.
package n2;

import com.google.android.gms.internal.ads.L9;

public interface b_2 {
    void d(L9 ad);
}
