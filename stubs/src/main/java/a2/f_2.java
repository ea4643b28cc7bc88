// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.AdView: a banner view that never shows an ad.
package a2;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class f_2 extends AdView {
    public f_2(Context context) {
        super(context);
    }
}
