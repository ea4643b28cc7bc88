package ui;

import android.view.View;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import r0.T_2;

public final class NativeAdHolder extends T_2 {
    public final NativeAdView nativeAdView;

    /**
     * Each asset view is registered with the NativeAdView once, when the holder is created. If the
     * outer lookup finds no ad view, the calls below throw NullPointerException.
     */
    public NativeAdHolder(View view) {
        super(view);
        NativeAdView nativeAdView = (NativeAdView) view.findViewById(2131361897);
        this.nativeAdView = nativeAdView;
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(2131361893));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(2131361891));
        nativeAdView.setBodyView(nativeAdView.findViewById(2131361889));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(2131361890));
        nativeAdView.setIconView(nativeAdView.findViewById(2131361892));
        nativeAdView.setPriceView(nativeAdView.findViewById(2131361894));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(2131361895));
        nativeAdView.setStoreView(nativeAdView.findViewById(2131361896));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(2131361886));
    }
}
