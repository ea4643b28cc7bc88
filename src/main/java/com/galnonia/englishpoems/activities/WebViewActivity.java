/*
 * Reads three extras from the starting Intent, fills the toolbar from them and loads the address
 * into the WebView; savedInstanceState is not used, so every onCreate reads the extras again.
 */
package com.galnonia.englishpoems.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.galnonia.englishpoems.R;

import app.callbacks.BaseActivity;

/**
 * An in-app page: SOURCE_URL titled SOURCE_TITLE. With SHOW_SOURCE (an article's source) the
 * address is shown under the title.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The same address serves as the subtitle and as the page to load, so the two always
        // agree.
        String url = getIntent().getStringExtra("SOURCE_URL");
        Toolbar toolbar = findViewById(R.id.web_toolbar);
        toolbar.setTitle(getIntent().getStringExtra("SOURCE_TITLE"));
        if (getIntent().getBooleanExtra("SHOW_SOURCE", false)) {
            toolbar.setSubtitle(url);
        }
        // The navigation icon finishes the activity, which closes this page.
        toolbar.setNavigationOnClickListener(view -> finish());
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
