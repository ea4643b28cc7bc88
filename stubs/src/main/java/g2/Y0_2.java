// Stand-in for Google Mobile Ads (obfuscated) request-to-parcel mapper: hands the request on as it is.
package g2;

import android.content.Context;

public final class Y0_2 {
    public static y0_2 a(Context context, y0_2 request) {
        return request;
    }
}
