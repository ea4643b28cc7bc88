package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.L9;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;

import utils.AdManager;

/**
 * Shows a newly loaded native ad in MainActivity's ad frame.
 */
public final class NativeAdLoadedListener implements n2.b_2 {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // n2.b_2
    public void d(L9 l9) {
        boolean z = MainActivity.showRatingPrompt;
        MainActivity mainActivity = activity;
        // If the activity is destroyed, finishing or being recreated, the new ad goes to a() and
        // is never shown.
        if (mainActivity.isDestroyed() || mainActivity.isFinishing() || mainActivity.isChangingConfigurations()) {
            l9.a();
            return;
        }
        n2.c_2 previousAd = mainActivity.adManager;
        // The previous ad goes to a() before being replaced, so the activity holds only one.
        if (previousAd != null) {
            previousAd.a();
        }
        mainActivity.adManager = l9;
        FrameLayout frameLayout = (FrameLayout) mainActivity.findViewById(R.id.ad_frame);
        // Inflated with attachToRoot false, and removeAllViews below keeps only this layout in the
        // frame.
        View adLayout = mainActivity.getLayoutInflater().inflate(R.layout.ad_small_rating, (ViewGroup) frameLayout, false);
        // The native ad view sits inside the inflated layout
        AdManager.populateNativeAdView(l9, (NativeAdView) adLayout.findViewById(R.id.native_ad_view));
        frameLayout.removeAllViews();
        frameLayout.addView(adLayout);
        ((RelativeLayout) mainActivity.findViewById(R.id.ad_square_container)).setVisibility(0);
    }
}
