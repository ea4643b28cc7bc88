// Stand-in for Google Play services com.google.android.gms.tasks.Tasks (second name): a Task already failed.
package taskutil;

import tasks.ResultTask;
import tasks.TaskSource;

public final class TaskResults extends G2.a_2 {
    // forException(Exception)
    public static ResultTask forFailure(Exception exception) {
        TaskSource source = new TaskSource();
        source.setException(exception);
        return source.getTask();
    }
}
