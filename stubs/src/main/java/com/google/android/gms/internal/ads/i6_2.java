// Stand-in for Google Mobile Ads (obfuscated) boolean flag: every flag is off.
package com.google.android.gms.internal.ads;

public final class i6_2 {
    public static final i6_2 c = new i6_2();

    public Object s() {
        return Boolean.FALSE;
    }
}
