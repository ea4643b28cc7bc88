// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.VideoOptions: video options that nothing plays.
package a2;

public final class q_2 {
    /**
     * Unlike VideoOptions, drops the builder's start-muted setting.
     */
    public q_2(p_2 builder) {
    }
}
