/*
 * Loads a fixed privacy policy page into the layout's WebView. onCreate tints the status bar,
 * inflates the layout and then calls initView, which wires the back arrow, configures the WebView
 * and starts the load. A click on the back arrow reaches onClick, which finishes the activity; any
 * other view id is ignored.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.norvilor.main.R;
import com.norvilor.main.utils.StatusBarUtil;

/**
 * Shows the privacy policy page in a WebView; every link stays inside this WebView rather than
 * opening a browser.
 */
public class PrivacyPolicyActivity extends Activity
        implements View.OnClickListener {
    ImageView policy_imageview_bck;
    WebView policy_private_agreement_webview;
    private final static String sPrivacyPolicy_H5LINK = "https://www.provider.example/download/privacyPolicy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.view_bg_normal_color));
        setContentView(R.layout.privacy_policy_activity_layout);
        // initView must run after setContentView, because its findViewById calls need the inflated
        // layout.
        initView();
    }

    public void initView() {
        policy_imageview_bck = findViewById(R.id.policy_imageview_bck);
        policy_imageview_bck.setOnClickListener(this);
        policy_private_agreement_webview = findViewById(R.id.policy_private_agreement_webview);
        WebSettings webSettings = policy_private_agreement_webview.getSettings();
        policy_private_agreement_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the link was handled here, after it has been
                // reloaded in this same view.
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A cached copy of the page is used whenever one exists, even if stale; the network is
        // used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        // The page is loaded last, so the client and all settings above are in place for the first
        // request.
        policy_private_agreement_webview.loadUrl(sPrivacyPolicy_H5LINK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.policy_imageview_bck:
                finish();
                break;
            default:
                break;
        }
    }
}
