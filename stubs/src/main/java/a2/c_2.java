// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.AdLoader: every load fails with no fill.
package a2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.adevents.AdErrorInfo;
import app.adevents.AdEventListener;

public final class c_2 {
    public final Context a;
    private final AdEventListener listener;
    // The SDK's remote loader interface (IAdLoader); here the loader takes its calls itself.
    public final c_2 b = this;

    c_2(Context context, AdEventListener listener) {
        this.a = context;
        this.listener = listener;
    }

    // loadAd (remote call): the ad listener hears ERROR_CODE_NO_FILL on the main looper.
    public void F3(g2.y0_2 request) throws RemoteException {
        // The request is never read, so every load ends in the same error.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.logError(new AdErrorInfo(3, "No ad to show.", "com.google.android.gms.ads"));
            }
        });
    }

    // A load fails at once, so the loader is never busy.
    public boolean isLoading() {
        return false;
    }
}
