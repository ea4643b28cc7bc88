/*
 * Facebook Audience Network listener for the poem list's banner, so that a banner that cannot load
 * takes no space on the screen. Only the error callback does any work.
 */
package com.galnonia.englishpoems.activities;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import utils.Analytics;

// The Facebook banner failed: its container is hidden so the list takes the space
public class BannerContainerAdListener implements AdListener {
    private final ShowDetailListActivity activity;
    /**
     * The row that holds the banner view. It stays visible unless onError runs.
     */
    private final LinearLayout bannerContainer;

    public BannerContainerAdListener(ShowDetailListActivity activity, LinearLayout bannerContainer) {
        this.activity = activity;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The activity's tag goes into the log line so the failure can be traced to its screen.
        Analytics.log(activity.tag + " banner failed to load");
        // GONE, unlike INVISIBLE, drops the row from layout.
        bannerContainer.setVisibility(View.GONE);
    }
}
