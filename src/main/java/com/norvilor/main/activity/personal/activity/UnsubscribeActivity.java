/*
 * Shows a screen that forwards the phone number, token and username it received to
 * VerifyBoundPhoneActivity. onCreate reads the three extras and wires two tap targets. One
 * finishes this screen. The other starts the verification screen with the same three values and
 * uploads a user log entry. The activity also adds itself to the ActivityManager singleton.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvilor.main.ActivityManager;
import com.norvilor.main.R;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.utils.StatusBarUtil;

public class UnsubscribeActivity extends Activity
        implements View.OnClickListener {
    LinearLayout unscribe_account_linearlayout;
    Button unsubcribe_btn;
    String telephone;
    String token;
    String username;
    public static final String TAG = "UnsubscribeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.unsubscribe_activity_layout);
        ActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        // The phone number arrives under the key "unsubcribe" and is forwarded under the same key,
        // so both screens use that one spelling.
        telephone = intent.getStringExtra("unsubcribe");
        token = intent.getStringExtra("token");
        username = intent.getStringExtra("username");
        Log.e(TAG, "获取到的手机号：" + telephone);
        initView();
    }

    public void initView() {
        unscribe_account_linearlayout = findViewById(R.id.unscribe_account_linearlayout);
        unscribe_account_linearlayout.setOnClickListener(this);
        unsubcribe_btn = findViewById(R.id.unsubcribe_btn);
        unsubcribe_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unscribe_account_linearlayout:
                finish();
                break;
            case R.id.unsubcribe_btn:
                // 跳转到验证绑定的手机号页面
                Intent intent = new Intent(this, VerifyBoundPhoneActivity.class);
                intent.putExtra("unsubcribe", telephone);
                intent.putExtra("token", token);
                intent.putExtra("username", username);
                // This screen is not finished, so it stays beneath the verification screen.
                startActivity(intent);
                // The log uses the token from UserInfoManager rather than the one passed in, with
                // an empty second argument and the code 22.
                DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(), "", 22);

                break;
        }
    }
}
