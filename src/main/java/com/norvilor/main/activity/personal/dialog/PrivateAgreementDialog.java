/*
 * Opens a full-screen popup from its constructor that loads a fixed privacy-policy page into a
 * WebView. The popup closes from either the close icon or the title area. The window actually
 * shown is the separate PopupWindow kept in popupWindow, and both close targets dismiss that
 * field. Loading starts before the popup appears and continues in the background after it is
 * shown.
 */
package com.norvilor.main.activity.personal.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norvilor.main.R;

public class PrivateAgreementDialog extends PopupWindow {
    PopupWindow popupWindow;
    WebView show_private_agreement_webview;
    RelativeLayout not_get_qr_code_rl;
    private DialogListener listener;
    RelativeLayout title_rl;

    public PrivateAgreementDialog(Context context) {
        super(context);
        // 使用 LayoutInflater 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.private_agreement_dialog_layout, null, false);
        // 初始化 PopupWindow
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置 PopupWindow 的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部关闭 PopupWindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        ImageView cancle_iamgeview = popupView.findViewById(R.id.close_private_agreement_imageview);
        show_private_agreement_webview = popupView.findViewById(R.id.show_private_agreement_webview);
        title_rl = popupView.findViewById(R.id.title_rl);
        cancle_iamgeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The title area is a second close target alongside the icon, and it closes the popup the
        // same way.
        title_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //显示webView
        WebSettings settings = show_private_agreement_webview.getSettings();
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // letting the system open it elsewhere.
        show_private_agreement_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前 WebView 中加载 URL
                view.loadUrl(url);
                // 返回 true，表示我们处理了这个 URL，WebView 不会再尝试加载
                return true;
            }
        });
        show_private_agreement_webview.getSettings().setJavaScriptEnabled(true);
        // 允许 JS 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // The LOAD_CACHE_ELSE_NETWORK mode set above serves a cached copy whenever one exists,
        // even an expired one, so an older version of the page can appear until the cache is
        // cleared.
        settings.setUseWideViewPort(true); //自适应屏幕 1
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕2 设置页面自适应屏幕大小
        settings.setDisplayZoomControls(true); //设置是否显示缩放操作按钮
        // This size applies only to text whose font size the page does not set itself.
        settings.setDefaultFontSize(12);
        // 加载指定的网页
        show_private_agreement_webview.loadUrl("http://app-host.example/download/privacyPolicy.html");

        // The popup is anchored at the bottom with zero offsets, and with match-parent width and
        // height it covers the window.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }



    /**
     * 添加 监听 ， 监听 popup 上的事件。
     */
    public interface DialogListener {
        void onButtonClicked();
    }

}
