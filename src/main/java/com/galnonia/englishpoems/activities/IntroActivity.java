/*
 * Onboarding pager of three fixed cards. ActionClickListener 0 moves through the pages and asks
 * for the notification permission. The permission callback then calls finishIntro, which logs the
 * FINISH event and closes the screen. The SHOW event is logged once per onCreate.
 */
package com.galnonia.englishpoems.activities;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.ActionClickListener;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.ImageCardItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import g.j_2;

import java.util.ArrayList;

import ui.ImageCardAdapter;

import utils.Analytics;

/**
 * Intro pages; "next" (ActionClickListener 0) pages on, and on the last page asks for the
 * notification permission (code 111) before the intro closes.
 */
public class IntroActivity extends j_2 {
    public final String logTag = getClass().getSimpleName();
    public FirebaseAnalytics analytics;
    public ViewPager2 viewPager;
    public ImageCardAdapter introAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        analytics = FirebaseAnalytics.getInstance(this);
        // Each card has a title, a body text and a drawable. The cards appear in the order they
        // are added.
        ArrayList<ImageCardItem> pages = new ArrayList<>();
        pages.add(new ImageCardItem(getString(R.string.intro_title_1), getString(R.string.intro_text_1), R.drawable.tile_popular));
        pages.add(new ImageCardItem(getString(R.string.intro_title_2), getString(R.string.intro_text_2), R.drawable.icon_play));
        pages.add(new ImageCardItem(getString(R.string.intro_title_3), getString(R.string.intro_text_3), R.drawable.ic_bell_on));
        introAdapter = new ImageCardAdapter(pages);
        viewPager = findViewById(R.id.intro_pager);
        viewPager.setAdapter(introAdapter);
        // The next button holds this activity and carries out the paging and the permission
        // request.
        findViewById(R.id.intro_next).setOnClickListener(new ActionClickListener(0, this));
        Analytics.logEvent(analytics, logTag, "INTRO_SCREEN", "SHOW");
    }

    public final void finishIntro() {
        // The event is logged before finish, so it is recorded even when the screen closes.
        Analytics.logEvent(analytics, logTag, "INTRO_SCREEN", "FINISH");
        finish();
    }

    // The intro closes whatever the answer, so a refusal cannot keep the user on the last page.
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111, the one the next button uses, closes the intro. Other results are
        // ignored.
        if (requestCode == 111) finishIntro();
    }
}
