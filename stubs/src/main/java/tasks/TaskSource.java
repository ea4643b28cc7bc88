// Stand-in for Google Play services com.google.android.gms.tasks.TaskCompletionSource: completes one Task.
package tasks;

public final class TaskSource {
    private final BasicTask task = new BasicTask();

    public BasicTask getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception exception) {
        task.finish(null, exception);
    }
}
