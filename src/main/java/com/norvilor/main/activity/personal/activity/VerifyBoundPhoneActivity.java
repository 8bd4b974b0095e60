/*
 * A phone-verification screen for account cancellation: it takes a phone number, token and
 * username from the launching intent and shows the number. It then starts a one-minute countdown
 * on the resend label and, two seconds later, requests an SMS code from the server. The user types
 * the code into four single-character boxes, which text watchers and delete-key listeners chain so
 * they fill and clear strictly in order. Confirming joins the four characters and passes them,
 * with the token and username, to ConfirmSubscribeActivity. The network callback stops the
 * countdown and sets the resend label to a success or retry text.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvilor.main.ActivityManager;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.bean.VeriBoundPhoneBean;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VerifyBoundPhoneActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "VerifyBoundPhoneActivity";
    /**
     * Four one-character code boxes; at any moment only the box being filled (and the last box
     * once reached) is enabled.
     */
    EditText et_text1, et_text2, et_text3, et_text4;
    TextView  incorrect_textview,telephone_tv, repeat_get_code_tv;
    Button confirm_code_btn;
    LinearLayout verify_bound_tele_linearlayout;
    String telephone;
    String token;
    String username;
    /**
     * Holds the timer started last, so stopTimerCounter can cancel it from the network callback.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_bound_phone_activity_layout);
        // 添加当前Activity到活动管理器
        ActivityManager.getInstance().addActivity(this);

        Intent intent=getIntent();
        // The number to show is read from the "unsubcribe" extra.
        telephone=intent.getStringExtra("unsubcribe");
        token=intent.getStringExtra("token");
        username=intent.getStringExtra("username");
        // initView must run before handleSmsCode, because the timer writes to repeat_get_code_tv,
        // which initView looks up.
        initView();
        handleSmsCode();
    }

    public void initView() {
        et_text1 = findViewById(R.id.input_code_et_one);
        et_text2 = findViewById(R.id.input_code_et_two);
        et_text3 = findViewById(R.id.input_code_et_three);
        et_text4 = findViewById(R.id.input_code_et_four);

        confirm_code_btn=findViewById(R.id.confirm_code_btn);
        repeat_get_code_tv=findViewById(R.id.repeat_get_code_tv);
        incorrect_textview=findViewById(R.id.incorrect_textview);
        telephone_tv=findViewById(R.id.telephone_tv);
        verify_bound_tele_linearlayout=findViewById(R.id.verify_bound_tele_linearlayout);

        telephone_tv.setText("+ 86 "+telephone);

        repeat_get_code_tv.setOnClickListener(this);
        confirm_code_btn.setOnClickListener(this);
        verify_bound_tele_linearlayout.setOnClickListener(this);

        // Only the first box starts enabled, so the digits can only be entered from left to right.
        et_text2.setEnabled(false);
        et_text3.setEnabled(false);
        et_text4.setEnabled(false);

        et_text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so the next box is enabled and
                // focused here, and afterTextChanged then disables this filled box.
                if (s.length() > 0) {
                    et_text2.setEnabled(true);
                    et_text1.clearFocus();
                    et_text2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A filled box is locked; it can only be cleared through the delete-key handler of
                // the box after it.
                if (s.length() > 0) {
                    et_text1.setEnabled(false);
                } else {
                    // Reached when the box is emptied by setText("") from the next box's delete
                    // handler: this box becomes editable again and the following box is disabled.
                    et_text1.setEnabled(true);
                    et_text2.setEnabled(false);
                }
            }
        });

        et_text2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    et_text3.setEnabled(true);
                    et_text2.clearFocus();
                    et_text3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    et_text2.setEnabled(false);
                } else {
                    et_text2.setEnabled(true);
                    et_text3.setEnabled(false);
                }
            }
        });

        et_text3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    et_text4.setEnabled(true);
                    et_text3.clearFocus();
                    et_text4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    et_text3.setEnabled(false);
                } else {
                    et_text3.setEnabled(true);
                    et_text4.setEnabled(false);
                }
            }
        });

        et_text4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has no successor to unlock, so it only drops focus and stays
                // enabled for correction.
                if (s.length() > 0) {
                    et_text4.clearFocus();
                }
            }
        });

        et_text2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace on an already empty box steps back one box. Example: boxes hold
                // "1","2","","" with focus on the empty third box; delete enables and focuses box
                // two and clears it, and its watcher then disables box three, leaving
                // "1","","","".
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et_text2.getText().length() <= 0) {
                        et_text1.setEnabled(true);
                        et_text1.requestFocus();
                        et_text2.clearFocus();
                        et_text1.setText("");
                    }
                }
                // Returning false lets the EditText still process the key itself.
                return false;
            }
        });

        et_text3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et_text3.getText().length() <= 0) {
                        et_text2.setEnabled(true);
                        et_text2.requestFocus();
                        et_text3.clearFocus();
                        et_text2.setText("");
                    }
                }
                return false;
            }
        });

        et_text4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et_text4.getText().length() <= 0) {
                        et_text3.setEnabled(true);
                        et_text3.requestFocus();
                        et_text4.clearFocus();
                        et_text3.setText("");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.verify_bound_tele_linearlayout:
                finish();
                break;
            case R.id.confirm_code_btn:
                // Checking only the fourth box is enough because the boxes can only be filled in
                // order.
                if(!TextUtils.isEmpty(et_text4.getText().toString())){
                    // Example: boxes "1","2","3","4" give the code "1234".
                    String code=et_text1.getText().toString()+et_text2.getText().toString()+et_text3.getText().toString()+et_text4.getText().toString();
                    Intent intent=new Intent(VerifyBoundPhoneActivity.this,ConfirmSubscribeActivity.class);
                    intent.putExtra("code",code);
                    intent.putExtra("token",token);
                    intent.putExtra("username",username);
                    startActivity(intent);
                }else {
                    Toast.makeText(VerifyBoundPhoneActivity.this, "请输入收到的验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.repeat_get_code_tv:
                // The label only receives clicks while enabled, that is after the countdown ends
                // or when a request fails.
                handleSmsCode();
                break;
            default:
                break;
        }
    }

    private void handleSmsCode(){
        // 1*60*1000 = 60000 ms, with a tick every 1000 ms.
        startTimerCounter(1*60*1000);
        // The Handler is created on the main thread, so the request is started on it 2000 ms after
        // the countdown begins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSmsCode(token);
            }
        },2000);
    }

    /**
     * 开启计时器关闭重发验证码按钮
     */
    public void startTimerCounter(long time){
        // Each call creates a fresh timer and replaces the stored reference.
        countDownTimer= new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                repeat_get_code_tv.setEnabled(false);
                // Integer division shows whole seconds left, e.g. 59400 ms shows 59.
                repeat_get_code_tv.setText("倒计时 "+millisUntilFinished/1000+" 秒");
            }

            @Override
            public void onFinish() {
                // After the minute ends, the label becomes clickable again so the user can request
                // a new code.
                repeat_get_code_tv.setEnabled(true);
                repeat_get_code_tv.setText("点击重新获取");
            }
        }.start();
    }

    /**
     * 停止计时器
     */
    private void stopTimerCounter(){
        // Guards against a call before any timer exists.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * 获取注销验证码
     */
    public void getSmsCode(String token){
        // A new client is built for every request.
        OkHttpClient client = new OkHttpClient();
        // The User-Agent carries the device token and phone model; the Authorization header sends
        // the token from the intent as a Bearer token.
        Request request = new Request.Builder()
                .url(Urls.getLogoutCode)
                .header("User-Agent","UUID/"+ StringUtils.getDeviceToken(this)+" Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/"+ StringUtils.getPhoneModel()+" DeviceToken/"+ StringUtils.getDeviceToken(this)+" lat/ lng/")
                .header("Authorization","Bearer "+token)
                .build();

        //这里异步，不是立即执行的
        client.newCall(request).enqueue(new Callback() { // 异步请求，返回结果会执行回调
            @Override
            public void onFailure(Call call, IOException e) {
                // The countdown is not cancelled here, so its next onTick disables the label again
                // until the minute runs out.
                Log.e(TAG,"获取注销验证码失败："+e.getMessage());
                // OkHttp callbacks run on a background thread, so view changes are posted to the
                // UI thread.
                VerifyBoundPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 运行在UI线程
                        repeat_get_code_tv.setEnabled(true);
                        repeat_get_code_tv.setText("点击重新获取");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for parsing.
                String responseString=response.body().string();
                Log.d(TAG,"获取注销验证码成功>："+response.code());
                // 解析Json
                Gson gson=new Gson();
                // Stays null if parsing throws, and the code then stays null too, which leads to
                // the retry branch.
                VeriBoundPhoneBean veriBoundPhoneBean=null;
                try {
                    veriBoundPhoneBean=gson.fromJson(responseString, VeriBoundPhoneBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG,"获取注销验证码失败："+e.getMessage());
                }
                 // The data field of the response is taken as the SMS code.
                 String code=veriBoundPhoneBean!=null?veriBoundPhoneBean.getData():null;

                VerifyBoundPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 运行在UI线程
                        stopTimerCounter();
                        // Only a non-empty code of exactly four characters counts as success, e.g.
                        // "1234"; null, "" or "12345" show the retry text. The received code is
                        // not written into the input boxes.
                        if(!TextUtils.isEmpty(code)&&code.length()==4){
                            repeat_get_code_tv.setText("验证码获取成功");
                        }else {
                            repeat_get_code_tv.setEnabled(true);
                            repeat_get_code_tv.setText("点击重新获取");
                        }
                    }
                });
            }

        });

    }

}
