/*
 * Lists the user's reminder alarm records fetched from the server and opens AddClockActivity to
 * add a new one or to show a tapped one. onCreate builds the list, registers with EventBus and
 * loads up to 30 records. The sticky handlers for CreateClockEntity and ClockEventBean reload the
 * list. The records live in a static list that the adapter shares and getClockTimeList exposes.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.clock.ClockAdapter;
import com.norvilor.main.activity.personal.clock.bean.ClockEventBean;
import com.norvilor.main.activity.personal.clock.bean.ClockRecordBean;
import com.norvilor.main.activity.personal.clock.bean.CreateClockEntity;
import com.norvilor.main.activity.personal.clock.bean.EventSendClockDayBean;
import com.norvilor.main.activity.personal.clock.clockactivity.AddClockActivity;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreatmentReminderActivity extends Activity {
    private ClockAdapter adapter;
    RecyclerView ClockRecycler;
    /**
     * Static, so it outlives an instance; initView gives it a new list on each onCreate, and the
     * adapter must be built after that to share the new list.
     */
    private static List<ClockRecordBean.Data.DataBean> clockTimeList;
    RelativeLayout treatment_reminder_title_rl;
    String token;

    /**
     * Returns the list made by the most recent onCreate, or null before any instance has been
     * created.
     */
    public static List<ClockRecordBean.Data.DataBean> getClockTimeList() {
        return clockTimeList;
    }

    public static final String TAG = "TreatmentReminderActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.treatment_reminder_activity_layout);
        initView();
        // Must follow initView, which creates the list the adapter is built on.
        InitRecycler();
        // Because the subscribers are sticky, events of those types posted earlier are delivered
        // on registration.
        EventBus.getDefault().register(this);
        // Read from preferences with an empty default, so a missing token is sent as "Bearer "
        // alone.
        token = PreferencesUtils.getString("token", "");
        getClockData(token);

    }

    public void initView() {
        treatment_reminder_title_rl = findViewById(R.id.treatment_reminder_title_rl);
        ClockRecycler = findViewById(R.id.ClockRecycler);
        clockTimeList = new ArrayList<>();
        findViewById(R.id.add).setOnClickListener(view -> {
            Add2(view);
        });
        treatment_reminder_title_rl.setOnClickListener(view -> {
            finish();
        });
    }

    private void InitRecycler() {
        ClockRecycler.setLayoutManager(new LinearLayoutManager(TreatmentReminderActivity.this));
        adapter = new ClockAdapter(clockTimeList, TreatmentReminderActivity.this);
        ClockRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // The tapped record is passed as the "dataBean" extra, so AddClockActivity receives
            // the existing record.
            startActivity(new Intent(TreatmentReminderActivity.this, AddClockActivity.class).putExtra("dataBean", clockTimeList.get(position)));
            new Exception("dataBean:" + clockTimeList.get(position)).printStackTrace();
        });

    }


    public void Add2(View view) {
        //跳转到添加页面
        Intent intent = new Intent(this, AddClockActivity.class);
        // The result is not handled here, because onActivityResult only calls super; list
        // refreshes come from the EventBus handlers.
        startActivityForResult(intent, 111112);

    }

    /**
     * Sticky with MAIN mode, so it runs on the UI thread, including on registration if such an
     * event was posted before.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreateEvent(CreateClockEntity clockEntity) {
        getClockData(token);
        Log.e(TAG, "创建闹钟成功，获取闹钟列表的数据的记录");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClockEvent(ClockEventBean clockEvent) {
        Log.e(TAG, "收到闹钟事件，刷新列表");
        getClockData(token);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void weekEvent(EventSendClockDayBean eventSendClockDayBean) {
        // Only logs the received weekday; the list is not reloaded.
        Log.e(TAG, "获取到闹钟的自定义时间》》》：" + eventSendClockDayBean.weekday);
    }


    public void getClockData(String token) {
        // Logs only whether a token is present, never its value.
        Log.e(TAG, "获取用户信息数据token：" + (token == null || token.isEmpty() ? "empty" : "present"));
        // 使用OkHttp发送GET请求
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Urls.getClockRecord + "?pageNum=1&pageSize=30")
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(this) + " lat/" + " lng/")
                .header("Authorization", "Bearer " + token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败的处理
                Log.e(TAG, "获取闹钟记录失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求成功的处理
                String responseBody = response.body().string();
                Log.e(TAG, "获取闹钟记录成功>：" + responseBody);
                Gson gson = new Gson();
                ClockRecordBean clockRecordBean;
                try {
                    clockRecordBean = gson.fromJson(responseBody, ClockRecordBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "获取闹钟记录无法解析：" + e.getMessage());
                    return;
                }
                if (clockRecordBean != null && clockRecordBean.getData() != null && clockRecordBean.getData().getData() != null) {
                    // The list is cleared and refilled on the UI thread together with the notify,
                    // so the adapter never sees it change between layouts.
                    runOnUiThread(() -> {
                        clockTimeList.clear();
                        for (int i = 0; i < clockRecordBean.getData().getData().size(); i++) {
                            ClockRecordBean.Data.DataBean dataBean = clockRecordBean.getData().getData().get(i);
                            clockTimeList.add(dataBean);
                        }
                        // 在UI线程中更新界面
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep a reference to
        // this destroyed activity and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }
}
