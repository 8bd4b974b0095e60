/*
 * Runs the registration screen. It collects a nickname, sex, birth date with a derived age, OSA
 * severity, height, weight, phone number and SMS code, then checks them in a fixed order before
 * posting a JSON registration request. All clicks, including those inside the sex popup, go
 * through the single onClick switch, so initView (which also builds the popup) must run before any
 * click can arrive. The agreement flag isImageViewChecked is shared by the code request and the
 * submit path. A successful response stores the returned token and moves on to MainActivity.
 */
package com.norvilor.main.activity.personal.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.activity.PrivacyPolicyActivity;
import com.norvilor.main.activity.personal.activity.UserPrivateAgreementActivity;
import com.norvilor.main.activity.personal.bean.RegisterBean;
import com.norvilor.main.activity.personal.dialog.JuvenileDialog;
import com.norvilor.main.activity.personal.dialog.NotCodeDialog;
import com.norvilor.main.activity.personal.dialog.OSAPickerDialog;
import com.norvilor.main.activity.personal.dialog.UserAgreementTipsDialog;
import com.norvilor.main.activity.personal.numberpicker.TallPickerCustom;
import com.norvilor.main.activity.personal.numberpicker.TimePickerCustom;
import com.norvilor.main.activity.personal.numberpicker.WeightPickerDialog;
import com.norvilor.main.controller.userInfo.bean.OSAType;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.dialog.ServiceExcetionDialog;
import com.norvilor.main.network.NetWorkExcetionDialog;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.utils.OperateUtils;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.norvilor.main.utils.UtilHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 注册页面
 */

public class RegisterActivity extends Activity implements View.OnClickListener {

    /**
     * Value holders read back at submit time; the labels double as state, since validation
     * compares their text against placeholders such as "请选择" and "自动计算".
     */
    TextView cancle_register_tv, get_code_tv, register_over_ten_words_tv, private_agreement_register_textview,
            service_register_textview, not_code_textview, sex_tv, birth_textview_text, acculate_textview,
            cm_textview, weight_edittext;

    RelativeLayout sex_select_relative, birth_relativelayout, tall_relativelayout,
            weight_relativelayout, relative_pop, osa_level_rl;

    EditText tele_edittext, code_editext, username_edittext;

    Button register_btn;
    ImageView imageView_register_select, male_iv, female_iv;

    /**
     * Full-screen sex chooser built once in initPopWindow and reused; dimisspopwindow hides it and
     * undoes the dimming.
     */
    PopupWindow popupWindow;
    View contentView;
    WindowManager.LayoutParams lp;
    /**
     * Tentative choice inside the sex popup (0 male, 1 female), changed by tapping a row; it
     * reaches sex_index and sex_tv only when the popup's confirm is pressed, so confirming without
     * tapping keeps the previous value (male at start).
     */
    int sex = 0;
    String sex_index = "0";//0 代表男性 1代表女性
    /**
     * Agreement checkbox state. It starts false, is toggled by the checkbox icon, set true by the
     * tips dialog's Confirm, and must be true both to request a code without the tips dialog and
     * to submit.
     */
    boolean isImageViewChecked;
    /**
     * Holds the latest code-request countdown; a new timer is created on each request, and the
     * button stays disabled until the previous one finishes.
     */
    CountDownTimer countDownTimer;

    TextView osa_level_tv;

    public static String TAG = "RegisterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views in it.
        setContentView(R.layout.register_activity_layout);
        //初始化控件
        initView();
    }

    //初始化控件
    public void initView() {
        cancle_register_tv = findViewById(R.id.cancle_register_textview);
        get_code_tv = findViewById(R.id.get_code_textview);
        register_over_ten_words_tv = findViewById(R.id.register_over_ten_words_tv);
        sex_select_relative = findViewById(R.id.sex_select_relative);
        birth_relativelayout = findViewById(R.id.birth_relativelayout);
        birth_textview_text = findViewById(R.id.birth_textview_text);
        private_agreement_register_textview = findViewById(R.id.private_agreement_register_textview);
        service_register_textview = findViewById(R.id.service_register_textview);
        tele_edittext = findViewById(R.id.tele_edittext);
        register_btn = findViewById(R.id.register_btn);
        not_code_textview = findViewById(R.id.not_code_textview);
        tall_relativelayout = findViewById(R.id.tall_relativelayout);
        weight_relativelayout = findViewById(R.id.weight_relativelayout);

        username_edittext = findViewById(R.id.username_edittext);
        sex_tv = findViewById(R.id.sex_tv);
        birth_textview_text = findViewById(R.id.birth_textview_text);
        acculate_textview = findViewById(R.id.acculate_textview);
        cm_textview = findViewById(R.id.cm_textview);
        weight_edittext = findViewById(R.id.weight_edittext);
        tele_edittext = findViewById(R.id.tele_edittext);
        code_editext = findViewById(R.id.code_editext);

        // Every interactive view, including the popup rows registered in initPopWindow, shares
        // this activity as its listener, so new clickable views need a matching case in onClick.
        cancle_register_tv.setOnClickListener(this);
        get_code_tv.setOnClickListener(this);
        sex_select_relative.setOnClickListener(this);
        // Cached window attributes; the sex popup changes their alpha to dim and restore the
        // screen.
        lp = getWindow().getAttributes();
        birth_relativelayout.setOnClickListener(this);
        private_agreement_register_textview.setOnClickListener(this);
        service_register_textview.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        not_code_textview.setOnClickListener(this);
        tall_relativelayout.setOnClickListener(this);
        weight_relativelayout.setOnClickListener(this);
        cm_textview.setOnClickListener(this);

        //默认不选中
        imageView_register_select = findViewById(R.id.imageview_register_select);
        imageView_register_select.setOnClickListener(this);

        osa_level_rl = findViewById(R.id.osa_level_rl);
        osa_level_tv = findViewById(R.id.osa_level_tv);
        osa_level_rl.setOnClickListener(this);

        // Must run during init because onClick's popup cases use male_iv, female_iv and
        // popupWindow, which are only assigned here.
        initPopWindow();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id; the popup ids (cancle_tv, confirm_tv, male_relative,
        // famale_relative, relative_pop) are handled here because initPopWindow registers this
        // activity on them.
        switch (view.getId()) {
            case R.id.cancle_register_textview: //取消注册
                finish();
                break;
            case R.id.get_code_textview:
                //在点击获取验证码的时候 首先需要先对你输入的手机号做校验
                String phoneForCode = tele_edittext.getText().toString().trim();
                // Phone check for the code request: first the exact length, then digits only, so
                // "1380013800a" passes the length test but fails the pattern.
                if (phoneForCode.length() != 11) {
                    Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                //判断输入手机号是否合法
                String regex = "^[0-9]{11}$";
                if (!phoneForCode.matches(regex)) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_LONG).show();
                    return;
                }

                //先判断隐私政策是否勾选
                if (!isImageViewChecked) {
                    //弹框提示用户勾选
                    UserAgreementTipsDialog registerTipsDialog = new UserAgreementTipsDialog(this);
                    // Shown only when the agreement is unchecked. Confirm both accepts the
                    // agreement and continues the request with the same phone; the other two
                    // callbacks open the policy pages and leave the dialog up.
                    registerTipsDialog.OnSelectedListemer(new UserAgreementTipsDialog.OnSelectListener() {
                        @Override
                        public void Confirm() {
                            // The flag and icon are updated here as well, so the later submit
                            // check sees the agreement as accepted.
                            isImageViewChecked = true;
                            registerTipsDialog.dismiss();
                            imageView_register_select.setImageResource(R.mipmap.selector_click_icon);
                            //启动倒计时
                            getTimerCounter(60000);
                            //请求接口
                            getSmsCode(phoneForCode);
                        }

                        @Override
                        public void AgreementDialog() {
                            Intent intent = new Intent(RegisterActivity.this, PrivacyPolicyActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void UserAgree() {
                            Intent intent = new Intent(RegisterActivity.this, UserPrivateAgreementActivity.class);
                            startActivity(intent);
                        }
                    });
                    registerTipsDialog.show();
                } else {
                    //启动倒计时
                    getTimerCounter(60000);
                    //请求接口
                    getSmsCode(phoneForCode);
                }
                break;
            case R.id.sex_select_relative:
                // Dims the activity to half opacity behind the popup and hides the keyboard;
                // dimisspopwindow restores alpha to 1.0 on cancel, confirm or a tap on the
                // background.
                lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                //隐藏键盘
                OperateUtils.hideSoftKeyboard(this);
                break;
            case R.id.cancle_tv:
                dimisspopwindow();
                break;
            case R.id.confirm_tv:
                // Commits the tentative choice: 0 shows "男" and stores "0", anything else shows
                // "女" and stores "1"; sex_index is the value later sent as "sex".
                if (sex == 0) {
                    sex_tv.setText("男");
                    sex_tv.setGravity(Gravity.END);
                    sex_index = "0";
                } else {
                    sex_tv.setText("女");
                    sex_tv.setGravity(Gravity.END);
                    sex_index = "1";
                }
                dimisspopwindow();
                break;
            // Moves the check mark to the tapped row and records the choice without closing the
            // popup.
            case R.id.male_relative:
                male_iv.setVisibility(View.VISIBLE);
                female_iv.setVisibility(View.INVISIBLE);
                sex = 0;
                break;
            case R.id.famale_relative:
                female_iv.setVisibility(View.VISIBLE);
                male_iv.setVisibility(View.INVISIBLE);
                sex = 1;
                break;
            case R.id.relative_pop:
                dimisspopwindow();
                break;
            case R.id.birth_relativelayout:
                // The picker returns a 1-based month; the callback formats the label and derives
                // the age from the same values.
                TimePickerCustom timePickerCustom = new TimePickerCustom(this, "请选择出生年月日",
                        new TimePickerCustom.TimePickerCustomCallback() {
                            @Override
                            public void setDate(int year, int month, int day) {
                                Log.i("timePickerCustom", year + "------" + month + "--------" + day);
                                // 格式化月份和日期
                                String formattedMonth = String.format("%02d", month);
                                String formattedDay = String.format("%02d", day);
                                // Zero-padding keeps the label fixed-width, for example year 1990,
                                // month 3, day 7 becomes "1990-03-07", and this text is sent as
                                // bornDay.
                                birth_textview_text.setText(year + "-" + formattedMonth + "-" + formattedDay);
                                Calendar birthDate = Calendar.getInstance();
                                // Calendar months are 0-based, so month 3 (March) is stored as 2
                                // before the age is calculated.
                                birthDate.set(year, month - 1, day);

                                // 计算年龄
                                int age = UtilHelper.calculateAge(birthDate);
                                Log.e(TAG, "年龄为：age " + age);

                                // The age label is written even for minors, so submit re-checks it
                                // and shows the same under-18 dialog instead of posting.
                                acculate_textview.setText(age + "");
                                acculate_textview.setGravity(Gravity.END);

                                if (age < 18) {
                                    showAgeDialogTips();
                                }
                            }
                        });
                timePickerCustom.show();
                break;
            case R.id.tall_relativelayout:
                showTallTips();
                break;
            case R.id.cm_textview:
                showTallTips();
                break;
            case R.id.weight_relativelayout:

                // The picker returns the whole and fractional parts separately; for example 60 and
                // 0.5f sum to 60.5, shown as "60.5" and later sent as weight.
                WeightPickerDialog weightPickerDialog = new WeightPickerDialog(this, "请选择体重", new WeightPickerDialog.WeightPickerCallback() {
                    @Override
                    public void setDate(int integerPart, float fractionalPart) {
                        float weight2 = integerPart + fractionalPart;
                        weight_edittext.setText(weight2 + "");
                        weight_edittext.setGravity(Gravity.END);
                    }
                });
                weightPickerDialog.show();
                break;
            case R.id.imageview_register_select:
                // Toggles the agreement flag together with its icon so the two always match.
                if (isImageViewChecked) {
                    imageView_register_select.setImageResource(R.mipmap.selector_icon);
                    isImageViewChecked = false;
                } else {
                    imageView_register_select.setImageResource(R.mipmap.selector_click_icon);
                    isImageViewChecked = true;
                }
                break;
            case R.id.private_agreement_register_textview:
                Intent intent = new Intent(RegisterActivity.this, UserPrivateAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.service_register_textview:
                Intent intent1 = new Intent(RegisterActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent1);
                break;
            /**
             * 点击注册按钮
             * 1.先对填入的内容做校验
             */
            case R.id.register_btn:
                // Submit validation runs top to bottom and stops at the first failure with a
                // toast, so only one problem is reported per tap.
                String usernamestr = username_edittext.getText().toString().trim();
                if (usernamestr.equals("")) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
                    return;
                }
                // Length is counted after trimming; with the pattern below, each allowed character
                // (CJK in the given range, Latin letter or digit) counts as one, so "张三" is 2 and
                // passes.
                if (usernamestr.length() < 2 || usernamestr.length() > 10) {
                    Toast.makeText(this, "请输入2-10个字符的用户名", Toast.LENGTH_LONG).show();
                    return;
                }
                //用户名不允许出现特殊字符
                String regUserName = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";
                if (!usernamestr.matches(regUserName)) {
                    Toast.makeText(this, "用户名不可包含特殊字符", Toast.LENGTH_LONG).show();
                    return;
                }
                // The empty if-branches mean "valid"; only the else branch, taken for empty or
                // placeholder text, reports and stops.
                if(!TextUtils.isEmpty(sex_tv.getText()) && !sex_tv.getText().toString().equals("请选择")) {

                } else {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!TextUtils.isEmpty(birth_textview_text.getText()) && !birth_textview_text.getText().toString().equals("请选择")) {

                } else {
                    Toast.makeText(this, "请选择出生年月", Toast.LENGTH_LONG).show();
                    return;
                }

                // The age label holds either the placeholder or an integer written by the date
                // callback, so once the placeholder is ruled out the parse below gets a number.
                String age = acculate_textview.getText().toString();
                if(!TextUtils.isEmpty(age) && !age.equals("自动计算")) {

                } else {
                    Toast.makeText(this, "请选择出生年月以计算年龄", Toast.LENGTH_LONG).show();
                    return;
                }

                int ageInt = Integer.parseInt(age);
                // Under 18 blocks submission and shows the minor dialog, the same one shown when
                // the date is picked.
                if (ageInt < 18) {
                    showAgeDialogTips();
                    return;
                }

                // OSA, height and weight are each valid as soon as their label differs from "请选择"
                // and is not empty.
                if (!TextUtils.isEmpty(osa_level_tv.getText()) && !osa_level_tv.getText().toString().equals("请选择")) {

                } else {
                    Toast.makeText(this, "请选择OSA严重程度", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!TextUtils.isEmpty(cm_textview.getText()) && !cm_textview.getText().toString().equals("请选择")) {

                } else {
                    Toast.makeText(this, "请选择身高", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!TextUtils.isEmpty(weight_edittext.getText()) && !weight_edittext.getText().toString().equals("请选择")) {

                } else {
                    Toast.makeText(this, "请选择体重", Toast.LENGTH_LONG).show();
                    return;
                }

                //手机号校验
                String telestr = tele_edittext.getText().toString().trim();
                if (telestr.equals("")) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                // The same two-step phone check as the code request, repeated because the field
                // may have been edited after the code was sent.
                if (telestr.length() != 11) {
                    Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                //判断输入手机号是否合法
                String telergex = "^[0-9]{11}$";
                if (!telestr.matches(telergex)) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_LONG).show();
                    return;
                }
                //验证码校验
                String codestr = code_editext.getText().toString().trim();
                if (codestr.equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                // The code must be exactly six digits; for example "12345a" passes the length test
                // but fails the pattern.
                if (codestr.length() != 6) {
                    Toast.makeText(this, "验证码长度不对，请重新输入", Toast.LENGTH_LONG).show();
                    return;
                }

                //验证码是否是6位数字
                String codeRegex = "^[0-9]{6}$";
                if (!codestr.matches(codeRegex)) {
                    Toast.makeText(this, "验证码必须为6位数字", Toast.LENGTH_LONG).show();
                    return;
                }

                // This check comes last among the input checks, so a user with all fields filled
                // sees only this toast if the box is unticked.
                if (!isImageViewChecked) {
                    Toast.makeText(this, "阅读隐私政策与用户协议后勾选同意", Toast.LENGTH_LONG).show();
                    return;
                }

                //进一步判断网络状况
                if(!NetWorkUtil.isNetworkAvailable(this)){
                    // With no network, a dialog is shown and nothing is sent; its only button
                    // dismisses it.
                    NetWorkExcetionDialog netWorkExcetionDialog = new NetWorkExcetionDialog(this, "网络异常，请检查手机网络");
                    netWorkExcetionDialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                        @Override
                        public void Confirm() {
                            netWorkExcetionDialog.dismiss();
                        }
                    });
                    netWorkExcetionDialog.show();
                    return;
                }

                //去调用后台注册接口
                RegisterUser(acculate_textview.getText().toString(), "", birth_textview_text.getText().toString(),
                        code_editext.getText().toString(), cm_textview.getText().toString(), username_edittext.getText().toString(),
                        tele_edittext.getText().toString(), sex_index, weight_edittext.getText().toString(), osa_level_tv.getText().toString());
                break;
            case R.id.not_code_textview:
                new NotCodeDialog(this);
                break;
            case R.id.osa_level_rl:
                // The picker's choice is applied only when non-empty, so closing it without a
                // choice keeps the current label.
                OSAPickerDialog osaPickerDialog = new OSAPickerDialog(this, new OSAPickerDialog.OSAPickerCallback() {
                    @Override
                    public void setOSAType(String osaType) {
                        if (!TextUtils.isEmpty(osaType)) {
                            osa_level_tv.setText(osaType);
                        }
                    }
                });
                // The dialog is preselected with the index OSAType.getTypeIndex returns for the
                // current label, placeholder included.
                String curOsaType = osa_level_tv.getText().toString();
                osaPickerDialog.updateOSAView(this, OSAType.getTypeIndex(curOsaType));
                osaPickerDialog.show();
                break;
        }
    }


    /**
     * 重新启动一个定时器
     */
    public void getTimerCounter(final long totalTime) {
        // 倒计时期间禁止重复获取验证码
        get_code_tv.setEnabled(false);
        // Ticks about every 1000 ms; the remaining milliseconds are integer-divided for display,
        // for example 45300 shows "45 秒".
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long l) {
                get_code_tv.setText((l / 1000) + " 秒");
            }

            @Override
            public void onFinish() {
                // Re-enabling on finish is the only way the code button becomes usable again after
                // a request.
                get_code_tv.setEnabled(true);
                get_code_tv.setText("获取验证码");
            }
        }.start();
    }

    /**
     * 初始化PopWindow
     */
    public void initPopWindow() {
        // Inflated once with no parent; the window is full-screen, so relative_pop acts as a
        // tap-outside area that closes it.
        contentView = LayoutInflater.from(this).inflate(R.layout.select_sex_layout, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set along with outside-touchable so touches outside the content
        // can dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        TextView cancle_tv = contentView.findViewById(R.id.cancle_tv);
        TextView confirm_tv = contentView.findViewById(R.id.confirm_tv);
        RelativeLayout relative_man = contentView.findViewById(R.id.male_relative);
        RelativeLayout relative_woman = contentView.findViewById(R.id.famale_relative);
        male_iv = contentView.findViewById(R.id.male_iv);
        female_iv = contentView.findViewById(R.id.female_iv);
        relative_pop = contentView.findViewById(R.id.relative_pop);
        cancle_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        relative_man.setOnClickListener(this);
        relative_woman.setOnClickListener(this);
        male_iv.setOnClickListener(this);
        female_iv.setOnClickListener(this);
        relative_pop.setOnClickListener(this);
    }

    /**
     * 消失弹出框
     */

    private void dimisspopwindow() {
        popupWindow.dismiss();
        // Undoes the 0.5 dimming applied when the popup opened; skipping this would leave the
        // activity dimmed.
        lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }


    /**
     * 用户注册
     */
    public void RegisterUser(String age, String bmi, String bornDay, String code,String height, String nickname, String phone, String sex, String weight, String osaLevel) {
        // The caller passes the trimmed-and-checked field texts, an empty bmi and sex_index as
        // sex; OSA is sent as the value OSAType.getTypeIndex returns for the label, not the label
        // itself.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("age", age);
        jsonObject.put("bmi", bmi);
        jsonObject.put("bornDay", bornDay);
        jsonObject.put("code", code);
        jsonObject.put("height", height);
        jsonObject.put("nickname", nickname);
        jsonObject.put("phone", phone);
        jsonObject.put("sex", sex);
        jsonObject.put("weight", weight);

        jsonObject.put("osa", OSAType.getTypeIndex(osaLevel));

        OkHttpClient client = new OkHttpClient();
        // The JSON object's string form is posted as an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Only the key names are logged, not the values.
        Log.e(TAG, "注册传递的参数数据>：" + jsonObject.keySet());
        // The User-Agent carries the device token (twice, as UUID and DeviceToken), the phone
        // model and empty lat/lng fields.
        Request request = new Request.Builder().addHeader("User-Agent", "UUID/" + StringUtils.getDeviceToken(RegisterActivity.this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(RegisterActivity.this) + " lat/ lng/").url(Urls.RegisterUrl).post(requestBody).build();
        // The call is asynchronous; both callbacks run on an OkHttp background thread, so UI work
        // is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures (no response at all) show the service-exception dialog.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ServiceExcetionDialog.showServiceException(RegisterActivity.this);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string and then parsed; the status code is only
                // logged.
                String result = response.body().string();
                Log.e(TAG, "获取注册接口返回的数据>：" + response.code());
                RegisterBean registerBean = null;
                try {
                    // A body that is not valid JSON for RegisterBean leaves registerBean null and
                    // falls into the check below.
                    registerBean = new Gson().fromJson(result, RegisterBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // A missing bean or missing code is treated as a server error, the same as a
                // transport failure.
                if (registerBean == null || registerBean.getCode() == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ServiceExcetionDialog.showServiceException(RegisterActivity.this);
                        }
                    });
                    return;
                }
                // "200" and "2015" are handled specifically; any other code shows a generic
                // failure message. Toasts go through runOnUiThread because OkHttp calls onResponse
                // on a background thread.
                if (registerBean.getCode().equals("200")) {
                    // 注册成功 跳转至主页
                    PreferencesUtils.putString(RegisterActivity.this, "token", registerBean.getData().getToken());
                    // Besides the token, an agreement flag "1" is stored; the activity is then
                    // finished so back does not return to registration.
                    PreferencesUtils.putString("user_agreement_flag", "1");
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if(registerBean.getCode().equals("2015")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, "用户已经注册", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, "注册失败，请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getSmsCode(String phone) {
        OkHttpClient client = new OkHttpClient();
        // The phone number is passed as a query parameter on a GET request.
        Request request = new Request.Builder().url(Urls.getCode + "?phone=" + phone).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取验证码失败：" + e.getMessage());
                // A failed code request shows the service-exception dialog, but the countdown
                // already started keeps running.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ServiceExcetionDialog.showServiceException(RegisterActivity.this);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any server reply, success or error, is only logged; the user sees nothing unless
                // the transport fails.
                String result = response.body().string();
                Log.e(TAG, "获取验证码返回的数据>：" + result);
            }
        });
    }

    /**
     * 弹框提示用户年龄
     */
    public void showAgeDialogTips() {
        // Shown for ages under 18. Cancel only dismisses the dialog; Confirm opens LoginActivity
        // without finishing this screen.
        JuvenileDialog juvenileDialog = new JuvenileDialog(this);
        juvenileDialog.setOnSelectListener(new JuvenileDialog.OnSelectListener() {
            @Override
            public void Cancle() {
                juvenileDialog.dismiss();
            }

            @Override
            public void Confirm() {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        juvenileDialog.show();
    }

    /**
     * 弹出选择TallPickerCustom
     */
    public void showTallTips() {
        // Shared by the height row and the cm label; the chosen whole-centimetre value, for
        // example 172, becomes the text later sent as height.
        TallPickerCustom tallPickerCustom = new TallPickerCustom(this, "请选择身高", new TallPickerCustom.TallPickerCustomCallback() {
            @Override
            public void setTall(int height) {
                cm_textview.setText(height + "");
                cm_textview.setGravity(Gravity.END);
            }
        });
        tallPickerCustom.show();
    }
}
