// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.nativead.NativeAd: a loaded native ad.
package n2;

public abstract class c_2 {
    // destroy()
    public abstract void a();
}
