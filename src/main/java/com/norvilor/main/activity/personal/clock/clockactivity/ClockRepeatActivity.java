/*
 * Lets the user choose how an alarm repeats: every day, Monday to Friday, the weekend, or a custom
 * set of days picked in a WeekDialog. A preset row tap updates the check images and text colours,
 * rebuilds day_list from short day codes plus a trailing label, and sets select_index. The custom
 * row opens the dialog, whose per-day callbacks toggle codes in day_list. Saving reads
 * select_index to write a mode string under the "repeat" key through SP, posts events on the
 * default EventBus, and returns day_list as the activity result. Nothing is loaded from storage on
 * start, so each visit begins with no choice made.
 */
package com.norvilor.main.activity.personal.clock.clockactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.clock.bean.EventSendClockDayBean;
import com.norvilor.main.activity.personal.clock.bean.WeekInfoBean;
import com.norvilor.main.activity.personal.clock.dialog.WeekDialog;
import com.norvilor.main.activity.personal.clock.utils.SP;
import com.norvilor.main.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockRepeatActivity extends Activity implements View.OnClickListener {
    public static final String TAG = ClockRepeatActivity.class.getSimpleName();
    public static final int REQUEST_WEEK_DAY = 1;
    RelativeLayout every_day_rl, from_monday_to_friday_rl, weekend_rl, custom_rl;
    TextView save_status_textview;
    ImageView every_day_imageview, show_monday_to_friday_iv, saturday_imageview, make_by_your_self_imageview;
    TextView zidingyishij_textview;
    /**
     * 0 means nothing chosen yet, 1 every day, 2 Monday to Friday, 3 weekend, 4 custom; saving
     * with 0 writes no "repeat" value.
     */
    int select_index = 0;//选择的状态
    TextView every_day_textview, from_monday_to_firday_textview, staturday_to_sunday_textview, make_by_your_self_texview;
    /**
     * Receives the label of the last preset tapped; the custom path never updates it.
     */
    WeekInfoBean weekInfoBean = new WeekInfoBean();
    RelativeLayout repeat_back_rl;
    /**
     * Shared by every click branch and the dialog callbacks, then returned to the caller on save;
     * preset branches leave a label string as the last element after the day codes.
     */
    List<String> day_list;//存储的时间
    /**
     * Per-day toggle flags for the custom dialog, 1 when the day is in day_list; they are reset
     * together with day_list each time the custom dialog opens.
     */
    int index_monday = 0, index_tuesday = 0, index_wednesday = 0, index_thursday = 0, index_friday = 0, index_saturday = 0, index_sunday = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, this.getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.clock_repeat_activity_layout);
        // Must run before any click can arrive, because onClick uses the views and day_list set up
        // there.
        initView();

    }

    public void initView() {
        every_day_rl = findViewById(R.id.every_day_rl);
        from_monday_to_friday_rl = findViewById(R.id.from_monday_to_friday_rl);
        weekend_rl = findViewById(R.id.weekend_rl);
        custom_rl = findViewById(R.id.custom_rl);
        every_day_imageview = findViewById(R.id.every_day_imageview);
        show_monday_to_friday_iv = findViewById(R.id.show_monday_to_friday_iv);
        saturday_imageview = findViewById(R.id.saturday_imageview);

        make_by_your_self_imageview = findViewById(R.id.make_by_your_self_imageview);
        zidingyishij_textview = findViewById(R.id.zidingyishij_textview);
        repeat_back_rl = findViewById(R.id.repeat_back_rl);

        save_status_textview = findViewById(R.id.save_status_textview);
        save_status_textview.setOnClickListener(this);
        repeat_back_rl.setOnClickListener(this);

        every_day_textview = findViewById(R.id.every_day_textview);//每天文本
        from_monday_to_firday_textview = findViewById(R.id.from_monday_to_firday_textview);//周一至周五
        staturday_to_sunday_textview = findViewById(R.id.staturday_to_sunday_textview);//周六至周日
        make_by_your_self_texview = findViewById(R.id.make_by_your_self_texview);//自定义


        every_day_rl.setOnClickListener(this);
        from_monday_to_friday_rl.setOnClickListener(this);
        weekend_rl.setOnClickListener(this);
        custom_rl.setOnClickListener(this);

        // Starts empty, so saving before any choice returns an empty list and writes no "repeat"
        // value.
        day_list = new ArrayList<>();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.repeat_back_rl:
                // Leaves without setResult, so the caller sees a cancelled result and nothing is
                // stored.
                finish();
                break;

            case R.id.every_day_rl:
                every_day_imageview.setVisibility(View.VISIBLE);
                show_monday_to_friday_iv.setVisibility(View.INVISIBLE);
                saturday_imageview.setVisibility(View.INVISIBLE);
                // Clearing first keeps repeated taps from stacking entries; after this branch the
                // list holds eight items, mon through sun and then "每天".
                day_list.clear();

                // The chosen row's text turns blue and the other three go back to white_90; every
                // preset branch repeats this pattern for its own row.
                every_day_textview.setTextColor(this.getColor(R.color.blue_text_color));
                from_monday_to_firday_textview.setTextColor(this.getColor(R.color.white_90));
                staturday_to_sunday_textview.setTextColor(this.getColor(R.color.white_90));
                make_by_your_self_texview.setTextColor(this.getColor(R.color.white_90));

                day_list.add("mon");
                day_list.add("tue");
                day_list.add("wed");
                day_list.add("thu");
                day_list.add("fri");
                day_list.add("sat");
                day_list.add("sun");

                day_list.add("每天");
                weekInfoBean.setRepeatDay("每天");


                // Save reads this value later to decide which mode string to store.
                select_index = 1;//选择的状态
                break;

            case R.id.from_monday_to_friday_rl:
                every_day_imageview.setVisibility(View.INVISIBLE);
                show_monday_to_friday_iv.setVisibility(View.VISIBLE);
                saturday_imageview.setVisibility(View.INVISIBLE);

                every_day_textview.setTextColor(this.getColor(R.color.white_90));
                from_monday_to_firday_textview.setTextColor(this.getColor(R.color.blue_text_color));
                staturday_to_sunday_textview.setTextColor(this.getColor(R.color.white_90));
                make_by_your_self_texview.setTextColor(this.getColor(R.color.white_90));
                // Here the clear comes after the colour changes; the result is six items, mon to
                // fri followed by "周一至周五".
                day_list.clear();
                day_list.add("mon");
                day_list.add("tue");
                day_list.add("wed");
                day_list.add("thu");
                day_list.add("fri");
                day_list.add("周一至周五");
                weekInfoBean.setRepeatDay("周一至周五");


                select_index = 2;//选择的状态
                break;

            case R.id.weekend_rl:
                every_day_imageview.setVisibility(View.INVISIBLE);
                show_monday_to_friday_iv.setVisibility(View.INVISIBLE);
                saturday_imageview.setVisibility(View.VISIBLE);
                every_day_textview.setTextColor(this.getColor(R.color.white_90));
                from_monday_to_firday_textview.setTextColor(this.getColor(R.color.white_90));
                staturday_to_sunday_textview.setTextColor(this.getColor(R.color.blue_text_color));
                make_by_your_self_texview.setTextColor(this.getColor(R.color.white_90));
                // The result is three items: sat, sun and "周六至周日".
                day_list.clear();
                day_list.add("sat");
                day_list.add("sun");
                day_list.add("周六至周日");
                weekInfoBean.setRepeatDay("周六至周日");

                select_index = 3;//选择的状态
                break;

            case R.id.custom_rl:

                // Clearing here together with the index_* flags means every day starts unselected;
                // its first tap takes the add branch. A dialog dismissed without choosing puts the
                // earlier choice back.
                List<String> previous_day_list = new ArrayList<>(day_list);
                // Kept so the cancel listener can restore the mode along with the copied list.
                int previous_select_index = select_index;
                day_list.clear();
                index_monday = index_tuesday = index_wednesday = index_thursday = index_friday = index_saturday = index_sunday = 0;
                // Set before the dialog shows, so custom mode is active while the callbacks run
                // and stays so unless the dialog is cancelled.
                select_index = 4;//选择的状态
                WeekDialog weekDialog = new WeekDialog(ClockRepeatActivity.this);
                weekDialog.setOnClickListener(new WeekDialog.SelectDayListener() {
                    // Each tap flips index_monday: from 0 it appends "mon", from 1 it removes the
                    // entry. Tapping Mon, Wed, Mon leaves day_list as ["wed"].
                    @Override
                    public void setMonday() {

                        //添加选中的星期日期

                        if (index_monday == 0) {
                            index_monday = 1;

                            day_list.add("mon");
                        } else {
                            index_monday = 0;
                            // The flag allows only one "mon" at a time, and the Chinese labels
                            // contain no such code, so at most one entry matches.
                            for (int i = 0; i < day_list.size(); i++) {
                                if (day_list.get(i).contains("mon")) {
                                    day_list.remove(i);
                                }

                            }
                        }


                    }

                    // Same toggle as setMonday, using index_tuesday and the code "tue".
                    @Override
                    public void setTuesday() {
                        if (index_tuesday == 0) {
                            index_tuesday = 1;

                            day_list.add("tue");
                        } else {
                            index_tuesday = 0;


                            for (int i = 0; i < day_list.size(); i++) {
                                if (day_list.get(i).contains("tue")) {
                                    day_list.remove(i);
                                }

                            }
                        }

                    }

                    // Same toggle, using index_wednesday and the code "wed".
                    @Override
                    public void setWednesday() {

                        if (index_wednesday == 0) {
                            index_wednesday = 1;

                            day_list.add("wed");
                        } else {
                            index_wednesday = 0;

                            for (int i = 0; i < day_list.size(); i++) {
                                if (day_list.get(i).contains("wed")) {
                                    day_list.remove(i);
                                }

                            }
                        }
                    }

                    // Same toggle, using index_thursday and the code "thu".
                    @Override
                    public void setThursday() {
                        if (index_thursday == 0) {
                            index_thursday = 1;


                            day_list.add("thu");
                        } else {
                            index_thursday = 0;


                            for (int i = 0; i < day_list.size(); i++) {
                                if (day_list.get(i).contains("thu")) {
                                    day_list.remove(i);
                                }

                            }
                        }
                    }

                    // Same toggle, using index_friday and "fri"; codes keep tap order, so tapping
                    // Fri then Mon gives ["fri", "mon"], not week order.
                    @Override
                    public void setFriday() {
                        if (index_friday == 0) {
                            index_friday = 1;

                            day_list.add("fri");
                        } else {
                            index_friday = 0;

                            for (int i = 0; i < day_list.size(); i++) {
                                if (day_list.get(i).contains("fri")) {
                                    day_list.remove(i);
                                }

                            }
                        }
                    }

                    // Same toggle, using index_saturday and the code "sat".
                    @Override
                    public void setSaturday() {
                        if (index_saturday == 0) {
                            index_saturday = 1;

                            day_list.add("sat");
                        } else {
                            index_saturday = 0;

                            for (int i = 0; i < day_list.size(); i++) {
                                if (day_list.get(i).contains("sat")) {
                                    day_list.remove(i);
                                }

                            }
                        }
                    }

                    // Same toggle, using index_sunday and the code "sun".
                    @Override
                    public void setSunday() {
                        if (index_sunday == 0) {
                            index_sunday = 1;


                            day_list.add("sun");
                        } else {
                            index_sunday = 0;


                            for (int i = 0; i < day_list.size(); i++) {
                                if (day_list.get(i).contains("sun")) {
                                    day_list.remove(i);
                                }

                            }
                        }
                    }

                    // The dialog's list feeds only the log and the displayed text; save returns
                    // day_list, which the toggle callbacks built.
                    @Override
                    public void confirm(List<String> list) {


                        for (int i = 0; i < list.size(); i++) {
                            Log.e(TAG, "获取到的选择的闹钟时间段：" + list.get(i));

                        }


                        //把选中的星期用逗号拼接后显示
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String day : list) {
                            stringBuilder.append(day + ",");
                        }
                        // Drops the trailing comma, so a list of A and B shows "A,B"; the guard
                        // skips deleteCharAt on an empty builder, where index -1 would throw.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        // Save checks this text to decide whether to post the weekday event.
                        zidingyishij_textview.setText(stringBuilder.toString());


                        // The full day_list is logged once for each entry it holds.
                        for (int i = 0; i < day_list.size(); i++) {
                            Log.e(TAG, "获取到的自定义的时间 day_list：" + day_list);

                        }


                    }
                });

                // Runs when the dialog is cancelled, for example by the back key, and puts back
                // the list contents and mode saved before it opened.
                weekDialog.setOnCancelListener(dialog -> {
                    day_list.clear();
                    day_list.addAll(previous_day_list);
                    select_index = previous_select_index;
                });
                // show() does not block; the case breaks at once, and the callbacks change
                // day_list later while the dialog is open.
                weekDialog.show();

                break;

            case R.id.save_status_textview:
                // Each mode is stored as a fixed string under the "repeat" key; select_index 0
                // falls through every branch and stores nothing.
                if (select_index == 1) {
                    //每天
                    SP.getInstance().PutData(ClockRepeatActivity.this, "repeat", "every_day");


                } else if (select_index == 2) {
                    //周一至周五
                    SP.getInstance().PutData(ClockRepeatActivity.this, "repeat", "from_monday_to_friday");

                } else if (select_index == 3) {
                    //周六至周日
                    SP.getInstance().PutData(ClockRepeatActivity.this, "repeat", "weekend");
                } else if (select_index == 4) {
                    //自定义
                    SP.getInstance().PutData(ClockRepeatActivity.this, "repeat", "make_by_yourself");

                }

                //发送自定义星期的信息


                if (select_index == 4 && !zidingyishij_textview.getText().toString().equals("")) {
                    // Sent only in custom mode when a custom selection has set the text; the text
                    // is never cleared, but a preset picked afterwards does not send it here.
                    EventSendClockDayBean eventSendClockDayBean = new EventSendClockDayBean();
                    eventSendClockDayBean.weekday = zidingyishij_textview.getText().toString();
                    EventBus.getDefault().post(eventSendClockDayBean);
                }


                // Subscribers registered for List receive the day_list object itself, including
                // any label entry.
                EventBus.getDefault().post(day_list);


                // The intent only carries result data back to the caller, which reads it under
                // "data_list"; AddClockActivity is not started by it.
                Intent every_day_intent = new Intent(ClockRepeatActivity.this, AddClockActivity.class);
                // The cast holds because initView created day_list as an ArrayList.
                every_day_intent.putStringArrayListExtra("data_list", (ArrayList<String>) day_list);
                // The result code is 1, not RESULT_OK, so the caller has to check for 1.
                setResult(1, every_day_intent);
                // Finishing here hands the result to the caller; the EventBus posts above have
                // already been sent.
                finish();


                break;


        }

    }


}
