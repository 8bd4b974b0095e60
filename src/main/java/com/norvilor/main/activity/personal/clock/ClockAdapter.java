/*
 * Lists reminder alarms in a RecyclerView, showing each alarm's time and a readable repeat
 * summary, and lets the user tap, toggle or swipe-delete it. The adapter works directly on the
 * list passed to its constructor: a toggle changes the entry in place and a delete removes it. The
 * change is then sent to the server through OkHttp with the bearer token read from preferences,
 * and the local notification is set or cancelled through ClockNotificationManager. A delete waits
 * for confirmation in a dialog, and every outcome of the delete request posts a ClockEventBean on
 * EventBus.
 */
package com.norvilor.main.activity.personal.clock;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.clock.bean.ClockEventBean;
import com.norvilor.main.activity.personal.clock.bean.ClockRecordBean;
import com.norvilor.main.activity.personal.clock.dialog.OpereateSuccessDialog;
import com.norvilor.main.controller.clock.ClockNotificationManager;
import com.norvilor.main.dialog.CommonConfirmDialog;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.SwipeMenuLayout;
import com.norvilor.main.utils.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ClockAdapter extends RecyclerView.Adapter<ClockAdapter.ViewHolder> {

    public static final String TAG = "ClockAdapter";
    /**
     * token is reread from preferences each time a holder is created, so requests send the value
     * stored when the latest row view was inflated; isOpen is shared by all rows and holds the
     * string form of the state that was toggled most recently.
     */
    String token, isOpen;
    private Context mcontext;
    /**
     * This is the list object the caller passed in, not a copy, so removals made through the
     * delete dialog also change the caller's list.
     */
    private List<ClockRecordBean.Data.DataBean> timeList;

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ClockAdapter(List<ClockRecordBean.Data.DataBean> timeList, Context mcontext) {
        this.timeList = timeList;
        this.mcontext = mcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clock_item, parent, false);
        token = PreferencesUtils.getString("token", "");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClockRecordBean.Data.DataBean clockTime = timeList.get(position);
        holder.timer_text.setText(clockTime.getTime());
        // flag 0, 1 and 2 show fixed labels for every day, weekdays and weekend; any other flag
        // builds the label from the comma-separated days string.
        if (clockTime.getFlag() == 0) {
            holder.date_tips_textview.setText("每天");
        } else if (clockTime.getFlag() == 1) {
            holder.date_tips_textview.setText("周一至周五");
        } else if (clockTime.getFlag() == 2) {
            holder.date_tips_textview.setText("周六至周日");
        } else {
            // split is called on days directly, so days must be non-null here; each token is
            // either a three-letter English day or one of the three preset labels, and any other
            // token is dropped without error.
            String days1 = clockTime.getDays();
            String[] split = days1.split(",");
            for (int i = 0; i < split.length; i++) {
                Log.e(TAG, "获取到的时间数据Adapter：" + split[i]);
            }
            List<String> chineseDaysList = new ArrayList<>();
            for (String day : split) {
                System.out.println(day);
                if (day.equals("mon")) {
                    chineseDaysList.add("周一");
                } else if (day.equals("tue")) {
                    chineseDaysList.add("周二");
                } else if (day.equals("wed")) {
                    chineseDaysList.add("周三");
                } else if (day.equals("thu")) {
                    chineseDaysList.add("周四");
                } else if (day.equals("fri")) {
                    chineseDaysList.add("周五");
                } else if (day.equals("sat")) {
                    chineseDaysList.add("周六");
                } else if (day.equals("sun")) {
                    chineseDaysList.add("周日");
                } else if (day.equals("每天")) {
                    chineseDaysList.add("每天");
                } else if (day.equals("周一至周五")) {
                    chineseDaysList.add("周一至周五");
                } else if (day.equals("周六至周日")) {
                    chineseDaysList.add("周六至周日");
                }
            }
            // Joins the labels with commas and removes the trailing one: "mon,wed,fri" gives
            // 周一,周三,周五. An empty list leaves an empty string, so the removal is skipped.
            StringBuilder resultStringBuilder = new StringBuilder();
            for (String chineseDay : chineseDaysList) {
                resultStringBuilder.append(chineseDay + ",");
            }
            if (resultStringBuilder.length() > 0) {
                resultStringBuilder.deleteCharAt(resultStringBuilder.length() - 1);
            }

            // A preset label anywhere in the list wins over the single days, and the presets are
            // checked in this order, so "mon,每天" shows only 每天.
            if (resultStringBuilder.toString().contains("每天")) {
                holder.date_tips_textview.setText("每天");
            } else if (resultStringBuilder.toString().contains("周一至周五")) {
                holder.date_tips_textview.setText("周一至周五");
            } else if (resultStringBuilder.toString().contains("周六至周日")) {
                holder.date_tips_textview.setText("周六至周日");
            } else {
                holder.date_tips_textview.setText(resultStringBuilder.toString());
            }
        }

        // The tap sends the position captured at bind time; after a delete, notifyItemRangeChanged
        // rebinds the rows that follow so that this value stays current.
        holder.item_view_rl.setOnClickListener(view -> {
            if (listener != null) {
                // 使用item的位置作为参数传递给监听器
                listener.onItemClick(position);
            }
        });

        // The switch icon is redrawn from the stored state on every bind because holders are
        // recycled between rows.
        if (!clockTime.getIsOpen()) {
            holder.ClockSwitch.setImageResource(R.mipmap.radio_btn_close_icon);
        } else {
            holder.ClockSwitch.setImageResource(R.mipmap.radio_btn_open_icon);
        }


        // 添加左滑删除数据
        holder.DeleteBtn.setOnClickListener(view -> {
            // The id comes from the entry bound to this row, so both the dialog and the server
            // call refer to this alarm.
            int clockId = clockTime.getId();
            DeleteItem(holder, position, clockId);
        });

        holder.ClockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clockId = clockTime.getId();
                // The entry and the icon change at once, before the server answers; the
                // ModifyClock reply is only logged, so a failed request leaves the local state and
                // the notification as they were toggled here.
                if (clockTime.getIsOpen()) {
                    // 如果当前状态为开启，则关闭闹钟
                    clockTime.setIsOpen(false);
                    isOpen = "false";
                    holder.ClockSwitch.setImageResource(R.mipmap.radio_btn_close_icon);
                    Log.e(TAG, "关闭闹钟, id=" + clockId);
                    // Every existing field is sent again with the new isOpen, so the server record
                    // keeps its days, flag, remark and time; singleDay is always sent empty from
                    // this adapter.
                    ModifyClock(mcontext,
                            token,
                            clockTime.getDays(),
                            clockTime.getFlag(),
                            clockId, isOpen,
                            clockTime.getRemark(), "",
                            clockTime.getTime());

                    ClockNotificationManager.getInstance(mcontext).cancelClockNotification(clockId);
                } else {
                    // 如果当前状态为关闭，则开启闹钟
                    clockTime.setIsOpen(true);
                    isOpen = "true";
                    holder.ClockSwitch.setImageResource(R.mipmap.radio_btn_open_icon);
                    Log.e(TAG, "开启闹钟, id=" + clockId);
                    ModifyClock(mcontext,
                            token, clockTime.getDays(),
                            clockTime.getFlag(),
                            clockId, isOpen,
                            clockTime.getRemark(), "",
                            clockTime.getTime());

                    // Turning an alarm on registers its notification again from the updated entry;
                    // turning it off cancels the notification by id.
                    ClockNotificationManager.getInstance(mcontext).setClockNotification(clockTime);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    /**
     * 删除Item
     */
    private void DeleteItem(ViewHolder holder, int position, int clockId) {
        // Shows a confirmation dialog in which only the sure button changes anything; both buttons
        // close the dialog and snap the swipe menu shut.
        Log.e(TAG, "准备删除闹钟, id=" + clockId + ", position=" + position);
        CommonConfirmDialog deleteReminderDialog = new CommonConfirmDialog(mcontext);
        deleteReminderDialog.setDialogText("温馨提示", "确认要删除此提醒设置吗？");

        deleteReminderDialog.setOnClickListener(new CommonConfirmDialog.OnClickListener() {
            @Override
            public void SureBtn() {
                // The position comes from the row's last bind, and the range check keeps a stale
                // index from throwing. If the check fails, nothing is deleted, but the success
                // dialog still shows.
                if (position >= 0 && position < timeList.size()) {
                    // 先从本地列表中删除
                    timeList.remove(position);
                    notifyItemRemoved(position);
                    // Rebinds every row from the removed index onward so their click handlers pick
                    // up the shifted positions; removing index 2 of 5 leaves 4 rows, and rows 2
                    // and 3 are rebound.
                    notifyItemRangeChanged(position, timeList.size());
                    // 异步调用服务器删除闹钟
                    deleteClock(clockId);
                    // 取消闹钟通知
                    ClockNotificationManager.getInstance(mcontext).cancelClockNotification(clockId);
                    Log.e(TAG, "本地列表已删除, id=" + clockId + ", 等待服务器确认");
                }

                deleteReminderDialog.dismiss();
                holder.swipeMenuLayout.quickClose();

                // 展示操作成功弹窗提示框
                OpereateSuccessDialog opereateSuccessDialog = new OpereateSuccessDialog(mcontext);
                opereateSuccessDialog.show();
                // 1秒后自动关闭弹窗
                Handler handler = new Handler();
                // The Handler is created on the thread that handles the click, so the dismissal
                // runs on that same thread after 1000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        opereateSuccessDialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void CancleBtn() {
                Log.e(TAG, "取消删除闹钟, id=" + clockId);
                deleteReminderDialog.dismiss();
                holder.swipeMenuLayout.quickClose();
            }
        });
        deleteReminderDialog.show();
    }

    /**
     * Posts the id as a JSON body with the same User-Agent and bearer headers that ModifyClock
     * uses; OkHttp runs the callback on a worker thread, not the UI thread.
     */
    public void deleteClock(int id) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody create = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        Log.e(TAG, "删除闹钟API请求>：" + json);
        Request request = new Request.Builder()
                .url(Urls.DeleteClockRecord)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(mcontext) +
                        " Software/1.0.0 System/10 DevicePlatform/Android " +
                        "DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " " +
                        "DeviceToken/" + StringUtils.getDeviceToken(mcontext) + " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .post(create)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "删除闹钟失败>：" + e.getMessage());
                // A ClockEventBean is posted on network failure, on an HTTP error and on success
                // alike, so subscribers can reload whatever the result was.
                EventBus.getDefault().post(new ClockEventBean());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "删除闹钟失败，HTTP错误：" + response.code());
                    EventBus.getDefault().post(new ClockEventBean());
                    return;
                }

                // The body is read once into a string and only logged; the posted event carries no
                // payload.
                String jsonString = response.body().string();
                Log.e(TAG, "删除闹钟成功>：" + jsonString);
                EventBus.getDefault().post(new ClockEventBean());
            }
        });
    }

    /**
     * Posts the full alarm record to the modify endpoint; the context is used only to get the
     * device token for the User-Agent, and the result is logged with no retry and no local change.
     */
    public void ModifyClock(Context context, String token,
                            String days, int flag, int id,
                            String isOpen, String remark,
                            String singleDay, String time) {
        JSONObject json = new JSONObject();
        json.put("days", days);
        json.put("flag", flag);
        json.put("id", id);
        json.put("isOpen", isOpen);
        json.put("remark", remark);
        json.put("singleDay", singleDay);
        json.put("time", time);
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody create = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        Log.e(TAG, "创建闹钟记录传递的数据>：" + json);
        Request request = new Request.Builder()
                .url(Urls.ModifyClock)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(context) +
                        " Software/1.0.0 System/10 DevicePlatform/Android " +
                        "DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " " +
                        "DeviceToken/" + StringUtils.getDeviceToken(context) + " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .post(create)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "获取修改闹钟成功的失败的记录>：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonString = response.body().string();
                Log.e(TAG, "获取修改闹钟成功的记录>：" + jsonString);
            }
        });
    }

    /**
     * Reports a tap on a row body by adapter position only, so the caller looks up the entry
     * itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the views of one clock_item row; the swipe menu layout wraps the row so that a left
     * swipe shows the delete button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView timer_text;
        private TextView date_tips_textview;
        private LinearLayout Layout;
        private RelativeLayout item_view_rl;
        private SwipeMenuLayout swipeMenuLayout;
        private ImageView ClockSwitch;
        private TextView DeleteBtn;  // Delete按钮

        public ViewHolder(View view) {
            super(view);
            swipeMenuLayout = view.findViewById(R.id.swip_menu_layout);
            DeleteBtn = view.findViewById(R.id.btnDelete);
            timer_text = view.findViewById(R.id.timer_text);
            date_tips_textview = view.findViewById(R.id.date_tips_textview);
            item_view_rl = view.findViewById(R.id.item_view_rl);
            ClockSwitch = view.findViewById(R.id.switch_btn);
        }


    }
}
