// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd (the name ActionDispatcher uses): a loaded native ad.
package nativead;

public interface AdUnit {
}
