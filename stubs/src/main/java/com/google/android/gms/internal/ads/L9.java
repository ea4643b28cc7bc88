// Stand-in for Google Mobile Ads (obfuscated) internal NativeAd implementation: a native ad; none is ever made since nothing loads.
package com.google.android.gms.internal.ads;

import nativead.AdUnit;
import nativeads.LoadedAd;

public class L9 extends n2.c_2 implements LoadedAd, AdUnit {
    @Override
    public void a() {
        destroy();
    }

    @Override
    public void destroy() {
    }
}
