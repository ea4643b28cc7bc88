// Stand-in for OkHttp TaskRunner: the shared default runner (type and instance only).
package scheduler;

public final class TaskScheduler {
    public static final TaskScheduler DEFAULT = new TaskScheduler();
}
