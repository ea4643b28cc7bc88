// Stand-in for Google Play services com.google.android.gms.tasks.Task (second name): see PendingTask.
package tasks;

public class ResultTask extends PendingTask {
}
