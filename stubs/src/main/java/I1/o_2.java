// Stand-in for Glide com.bumptech.glide.util.Util: main-thread assertion.
package I1;

import android.os.Looper;

public final class o_2 {
    // assertMainThread()
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
