// Stand-in for Google Play services com.google.android.gms.tasks.TaskExecutors main-thread executor: posts to the main looper.
package P1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class p_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
