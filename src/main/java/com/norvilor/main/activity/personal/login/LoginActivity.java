/*
 * Login screen where the user enters an 11-digit phone number and a 6-digit SMS code. Both
 * requesting a code and logging in require the agreement flag isImageViewChecked; when it is false
 * a tips dialog is shown, and its Confirm sets the flag and carries on with the pending action.
 * Requesting a code starts a 60-second countdown on the button and sends a GET to Urls.getCode.
 * Logging in validates both fields, shows the spinner and hands off to UserInfoManager.doLogin,
 * whose listener finishes the screen on success or maps error codes "-1", "-2" and "-3" to a
 * service-error dialog, the register screen or a toast. Network callbacks switch to the UI thread
 * with runOnUiThread before touching views.
 */
package com.norvilor.main.activity.personal.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.activity.PrivacyPolicyActivity;
import com.norvilor.main.activity.personal.activity.UserPrivateAgreementActivity;
import com.norvilor.main.activity.personal.bean.CodeBean;
import com.norvilor.main.activity.personal.dialog.UserAgreementTipsDialog;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.userInfo.OnLoginListener;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.LoginBean;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.dialog.ServiceExcetionDialog;
import com.norvilor.main.mock.MockUtil;
import com.norvilor.main.network.NetWorkExcetionDialog;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**登录界面**/
public class LoginActivity extends Activity implements View.OnClickListener {
    public static final String TAG = LoginActivity.class.getSimpleName();
    /*手机号输入栏**/
    EditText telephone_edittext;
    /*验证码输入栏**/
    EditText code_edittext;
    /*手机号错误提示**/
    TextView show_phone_error_tv;
    /*验证码错误提示**/
    TextView show_code_error_tv;
    /*注册按钮**/
    Button register_button;
    /*获取验证码**/
    TextView get_code_textview;
    /*登录按钮**/
    Button login_btn;
    /**
     * Set by startSmsCodeTimerCounter each time a code request begins.
     */
    CountDownTimer countDownTimer;
    TextView private_agreement_textview;
    RelativeLayout private_agreement_rl;
    TextView service_textview;
    RelativeLayout service_agreement_rl;
    RelativeLayout user_agreement_rl;
    ImageView imageView_user_agreement;
    /**
     * Consent state shared by the checkbox row, both tips dialogs and the login and code buttons.
     * It starts false, so the first attempt always shows the dialog. It is a plain field, so it
     * resets whenever the activity is recreated.
     */
    boolean isImageViewChecked = false;
    ImageView imageview_back;
    /**
     * Made visible in judgeInputInfo just before the login call; in this class it is hidden again
     * only in the "-3" branch.
     */
    ProgressBar loading_progress_bar;
    private static final int INTERNET_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Must run after setContentView, because findViewById searches the inflated layout and
        // would return null before it.
        initView();
    }

    private void initView() {
        telephone_edittext = findViewById(R.id.telephone_edittext);
        code_edittext = findViewById(R.id.code_edittext);
        telephone_edittext.setText(MockUtil.mockTelephone());
        code_edittext.setText(MockUtil.mockCheckcode());
        show_phone_error_tv = findViewById(R.id.show_phone_error_tv);
        show_code_error_tv = findViewById(R.id.show_code_error_textview);
        get_code_textview = findViewById(R.id.get_code_textview);
        login_btn = findViewById(R.id.login_btn);
        register_button = findViewById(R.id.register_button);
        private_agreement_textview = findViewById(R.id.private_agreement_textview);
        private_agreement_rl = findViewById(R.id.private_agreement_rl);
        service_textview = findViewById(R.id.service_textview);
        service_agreement_rl = findViewById(R.id.service_agreement_rl);
        imageView_user_agreement = findViewById(R.id.imageview_select);
        user_agreement_rl = findViewById(R.id.user_agreement_rl);
        loading_progress_bar = findViewById(R.id.loading_progress_bar);

        login_btn.setOnClickListener(this);
        register_button.setOnClickListener(this);
        get_code_textview.setOnClickListener(this);
        private_agreement_rl.setOnClickListener(this);
        service_agreement_rl.setOnClickListener(this);
        user_agreement_rl.setOnClickListener(this);
        imageview_back = findViewById(R.id.imageview_back);
        // Closes the screen the same way the physical back key does in onKeyDown.
        imageview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        code_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever the length is exactly 6 after a change. Typing the sixth digit
                // hides the keyboard, and so does deleting from 7 down to 6. Pasting straight to 8
                // characters does not.
                if(s.length() == 6){//输入了6个字符，立即让输入键盘消失
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow needs a window token; with no focused view there is
                    // none, so the keyboard is left alone.
                    View v = getCurrentFocus();
                    if (v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_btn:
                // Network is checked before consent here, so an offline user sees the network
                // dialog even if the agreement is unchecked.
                if (NetWorkUtil.isNetworkAvailable(LoginActivity.this)){
                    if (isImageViewChecked){
                        judgeInputInfo();
                    }else {
                        // Confirm both records consent and continues straight into validation and
                        // login, so one tap accepts and submits. The other two callbacks open the
                        // documents without dismissing the dialog.
                        UserAgreementTipsDialog registerTipsDialog = new UserAgreementTipsDialog(LoginActivity.this);
                        registerTipsDialog.OnSelectedListemer(new UserAgreementTipsDialog.OnSelectListener() {
                            @Override
                            public void Confirm() {
                                registerTipsDialog.dismiss();
                                isImageViewChecked = true;
                                imageView_user_agreement.setImageResource(R.mipmap.selector_click_icon);
                                judgeInputInfo();
                            }
                            @Override
                            public void AgreementDialog() {
                                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void UserAgree() {
                                Intent intent = new Intent(LoginActivity.this, UserPrivateAgreementActivity.class);
                                startActivity(intent);
                            }
                            });
                        registerTipsDialog.show();
                    }
                }else {
                    final NetWorkExcetionDialog netWorkExcetionDialog = new NetWorkExcetionDialog(LoginActivity.this,"网络异常，请检查手机网络");
                    netWorkExcetionDialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                        @Override
                        public void Confirm() {
                            netWorkExcetionDialog.dismiss();
                        }
                    });
                    netWorkExcetionDialog.show();
                }
                break;
            case R.id.get_code_textview: {
                // Only the phone is checked here, because a code request needs nothing else.
                // Length is tested first and then digits, e.g. "1380013800a" passes the length
                // test but fails the regex.
                String phoneForCode = telephone_edittext.getText().toString().trim();
                if(phoneForCode.length()!=11){
                    Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                if(!phoneForCode.matches("^[0-9]{11}$")){
                    Toast.makeText(this, "手机号格式不正确",Toast.LENGTH_LONG).show();
                    return;
                }
                // Here consent is checked before network, the reverse of the login button's order.
                if (isImageViewChecked){
                    /*检查当前开启了网络**/
                    if (NetWorkUtil.isNetworkAvailable(LoginActivity.this)){
                        // The countdown starts before the request is sent, so the button stays
                        // disabled for the full minute even if the request fails.
                        startSmsCodeTimerCounter(1000*60);
                        getSmsCode(phoneForCode);
                    }else {
                        final NetWorkExcetionDialog netWorkExcetionDialog = new NetWorkExcetionDialog(LoginActivity.this,"网络异常，请检查手机网络");
                        netWorkExcetionDialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                            @Override
                            public void Confirm() {
                                netWorkExcetionDialog.dismiss();
                            }
                        });
                        netWorkExcetionDialog.show();
                    }
                }else {
                    UserAgreementTipsDialog registerTipsDialog = new UserAgreementTipsDialog(LoginActivity.this);
                    registerTipsDialog.OnSelectedListemer(new UserAgreementTipsDialog.OnSelectListener() {
                        @Override
                        public void Confirm() {
                            // phoneForCode was validated before the dialog opened and is captured
                            // here, so edits made while the dialog is showing are not used.
                            registerTipsDialog.dismiss();
                            isImageViewChecked = true;
                            imageView_user_agreement.setImageResource(R.mipmap.selector_click_icon);
                            //获取验证码
                            startSmsCodeTimerCounter(1000*60);
                            getSmsCode(phoneForCode);
                        }
                        @Override
                        public void AgreementDialog() {
                            Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void UserAgree() {
                            Intent intent = new Intent(LoginActivity.this, UserPrivateAgreementActivity.class);
                            startActivity(intent);
                        }
                    });
                    registerTipsDialog.show();
                }
                break;
            }
            case R.id.register_button:
                Intent register_intent = new Intent(LoginActivity.this,RegisterActivity.class);
                startActivity(register_intent);
                break;
            case R.id.service_agreement_rl:
                Intent intent_service_agreement = new Intent(LoginActivity.this,UserPrivateAgreementActivity.class);
                startActivity(intent_service_agreement);
                break;
            case R.id.private_agreement_rl:
                Intent intent_private_agreement = new Intent(LoginActivity.this,PrivacyPolicyActivity.class);
                startActivity(intent_private_agreement);
                break;
            // The icon and the flag are always switched together; anything else that sets the flag
            // also updates the icon, so the two stay in step.
            case R.id.user_agreement_rl:
                if (isImageViewChecked){
                    imageView_user_agreement.setImageResource(R.mipmap.selector_icon);
                    isImageViewChecked = false;
                }else {
                    imageView_user_agreement.setImageResource(R.mipmap.selector_click_icon);
                    isImageViewChecked = true;
                }
                break;
        }
    }

    /**
     * Checks the phone and then the code, and stops at the first failure with a toast before the
     * spinner appears. E.g. code "12345" gets the length toast and "12a456" gets the digits toast.
     * Only when both pass is the spinner shown and doUserLogin called.
     */
    private void judgeInputInfo() {
        String phone = telephone_edittext.getText().toString().trim();
        if(phone.length()!=11){
            Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if(!phone.matches("^[0-9]{11}$")){
            Toast.makeText(this, "手机号格式不正确",Toast.LENGTH_LONG).show();
            return;
        }
        String code = code_edittext.getText().toString().trim();
        if(code.length()!=6){
            Toast.makeText(this, "验证码长度不对，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }
        if(!code.matches("^[0-9]{6}$")){
            Toast.makeText(this, "验证码必须为6位数字", Toast.LENGTH_LONG).show();
            return;
        }
        loading_progress_bar.setVisibility(View.VISIBLE);
        doUserLogin(phone,code);
    }

    /**按物理返回键时关闭界面**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key unconsumed, so default handling still runs after
        // finish().
        if (KeyEvent.KEYCODE_BACK==keyCode) {//判断是否按了物理返回键
            finish();
        }
        return false;
    }

    /**设置验证码的时间计数效果**/
    private void startSmsCodeTimerCounter(long millisInFuture) {
        get_code_textview.setEnabled(false);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_code_textview.setText(millisUntilFinished / 1000 + " 秒");
            }

            @Override
            public void onFinish() {
                get_code_textview.setEnabled(true);
                get_code_textview.setText("获取验证码");
            }
        }.start();
    }

    /**通过OKhttp连接服务器并获取验证码**/
    private void getSmsCode(String phoneForCode) {
        OkHttpClient client = new OkHttpClient();
        Request getSmsCodeRequest = new Request.Builder()
                .url(Urls.getCode + "?phone="+phoneForCode)
                .build();
        client.newCall(getSmsCodeRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks off the main thread, so the dialog is posted to the UI
                // thread.
                Log.e(TAG,"获取验证码失败："+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ServiceExcetionDialog.showServiceException(LoginActivity.this,"获取验证码失败~");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, so the raw reply is logged even
                // for error statuses.
                String result = response.body().string();
                Log.e(TAG,"获取验证码返回的数据>："+result);
                if (!response.isSuccessful()) {
                    showGetCodeFailed();
                    return;
                }
                Gson gson = new Gson();
                CodeBean codeBean;
                try {
                    // Malformed JSON raises a JsonParseException subtype, which is caught below;
                    // an empty body makes Gson return null, which the null check then covers.
                    codeBean = gson.fromJson(result,CodeBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG,"获取验证码返回的数据无法解析："+e.getMessage());
                    showGetCodeFailed();
                    return;
                }
                if(codeBean!=null){
                    // A reply without "code" is treated as not "200".
                    if("200".equals(codeBean.code)){
                    }
                }
            }
        });
    }

    /**
     * Shared by the non-2xx path and the parse-failure path. Both are reached from the OkHttp
     * callback thread, hence the switch to the UI thread.
     */
    private void showGetCodeFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ServiceExcetionDialog.showServiceException(LoginActivity.this,"获取验证码失败~");
            }
        });
    }

    /**
     * Expects judgeInputInfo to have validated both values and shown the spinner.
     */
    public void doUserLogin(String phoneNumber,String captcha){
        UserInfoManager.doLogin(phoneNumber,captcha,new OnLoginListener(){
            @Override
            public void onLoginSuccess(LoginBean user) {
                //标记用户已经同意相关的协议
                PreferencesUtils.putString("user_agreement_flag","1");
                //上传日志
                DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(),"",1);
                finish();
            }
            @Override
            public void onLoginFailed(String errorCode, String errMsg) {
                // Codes are compared with the constant first, so a null errorCode matches no
                // branch. Any code other than "-1", "-2" or "-3" causes no visible change.
                if ("-1".equals(errorCode)){
                    //默认是有网络，并且为服务器异常!!!!
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            ServiceExcetionDialog.showServiceException(LoginActivity.this);
                        }
                    });
                }else if ("-2".equals(errorCode)) {
                    //没有注册APP，调用登录接口返回-2，跳转注册页面进行注册
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            // The login screen finishes after starting registration, so backing
                            // out of registration does not return here.
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }else if ("-3".equals(errorCode)) {
                    //验证码错误或者过期
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            // Hides the spinner so the user can correct the code and retry.
                            loading_progress_bar.setVisibility(View.INVISIBLE);
                            Toast.makeText(LoginActivity.this, "验证码不存在或已过期", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }
}
