// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd (the name MultiTaskHandler uses): a loaded native ad.
package nativeads;

public interface LoadedAd {
    void destroy();
}
