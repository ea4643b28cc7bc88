// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdView (the name the list and detail screens use): a banner that never loads.
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class AdController extends AdView {
    public AdController(Context context) {
        super(context);
    }
}
