// Stand-in for Google Play services com.google.android.gms.tasks.Tasks: runs a Callable into a Task.
package G2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.ResultTask;
import tasks.TaskSource;

public class a_2 {
    // call(Executor, Callable)
    public static ResultTask f(Executor executor, Callable callable) {
        // Neither argument is checked up front: a null callable fails the task instead of throwing
        // at once, as Play services does.
        TaskSource source = new TaskSource();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
