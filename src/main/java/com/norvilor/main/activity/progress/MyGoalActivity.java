/*
 * Shows the logged-in user's treatment goal: a dashboard gauge, a percentage text, the first
 * treatment date, the current stage's end date, the stage number and the days left until that end.
 * onCreate first binds the views and sets a placeholder state in initView. It then calls
 * getBasicTreatInfo, which checks the stored login token and requests the data from
 * TreatInfoManager, filling the views in the success callback. Without a token the page shows a
 * toast and closes itself. A failed request only shows the server message and leaves the
 * placeholders in place.
 */
package com.norvilor.main.activity.progress;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvilor.main.R;
import com.norvilor.main.controller.treatInfo.OnBasicTreatListener;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.view.HeartDashBoardView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MyGoalActivity extends Activity {
    public static final String TAG = MyGoalActivity.class.getSimpleName();
    HeartDashBoardView heartDashBoardView;
    TextView treatment_progress_tv, cure_end_time_tv, first_cure_tv, cure_day_tv, stage_tv;
    RelativeLayout back_relativelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mygoal_activity_layout);
        initView();
        getBasicTreatInfo();
    }

    /**
     * Must run before getBasicTreatInfo, because the request callback writes into these view
     * fields. The back area simply finishes the activity.
     */
    public void initView() {
        heartDashBoardView = findViewById(R.id.my_cure_progress_view);
        treatment_progress_tv = findViewById(R.id.treatment_progress_tv);
        cure_end_time_tv = findViewById(R.id.cure_end_time_tv);
        first_cure_tv = findViewById(R.id.first_cure_tv);
        cure_day_tv = findViewById(R.id.cure_day_tv);
        stage_tv = findViewById(R.id.stage_tv);
        back_relativelayout = findViewById(R.id.back_relativelayout);
        back_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //进度表盘最开始先显示1%，文字显示0%
        heartDashBoardView.setProgress(1f);
        treatment_progress_tv.setText("0%");
    }

    /**
     * 获取治疗基本信息并刷新界面；未登录时提示并关闭页面
     */
    public void getBasicTreatInfo() {
        // The return after finish() is needed because finish() does not end this method. Without
        // it, TreatInfoManager would still be called with an empty token.
        String token = UserInfoManager.getLoginToken();
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(MyGoalActivity.this, "登录态失效，请先去登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        TreatInfoManager.getBasicTreatInfo(token, new OnBasicTreatListener() {
            @Override
            public void onBasicTreatSuccess(BasicTreatmentInformationBean basicTreatmentInformationBean) {
                String uuid = basicTreatmentInformationBean.getData().getUuid();//设备id
                int stage = basicTreatmentInformationBean.getData().getStage();//所处阶段
                int strength = basicTreatmentInformationBean.getData().getStrength();//治疗强度
                String firstStart = basicTreatmentInformationBean.getData().getFirstStart();//首次治疗时间
                String firstEnd = basicTreatmentInformationBean.getData().getFirstEnd();//第一阶段结束日期
                String secondStart = basicTreatmentInformationBean.getData().getSecondEnd();//二阶段结束日期
                String secondEnd = basicTreatmentInformationBean.getData().getSecondEnd();//二阶段结束日期
                int total = basicTreatmentInformationBean.getData().getTotal();//治疗累计天数
                int erTotal = basicTreatmentInformationBean.getData().getErTotal();//升级2阶段累计天数
                String lastDay = basicTreatmentInformationBean.getData().getLastDay();//最后使用时间
                int percent = basicTreatmentInformationBean.getData().getPercent();//当前进度百分比

                Log.d(TAG, "firstStart(首次治疗日期)：" + firstStart + ", lastDay(最近治疗日期)" + lastDay);
                // A percent of 0 still draws 1 on the gauge, matching the initial state from
                // initView, while the text shows the true "0%". For example, a percent of 37 sets
                // the gauge to 37 and the text to "37%".
                if (percent == 0) {
                    heartDashBoardView.setProgress(1f);
                } else {
                    heartDashBoardView.setProgress(percent);
                }
                treatment_progress_tv.setText(percent + "%");
                // Today's date is formatted as yyyy-MM-dd in the device locale. It is passed as
                // the first argument to StringUtils.getDaysBetweenDates, with the stage's end date
                // as the second, and the result is shown as the days remaining.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                String todayTime = simpleDateFormat.format(calendar.getTime());//今天日期
                // Only stages 1 and 2 are handled. Stage 1 uses the first-stage end date and stage
                // 2 the second-stage end date; any other stage leaves the date, day and stage
                // views at their layout defaults.
                if (stage == 1) {
                    cure_end_time_tv.setText(firstEnd);//结束日期
                    first_cure_tv.setText(firstStart);//首日
                    int cureDay = StringUtils.getDaysBetweenDates(todayTime, firstEnd);
                    cure_day_tv.setText("" + cureDay);//距离治疗终点
                    stage_tv.setText("" + stage);//所处阶段
                    Log.e(TAG, String.format("您还需要 %d 天达到阶段 %d 目标", cureDay, stage));
                } else if (stage == 2) {
                    cure_end_time_tv.setText(secondEnd);//结束日期
                    first_cure_tv.setText(firstStart);//首日
                    int cureDay = StringUtils.getDaysBetweenDates(todayTime, secondEnd);
                    cure_day_tv.setText("" + cureDay);//距离治疗终点
                    stage_tv.setText("" + stage);//所处阶段
                    Log.e(TAG, String.format("您还需要 %d 天达到阶段 %d 目标", cureDay, stage));
                }
            }

            @Override
            public void onBasicTreatFailed(String errCode, String errMsg) {
                // On failure only the error message is shown. The gauge stays at 1 and the text at
                // 0% from initView, and the activity stays open.
                Toast.makeText(MyGoalActivity.this, errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
