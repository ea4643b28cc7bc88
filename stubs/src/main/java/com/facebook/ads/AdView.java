// Stand-in for Facebook Audience Network com.facebook.ads.AdView: a banner view that stays empty; every load fails.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    // No ad is ever served: the listener set by then hears the failure.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    public void destroy() {
    }
}
