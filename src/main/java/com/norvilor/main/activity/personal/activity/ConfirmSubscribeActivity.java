/*
 * Confirms deletion of the signed-in account. The screen receives a verification code, a bearer
 * token and the username through Intent extras, and shows the username. The confirm button posts
 * the code as JSON to the unsubscribe URL. A reply whose code field is "200" opens the login
 * screen, schedules closing of every managed activity, and wipes stored login data. Any other
 * outcome shows the service-exception dialog. The activity registers itself with ActivityManager
 * in onCreate and removes itself in onDestroy, which lets closeAllActivities reach it.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.ActivityManager;
import com.norvilor.main.CustomApp;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.bean.ScribeBean;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.dialog.ServiceExcetionDialog;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.StatusBarUtil;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ConfirmSubscribeActivity extends Activity implements View.OnClickListener{
    public static final String TAG = ConfirmSubscribeActivity.class.getSimpleName();
    String username;
    String code,token;

    LinearLayout comfirm_subscribe_linearlayout;
    Button confirm_subscribe_btn;
    TextView current_account_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.confirm_subscribe_activity_layout);
        // 添加Activity到管理器
        ActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        // A missing extra leaves its field null. For username, string concatenation then makes the
        // label read 当前账号：null.
        code = intent.getStringExtra("code");
        token = intent.getStringExtra("token");
        username = intent.getStringExtra("username");

        Log.e(TAG,"已获取注销验证码");
        initView();
    }
    public void initView(){
        comfirm_subscribe_linearlayout = findViewById(R.id.comfirm_subscribe_linearlayout);
        comfirm_subscribe_linearlayout.setOnClickListener(this);
        confirm_subscribe_btn = findViewById(R.id.confirm_subscribe_btn);
        confirm_subscribe_btn.setOnClickListener(this);

        current_account_tv = findViewById(R.id.current_account_tv);
        current_account_tv.setText("当前账号："+username);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comfirm_subscribe_linearlayout:
                finish();
                break;
            case R.id.confirm_subscribe_btn:
                // The screens are closed only once the server has deleted the account.
                UnsubscribeAccount(code);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 从管理器中移除Activity
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Builds a JSON body {"code": code}, sends it with the token from the Intent, and handles the
     * reply asynchronously.
     */
    public void UnsubscribeAccount(String code){
        JSONObject params = new JSONObject();
        params.put("code",code);
        // A new client is created for every call, and nothing keeps a reference after the request
        // is enqueued.
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, params.toString());
        Log.e(TAG,"发送注销用户请求");
        // The User-Agent carries the device token twice, as UUID and DeviceToken, plus the phone
        // model. Software, System, lat and lng are fixed or empty.
        Request request = new Request.Builder()
                .url(Urls.postUnsubScribeAccount)
                .header("User-Agent",
                        "UUID/" + StringUtils.getDeviceToken(this) +
                                " Software/1.0.0 System/10 " +
                                "DevicePlatform/Android " +
                                "DeviceName/Android " +
                                "DeviceType/" +
                                StringUtils.getPhoneModel() +
                                " DeviceToken/" + StringUtils.getDeviceToken(this) +
                                " lat/ lng/")
                .header("Authorization","Bearer "+token)
                .post(body)
                .build();
        // enqueue returns immediately, and OkHttp calls onFailure or onResponse on its own
        // background thread, so dialogs are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Only transport failures reach here, such as no connection or a timeout, while
                // any HTTP status reaches onResponse.
                runOnUiThread(() -> ServiceExcetionDialog.showServiceException(ConfirmSubscribeActivity.this));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once and can be called only once per response.
                String subScribeAccountMessage = response.body().string();
                Log.e(TAG,"获取注销用户成功数据>："+subScribeAccountMessage);
                // The bean stays null when parsing throws, and Gson also returns null for an empty
                // body. Both cases fail the check below and show the error dialog.
                ScribeBean scribeBean = null;
                try {
                    scribeBean = new Gson().fromJson(subScribeAccountMessage, ScribeBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG,"获取注销用户数据无法解析："+e.getMessage());
                }
                // Local data is cleared only when the server's code field is the string "200";
                // other codes and unreadable replies leave everything untouched and say so.
                if(scribeBean!=null && "200".equals(scribeBean.getCode())){
                    Intent intent = new Intent(ConfirmSubscribeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // The closing runs 200 ms later on the main thread, after the preference
                    // clearing and finish below have already run in this callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 关闭所有Activity
                            ActivityManager.getInstance().closeAllActivities();
                        }
                    },200);
                    //把登录过的数据置空
                    SharedPreferences sharedPreferences = getSharedPreferences("my_preferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Only the "token" key of "my_preferences" is removed here, while
                    // PreferencesUtils.clear then empties the storage that utility manages.
                    editor.remove("token");
                    editor.apply();
                    PreferencesUtils.clear(ConfirmSubscribeActivity.this);
                    // The app-wide login status field is reset to 0 together with the stored data.
                    CustomApp.LoginStatus = 0;
                    finish();
                } else {
                    runOnUiThread(() -> ServiceExcetionDialog.showServiceException(ConfirmSubscribeActivity.this));
                }
            }
        });

    }
}
