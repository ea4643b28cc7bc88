/*
 * Load callback for the favourites list. An empty result shows the "no favourites" toast.
 */
package com.galnonia.englishpoems.activities;

import com.galnonia.englishpoems.R;

/**
 * Receives the favourite poems and shows them, or the "no favourites" message.
 */
public class FavouritesLoadCallback extends CategoryLoadCallback {
    public FavouritesLoadCallback(ShowDetailListActivity activity) {
        super(activity, R.string.no_favourites);
    }
}
