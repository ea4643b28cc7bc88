// Stand-in for androidx.core HandlerCompat.Api28Impl: an asynchronous Handler on a looper.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
