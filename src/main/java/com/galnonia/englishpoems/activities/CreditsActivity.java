/*
 * Credits screen: it sets the layout, passes the toolbar to N, and wires the navigation arrow to
 * ClickHandler kind 2.
 */
package com.galnonia.englishpoems.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.ClickHandler;

import com.galnonia.englishpoems.R;

import g.j_2;

// The credits text is in the layout.
public class CreditsActivity extends j_2 {
    /**
     * Null until onCreate runs, then the activity itself.
     */
    public CreditsActivity activity = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar_credits);
        N(toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(2, this));
    }
}
