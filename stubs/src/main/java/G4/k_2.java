// Stand-in for Firebase com.google.firebase.remoteconfig.RemoteConfigComponent: hands out the default Remote Config.
package G4;

public final class k_2 {
    private static final b_2 config = new b_2();

    // getDefault()
    public b_2 c() {
        return config;
    }
}
