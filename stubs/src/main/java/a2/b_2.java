// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.AdLoader.Builder: collects the listeners for an AdLoader.
package a2;

import android.content.Context;
import android.os.RemoteException;

import app.adevents.AdEventListener;
import com.google.android.gms.internal.ads.I6;

public final class b_2 {
    private final Context context;
    private AdEventListener adListener;
    // The SDK's remote builder interface (IAdLoaderBuilder); here the builder takes its calls itself.
    public final b_2 b = this;

    public b_2(Context context, String adUnitId) {
        // The ad unit id is not kept, unlike the SDK's builder, which passes it to the loader.
        this.context = context;
    }

    // forNativeAd: no ad ever loads, so the listener is never called and not kept.
    public b_2 b(n2.b_2 listener) {
        return this;
    }

    // withAdListener
    public b_2 c(AdEventListener listener) {
        adListener = listener;
        return this;
    }

    // withNativeAdOptions (remote call)
    public void v2(I6 options) throws RemoteException {
    }

    // build
    public c_2 a() {
        return new c_2(context, adListener);
    }
}
