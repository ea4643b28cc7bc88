/*
 * Shows the about screen. Its toolbar's navigation tap goes to a ClickHandler, and its text is
 * built from the app name and the installed version name.
 */
package com.galnonia.englishpoems.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.ClickHandler;

import com.galnonia.englishpoems.R;

import g.j_2;

import utils.Analytics;

public class AboutActivity extends j_2 {
    public AboutActivity activity = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar_about);
        N(toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(0, this));
        try {
            // If the package info cannot be read, the exception is logged and the text keeps its
            // layout value.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.about_text, getString(R.string.app_name), version));
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
