/*
 * Shows a user's treatment progress: on creation it loads basic treatment info, writes the total
 * into treatment_day_tv, then fetches page 1 of up to 120 treatment records, marks each record's
 * day on the calendar and shows the details for today. The records are kept in mdataRecord; every
 * month change or arrow press refetches them, and every date pick or selection reads them through
 * refreshDataToUI. Both the calendar marks and the detail lookup take a record's day from lastDay,
 * falling back to createDate, but they build their date strings in different forms.
 */
package com.norvilor.main.activity.progress;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvilor.main.R;
import com.norvilor.main.calander.widget.CalendarView;
import com.norvilor.main.chart.ColumnChartView;
import com.norvilor.main.controller.treatInfo.OnBasicTreatListener;
import com.norvilor.main.controller.treatInfo.OnTreatRecordsListener;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;
import com.norvilor.main.controller.treatInfo.bean.UserTreatmentSuccessRecordBean;
import com.norvilor.main.controller.userInfo.UserInfoManager;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TherapeuticAchieveActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "TherapeuticAchieveActivity";
    // 返回按钮
    RelativeLayout cure_achieve_back_rl;
    // 柱状图控件
    ColumnChartView columnChartView;
    // 统计包含折线图
    LinearLayout change_page_linearlayout;
    // 今日治疗或治疗周期
    TextView treatment_day_tv;
    // 此日暂没有做过功率治疗标记
    RelativeLayout no_date_rl;
    // 今日治疗或治疗周期 文本标题
    TextView cure_time_tv_title;
    // 已做过治疗数据标记
    RelativeLayout cure_date_rl;
    //治疗日期
    TextView cure_date_tv;
    //治疗时间
    TextView cure_time_tv;
    //治疗档位
    TextView cure_strength_tv;
    //治疗日期标题
    TextView cure_date_tv_title;
    //治疗时间标题
    TextView cure_stregth_tv;
    //治疗档位标题
    TextView dangwei_tv;

    private CalendarView calendarView;
    /**
     * Read in onCreate after initView returns; the calendar callbacks read this field when they
     * fire, not when they are registered, so later month changes and arrow presses use the login
     * token.
     */
    String token;
    /**
     * Records from the latest successful fetch. Each success replaces them, even with a null or
     * empty list, and refreshDataToUI reads them to fill the detail panel.
     */
    List<UserTreatmentSuccessRecordBean.Data.DataRecord> mdataRecord;
    private boolean mSelectTodayOnFetch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.the_rapeutic_activitty_layout);
        initView();
        this.token = UserInfoManager.getLoginToken();
        getUserTreatInfo(token);

    }

    public void initView() {
        cure_achieve_back_rl = findViewById(R.id.cure_achieve_back_rl);
        cure_achieve_back_rl.setOnClickListener(this);
        columnChartView = findViewById(R.id.chart);
        change_page_linearlayout = findViewById(R.id.change_page_linearlayout);
        treatment_day_tv = findViewById(R.id.treatment_day_tv);
        no_date_rl = findViewById(R.id.no_date_rl);
        cure_time_tv_title = findViewById(R.id.cure_time_tv_title);
        cure_date_rl = findViewById(R.id.cure_date_rl);
        cure_date_tv = findViewById(R.id.cure_date_tv);
        cure_time_tv = findViewById(R.id.cure_time_tv);
        cure_strength_tv = findViewById(R.id.cure_strength_tv);
        cure_date_tv_title = findViewById(R.id.cure_date_tv_title);
        cure_stregth_tv = findViewById(R.id.cure_stregth_tv);
        dangwei_tv = findViewById(R.id.dangwei_tv);
        calendarView = findViewById(R.id.calendarView);

        // Month changes and both arrows refetch the same first page of 120 records; picking or
        // selecting a day only reads the stored list.
        calendarView.setOnDateChangeAndPickedListener(new CalendarView.OnDateChangeAndPickedListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {
                Log.d(TAG, "onDateChanged：" + year + "  " + month + "  " + day);
                getTreatRecord(token, 1, 120);
            }

            @Override
            public void onDatePicked(int year, int month, int day) {
                Log.d(TAG, "MonthView#onDatePicked选中的日期：" + year + "  " + month + "  " + day);
                refreshDataToUI(year, month, day);
            }

            @Override
            public void onSelectedDate(int year, int month, int day) {
                Log.d(TAG, "onSelectedDate选中的日期：" + year + "  " + month + "  " + day);
                refreshDataToUI(year, month, day);
            }

            @Override
            public void leftArrow() {
                getTreatRecord(token, 1, 120);
            }

            @Override
            public void RightArrow() {
                getTreatRecord(token, 1, 120);
            }
        });

        // 设置当前选中的日期
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以要加1
        int currentDay = calendar.get(Calendar.DATE);
        // Selects today before any records have loaded; the first successful fetch selects it
        // again and fills the detail panel.
        calendarView.setSelect(currentYear, currentMonth, currentDay);
    }

    /**
     * 获取基本治疗信息
     */
    public void getUserTreatInfo(String token) {
        // Records are fetched here only after basic info succeeds; on failure the message is
        // toasted and the calendar stays unmarked until a month change or arrow press triggers a
        // fetch.
        TreatInfoManager.getBasicTreatInfo(token, new OnBasicTreatListener() {
            @Override
            public void onBasicTreatSuccess(BasicTreatmentInformationBean bean) {
                bean.getData().getUuid();
                bean.getData().getStage();
                bean.getData().getStrength();
                bean.getData().getFirstStart(); // 第一疗程治疗开始时间
                bean.getData().getFirstEnd();
                bean.getData().getSecondEnd();
                bean.getData().getSecondEnd();
                int treatment_days = bean.getData().getTotal();
                bean.getData().getErTotal();
                bean.getData().getLastDay();
                bean.getData().getPercent();
                // Concatenated into a string because TextView.setText with an int treats the value
                // as a resource ID.
                treatment_day_tv.setText("" + treatment_days);
                getTreatRecord(TherapeuticAchieveActivity.this.token, 1, 120);
            }

            @Override
            public void onBasicTreatFailed(String code, String message) {
                Toast.makeText(TherapeuticAchieveActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 功率条形图：获取治疗记录
     */
    public void getTreatRecord(String token, int currPage, int pageSize) {
        TreatInfoManager.getTreatRecords(token, currPage, pageSize, new OnTreatRecordsListener() {
            @Override
            public void onTreatRecordSuccess(UserTreatmentSuccessRecordBean bean) {
                mdataRecord = bean.getData().getData();
                // A missing or empty list returns before the calendar is updated, but mdataRecord
                // has already been replaced, so refreshDataToUI will show the no-record panel.
                if (mdataRecord == null || mdataRecord.size() <= 0) {
                    return;
                }

                Set<String> unfinishedDates = new HashSet<String>(); // 治疗未完成
                Set<String> finishedDates = new HashSet<String>(); // 治疗完成
                for (int i = 0; i < mdataRecord.size(); i++) {
                    String createTime = mdataRecord.get(i).getCreateDate();
                    String lastDay = mdataRecord.get(i).getLastDay();
                    Log.d(TAG, "治疗记录创建时间：" + createTime + ", 最近上次治疗时间: " + lastDay);
                    // The chosen string must begin with a yyyy-MM-dd date; a shorter string or a
                    // non-digit month or day makes substring or parseInt throw out of this
                    // callback.
                    String cchDate = TextUtils.isEmpty(lastDay) ? createTime : lastDay;
                    String date = cchDate.substring(0, 10);

                    int month = Integer.parseInt(cchDate.substring(5, 7));

                    String day = cchDate.substring(8, 10);
                    // Builds the calendar key without leading zeros on month and day: a month
                    // field of 03 and a day field of 05 become 3 and 5. The year keeps its four
                    // characters.
                    String cchDate11 = cchDate.substring(0, 4) + "-" + month + "-" + Integer.parseInt(day);
                    finishedDates.add(cchDate11);
                    Log.d(TAG, "获取到治疗成功时间：" + cchDate + "，日期:" + date);
                }
                // Every record's day goes into finishedDates; unfinishedDates is passed empty.
                calendarView.setPaymentDate(finishedDates, unfinishedDates);

                // 设置当前选中的日期
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以要加1
                int currentDay = calendar.get(Calendar.DATE);
                // Only the first successful fetch moves the selection to today; fetches started
                // by the arrows or a date change keep the month the user moved to.
                if (mSelectTodayOnFetch) {
                    mSelectTodayOnFetch = false;
                    calendarView.setSelect(currentYear, currentMonth, currentDay);
                    // 手动刷新当天的数据
                    refreshDataToUI(currentYear, currentMonth, currentDay);
                }
            }

            @Override
            public void onTreatRecordFailed(String code, String message) {
                Toast.makeText(TherapeuticAchieveActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cure_achieve_back_rl) {
            finish();
        }
    }

    /**
     * 刷新监听数据到UI:
     *
     * @param year
     * @param month
     * @param day
     */
    private void refreshDataToUI(int year, int month, int day) {
        if (mdataRecord == null || mdataRecord.isEmpty()) {
            cure_date_rl.setVisibility(View.GONE);
            no_date_rl.setVisibility(View.VISIBLE);
            return;
        }
        // Pads month and day to two digits so selectDate can match the first 10 characters of a
        // record string: month 3 and day 5 give -03-05. This differs from the unpadded keys handed
        // to the calendar.
        String monthStr = (month < 10 ? ("0" + month) : ("" + month));
        String dayStr = (day < 10 ? "0" + day : ("" + day));
        String selectDate = year + "-" + monthStr + "-" + dayStr;
        Log.e(TAG, "当前选择的日期：" + selectDate);
        for (UserTreatmentSuccessRecordBean.Data.DataRecord record : mdataRecord) {
            // Uses lastDay when present and falls back to createDate, as the calendar marks do. A
            // record whose chosen date is shorter throws, is caught, and is skipped.
            try {
                String lastDay = TextUtils.isEmpty(record.getLastDay()) ? record.getCreateDate() : record.getLastDay(); // 2023-11-06 19:07
                String clickDate = lastDay.substring(0, 10); // 2023-11-06
                // Takes everything after index 10, which is the time part when one space separates
                // date and time. A string of exactly 10 characters throws here and is skipped by
                // the catch, even though its date would have matched.
                String date = lastDay.substring(11, lastDay.length()); // 19:07
                // A match shows that record and returns, so the first matching record wins. Each
                // non-match resets to the no-record panel, which is what remains if nothing
                // matches.
                if (clickDate.equals(selectDate)) {
                    no_date_rl.setVisibility(View.GONE);
                    cure_date_rl.setVisibility(View.VISIBLE);
                    cure_date_tv.setText(clickDate);
                    cure_time_tv.setText(date);
                    cure_strength_tv.setText(record.getStrength() + "档");
                    return;
                } else {
                    cure_date_rl.setVisibility(View.GONE);
                    no_date_rl.setVisibility(View.VISIBLE);
                }
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }
}
