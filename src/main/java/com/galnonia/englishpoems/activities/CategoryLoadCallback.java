/*
 * Base load callback shared by the category, favourites and random poem lists. onResult appends
 * the loaded poems to ShowDetailListActivity's static list, rebuilds the adapter, dismisses the
 * progress dialog, and only then checks for emptiness. Subclasses differ only in which message, if
 * any, an empty result shows.
 */
package com.galnonia.englishpoems.activities;

import android.widget.Toast;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Poem;

import java.io.Serializable;
import java.util.ArrayList;

import app.tasks.ResultCallback;

/**
 * Receives the category's poems (an ArrayList of Poem), fills the list and shows it; an empty list
 * shows emptyMessage (none when 0). The favourites and random lists extend it.
 */
public class CategoryLoadCallback extends ResultCallback {
    private final ShowDetailListActivity activity;
    /**
     * String resource id for the empty-list toast. A value of 0 means no toast; RandomLoadCallback
     * passes 0.
     */
    private final int emptyMessage;

    public CategoryLoadCallback(ShowDetailListActivity activity) {
        this(activity, R.string.no_poems_category);
    }

    CategoryLoadCallback(ShowDetailListActivity activity, int emptyMessage) {
        this.activity = activity;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public void onResult(Serializable result) {
        // addAll appends rather than replaces, so the shared list must already be cleared before a
        // new load, or the old poems stay in front. The cast assumes the loader sends an ArrayList
        // of Poem.
        ShowDetailListActivity.poems.addAll((ArrayList<Poem>) result);
        activity.setupAdapter();
        activity.progressDialog.dismiss();
        // The check runs after the append, so it tests the whole list, not just this result.
        if (emptyMessage != 0 && ShowDetailListActivity.poems.isEmpty()) {
            Toast.makeText(activity, activity.getString(emptyMessage), Toast.LENGTH_LONG).show();
        }
    }
}
