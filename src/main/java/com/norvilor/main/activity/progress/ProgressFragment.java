/*
 * Summarizes treatment progress: device ID, current stage, stage end date, days remaining, total
 * treatment days, and the date, time and strength of the last session. The data is loaded through
 * TreatInfoManager in getBasicTreatInfo. That method is triggered on resume, when the fragment is
 * shown again, on two sticky EventBus events, and on a successful login reported through the login
 * listener. The token field is shared state: the two buttons read it, and getBasicTreatInfo and
 * the listener refresh it. The loginPageShown flag means a logged-out user is sent to
 * LoginActivity automatically once, until the next logout. The registrations with EventBus and
 * UserInfoManager made in onCreate are undone in onDestroy.
 */
package com.norvilor.main.activity.progress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.treatInfo.OnBasicTreatListener;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;
import com.norvilor.main.controller.treatInfo.event.CompleteTreatmentEvent;
import com.norvilor.main.controller.treatInfo.event.InitTreatmentEvent;
import com.norvilor.main.controller.userInfo.OnLoginListener;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.LoginBean;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.network.NetWorkExcetionDialog;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgressFragment extends Fragment {
    public static final String TAG = ProgressFragment.class.getSimpleName();
    TextView cure_goal_num_tv, day_num_second_tv, jieduan_tv, day_num_tv, day_tv, last_cure_date_tv, cure_treatment_intensity_tv, cure_time_tv, not_login_tips_tv, finished_cure_day_tv;
    Button go_treat_goal_btn, go_treat_achieve_btn;
    ImageView progress_head_imageview;
    /**
     * Cached login token that the button handlers read. It is reloaded whenever getBasicTreatInfo
     * runs and cleared on login failure or logout.
     */
    String token;
    /**
     * Set once LoginActivity has been opened automatically. Only onLoginOut resets it.
     */
    private boolean loginPageShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscriptions are sticky, an InitTreatmentEvent or CompleteTreatmentEvent
        // posted earlier is delivered to the handlers below at registration. onDestroy must
        // unregister both this fragment and the login listener.
        EventBus.getDefault().register(this);
        // onLoginListener is set by a field initializer, so it already exists when this line runs.
        UserInfoManager.addLoginListener(onLoginListener);
        token = UserInfoManager.getLoginToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the root element's layout attributes from the
        // XML are not resolved against a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_progress_layout, null);
        not_login_tips_tv = view.findViewById(R.id.not_login_tips_tv);
        progress_head_imageview = view.findViewById(R.id.progress_head_imageview);
        //将ImageView置顶
        progress_head_imageview.bringToFront();
        cure_goal_num_tv = view.findViewById(R.id.cure_goal_num_tv);
        go_treat_goal_btn = view.findViewById(R.id.go_treat_goal_btn);
        day_num_second_tv = view.findViewById(R.id.day_num_second_tv);
        jieduan_tv = view.findViewById(R.id.jieduan_tv);
        go_treat_achieve_btn = view.findViewById(R.id.go_treat_achieve_btn);
        finished_cure_day_tv = view.findViewById(R.id.finished_cure_day_tv);
        day_num_tv = view.findViewById(R.id.day_num_tv);
        day_tv = view.findViewById(R.id.day_tv);
        last_cure_date_tv = view.findViewById(R.id.last_cure_date_tv);
        cure_treatment_intensity_tv = view.findViewById(R.id.cure_treatment_intensity_tv);
        cure_time_tv = view.findViewById(R.id.cure_time_tv);

        // Both buttons use the same gate: a non-empty cached token, then a network check. Only
        // then do they open their screen and upload a user log with a fixed code (12 here, 13 for
        // the achievement button). When offline, a dialog is shown whose button only dismisses it.
        // With no token, the not-logged-in dialog is shown instead.
        go_treat_goal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果登录了
                if (!TextUtils.isEmpty(token)) {
                    //如果有网络
                    if (NetWorkUtil.isNetworkAvailable(getActivity())) {
                        Intent intent = new Intent(getActivity(), MyGoalActivity.class);
                        startActivity(intent);
                        DeviceInfoManager.uploadUserLog(token, "", 12);
                    } else {
                        NetWorkExcetionDialog netWorkExcetionDialog = new NetWorkExcetionDialog(getActivity(), "网络异常，请检查手机网络");
                        netWorkExcetionDialog.setOnSelectClickListener(netWorkExcetionDialog::dismiss);
                        netWorkExcetionDialog.show();
                    }
                } else {
                    //提示未登录的弹框
                    notLoginDialog();
                }
            }
        });
        go_treat_achieve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果登录了
                if (!TextUtils.isEmpty(token)) {
                    //如果有网络
                    if (NetWorkUtil.isNetworkAvailable(getActivity())) {
                        Intent intent = new Intent(getActivity(), TherapeuticAchieveActivity.class);
                        startActivity(intent);
                        DeviceInfoManager.uploadUserLog(token, "", 13);
                    } else {
                        NetWorkExcetionDialog netWorkExcetionDialog = new NetWorkExcetionDialog(getActivity(),
                                "网络异常，请检查手机网络");
                        netWorkExcetionDialog.setOnSelectClickListener(netWorkExcetionDialog::dismiss);
                        netWorkExcetionDialog.show();
                    }
                } else {
                    //提示未登录的弹框
                    notLoginDialog();
                }
            }
        });

        //如果未登录token字段为空
        if (TextUtils.isEmpty(token)) {
            // Placeholders are set only when no token was read in onCreate. With a token, the
            // layout defaults stay until the request started in onResume fills them.
            not_login_tips_tv.setText("未登录");
            //未登录的情况下，本疗程结束日、剩余
            cure_goal_num_tv.setText("本疗程结束日：--");
            day_num_second_tv.setText(" --天 ");
            jieduan_tv.setText("--");
            day_num_tv.setText(" --天 ");
            finished_cure_day_tv.setText("您已经完成");
            day_tv.setText("治疗天数");
            cure_time_tv.setText("--");
            cure_treatment_intensity_tv.setText("--档");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from LoginActivity, MyGoalActivity or
        // TherapeuticAchieveActivity reloads the data.
        getBasicTreatInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged is what fires when the fragment is shown or hidden through a fragment
        // transaction, and onResume is not called again in that case. So the refresh is repeated
        // here.
        if (!hidden) {
            //重新显示时刷新数据
            getBasicTreatInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册能够释放资源和内存
        EventBus.getDefault().unregister(this);
        UserInfoManager.removeLoginListener(onLoginListener);
    }

    /**
     * Sticky, main-thread subscriptions: each handler can run during register() in onCreate as
     * well as when its event is posted later. EventBus picks the overload by event type, and both
     * overloads just reload the data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreatmentEvent(InitTreatmentEvent initTreatmentEvent) {
        //接收到来自本页面的消息通知更新界面
        Log.e(TAG, "消息来自本页面 初始化数据成功，通知界面刷新(首页、进展页)");
        getBasicTreatInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreatmentEvent(CompleteTreatmentEvent completeTreatmentEvent) {
        Log.e(TAG, "onTreatmentEvent消息来自页面UnderTreatmentActivity 治疗完成 " + completeTreatmentEvent.success);
        getBasicTreatInfo();
    }

    /**
     * 获取治疗基本信息并刷新界面
     */
    private void getBasicTreatInfo() {
        // Re-reading the token here picks up logins and logouts that happened elsewhere. It also
        // keeps the copy used by the button handlers current.
        token = UserInfoManager.getLoginToken();
        //如果登录，则获取当前用户基本信息，否则进入登录页面
        if (TextUtils.isEmpty(token)) {
            // Runs from onResume, onHiddenChanged and the sticky events; a logged-out user is
            // sent to LoginActivity only the first time one of them fires after a logout.
            if (!loginPageShown) {
                loginPageShown = true;
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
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
                // On success, the "未登录" placeholder is replaced with "ID:" followed by the uuid.
                not_login_tips_tv.setText("ID:" + uuid);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar stageTimeCalendar = Calendar.getInstance();
                String todayTime = simpleDateFormat.format(stageTimeCalendar.getTime());//今天日期

                // As in MyGoalActivity, only stages 1 and 2 set the end date, remaining days and
                // stage. For other stages these views keep whatever they showed before, including
                // the "--" placeholders.
                if (stage == 1) {
                    cure_goal_num_tv.setText("本疗程结束日：" + firstEnd);//结束日期
                    int cureDay = StringUtils.getDaysBetweenDates(todayTime, firstEnd);
                    day_num_second_tv.setText(" " + cureDay + "天 ");//距离治疗终点
                    jieduan_tv.setText("" + stage);//所处阶段
                    Log.e(TAG, String.format("您还需要 %d 天达到阶段 %d 目标", cureDay, stage));
                } else if (stage == 2) {
                    cure_goal_num_tv.setText("本疗程结束日：" + secondEnd);
                    int cureDay = StringUtils.getDaysBetweenDates(todayTime, secondEnd);
                    day_num_second_tv.setText(" " + cureDay + "天 ");//距离治疗终点
                    jieduan_tv.setText("" + stage);//所处阶段
                    Log.e(TAG, String.format("您还需要 %d 天达到阶段 %d 目标", cureDay, stage));
                }
                // The completed-days text and the total day count are written for every stage.
                finished_cure_day_tv.setText("您已经完成");
                day_num_tv.setText(" " + total + "天 ");
                day_tv.setText("治疗天数");
                //获取最后使用时间
                if (!TextUtils.isEmpty(lastDay)) {
                    // lastDay is taken as a yyyy-MM-dd date, one separator character, then the
                    // time. Characters 0–9 become the date and everything from index 11 onward
                    // becomes the time, so the value must hold at least 11 characters.
                    String finallyCureDate = lastDay.substring(0, 10);
                    String finallyCureTime = lastDay.substring(11, lastDay.length());
                    SimpleDateFormat What = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat to = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                    // If the date part fails to parse, only the date view is left unchanged; the
                    // time and strength below are still set.
                    try {
                        Date date = What.parse(finallyCureDate);
                        String finallyCureDate2 = to.format(date);
                        last_cure_date_tv.setText(finallyCureDate2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cure_time_tv.setText(finallyCureTime);
                    cure_treatment_intensity_tv.setText(strength + "档");
                }
            }

            @Override
            public void onBasicTreatFailed(String errCode, String errMsg) {
                // On failure the tip view falls back to "未登录", while every other view keeps its
                // last value.
                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_LONG).show();
                not_login_tips_tv.setText("未登录");
            }
        });
    }

    /**
     * Kept as a field so that the same instance is passed to addLoginListener in onCreate and to
     * removeLoginListener in onDestroy.
     */
    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLoginSuccess(LoginBean loginBean) {
            // Reloads through getBasicTreatInfo, which also re-reads the now non-empty token into
            // the cached field.
            getBasicTreatInfo();

        }

        @Override
        public void onLoginFailed(String errorCode, String errorDescription) {
            // Clears the cached token so the buttons show the not-logged-in dialog. loginPageShown
            // is left as it is.
            token = "";
        }

        @Override
        public void onLoginOut() {
            // Resetting loginPageShown lets the next refresh open LoginActivity automatically once
            // more.
            token = "";
            loginPageShown = false;
        }
    };

    /**
     * Confirming opens LoginActivity directly and does not touch loginPageShown.
     */
    private void notLoginDialog() {
        final CommonHintDialog notLoginDialog = new CommonHintDialog(getActivity(), "您还没有登录，暂不能使用该功能，", "请先登录");
        notLoginDialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                notLoginDialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        notLoginDialog.show();
    }
}
