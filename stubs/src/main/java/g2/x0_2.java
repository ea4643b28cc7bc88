// Stand-in for Google Mobile Ads (obfuscated) AdRequest builder internals: the test-device ids of a request.
package g2;

import java.util.HashSet;

public final class x0_2 {
    public final HashSet<String> d = new HashSet<>();
}
