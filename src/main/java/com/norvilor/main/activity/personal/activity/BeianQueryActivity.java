/*
 * Opens a fixed public registration-query website inside a WebView, with JavaScript on, caching
 * off and zoom controls shown. Every link the page follows is loaded in the same WebView, and the
 * back image closes the screen.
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

public class BeianQueryActivity extends Activity {
    /**
     * This is the only page loaded directly. Later pages come from links inside it.
     */
    private static final String sBeian_query_h5LINK = "https://beian.miit.gov.cn";
    WebView webView;
    ImageView policy_imageview_bck;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.view_bg_normal_color));
        setContentView(R.layout.beian_query_activity_layout);
        initView();
    }

    public void initView(){
        webView = findViewById(R.id.policy_private_agreement_webview);
        policy_imageview_bck = findViewById(R.id.policy_imageview_bck);

        WebSettings webSettings = webView.getSettings();

        // Returning true after loadUrl keeps each navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            // 对所有链接生效
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//统一在webview中进行加载
                return true;//返回true 阻止系统层去处理url
            }
        });



        //启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        //设置是否支持缩放
        webView.getSettings().setSupportZoom(true);
        //适配
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);//显示缩放控件
        //设置默认字体大小
        webSettings.setDefaultFontSize(12);

        // Loading happens after all settings are applied, so the first page already uses them.
        webView.loadUrl(sBeian_query_h5LINK);

        policy_imageview_bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
