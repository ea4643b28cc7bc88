// Stand-in for Google Play services com.google.android.gms.tasks.Continuation: maps a finished Task to a result.
package tasks;

public interface TaskContinuation {
    Object onTaskComplete(ResultTask task);
}
