/*
 * Shows the user agreement page in a WebView that has JavaScript enabled, prefers cached content
 * and allows zoom, and closes when the back icon is tapped.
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

public class UserPrivateAgreementActivity extends Activity
        implements View.OnClickListener{
    ImageView imageview_back;
    WebView user_private_agreement_webview;
    private final static String sUserPrivateAgreement_H5LINK = "https://www.provider.example/download/userAgreement.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,getColor(R.color.view_bg_normal_color));
        setContentView(R.layout.user_private_agreement_activity_layout);
        initView();
    }

    public void initView(){
        // The layout id is imageview_bck, not the field's spelling; onClick matches on that same
        // id.
        imageview_back = findViewById(R.id.imageview_bck);
        imageview_back.setOnClickListener(this);
        user_private_agreement_webview = findViewById(R.id.user_private_agreement_webview);
        WebSettings webSettings = user_private_agreement_webview.getSettings();
        user_private_agreement_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each link navigation inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        user_private_agreement_webview.getSettings().setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK shows a cached copy whenever one exists, even an expired one, so
        // a changed agreement may not appear until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        // The default font size applies only to text the page gives no size of its own.
        webSettings.setDefaultFontSize(12);
        // Loading starts last, after the client and every setting have been applied.
        user_private_agreement_webview.loadUrl(sUserPrivateAgreement_H5LINK);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageview_bck:
                finish();
                break;
            default:
                break;
        }
    }
}
