// Stand-in for Firebase com.google.firebase.remoteconfig.internal.ConfigFetchHandler: fetch back-off steps in minutes.
package H4;

public final class j_2 {
    // BACKOFF_TIME_DURATIONS_IN_MINUTES
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};
}
