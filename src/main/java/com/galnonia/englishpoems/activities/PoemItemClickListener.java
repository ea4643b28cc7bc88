/*
 * Dispatches clicks in the poem rows of ShowDetailListActivity by the tapped view's id.
 */
package com.galnonia.englishpoems.activities;

import android.content.Intent;
import android.view.View;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.adapter.PoemAdapter;
import com.galnonia.englishpoems.models.Poem;

/**
 * Row clicks of the old poem list: copy, favourite and read go to the activity's toggles; a tap on
 * the row opens the poem full screen in DetailActivity (over this list, as the current list does)
 * and stops the full-screen hint.
 */
public class PoemItemClickListener implements PoemAdapter.OnItemClickListener {
    private final ShowDetailListActivity activity;

    public PoemItemClickListener(ShowDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The copy, favourite and read ids each go to their own activity method. Any other id
        // counts as a tap on the row itself.
        int id = view.getId();
        if (id == R.id.poem_copy) {
            activity.copyPoem(position);
        } else if (id == R.id.poem_favourite) {
            activity.toggleFavourite(position);
        } else if (id == R.id.poem_read) {
            activity.toggleRead(position);
        } else {
            // DetailActivity reads the poem list through MainActivity.popularList, so it is
            // pointed at this screen's list and STORY_POS indexes the same poems.
            MainActivity.popularList = ShowDetailListActivity.poems;
            Poem poem = ShowDetailListActivity.poems.get(position);
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("STORY_POS", position);
            // The id is sent as a String. The remaining fields go across as they are stored on the
            // poem.
            intent.putExtra("STORY_ID", String.valueOf(poem.getId()));
            intent.putExtra("STORY_TITLE", poem.getTitle());
            intent.putExtra("STORY_DESCRIPTION", poem.getDescription());
            intent.putExtra("STORY_READ", poem.getRead());
            intent.putExtra("STORY_FAVOURITE", poem.getFavourite());
            activity.startActivity(intent);
            // Storing true marks the full-screen hint as seen, so it stops appearing.
            activity.appPreferences.putBoolean("KEY_FULL_SCREEN_MODE_TOAST", true);
            // Called after startActivity, so the interstitial decision comes after the detail
            // screen has been requested.
            activity.showInterstitialAd();
        }
    }
}
