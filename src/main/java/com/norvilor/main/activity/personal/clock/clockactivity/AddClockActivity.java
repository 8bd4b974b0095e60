/*
 * Creates or edits one clock reminder: the user picks an hour and minute, a repeat rule and a
 * remark, then the screen sends them to the server. The mode depends on whether the launching
 * intent carries a "dataBean" record: edit mode pre-fills the pickers, flag and days from it, and
 * create mode starts at the current time. The repeat choice made in ClockRepeatActivity comes back
 * by two routes. A sticky EventBus list sets days and the displayed text, and the "repeat" value
 * stored through SP is mapped to flag in onResume. Save reads the shared fields flag, days, mHour
 * and mMin and posts JSON with OkHttp; on success it schedules a local notification from the
 * submitted values and finishes. Delete asks for confirmation, posts the id, cancels that
 * notification and finishes.
 */
package com.norvilor.main.activity.personal.clock.clockactivity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.activity.personal.clock.bean.ClockEventBean;
import com.norvilor.main.activity.personal.clock.bean.ClockRecordBean;
import com.norvilor.main.activity.personal.clock.bean.CreateClockEntity;
import com.norvilor.main.activity.personal.clock.bean.EventSendClockDayBean;
import com.norvilor.main.activity.personal.clock.utils.KillProcess;
import com.norvilor.main.activity.personal.clock.utils.SP;
import com.norvilor.main.controller.clock.ClockNotificationManager;
import com.norvilor.main.databinding.ActivityAddClockBinding;
import com.norvilor.main.dialog.CommonConfirmDialog;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddClockActivity extends Activity {
    private ActivityAddClockBinding binding;

    public static final String TAG = "AddClockActivity";
    private Context context = null;
    /**
     * -1 marks the hour as not yet set; Save falls back to the picker value when it still holds
     * -1.
     */
    private int mHour = -1;
    private int mMin = -1;
    /**
     * Comma-separated lowercase day codes such as "mon,wed"; an empty string is what flag 0 (every
     * day) is saved with.
     */
    private String days = "";
    private boolean isSelect;
    private SP sp;
    private KillProcess killProcess;
    private Calendar calendar;
    private AlarmManager alarmManager;
    TextView repeat_tips_textview;
    public static final int REQUEST_WEEK_DAY = 0X1; // 重复
    private String token;
    //0 每天,1 周一至周五,2 周六至周日,3或4 自定义
    int flag = 0;
    /**
     * Null means create mode and non-null means edit mode; InitView, Save, onResume and the delete
     * button all branch on this.
     */
    private ClockRecordBean.Data.DataBean currentDataRecord; // 保存当前编辑的闹钟记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddClockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.addClockBackRl.setOnClickListener(v -> {
            finish();
        });
        // The record must be read before InitView, because InitView picks between pre-filling from
        // the record and using the current time based on it.
        Intent intent = getIntent();
        if (intent != null) {
            currentDataRecord = (ClockRecordBean.Data.DataBean) intent.getSerializableExtra("dataBean");
        }
        InitView();
        // InitSingle creates sp, which Save and onResume use later; the token is only read by the
        // click handlers, so loading it after InitView is enough.
        InitSingle();
        token = PreferencesUtils.getString("token","");

        // Registering delivers any sticky EventBus event already posted. Because this runs after
        // InitView, a List<String> posted earlier reaches onGetStickyEvent now and replaces the
        // days value read from an edited record.
        EventBus.getDefault().register(this);

    }


    /**
     * Sets up the pickers and click handlers and fills the fields for the current mode. It leaves
     * mHour and mMin set in both branches, so the -1 fallback in Save only applies if a parse
     * fails here.
     */
    private void InitView() {
        // 设置小时选择器范围 (00-23时)
        binding.hourNumberPicker.setMaxValue(23);
        binding.hourNumberPicker.setMinValue(0);

        // 设置分钟选择器范围 (00-59分)
        binding.minutesNumberPicker.setMaxValue(59);
        binding.minutesNumberPicker.setMinValue(0);

        // Default for a new reminder; onResume may replace flag and days with the stored repeat
        // choice right after this.
        if (currentDataRecord==null){
            binding.repeatTipsTextview.setText("每天");
            flag = 0;
            days = "";
        }

        // The result of this request is not read in onActivityResult. The chosen days arrive
        // instead through the sticky list event and the SP "repeat" value checked in onResume.
        binding.repeatClockRl.setOnClickListener(v -> {
            Intent intent = new Intent(AddClockActivity.this, ClockRepeatActivity.class);
            startActivityForResult(intent, REQUEST_WEEK_DAY);
        });

        // 设置小时选择器监听器
        binding.hourNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            //获取到时间的小时
            String formattedValue = String.format("%02d", newVal);
            // The zero-padded string only shapes the log text; parsing it gives back newVal, so 7
            // is stored as 7.
            mHour = Integer.parseInt(formattedValue);
            Log.e(TAG, "获取到时间的小时：" + formattedValue);
        });

        // 设置分钟选择器监听器
        binding.minutesNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // 获取到时间的分钟
            String formattedValue = String.format("%02d", newVal);
            mMin = Integer.parseInt(formattedValue);
            Log.e(TAG, "获取到的时间分钟：" + formattedValue);
        });
        //获取当前时间的小时和分钟
        Calendar now = Calendar.getInstance();
        String hour = String.format("%02d", now.get(Calendar.HOUR_OF_DAY));
        String minute = String.format("%02d", now.get(Calendar.MINUTE));
        Log.e(TAG, "获取到的当前时间：" + hour+":"+minute);

        if (currentDataRecord != null) {
            // 编辑已有闹钟 - 设置为原闹钟的时间
            binding.remarkText.setText(currentDataRecord.getRemark()); // 设置备注信息
            // The substrings expect "HH:MM" with a two-digit hour and the colon at index 2. For
            // "07:05" that gives hour "07" and minute "05", and the pickers get 7 and 5.
            String timeStr = currentDataRecord.getTime(); // 格式如 "16:00" 或 "07:05"
            // 解析时间字符串
            String hourStr = timeStr.substring(0, 2); // 获取小时部分
            String minuteStr = timeStr.substring(3, 5); // 获取分钟部分

            // 设置小时和分钟选择器
            binding.hourNumberPicker.setValue(Integer.parseInt(hourStr));
            binding.minutesNumberPicker.setValue(Integer.parseInt(minuteStr));

            // 同步保存到 mHour 和 mMin，确保不会丢失
            mHour = Integer.parseInt(hourStr);
            mMin = Integer.parseInt(minuteStr);

            // 读取原闹钟的周期设置
            flag = currentDataRecord.getFlag();
            // A null days value from the server becomes "" so the split below and the checks in
            // Save do not meet null.
            days = currentDataRecord.getDays() != null ? currentDataRecord.getDays() : "";

            Log.e(TAG, "编辑模式 - flag=" + flag + ", days=" + days);

            // 根据 flag 设置重复提示文本
            switch (flag) {
                case 0:
                    binding.repeatTipsTextview.setText("每天");
                    break;
                case 1:
                    binding.repeatTipsTextview.setText("周一至周五");
                    break;
                case 2:
                    binding.repeatTipsTextview.setText("周六至周日");
                    break;
                // Flags 3 and 4 are both custom and show the actual day names, not a fixed label.
                case 3:
                case 4:
                    // 自定义，解析 days 字段显示具体日期
                    if (days != null && !days.isEmpty()) {
                        // Each token is trimmed and only the seven known codes are kept. For "mon,
                        // wed,xyz" the text becomes "周一,周三"; if no token is recognised, the label
                        // falls back to "每天".
                        String[] dayArray = days.split(",");
                        List<String> dayNames = new ArrayList<>();
                        for (String d : dayArray) {
                            d = d.trim();
                            if (d.equals("mon")) dayNames.add("周一");
                            else if (d.equals("tue")) dayNames.add("周二");
                            else if (d.equals("wed")) dayNames.add("周三");
                            else if (d.equals("thu")) dayNames.add("周四");
                            else if (d.equals("fri")) dayNames.add("周五");
                            else if (d.equals("sat")) dayNames.add("周六");
                            else if (d.equals("sun")) dayNames.add("周日");
                        }
                        if (!dayNames.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            for (String name : dayNames) {
                                sb.append(name).append(",");
                            }
                            // Removes the trailing comma left by the append loop.
                            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                            binding.repeatTipsTextview.setText(sb.toString());
                        } else {
                            binding.repeatTipsTextview.setText("每天");
                        }
                    } else {
                        binding.repeatTipsTextview.setText("每天");
                    }
                    break;
            }

        } else {
            // 新建闹钟 - 设置为当前系统时间
            Log.e(TAG, "新建闹钟，使用当前时间:" + hour + ":" + minute);
            binding.hourNumberPicker.setValue(Integer.parseInt(hour));
            binding.minutesNumberPicker.setValue(Integer.parseInt(minute));
            mHour = Integer.parseInt(hour);
            mMin = Integer.parseInt(minute);
        }
        // Sets context once; the SP reads and writes in InitTime, Exit and Save pass it.
        if (context == null) context = AddClockActivity.this;

        //保存闹钟时间
        binding.Save.setOnClickListener(
                v -> {
                    Save(v);
                }
        );
        //删除当前闹钟设置
        binding.tvDeleteClock.setOnClickListener(v -> {
            // In create mode there is nothing on the server to delete, so the button just closes
            // the screen.
            if (currentDataRecord != null) {
                showDeleteConfirmDialog(currentDataRecord.getId());  // 弹出确认对话框
            } else {
                finish();
            }
        });
    }

    /**
     * Sticky subscriber that only logs the weekday; it does not change days or flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void weekEvent(EventSendClockDayBean bean) {
        Log.e(TAG, "获取到闹钟的自定义时间：" + bean.weekday);
    }

    /**
     * Receives the day codes chosen in the repeat screen as a sticky event, delivered on the main
     * thread. It also fires at registration if such a list was posted before. For ["mon","wed"] it
     * sets days to "mon,wed" and shows "周一,周三". Codes it does not know are shown unchanged, unlike
     * InitView, which drops them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s+ ",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        days = sb.toString();
        Log.e(TAG, "选择的闹钟时间days>>>>>>>：" + days);
        // Reads the last element, so the list must not be empty when this runs.
        Log.e(TAG, "选择的闹钟时间：" + list.get(list.size() - 1));
        // 将英文星期缩写转换为中文显示
        StringBuilder sb1 = new StringBuilder();
        for (String s : list) {
            if (s.equals("mon")) {
                s = "周一";
            } else if (s.equals("tue")) {
                s = "周二";
            } else if (s.equals("wed")) {
                s = "周三";
            } else if (s.equals("thu")) {
                s = "周四";
            } else if (s.equals("fri")) {
                s = "周五";
            } else if (s.equals("sat")) {
                s = "周六";
            } else if (s.equals("sun")) {
                s = "周日";
            }
            sb1.append(s + ",");
        }
        if (sb1.length() > 0) {
            sb1.deleteCharAt(sb1.length() - 1);
        }
        binding.repeatTipsTextview.setText(sb1.toString());

        // 保存自定义周期到本地
        SharedPreferences.Editor editor = getSharedPreferences("set_clock", MODE_PRIVATE).edit();
        editor.putString("clock", sb1 + "");
        editor.putString("days", days);
        editor.apply();
    }


    /**
     * Fetches the SP singleton and adds this activity to KillProcess's list; it must run before
     * any SP read or write.
     */
    private void InitSingle() {

        sp = SP.getInstance();

        killProcess = KillProcess.getInstance();
        killProcess.addActivity(this);

        calendar = Calendar.getInstance(); // 获取时间实例
    }

    /**
     * Writes mHour, mMin and isSelect to SP under "Hour", "Min" and "isSelect".
     */
    private void InitTime() {
        sp.PutData(context, "Hour", mHour);
        sp.PutData(context, "Min", mMin);
        sp.PutData(context, "isSelect", isSelect);
    }

    /**
     * Writes "access" as false, the opposite of the flag Save writes at its start.
     */
    public void Exit(View v) {
        sp.PutData(context, "access", false);
    }

    /**
     * Turns the current fields into a request and calls PostcreateClock in create mode or
     * ModifyClock in edit mode. Nothing here checks flag against days beyond filling days when it
     * is empty.
     */
    public void Save(View v) {
        sp.PutData(context, "access", true);

        // nextInt(90) returns 0..89, so the value is 10..99. It is passed as PostcreateClock's id
        // argument, and isOpen there receives the string "true".
        int isOpen = new Random().nextInt(90) + 10;
        Log.e(TAG, "生成一个10-99之间的随机数：" + isOpen);
        Log.e(TAG, "获取到的选择的天数：" + days);

        if (days != null) {
            // Removes a "自定义," entry if the days string contains one, leaving only day codes.
            days = days.replace("自定义,", "");
        }
        // 验证并处理 days 字段，确保不为空
        if (days == null || days.isEmpty()) {
            // 尝试从已有记录获取 days（编辑模式）
            if (currentDataRecord != null) {
                // In edit mode an empty days value is refilled from the record, which may itself
                // return null.
                days = currentDataRecord.getDays();
            } else {
                // 根据 flag 生成默认的 days 值
                if (flag == 0) {
                    // With days empty, flag picks a default. For example, flag 1 gives
                    // "mon,tue,wed,thu,fri" and flag 2 gives "sat,sun". Flag 3 is reset to 0 with
                    // empty days, and flag 4 leaves days empty.
                    days = ""; // 每天
                } else if (flag == 1) {
                    days = "mon,tue,wed,thu,fri"; // 周一至周五
                } else if (flag == 2) {
                    days = "sat,sun"; // 周六至周日
                } else if (flag == 3) {
                    // 自定义模式但没有选择日期，记录警告并退回每天
                    Log.w(TAG, "警告：自定义重复但未选择日期，使用默认'每天'");
                    days = "";
                    flag = 0;
                }
            }
        }
        Log.e(TAG, "保存时的时间值 mHour=" +mHour + ", mMin=" + mMin);
        Log.e(TAG, "选择器当前值：" + binding.hourNumberPicker.getValue() + ":" + binding.minutesNumberPicker.getValue());

        // 如果 mHour 和 mMin 没有初始化，从 NumberPicker 获取
        if (mHour == -1) {
            mHour = binding.hourNumberPicker.getValue();
            Log.e(TAG, "mHour 未初始化，使用选择器值：" + mHour);
        }
        if (mMin == -1) {
            mMin = binding.minutesNumberPicker.getValue();
            Log.e(TAG, "mMin 未初始化，使用选择器值：" + mMin);
        }

        // %02d pads each part, so hour 7 and minute 5 are sent as "07:05".
        Log.e(TAG, "最终提交的时间：" + String.format("%02d:%02d", mHour, mMin));

        if (currentDataRecord == null) {
            PostcreateClock(token, days, flag, isOpen, "true", binding.remarkText.getText().toString(), "", String.format("%02d", mHour) + ":" + String.format("%02d", mMin));
        } else {
            // Edit mode builds the time from the pickers' current values, not from mHour and mMin,
            // and keeps the record's id.
            ModifyClock(token, days, flag, currentDataRecord.getId(), "true", binding.remarkText.getText().toString(), "", String.format("%02d", binding.hourNumberPicker.getValue()) + ":" + String.format("%02d", binding.minutesNumberPicker.getValue()));
        }
    }


    /**
     * Sends a new reminder as JSON to Urls.createClock, with the bearer token and a User-Agent
     * built from the device token and phone model. The call runs asynchronously, so Save returns
     * before the outcome is known.
     */
    public void PostcreateClock(String token, String days, int flag, int id, String isOpen, String remark, String singleDay, String time) {
        JSONObject jsonOBJ = new JSONObject();
        jsonOBJ.put("days", days);
        jsonOBJ.put("flag", flag);
        jsonOBJ.put("id", id);
        jsonOBJ.put("isOpen", isOpen);
        jsonOBJ.put("remark", remark);
        jsonOBJ.put("singleDay", singleDay);
        jsonOBJ.put("time", time);
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonOBJ.toString());
        Log.e(TAG, "创建闹钟记录传递的数据>：" + jsonOBJ);
        Request request = new Request.Builder()
                .url(Urls.createClock)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(this) + " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks on its worker thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "创建闹钟网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is only logged, and the screen stays open.
                if (response.isSuccessful()){
                    // The response body is only logged; nothing from it feeds the notification
                    // below.
                    String string = response.body().string();
                    Log.e(TAG, "获取创建闹钟成功记录的数据>：" + string);

                    // 创建闹钟成功后，立即设置通知
                    try {
                        // 直接用提交时的 days 和 flag 创建 DataBean
                        ClockRecordBean clockRecordBean = new ClockRecordBean();
                        ClockRecordBean.Data data = clockRecordBean.new Data();
                        ClockRecordBean.Data.DataBean createClockBean = data.new DataBean();
                        createClockBean.setId(id);
                        createClockBean.setTime(time);
                        createClockBean.setIsOpen(true);
                        createClockBean.setFlag(flag); // 使用提交的 flag
                        createClockBean.setDays(days); // 使用提交的 days
                        createClockBean.setRemark(remark);
                        createClockBean.setSingleDay(singleDay);
                        // A failure while scheduling is caught and logged, so the create still
                        // counts as done and the screen still closes.
                        ClockNotificationManager.getInstance(AddClockActivity.this).setClockNotification(createClockBean);
                        Log.d(TAG, "创建闹钟后已立即设置通知, flag=" + flag + ", days=" + days);
                    } catch (Exception e) {
                        Log.e(TAG, "设置通知失败：" + e.getMessage());
                        e.printStackTrace();
                    }

                    // CreateClockEntity tells listening screens to refresh; 111112 is the result
                    // code the caller receives for both create and modify.
                    EventBus.getDefault().post(new CreateClockEntity());
                    // 完成当前Activity并返回到上一个页面
                    setResult(111112);
                    finish();
                }else {
                    Log.e(TAG, "创建闹钟失败，HTTP错误：" + response.code());
                }
            }
        });
    }

    /**
     * Same request shape and success steps as PostcreateClock, but posted to Urls.ModifyClock. The
     * id is that of the edited record, so the notification set on success is for that record's id.
     */
    public void ModifyClock(String token, String days, int flag, int id, String isOpen, String remark, String singleDay, String time) {
        JSONObject jsonOBJ = new JSONObject();
        jsonOBJ.put("days", days);
        jsonOBJ.put("flag", flag);
        jsonOBJ.put("id", id);
        jsonOBJ.put("isOpen", isOpen);
        jsonOBJ.put("remark", remark);
        jsonOBJ.put("singleDay", singleDay);
        jsonOBJ.put("time", time);
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonOBJ.toString());
        Log.e(TAG, "创建闹钟记录传递的数据>：" + jsonOBJ);
        Request request = new Request.Builder()
                .url(Urls.ModifyClock)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(this) + " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .post(requestBody)
                .build();
        // Callbacks run on OkHttp's worker thread; a failure or a non-2xx response is only logged
        // and the screen stays open.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "修改闹钟网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String string = response.body().string();
                    Log.e(TAG, "获取修改闹钟成功记录的数据>：" + string);

                    // 修改闹钟成功后，立即更新通知
                    try {
                        // Rebuilt from the submitted values so the notification for this id gets
                        // the new time, flag and days.
                        ClockRecordBean clockRecordBean = new ClockRecordBean();
                        ClockRecordBean.Data data = clockRecordBean.new Data();
                        ClockRecordBean.Data.DataBean updatedClock = data.new DataBean();
                        updatedClock.setId(id);
                        updatedClock.setTime(time);
                        updatedClock.setIsOpen(true);
                        updatedClock.setFlag(flag); // 使用提交的 flag
                        updatedClock.setDays(days); // 使用提交的 days
                        updatedClock.setRemark(remark);
                        updatedClock.setSingleDay(singleDay);
                        ClockNotificationManager.getInstance(AddClockActivity.this).setClockNotification(updatedClock);
                        Log.d(TAG, "修改闹钟后已立即更新通知, flag=" + flag + ", days=" + days);
                    } catch (Exception e) {
                        Log.e(TAG, "更新通知失败：" + e.getMessage());
                        e.printStackTrace();
                    }

                    // Posts the same CreateClockEntity event and 111112 result code as the create
                    // path.
                    EventBus.getDefault().post(new CreateClockEntity());
                    // 完成当前Activity并返回到上一个页面
                    setResult(111112);
                    finish();
                }else {
                    Log.e(TAG, "修改闹钟失败，HTTP错误：" + response.code());
                }
            }
        });
    }





    /**
     * Runs after onCreate and again each time this screen comes back to the front, for example on
     * return from ClockRepeatActivity. It re-reads the stored repeat choice in create mode only.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 从本地读取用户上次保存的选项（仅在新建模式生效）
        if (currentDataRecord == null) {
            // An empty or unknown stored value leaves flag, days and the label as they were.
            String flags = (String) SP.getInstance().GetData(this, "repeat", "");
            if (!TextUtils.isEmpty(flags)) {
                switch (flags) {
                    case "every_day":
                        binding.repeatTipsTextview.setText("每天");
                        flag = 0;
                        days = "";
                        break;
                    case "from_monday_to_friday":
                        binding.repeatTipsTextview.setText("周一至周五");
                        flag = 1;
                        days = "mon,tue,wed,thu,fri";
                        break;
                    case "weekend":
                        binding.repeatTipsTextview.setText("周六至周日");
                        flag = 2;
                        days = "sat,sun";
                        break;
                    // Custom sets only flag. days keeps what onGetStickyEvent stored, and the
                    // label set there is not overwritten here.
                    case "make_by_yourself":
                        // 自定义：弹回时从 EventBus 粘性事件获得精确 days
                        flag = 3;
                        break;
                }
                Log.d(TAG, "onResume: 新建模式，使用上次选择 flag=" + flag + ", days=" + days);
            }
        } else {
            // 编辑模式，保持之前从原闹钟读取的值
            Log.d(TAG, "onResume: 编辑模式，保持原有数据 flag=" + flag + ", days=" + days);
        }
    }

    /**
     * The delete request is sent only after the user confirms; cancelling just dismisses the
     * dialog.
     */
    private void showDeleteConfirmDialog(int clockId) {
        CommonConfirmDialog deleteDialog = new CommonConfirmDialog(this);
        deleteDialog.setDialogText("温馨提示", "确认要删除此治疗提醒吗？");
        deleteDialog.setOnClickListener(new CommonConfirmDialog.OnClickListener() {
            @Override
            public void SureBtn() {
                deleteClockById(clockId);  // 删除操作
                deleteDialog.dismiss();    // 关闭对话框
            }

            @Override
            public void CancleBtn() {
                deleteDialog.dismiss();    // 关闭对话框
            }
        });
        deleteDialog.show();  // 显示删除确认对话框
    }

    // 执行删除操作
    private void deleteClockById(int clockId) {
        JSONObject jsonOBJ = new JSONObject();
        jsonOBJ.put("id", clockId);
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonOBJ.toString());
        Log.e(TAG, "删除闹钟，传递的数据：" + jsonOBJ);

        Request request = new Request.Builder()
                .url(Urls.DeleteClockRecord)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(this) + " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "删除闹钟失败：" + e.getMessage());
                runOnUiThread(() -> {
                    Toast.makeText(AddClockActivity.this, "删除失败，请检查网络", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    Log.e(TAG, "删除闹钟成功：" + responseData);
                    // 删除成功后，取消该闹钟的通知
                    ClockNotificationManager.getInstance(AddClockActivity.this).cancelClockNotification(clockId);
                    // 发送事件更新闹钟列表
                    EventBus.getDefault().post(new ClockEventBean());
                    runOnUiThread(() -> {
                        Toast.makeText(AddClockActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();  // 删除成功后关闭当前页面
                    });
                } else {
                    Log.e(TAG, "删除闹钟失败，HTTP错误：" + response.code());
                    runOnUiThread(() -> {
                        Toast.makeText(AddClockActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so EventBus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
