/*
 * start puts the URL in an intent extra and launches the screen, which builds a JavaScript-enabled
 * WebView in code and loads that URL once.
 */
package com.xiaochushuo.base.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one web page; back steps through the page's history first.
 */
public class NormalWebActivity extends AppCompatActivity {
    protected static final String EXTRA_URL = "extra_url";
    private WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            // A context that is not an activity has no task to join, and Android refuses to start
            // an activity from it without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Any WebViewClient makes links open inside this view instead of being handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
