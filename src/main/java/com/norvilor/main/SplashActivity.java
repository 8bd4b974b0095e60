/*
 * Shows a first-launch user-agreement dialog, or a splash screen with a five-second skip countdown
 * that ends by opening MainActivity. onCreate checks a stored agreement flag and picks one of two
 * paths. Accepting the dialog stores the flag, runs app init and then enters the splash path. The
 * countdown state lives in mStartAppSkipTimer and remainingTime. onPause and onResume pause and
 * restart the countdown from the last remaining time, and each way of leaving cancels the timer
 * before switching to the main page.
 */
package com.norvilor.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvilor.main.activity.personal.activity.BeianQueryActivity;
import com.norvilor.main.activity.personal.activity.PrivacyPolicyActivity;
import com.norvilor.main.activity.personal.activity.UserPrivateAgreementActivity;
import com.norvilor.main.activity.personal.dialog.UserAgreementTipsDialog;
import com.norvilor.main.utils.PreferencesUtils;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG="SplashActivity";
    Button btn_start_app;
    Button btn_start_app_skip;
    TextView tv_start_app_slogon;
    ImageView iv_start_app_beian_info;
    /**
     * Request code matched in onRequestPermissionsResult; only this code leads to the main page or
     * to the settings screen.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 2;
    private static final int INTERNET_CODE =1;
    /**
     * Non-null while the countdown runs or is paused. The two buttons set it to null before
     * leaving, so a later onResume will not start the countdown again.
     */
    private CountDownTimer mStartAppSkipTimer;
    // 记录剩余时间
    private long remainingTime = 5000; // 默认5秒
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 是否已同意用户协议
        if(PreferencesUtils.getString("user_agreement_flag","0").equals("0")){
            // 显示用户协议
            doShowUserAgreement();
        }else {
            // The flag already holds something other than "0", so the dialog is skipped and the
            // splash layout is shown at once.
            doSplash();
        }

    }
    /**
     * The dialog sits over an activity that has no layout yet; the splash layout is only set after
     * Confirm calls doSplash.
     */
    private void doShowUserAgreement(){
        UserAgreementTipsDialog mDlg = new UserAgreementTipsDialog(this);
        mDlg.OnSelectedListemer(new UserAgreementTipsDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                mDlg.dismiss();
                // The flag is stored before init and the splash, so the next launch takes the
                // doSplash branch in onCreate.
                PreferencesUtils.putString("user_agreement_flag","1");
                CustomApp.doInitTask();
                doSplash();
            }

            @Override
            public void AgreementDialog() {
                // 准备跳转的隐私政策…
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                // The policy and agreement screens open on top without dismissing the dialog, so
                // it is still waiting when the user comes back.
                startActivity(intent);
            }

            @Override
            public void UserAgree() {
                Intent intent = new Intent(SplashActivity.this, UserPrivateAgreementActivity.class);
                startActivity(intent);
            }
        });
        // With outside taps ignored, the dialog's own buttons are the only way past it.
        mDlg.setCanceledOnTouchOutside(false);
        mDlg.show();
    }
    private void doSplash(){
        // The layout is set here and not in onCreate, so the views below exist only on the splash
        // path.
        setContentView(R.layout.splash_activity_layout);
        tv_start_app_slogon=findViewById(R.id.tv_start_app_slogon);
        SpannableString spannableText = new SpannableString("关注您的睡眠呼吸健康");

// 定义前面4个字的颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getColor(R.color.white)); // 白色
        // Colours characters 0 to 3 (end index 4 is exclusive) white; the next span colours index
        // 4 to the end of the text.
        spannableText.setSpan(colorSpan1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

// 定义后面字的颜色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan( getColor(R.color.slogon_blue_text_color));
        spannableText.setSpan(colorSpan2, 4, spannableText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

// 设置文本到TextView
        tv_start_app_slogon.setText(spannableText);



        btn_start_app= findViewById(R.id.btn_start_app);
        btn_start_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling and nulling first stops onFinish from opening MainActivity a second
                // time, and keeps resumeCountDown from restarting during the switch.
                if (mStartAppSkipTimer != null) {
                    mStartAppSkipTimer.cancel();
                    mStartAppSkipTimer = null;
                }
                goMainPage();
            }
        });
        btn_start_app_skip=findViewById(R.id.btn_start_app_skip);
        btn_start_app_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStartAppSkipTimer != null) {
                    mStartAppSkipTimer.cancel();
                    mStartAppSkipTimer = null;
                }
                goMainPage();
            }
        });

        iv_start_app_beian_info=findViewById(R.id.iv_start_app_beian_info);
        iv_start_app_beian_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before leaving for the record-query screen, keeping remainingTime so the
                // countdown continues from there on return.
                pauseCountDown();
                Intent intent=new Intent(SplashActivity.this, BeianQueryActivity.class);
                startActivity(intent);
            }
        });

        // remainingTime is still 5000 here, so the first countdown runs five seconds.
        startCountDown(remainingTime);

    }

    /**
     *  启动倒计时
     */
    private void startCountDown(long time) {
        // Cancels any earlier timer so that two timers never tick at once or both call goMainPage.
        if (mStartAppSkipTimer != null) {
            mStartAppSkipTimer.cancel();
            mStartAppSkipTimer = null;
        }
        mStartAppSkipTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished; // 更新剩余时间
                // Integer division truncates: a tick at 4999 ms shows "跳过4s", and one at 999 ms
                // shows "跳过0s".
                btn_start_app_skip.setText("跳过"+millisUntilFinished/1000+"s");
            }

            @Override
            public void onFinish() {
                // Reached only if no button cancelled the timer first.
                goMainPage();
            }
        };
        mStartAppSkipTimer.start();
    }
    /**
     *
     *  如果APP跳转到其它页面(如展示政务网信息时  暂停倒计时)
     */
    private void pauseCountDown() {
        // Only cancels and leaves the field set. The non-null value is what lets resumeCountDown
        // start again from remainingTime.
        if (mStartAppSkipTimer != null) {
            mStartAppSkipTimer.cancel();
        }
    }
    /**
     * 当 app 返回 前台 (比如在政务网信息 时 可以继续原来的倒计时)
     */
    private void resumeCountDown() {
        // Null means either the agreement dialog is still up or a button already left the page,
        // and in both cases nothing restarts.
        if (mStartAppSkipTimer != null) {
            startCountDown(remainingTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after doSplash, this cancels the timer started there and starts a
        // new one from the same remainingTime.
        resumeCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseCountDown();
    }

    /**
     * 权限回调 如果是  REQUEST_LOCATION_PERMISSION 授权的，全部授权则进入主页，否则提示并跳转到设置页
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_LOCATION_PERMISSION:
                // Any single denied entry is enough to show the toast and open settings; the main
                // page is not opened.
                for(int grant:grantResults){
                    if(grant != PackageManager.PERMISSION_GRANTED ){

                        Toast.makeText(SplashActivity.this, "使用本App功能前，需要您授予蓝牙权限, 去设置", Toast.LENGTH_LONG).show();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToSettings();
                            }
                        }, 300); // 延迟 300 毫秒
                        // Stays on the splash screen; the settings page opens 300 ms later.
                        return;
                    }
                }
                // Also reached when grantResults is empty, because the loop then finds no denial.
                goMainPage();
                break;

        }
    }
    // 打开应用详情设置页
    private void goToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }


    private void goMainPage(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        overridePendingTransition(0,0);
        // Finishing the splash means Back from MainActivity does not return here; the transition
        // animation is turned off just before.
        finish();
    }
}
