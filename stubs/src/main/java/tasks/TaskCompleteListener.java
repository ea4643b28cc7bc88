// Stand-in for Google Play services com.google.android.gms.tasks.OnCompleteListener: called when a Task completes.
package tasks;

public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
