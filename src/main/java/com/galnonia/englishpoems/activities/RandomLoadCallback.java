/*
 * Load callback for the random poem list. It passes 0, so an empty result shows no toast.
 */
package com.galnonia.englishpoems.activities;

/**
 * Receives the random poems and shows them.
 */
public class RandomLoadCallback extends CategoryLoadCallback {
    public RandomLoadCallback(ShowDetailListActivity activity) {
        super(activity, 0);
    }
}
