// Stand-in for Glide com.bumptech.glide.util.Executors: the main-thread executor (runs at once on the main thread).
package I1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g_2 {
    public static final Executor a = command -> {
        // Runs inline on the main thread, unlike Glide, which always posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
