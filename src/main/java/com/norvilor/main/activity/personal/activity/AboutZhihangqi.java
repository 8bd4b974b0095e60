/*
 * Shows the about page with the app version, the release and full product versions, and two rows
 * that open agreement dialogs. onCreate first fills every label from values already cached in
 * SettingsUtils, then refreshVersionInfo asks VersionManager for fresh versions when a login token
 * exists. On success the callback stores the new values through SettingsUtils and rewrites the two
 * version labels. On an empty reply or a failure it re-shows the cached values. Tapping an
 * agreement row opens its dialog and uploads a user log, and tapping the top layout closes the
 * screen.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.dialog.PrivateAgreementDialog;
import com.norvilor.main.activity.personal.dialog.UserAgreeDialog;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.service.version.VersionInfo;
import com.norvilor.main.service.version.VersionManager;
import com.norvilor.main.utils.SettingsUtils;
import com.norvilor.main.utils.StatusBarUtil;

public class AboutZhihangqi extends Activity implements View.OnClickListener {
    LinearLayout about_zhihangqi_linearlayout;

    RelativeLayout private_agreement_rl,user_agreement_rl;
    TextView version_code_tv;
    TextView release_version_tv;
    TextView product_full_version_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.about_zhihangqi_layout);
        initView();
        // This must run after initView, because its callbacks write to release_version_tv and
        // product_full_version_tv, which initView assigns.
        refreshVersionInfo();
    }


    public void initView(){
        version_code_tv = findViewById(R.id.version_code_tv);
        // The app version comes only from SettingsUtils and is not touched by the later server
        // refresh.
        version_code_tv.setText("APP版本号："+"V"+ SettingsUtils.getAppVersion(this));
        
        // 初始化版本信息显示
        release_version_tv = findViewById(R.id.release_version_tv);
        product_full_version_tv = findViewById(R.id.product_full_version_tv);
        
        // 显示缓存的版本信息
        release_version_tv.setText("产品发布版本："+ SettingsUtils.getReleaseVersion());
        product_full_version_tv.setText("产品完整版本号："+ SettingsUtils.getProductFullVersion());

        private_agreement_rl = findViewById(R.id.private_agreement_rl);
        user_agreement_rl = findViewById(R.id.user_agreement_rl);
        about_zhihangqi_linearlayout = findViewById(R.id.about_zhihangqi_linearlayout);
        private_agreement_rl.setOnClickListener(this);
        user_agreement_rl.setOnClickListener(this);
        about_zhihangqi_linearlayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the three views registered in initView are routed here, and any other id falls
        // through with no effect.
        switch (v.getId()){
            case R.id.about_zhihangqi_linearlayout:
                finish();
                break;
            case R.id.private_agreement_rl:
                new PrivateAgreementDialog(this);
                
                // 记录访问隐私权政策日志
                String userId = UserInfoManager.getLoginToken();
                // The dialog instance is not kept. The log call passes the login token as the user
                // id, an empty second argument and event code 19.
                DeviceInfoManager.uploadUserLog(userId, "", 19);
                break;
            case R.id.user_agreement_rl:
                new UserAgreeDialog(this);
                
                // 记录访问用户协议日志
                String userIdForUserAgreement = UserInfoManager.getLoginToken();
                // Same pattern as the privacy row, with event code 20.
                DeviceInfoManager.uploadUserLog(userIdForUserAgreement, "", 20);
                break;
        }
    }

    /**
     * 刷新版本信息
     */
    private void refreshVersionInfo() {
        String token = UserInfoManager.getLoginToken();
        // A null or empty token skips the network call entirely, so the cached text set in
        // initView stays on screen.
        if (token == null || token.isEmpty()) {
            // 如果没有token，直接使用缓存的数据
            return;
        }
        
        VersionManager.getVersionInfo(token, new VersionManager.OnVersionInfoListener() {
            @Override
            public void onVersionInfoSuccess(VersionInfo versionInfo) {
                // runOnUiThread posts the update to the main thread, or runs it at once if the
                // callback already runs there, so the TextViews are only changed on the UI thread.
                runOnUiThread(() -> {
                    if (versionInfo != null && versionInfo.getData() != null) {
                        String fbVersion = versionInfo.getData().getFbVersion();
                        String allVersion = versionInfo.getData().getAllVersion();
                        
                        // 保存版本信息
                        SettingsUtils.updateVersionInfo(fbVersion, allVersion);
                        
                        // 更新UI显示
                        release_version_tv.setText("产品发布版本："+"V"+fbVersion);
                        product_full_version_tv.setText("产品完整版本号："+"V"+allVersion);
                    } else {
                        // 如果服务器数据为空，使用缓存数据
                        release_version_tv.setText("产品发布版本："+ SettingsUtils.getReleaseVersion());
                        product_full_version_tv.setText("产品完整版本号："+ SettingsUtils.getProductFullVersion());
                    }
                });
            }
            
            @Override
            public void onVersionInfoFailed(String errorCode, String errorMessage) {
                // A failed request only re-applies the cached values and does not touch
                // SettingsUtils.
                runOnUiThread(() -> {
                    // 请求失败时，使用缓存的数据
                    release_version_tv.setText("产品发布版本："+ SettingsUtils.getReleaseVersion());
                    product_full_version_tv.setText("产品完整版本号："+ SettingsUtils.getProductFullVersion());
                });
            }
        });
    }
}
