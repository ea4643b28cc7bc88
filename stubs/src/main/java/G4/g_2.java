// Stand-in for Firebase com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings: fetch settings.
package G4;

public final class g_2 {
    // minimumFetchIntervalInSeconds
    public long a;
}
