// Stand-in for Google Mobile Ads (obfuscated) internal AdRequest: a built request that carries nothing.
package g2;

public final class y0_2 {
    public y0_2(x0_2 builder) {
    }
}
