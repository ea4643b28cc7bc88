// Stand-in for Google Mobile Ads (obfuscated) merged Runnable: kind 9 loads an ad request on a background executor.
package W3;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.dc;

public final class i_2 implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public i_2(int kind, Object a, Object b, boolean flag) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // Only kind 9 (AdLoader, request) is ever posted.
        if (kind == 9) {
            a2.c_2 loader = (a2.c_2) a;
            try {
                loader.b.F3(g2.Y0_2.a(loader.a, (g2.y0_2) b));
            } catch (RemoteException e) {
                dc.e("Failed to load ad.", e);
            }
        }
    }
}
