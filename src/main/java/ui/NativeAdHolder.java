/*
 * Holder for a native ad row that finds the NativeAdView and registers each asset view inside it:
 * media, headline, body, call to action, icon, price, stars, store and advertiser. This tells the
 * Mobile Ads SDK which view shows which asset.
 */
package ui;

import android.view.View;

import com.galnonia.englishpoems.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import r0.T_2;

public final class NativeAdHolder extends T_2 {
    public final NativeAdView nativeAdView;

    public NativeAdHolder(View view) {
        super(view);
        NativeAdView nativeAdView = view.findViewById(R.id.ad_view);
        this.nativeAdView = nativeAdView;
        // Every lookup searches inside the ad view, and this cast throws ClassCastException if
        // ad_media is not a MediaView.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
    }
}
