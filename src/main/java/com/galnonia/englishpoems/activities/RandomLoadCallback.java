package com.galnonia.englishpoems.activities;

import com.galnonia.englishpoems.models.Poem;

import java.io.Serializable;
import java.util.ArrayList;

import app.tasks.ResultCallback;

/**
 * Receives the random poems (an ArrayList of Poem), fills the list and shows it.
 */
public class RandomLoadCallback extends ResultCallback {
    private final ShowDetailListActivity activity;

    public RandomLoadCallback(ShowDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Serializable result) {
        ShowDetailListActivity.poems.addAll((ArrayList<Poem>) result);
        activity.setupAdapter();
        activity.progressDialog.dismiss();
    }
}
