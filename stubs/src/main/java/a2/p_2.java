// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.VideoOptions.Builder: holds the start-muted option.
package a2;

public final class p_2 {
    public boolean p;
}
