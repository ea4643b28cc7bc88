package com.galnonia.englishpoems.activities;

import android.widget.Toast;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Poem;

import java.io.Serializable;
import java.util.ArrayList;

import app.tasks.ResultCallback;

/**
 * Receives the category's poems (an ArrayList of Poem), fills the list and shows it.
 */
public class CategoryLoadCallback extends ResultCallback {
    private final ShowDetailListActivity activity;

    public CategoryLoadCallback(ShowDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Serializable result) {
        ShowDetailListActivity.poems.addAll((ArrayList<Poem>) result);
        activity.setupAdapter();
        activity.progressDialog.dismiss();
        if (ShowDetailListActivity.poems.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.no_poems_category), Toast.LENGTH_LONG).show();
        }
    }
}
