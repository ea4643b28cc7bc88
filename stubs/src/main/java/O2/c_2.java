// Stand-in for Google UMP (obfuscated) component registry behind UserMessagingPlatform: one per process, holds the consent information and the executor updates run on.
package O2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class c_2 {
    private static c_2 instance;
    public final S_2 u = new S_2(new X_2(this));
    // Updates run on the main looper, in the order they were requested.
    public final Executor q = task -> new Handler(Looper.getMainLooper()).post(task);

    public static synchronized c_2 g(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }
}
