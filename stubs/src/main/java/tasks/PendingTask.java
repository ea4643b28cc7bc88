// Stand-in for Google Play services com.google.android.gms.tasks.Task: a result or failure, with completion listeners run on the main looper.
package tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask {
    private static final Executor MAIN = new P1.p_2();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public boolean isCanceled() {
        // Always false here, while a Play services Task can be canceled.
        return false;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A plain RuntimeException here, while Play services throws its subclass
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    // addOnCompleteListener(OnCompleteListener)
    public PendingTask addCompleteListener(TaskCompleteListener listener) {
        return c(null, listener);
    }

    public PendingTask r(TaskCompleteListener listener) {
        return c(null, listener);
    }

    // addOnCompleteListener(Activity, OnCompleteListener): skipped once the activity is destroyed.
    public PendingTask c(Activity activity, TaskCompleteListener listener) {
        Runnable call = () -> {
            // The activity is checked only when the call runs, while Play services drops the
            // listener when the activity stops.
            if (activity == null || !activity.isDestroyed()) {
                listener.onComplete(this);
            }
        };
        synchronized (this) {
            if (!complete) {
                waiting.add(call);
                return this;
            }
        }
        MAIN.execute(call);
        return this;
    }

    void finish(Object result, Exception exception) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        for (Runnable call : waiting) {
            MAIN.execute(call);
        }
        waiting.clear();
    }
}
