// Stand-in for Google Play services com.google.android.gms.tasks.zzw: the Task implementation every stand-in returns.
package tasks;

public class BasicTask extends ResultTask {
}
