/*
 * Keeps the dashboard's dot indicator and its auto-advance timer in step with the featured pager.
 */
package com.galnonia.englishpoems.activities;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.galnonia.englishpoems.R;

/**
 * Kind 2: a page of the dashboard's featured pager was selected:
 * its dot is marked (the pages repeat, the dots do not) and the auto-advance starts over.
 */
public final class FeaturedPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    /**
     * The kind argument is not stored; only kind 2 behaviour exists here.
     */
    public FeaturedPageCallback(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The number of dots is read on every call, so adding or removing dots takes effect
        // without any change here.
        int dots = activity.indicatorLayout.getChildCount();
        for (int i = 0; i < dots; i++) {
            ((ImageView) activity.indicatorLayout.getChildAt(i))
                    .setImageResource(i == position % dots ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
        // Removing the pending advance first leaves at most one refreshRunnable queued, so a
        // manual swipe restarts the full delay.
        activity.mainHandler.removeCallbacks(activity.refreshRunnable);
        activity.mainHandler.postDelayed(activity.refreshRunnable, activity.refreshDelayMs);
    }
}
