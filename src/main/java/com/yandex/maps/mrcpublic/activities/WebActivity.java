/*
 * Loads the URL passed in the intent into a WebView that fills the screen, with the title from the
 * intent and an up arrow that closes the screen. open builds that intent from any context, and
 * onCreate reads both extras.
 */
package com.yandex.maps.mrcpublic.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page, such as the user agreement, under a title.
 */
public class WebActivity extends AppCompatActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void open(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // This up arrow does not navigate to a parent screen; onOptionsItemSelected handles it
            // by finishing.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = new WebView(this);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen and returns to whatever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
