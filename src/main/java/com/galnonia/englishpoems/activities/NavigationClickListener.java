/*
 * Routes the list screen's toolbar arrow into the activity's onBackPressed.
 */
package com.galnonia.englishpoems.activities;

import android.view.View;

// Toolbar back arrow: the same exit as the back key
public class NavigationClickListener implements View.OnClickListener {
    private final ShowDetailListActivity activity;

    public NavigationClickListener(ShowDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Going through onBackPressed means any interstitial or exit handling there also applies
        // to the arrow.
        activity.onBackPressed();
    }
}
