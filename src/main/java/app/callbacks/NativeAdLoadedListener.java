/*
 * Shows a newly delivered native ad in the main screen's ad square. If the activity is being
 * destroyed, finishing or changing configuration, a() is called on the new ad and nothing is
 * shown. Otherwise the ad held in activity.adManager gets a() before being replaced, and the
 * ad_small_rating layout is inflated, filled, swapped into ad_frame and made visible.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.L9;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;

import utils.AdManager;

public final class NativeAdLoadedListener implements n2.b_2 {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // n2.b_2
    public void d(L9 ad) {
        // isChangingConfigurations also counts, so an ad that arrives during a rotation is not
        // attached to an activity that is about to be recreated.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            ad.a();
            return;
        }
        n2.c_2 previousAd = activity.adManager;
        if (previousAd != null) {
            previousAd.a();
        }
        activity.adManager = ad;
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.ad_frame);
        View adLayout = activity.getLayoutInflater().inflate(R.layout.ad_small_rating, frameLayout, false);
        // The native ad view sits inside the inflated layout
        AdManager.populateNativeAdView(ad, (NativeAdView) adLayout.findViewById(R.id.native_ad_view));
        // The frame is cleared before the new layout is added, so repeated loads replace the old
        // layout rather than stacking on it.
        frameLayout.removeAllViews();
        frameLayout.addView(adLayout);
        ((RelativeLayout) activity.findViewById(R.id.ad_square_container)).setVisibility(View.VISIBLE);
    }
}
