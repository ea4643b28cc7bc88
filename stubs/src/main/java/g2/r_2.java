// Stand-in for Google Mobile Ads (obfuscated) client singleton with its flag registry: reads a flag's value.
package g2;

import com.google.android.gms.internal.ads.i6_2;

public final class r_2 {
    public static final r_2 d = new r_2();
    // The flag registry; here the singleton answers for it.
    public final r_2 c = this;

    public Object a(i6_2 flag) {
        return flag.s();
    }
}
