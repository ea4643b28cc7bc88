/*
 * Full-screen picture screen. onCreate takes the item from MainActivity.storyList at the STORY_POS
 * extra, loads its image with Glide, shows the author as a link, and logs whether the screen was
 * opened from a notification. The activity itself is the click listener for the author and close
 * views.
 */
package com.galnonia.englishpoems.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.StoryItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks.BaseClickActivity;
import utils.Analytics;

/**
 * The picture of a picture notification: MainActivity.storyList at STORY_POS, loaded from
 * SERVE_URL + its path (the path alone names a storage file), with its author.
 */
public class ImageDetailActivity extends BaseClickActivity {
    /**
     * Set in onCreate and read again by onClick for the author's link.
     */
    public StoryItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // A missing STORY_POS falls back to 0, the first item. The cast assumes that entry is a
        // StoryItem.
        item = (StoryItem) MainActivity.storyList.get(getIntent().getIntExtra("STORY_POS", 0));
        String serveUrl = getIntent().getStringExtra("SERVE_URL");
        // A null SERVE_URL becomes an empty prefix instead of the text "null".
        Glide.b(this).c(this).s((serveUrl == null ? "" : serveUrl) + item.getImagePath())
                .H((ImageView) findViewById(R.id.image_detail_picture));
        TextView author = findViewById(R.id.image_detail_author);
        author.setText(item.getAuthor());
        author.setOnClickListener(this);
        findViewById(R.id.image_detail_close).setOnClickListener(this);
        Analytics.logEvent(FirebaseAnalytics.getInstance(this), getClass().getSimpleName(), "IMAGE_DETAIL",
                getIntent().getBooleanExtra("IS_FROM_NOTIFICATION", false) ? "FROM_NOTIFICATION" : "VIEW");
    }

    // The author opens the author's page; the close button closes the picture.
    @Override
    public void onClick(View view) {
        // A tap on the author does nothing unless the item has a non-empty link.
        if (view.getId() == R.id.image_detail_author && item.getAuthorUrl() != null && !item.getAuthorUrl().isEmpty()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAuthorUrl())));
            } catch (Exception e) {
                // A failed start, such as no app to handle the link, is logged, and the picture
                // stays open.
                Analytics.logException(e);
            }
        } else if (view.getId() == R.id.image_detail_close) {
            finish();
        }
    }
}
