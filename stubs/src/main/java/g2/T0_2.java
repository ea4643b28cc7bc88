// Stand-in for Google Mobile Ads (obfuscated) VideoOptionsParcel: the video options as sent to the SDK.
package g2;

public final class T0_2 {
    public T0_2(a2.q_2 options) {
    }
}
