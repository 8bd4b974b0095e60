/*
 * Drives the home screen: it shows the user's treatment progress and a strip of recent days, and
 * it gates and launches a treatment session on a Bluetooth device. Refreshes run as a callback
 * chain, requestDataAndRefreshView to user info to basic treatment info to success records, and
 * each step fills fields that later checks read, such as osa_level, role, dayOfLastTreat,
 * timeOfLastBreak and today_treat_count. A start tap runs tryStartTreat, which checks network,
 * login, permissions and daily limits, then scans. The device's data comes back through the sticky
 * Ble.DeviceInfo subscriber, which validates firmware, battery and electrode before
 * goTreatmentBeginDialog writes the start command and opens UnderTreatmentActivity. The
 * isStartingTreatment flag blocks a second start until some path clears it through
 * resetStartingTreatmentState.
 */
package com.norvilor.main.activity.homepage;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilor.main.CustomApp;
import com.norvilor.main.R;
import com.norvilor.main.activity.homepage.adapter.TreatAdapter;
import com.norvilor.main.activity.homepage.adapter.TreatItem;
import com.norvilor.main.activity.homepage.dialog.BatteryLowerTipsDialog;
import com.norvilor.main.activity.homepage.dialog.EelctodeUsedExhaustedDialog;
import com.norvilor.main.activity.homepage.dialog.FinishedTreatmentDialog;
import com.norvilor.main.activity.homepage.dialog.IllegalElectrodePromptDialog;
import com.norvilor.main.activity.homepage.dialog.LongTimeUnfinishedStageDialog;
import com.norvilor.main.activity.homepage.dialog.OTAUpdateProgressDialog;
import com.norvilor.main.activity.homepage.dialog.RemainingUsageTimesDialog;
import com.norvilor.main.activity.homepage.dialog.TreatmentBeginDialog;
import com.norvilor.main.activity.homepage.dialog.UnfinishedFirstStageDialog;
import com.norvilor.main.activity.personal.dialog.PermissionExplanation;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.activity.undertreat.UnderTreatmentActivity;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.controller.ble.event.CancelTreatmentStartEvent;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.deviceInfo.OnDianjiInfoListener;
import com.norvilor.main.controller.deviceInfo.bean.DeviceSNInfoBean;
import com.norvilor.main.controller.treatInfo.OnBasicTreatListener;
import com.norvilor.main.controller.treatInfo.OnResetTreatListener;
import com.norvilor.main.controller.treatInfo.OnTreatRecordsListener;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;
import com.norvilor.main.controller.treatInfo.bean.ResetDataBean;
import com.norvilor.main.controller.treatInfo.bean.UserTreatmentSuccessRecordBean;
import com.norvilor.main.controller.treatInfo.event.CompleteTreatmentEvent;
import com.norvilor.main.controller.treatInfo.event.InitTreatmentEvent;
import com.norvilor.main.controller.userInfo.OnLoginListener;
import com.norvilor.main.controller.userInfo.OnUserInfoListener;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.LoginBean;
import com.norvilor.main.controller.userInfo.bean.UserInfoBean;
import com.norvilor.main.controller.userInfo.event.UserInfoUpdateEvent;
import com.norvilor.main.dialog.CommonConfirmDialog;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.mock.MockUtil;
import com.norvilor.main.network.NetWorkExcetionDialog;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.service.ota.OTAManager;
import com.norvilor.main.service.ota.OnOTAVersionInfoListener;
import com.norvilor.main.service.ota.bean.OTAVersionInfo;
import com.norvilor.main.utils.CheckDateUtils;
import com.norvilor.main.utils.LogUtil;
import com.norvilor.main.utils.PermissionUtils;
import com.norvilor.main.utils.SettingsUtils;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.view.CircleProgressBar;
import com.we.blecore.Ble;
import com.we.blecore.ByteUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 实时更新 用户、诊疗成功信息（基础帐户信息、基础诊疗资料、诊疗历史记录）
 */
public class FirstFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag passed to every LogUtil call in this fragment.
     */
    public static final String TAG = "FirstFragment";

    /**
     * View references bound in onCreateView. They stay null before it runs, which is why
     * onUserInfoSuccess checks not_logged_in_textview before rendering.
     */
    TextView show_pecent_textview;
    TextView stage_textview;
    TextView show_date_textview, total_times_tv;
    CircleProgressBar progressBar;
    Button start_cure_btn;
    RecyclerView show_date_recyclerview;
    /**
     * Receives a freshly built list of TreatItem from setUpTreats on every refresh; the list is
     * never patched in place.
     */
    TreatAdapter treatAdapter;
    TextView not_logged_in_textview;//默认显示未登录
    ImageView reset_imageview;
    /**
     * Empty means logged out. It is re-read from UserInfoManager in onCreate,
     * requestDataAndRefreshView and tryStartTreat, and cleared by the logout callback, so a stale
     * value lives only until the next refresh.
     */
    String token;//登录后返回的身份令牌
    /**
     * Copied from the user info reply. The value "test" makes tryStartTreat scan without the daily
     * and 30-minute checks, and makes onDeviceInfoEvent skip the firmware comparison.
     */
    String role;
    /**
     * Either null or the first 10 characters of lastDay, so it can be compared directly with
     * today's yyyy-MM-dd string in tryStartTreat and getUserTreatInfo.
     */
    String dayOfLastTreat;//上次治疗的日期
    /**
     * lastDay of the first success record, or an empty string when there are none; tryStartTreat
     * refuses a start within 30 minutes of it.
     */
    String timeOfLastTreatFinish; //上一次治疗成功结束的时间
    /**
     * Created lazily by the first incomplete device-info event and set back to null after
     * dismissal, so the next attempt builds a new spinner.
     */
    ProgressDialog waitDeviceInfoCompleteDialog;
    /**
     * Shared by onDeviceInfoEvent, the startOTAUpdate callbacks and the storage permission result.
     * Each path nulls it after dismissing, and the others create a new one when they find null.
     */
    OTAUpdateProgressDialog otaUpdateProgressDialog;
    /**
     * Written asynchronously by the OTA query started in tryStartTreat and set to null if that
     * query fails. A null value makes onDeviceInfoEvent skip the firmware comparison entirely.
     */
    private OTAVersionInfo mOTAVersionInfo;//OTA版本信息缓存
    /**
     * Cleared at each start attempt and set once a complete DeviceInfo has been processed. After
     * that, repeated or replayed events only close the waiting spinner, so the checks and dialogs
     * run once per attempt.
     */
    boolean ignoreDeviceInfoEvent = false; //是否忽略手机蓝牙设备信息传递过来的信息
    private PermissionExplanation permissionExplanation;  // 权限说明弹窗
    /**
     * Set at the top of tryStartTreat. Every exit path, whether rejection, dialog close, failure
     * or success, has to call resetStartingTreatmentState; otherwise later taps only show the
     * "starting" toast until a cancel event or onDestroy clears it.
     */
    private boolean isStartingTreatment = false; // 防重复触发标志
    /**
     * onDeviceInfoEvent offers a firmware update only while this is below 3. The OTA failure
     * dialog's buttons increment it, and a successful update resets it to 0.
     */
    private int mOTAUpdateRetryCount = 0;//OTA升级重试次数,3次后不再尝试升级了
    /**
     * True only after a test-frequency button was pressed while test mode is enabled. It stops
     * tryStartTreat from overwriting the command byte that button chose. A normal start tap,
     * treatment completion and every failure cleanup reset it.
     */
    private boolean isTestMode = false; // 测试模式标志
    /**
     * Set when requestDataAndRefreshView opens the login page and cleared by the logout callback.
     * This limits the automatic redirect to once per logout.
     */
    private boolean loginPageShown; // 退出登录后是否已跳转过登录页

    // #region 辅助参数
    private static byte starttreatorder;//启动指令
    /**
     * Copied from the user info reply and 0 until it arrives. The values 2 and 3 select the other
     * start command byte, allow two treatments per day instead of one, and raise the low-battery
     * threshold from 20 to 35.
     */
    int osa_level;
    /**
     * Raw lastBreak string from the basic info reply; tryStartTreat refuses a start while it lies
     * within 30 minutes of now.
     */
    String timeOfLastBreak;
    /**
     * Drives the stage-1 missed-day check in getUserTreatInfo; null when the server has no first
     * success yet, which skips that check.
     */
    String firstSuccessDate; // 首次成功治疗日期（yyyy-MM-dd）
    // endregion
    Button test_3hz_btn;
    /**
     * The test buttons and their container are bound in onCreateView; the container is visible
     * only when CustomApp.isTestModeEnabled() is true.
     */
    Button test_10hz_btn;
    Button test_20hz_btn;
    LinearLayout test_buttons_layout;
    /**
     * Registered in onCreate and removed in onDestroy. A successful login triggers a full refresh,
     * and a failed login is ignored here.
     */
    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLoginSuccess(LoginBean loginBean) {
            requestDataAndRefreshView("onLoginSuccess");
        }

        @Override
        public void onLoginFailed(String errCode, String errMessage) {

        }

        @Override
        public void onLoginOut() {
            // Clearing the token and loginPageShown re-arms the one-time login redirect, so the
            // next refresh after logout opens the login page again.
            token = "";
            loginPageShown = false;
        }
    };

    /**
     * 获取启动治疗指令值
     */
    public static byte getStartTreatOrder() {
        // The field is static, so this returns the byte last chosen by tryStartTreat or a test
        // button, whichever ran last, in any instance.
        return starttreatorder;
    }

    /**
     * 获取测试模式标志
     */
    public boolean isTestMode() {
        // Other components can read whether the current start was launched from a test-frequency
        // button.
        return isTestMode;
    }

    /**
     * 重置测试模式标志（供外部调用）
     */
    public void resetTestMode() {
        // Called from the completion event, each failure cleanup and onDestroy, so test mode never
        // carries over into the next start.
        isTestMode = false;
        LogUtil.d(TAG, () -> "重置测试模式为false");
    }

    /**
     * 重置开始状态标志（统一处理所有重置逻辑）
     */
    private void resetStartingTreatmentState() {
        // Idempotent: the flag is written and logged only when it is actually set, so the many
        // exit paths can call this without checking first.
        if (isStartingTreatment) {
            isStartingTreatment = false;
            LogUtil.d(TAG, () -> "resetStartingTreatmentState - 重置 isStartingTreatment = false");
        }
    }

    /**
     * @des 生命周期
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, not on view creation, means any stored sticky InitTreatmentEvent,
        // CompleteTreatmentEvent or Ble.DeviceInfo is delivered during registration, possibly
        // before onCreateView has bound the views.
        EventBus.getDefault().register(this);
        // Paired with removeLoginListener in onDestroy; the listener holds a reference to this
        // fragment.
        UserInfoManager.addLoginListener(onLoginListener);
        // Initial token read, so onCreateView can draw the logged-out placeholders before any
        // network reply.
        token = UserInfoManager.getLoginToken();
        // Paired with SettingsUtils.turnScreenOff in onDestroy.
        SettingsUtils.keepScreenOn(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflatera = LayoutInflater.from(getActivity());
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        View view = inflatera.inflate(R.layout.fragment_first_layout, null);

        show_pecent_textview = view.findViewById(R.id.show_pecent_textview);
        stage_textview = view.findViewById(R.id.stage_textview);
        show_date_textview = view.findViewById(R.id.show_date_textview);
        total_times_tv = view.findViewById(R.id.total_times_tv);
        not_logged_in_textview = view.findViewById(R.id.not_logged_in_textview);
        progressBar = view.findViewById(R.id.progressBar);
        reset_imageview = view.findViewById(R.id.reset_imageview);
        // Both the reset icon and the start button route to onClick, which tells them apart by
        // view id.
        reset_imageview.setOnClickListener(this);
        start_cure_btn = view.findViewById(R.id.start_cure_btn);
        start_cure_btn.setOnClickListener(this);
        show_date_recyclerview = view.findViewById(R.id.show_date_recyclerview);

        // 测试按钮初始化
        test_buttons_layout = view.findViewById(R.id.test_buttons_layout);
        test_3hz_btn = view.findViewById(R.id.test_3hz_btn);
        test_10hz_btn = view.findViewById(R.id.test_10hz_btn);
        test_20hz_btn = view.findViewById(R.id.test_20hz_btn);

        // The test buttons get listeners even when hidden; onClick checks
        // CustomApp.isTestModeEnabled again before acting.
        test_3hz_btn.setOnClickListener(this);
        test_10hz_btn.setOnClickListener(this);
        test_20hz_btn.setOnClickListener(this);

        // 根据build type控制测试按钮的显示/隐藏
        if (CustomApp.isTestModeEnabled()) {
            // Visibility follows the same flag that onClick checks, so the buttons are both hidden
            // and inert outside test mode.
            test_buttons_layout.setVisibility(View.VISIBLE);
        } else {
            test_buttons_layout.setVisibility(View.GONE);
        }

        // 初始化权限说明弹窗
        permissionExplanation = new PermissionExplanation(getActivity());
        //初始化数据
        treatAdapter = new TreatAdapter();
        // Horizontal history strip. setUpTreats scrolls it to the last item, which is today.
        show_date_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        show_date_recyclerview.setAdapter(treatAdapter);
        //假如未登录，展示未登录
        if (TextUtils.isEmpty(token)) {
            // Placeholders for a logged-out start. onResume then runs requestDataAndRefreshView,
            // which opens the login page.
            not_logged_in_textview.setText("未登录");
            progressBar.setProgress(0, 0);
            show_pecent_textview.setText("--");
            stage_textview.setText("--");
            show_date_textview.setText("--");
            total_times_tv.setText("--");
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume(); // 必须先调用父类方法
        // Every return to this screen re-fetches all three data sets, so progress updates after a
        // treatment or a reset made elsewhere.
        requestDataAndRefreshView("onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide fragment transactions onResume does not run again, so becoming visible
        // triggers the same refresh here.
        if (!hidden) {
            //如果当前Fragment时可见状态，就切换激活当前FragmentUI
            requestDataAndRefreshView("onHiddenChanged");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消事件注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Guarded because unregistering an object that is not registered is reported as an
            // error by EventBus.
            EventBus.getDefault().unregister(this);
        }
        UserInfoManager.removeLoginListener(onLoginListener);
        // Open dialogs are dismissed and dropped so they do not outlive the fragment's window.
        if (waitDeviceInfoCompleteDialog != null && waitDeviceInfoCompleteDialog.isShowing()) {
            waitDeviceInfoCompleteDialog.dismiss();
            waitDeviceInfoCompleteDialog = null;
        }
        if (otaUpdateProgressDialog != null && otaUpdateProgressDialog.isShowing()) {
            otaUpdateProgressDialog.dismiss();
            otaUpdateProgressDialog = null;
        }
        if (permissionExplanation != null) {
            permissionExplanation.dismiss();
            permissionExplanation = null;
        }
        // 在页面销毁时释放BLE资源并重置所有状态
        if (isRemoving() || (getActivity() != null && getActivity().isFinishing())) {
            // BLE is stopped and start state cleared only when the fragment is being removed or
            // its activity is finishing; other destroys leave the connection alone.
            BleController.getInstance().stopBle();
            resetTestMode();
            resetStartingTreatmentState();
        }
        // Undoes the keepScreenOn from onCreate.
        SettingsUtils.turnScreenOff();
    }

    /**
     * 请求数据并刷新视图
     * 未登录时跳转登录页，已登录时拉取最新数据
     */
    private void requestDataAndRefreshView(String trigger) {
        // Re-read on every call, so a login or logout done on another screen takes effect on the
        // next refresh.
        token = UserInfoManager.getLoginToken();
        if (TextUtils.isEmpty(token)) {
            // Only the first time after a logout, so backing out of the login page does not
            // reopen it on resume.
            if (!loginPageShown) {
                loginPageShown = true;
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            return;
        }
        LogUtil.d(TAG, () -> "拉取数据，实时更新用户和诊疗成功记录view(上 + 中 + 下) 触发来源：" + trigger);
        // First link of the chain: user info, then basic treatment info, then success records.
        // Each step starts the next only from its success callback.
        getUserInfoAndTreatInfo(token);
    }


    /**
     * 请求用户帐户基础信息--->用户帐户基础诊疗信息---->诊疗历史记录
     */
    private void getUserInfoAndTreatInfo(String token) {
        UserInfoManager.doQueryUserInfo(token, new OnUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserInfoBean userInfoBean) {
                // The refresh chain runs only from this success callback, so osa_level and role
                // are current before basic info and the start checks use them.
                LogUtil.d(TAG, () -> "onUserInfoSuccess: Received UserInfoBean. OSA from bean: " + userInfoBean.getData().getOsa() + ". Current fragment osa_level before update: " + osa_level);
                role = userInfoBean.getData().getRole();
                osa_level = userInfoBean.getData().getOsa();
                LogUtil.d(TAG, () -> "onUserInfoSuccess: Updated fragment osa_level to: " + osa_level);
                String uuid = userInfoBean.getData().getUuid();
                //帐户id展示
                if (not_logged_in_textview != null) {
                    // Shows the account uuid in place of the logged-out text; the next step of the
                    // chain starts only if this view exists.
                    not_logged_in_textview.setText("ID:" + uuid);
                    //获取基本诊疗资料
                    getUserTreatInfo(FirstFragment.this.token);
                } else {
                    // The chain stops here when the view is not built yet, so basic info and
                    // records are not fetched on this pass.
                    LogUtil.w(TAG, () -> "view还没有被创建，不渲染视图了，防止崩溃");
                }
            }

            @Override
            public void onUserInfoFailed(String errCode, String errMessage) {
                // Any user-info failure shows the server message and opens the login page, without
                // the loginPageShown limit used in requestDataAndRefreshView.
                Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求用户帐户基础诊疗资料---->诊疗历史记录
     */
    private void getUserTreatInfo(String token) {
        // Second link. It renders progress, saves the stimulation level, runs the 14-day overdue
        // checks, and only then fetches the history records.
        TreatInfoManager.getBasicTreatInfo(token, new OnBasicTreatListener() {
            @Override
            public void onBasicTreatSuccess(BasicTreatmentInformationBean basicTreatmentInformationBean) {
                String uuid = basicTreatmentInformationBean.getData().getUuid();
                int stage = basicTreatmentInformationBean.getData().getStage();
                int strength = basicTreatmentInformationBean.getData().getStrength();
                String firstStart = basicTreatmentInformationBean.getData().getFirstStart();
                String firstSuccess = basicTreatmentInformationBean.getData().getFirstSuccess();
                // 提取日期部分（yyyy-MM-dd）
                if (!TextUtils.isEmpty(firstSuccess)) {
                    // Keeps only the yyyy-MM-dd prefix of a longer timestamp, so date arithmetic
                    // ignores the time of day.
                    firstSuccessDate = firstSuccess.substring(0, 10);
                } else {
                    firstSuccessDate = null;
                }
                String firstEnd = basicTreatmentInformationBean.getData().getFirstEnd();
                String secondEnd = basicTreatmentInformationBean.getData().getSecondEnd();
                int total = basicTreatmentInformationBean.getData().getTotal();
                int erTotal = basicTreatmentInformationBean.getData().getErTotal();
                // Server-computed percentage for the progress ring; total and erTotal are the
                // success counters for stages 1 and 2.
                int percent = basicTreatmentInformationBean.getData().getPercent();

                // 赋值变量，更新UI线程
                String lastDay = basicTreatmentInformationBean.getData().getLastDay();
                // 提取日期部分（yyyy-MM-dd）
                if (!TextUtils.isEmpty(lastDay)) {
                    dayOfLastTreat = lastDay.substring(0, 10);
                } else {
                    dayOfLastTreat = null;
                }
                // Kept as the raw string because tryStartTreat converts it with
                // StringUtils.convertToDate for a minute-level comparison.
                timeOfLastBreak = basicTreatmentInformationBean.getData().getLastBreak();

                LogUtil.d(TAG, () -> "firstStart(首次治疗日期)：" + firstStart + ", firstSuccess(首次成功治疗日期)：" + firstSuccess + ", lastDay(最近治疗日期)" + lastDay + ", lastBreak(最近中断时间)" + timeOfLastBreak);

                // 赋值变量，更新UI线程
                if (stage == 1) {
                    // Stage 1 shows firstEnd as the date and total out of 42. The percent label
                    // reads back progressBar.getmProgress(), so it shows whatever the bar stored.
                    // Stage values other than 1 or 2 leave all four views as they were.
                    progressBar.setProgress(percent, 1000);
                    show_pecent_textview.setText(progressBar.getmProgress() + "%");
                    stage_textview.setText(stage + "");
                    show_date_textview.setText(firstEnd);
                    // For example, 10 stage-one successes display as "10/42".
                    total_times_tv.setText(total + "/" + 42);

                } else if (stage == 2) {
                    progressBar.setProgress(percent, 1000);
                    show_pecent_textview.setText(progressBar.getmProgress() + "%");
                    stage_textview.setText(stage + "");
                    show_date_textview.setText(secondEnd);
                    // Stage 2 counts erTotal out of 3, for example "1/3", and shows secondEnd as
                    // the date.
                    total_times_tv.setText(erTotal + "/" + 3);
                }
                //向底层保存level变量，方便发送信息直接调用
                TreatInfoManager.saveLevel(strength);
                String pattern = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                // 获取当前时间
                Calendar calendar = Calendar.getInstance();
                Date currentDate = calendar.getTime();
                // 格式化日期
                String todayDate = sdf.format(currentDate);

                // 检查第一阶段未完成天数（如果阶段为1）
                if (stage == 1) {
                    LogUtil.d(TAG, () -> "todayDate:>>>> " + todayDate + " firstSuccessDate: " + firstSuccessDate);
                    
                    if (!TextUtils.isEmpty(firstSuccessDate)) {
                        // Missed days equal the calendar days since the first success minus the
                        // successes so far. For example, 30 days since the first success with 12
                        // successes gives 18.
                        int totalDaysSinceFirstSuccess = CheckDateUtils.getDaysBetweenDates(firstSuccessDate, todayDate);
                        int accumulatedUntreatDays = totalDaysSinceFirstSuccess - total;

                        LogUtil.d(TAG, () -> "第一阶段累计天数检查: firstSuccess=" + firstSuccess + ", firstSuccessDate=" + firstSuccessDate + ", todayDate=" + todayDate + ", totalDaysSinceFirstSuccess=" + totalDaysSinceFirstSuccess +
                                ", total=" + total + ", accumulatedUntreatDays=" + accumulatedUntreatDays);
                        // Strictly more than 14: 15 missed days triggers the prompt, 14 does not.
                        // In the example above, 18 triggers it.
                        if (accumulatedUntreatDays > 14) {
                            resetTreatByUnfinishedFirstStage();
                            // Returning skips getTreatRecord, so the history strip is not rebuilt
                            // while the reset prompt is pending.
                            return;
                        }
                    } else {
                        LogUtil.d(TAG, () -> "第一阶段累计天数检查: firstSuccessDate为空，跳过检查");
                    }
                } else {
                    LogUtil.d(TAG, () -> "todayDate:>>>> " + todayDate + " dayOfLastTreat: " + dayOfLastTreat);
                    // Any stage other than 1 is checked by the gap since the last treatment day.
                    // For example, a last treatment 15 days ago triggers the long-gap prompt.
                    if (!TextUtils.isEmpty(dayOfLastTreat)) {
                        long differencedChaDays = CheckDateUtils.getDaysBetweenDates(dayOfLastTreat, todayDate);
                        if (differencedChaDays > 14) {
                            resetTreatByLongTimeUnfinishedStage();
                            return;
                        }
                    } else {
                        // With no last treatment day, the gap is measured from firstStart instead.
                        long differencedChaDays = CheckDateUtils.getDaysBetweenDates(firstStart, todayDate);
                        if (differencedChaDays > 14) {
                            resetTreatByLongTimeUnfinishedStage();
                            return;
                        }
                    }
                }

                // Third link; firstStart sets how many days the history strip covers.
                getTreatRecord(FirstFragment.this.token, firstStart);
            }

            @Override
            public void onBasicTreatFailed(String errCode, String errMessage) {
                // On failure only a toast appears; the views keep their previous values and the
                // records are not fetched.
                Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * @param firstStart 首次治疗日期
     * @des 获取最近诊疗的成功记录，并展示诊疗历史记录Recyclerview
     */
    private void getTreatRecord(String token, String firstStart) {
        // Page 1 with 120 records matches the 120-day cap in setUpTreats. The code treats index 0
        // of the result as the most recent record.
        TreatInfoManager.getTreatRecords(token, 1, 120, new OnTreatRecordsListener() {
            @Override
            public void onTreatRecordSuccess(UserTreatmentSuccessRecordBean userTreatmentSuccessRecordBean) {
                List<UserTreatmentSuccessRecordBean.Data.DataRecord> dataRecords = userTreatmentSuccessRecordBean.getData().getData();
                if (dataRecords != null && !dataRecords.isEmpty()) {
                    // The newest record's lastDay becomes the reference for the 30-minute "just
                    // finished" check in tryStartTreat.
                    timeOfLastTreatFinish = dataRecords.get(0).getLastDay();
                    setUpTreats(firstStart, dataRecords);
                } else {
                    timeOfLastTreatFinish = "";
                    // A null list still builds the strip, with every day inactive.
                    setUpTreats(firstStart, null);
                }
                // Runs for both branches; a null or empty list sets the daily count to 0.
                updateTodayTreatsCount(dataRecords);
            }

            @Override
            public void onTreatRecordFailed(String errCode, String errMessage) {
                // On failure the strip and today_treat_count keep their previous values.
                Toast.makeText(getActivity(), errMessage, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * @des 更新今天治疗成功的次数
     */
    int today_treat_count;

    /**
     * Looks only at the first two records, assumed newest first. The count becomes 1 when the
     * newest is dated today and 2 when the second is too. A second record from today is counted
     * only when the first one is also from today.
     */
    private void updateTodayTreatsCount(List<UserTreatmentSuccessRecordBean.Data.DataRecord> dataRecords) {
        if (dataRecords == null || dataRecords.isEmpty()) {
            today_treat_count = 0;
            LogUtil.d(TAG, () -> "今天治疗成功的次数today_treat_count: " + today_treat_count);
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        String todayDateStr = sdf.format(currentDate);
        try {
            // DateFormat.parse reads only the leading date and ignores trailing text, so a lastDay
            // with a time part still parses; reformatting gives a plain yyyy-MM-dd string to
            // compare.
            Date lastTreatDate = sdf.parse(dataRecords.get(0).getLastDay());
            String treatDateStr = sdf.format(lastTreatDate);
            if (treatDateStr.equals(todayDateStr)) {
                today_treat_count = 1;
                if (dataRecords.size() >= 2) {
                    Date lastTreatDate2 = sdf.parse(dataRecords.get(1).getLastDay());
                    String treatDateStr2 = sdf.format(lastTreatDate2);
                    if (treatDateStr2.equals(todayDateStr)) {
                        today_treat_count = 2;
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is only printed; the count keeps whatever value it had when the
            // exception was raised.
            e.printStackTrace();
        }
        LogUtil.d(TAG, () -> "今天治疗成功的次数today_treat_count: " + today_treat_count);
    }


    /**
     * @des 诊疗历史记录
     */
    private void setUpTreats(String firstStart, List<UserTreatmentSuccessRecordBean.Data.DataRecord> dataRecords) {
        // The strip covers one item per day from firstStart up to today, clamped to between 7 and
        // 120 items, and the last item is today.
        long currentTimeMillis = System.currentTimeMillis();
        int generateDays = 7;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date firstStartDate = sdf.parse(firstStart);
            long firstStartMillis = firstStartDate.getTime();
            // firstStart parses to local midnight. For example, now being 10.25 days later gives
            // ceil 11 items. msInOneDay is declared near the end of the class.
            double daysDiff = (currentTimeMillis - firstStartMillis) / (double) msInOneDay;
            generateDays = (int) Math.ceil(daysDiff);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparseable or null firstStart falls back to 0, which the clamp below raises to 7
            // days.
            generateDays = 0;
        }
        // 展示天数限制在7~120天之间
        if (generateDays < 7) {
            generateDays = 7;
        } else if (generateDays > 120) {
            generateDays = 120;
        }
        final int finalGenerateDays = generateDays;
        LogUtil.d(TAG, () -> "首次治疗日期firstStart: " + firstStart + ", generateDays: " + finalGenerateDays);
        List<TreatItem> datelist = new ArrayList<>();
        for (int i = 1; i <= generateDays; ++i) {
            // The int offset is multiplied by the long msInOneDay, so the arithmetic is done in
            // long. Item i sits (generateDays - i) days back; with 7 items, i = 1 is six days ago
            // and i = 7 is now.
            Date date = new Date(currentTimeMillis - (generateDays - i) * msInOneDay);
            TreatItem item = new TreatItem(date, false);
            boolean actived = isActived(dataRecords, date);
            item.setActived(actived);
            datelist.add(item);
        }
        // getActivity() is passed along with the list; the adapter replaces its whole list.
        treatAdapter.setListData(getActivity(), datelist);
        int itemCount = show_date_recyclerview.getAdapter().getItemCount();
        if (itemCount > 0) {
            // Scrolling to the last position shows today; this is skipped when the list is empty.
            show_date_recyclerview.scrollToPosition(itemCount - 1);
        }
    }

    /**
     * 判断某个日期是否存在未被重置的诊疗成功记录
     */
    private boolean isActived(List<UserTreatmentSuccessRecordBean.Data.DataRecord> dataList, Date date) {
        // A day is marked active when any record not flagged as reset has a lastDay with the same
        // yyyy-MM-dd. It scans all records for each day, up to 120 by 120.
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(date);
        for (UserTreatmentSuccessRecordBean.Data.DataRecord item : dataList) {
            try {
                String isReset = item.getIsReset();
                // Compares with the string "true"; any exception from a record, including a null
                // field, is caught, and the loop moves on to the next record.
                if (isReset.equals("true")) {
                    continue;
                }
                Date itemDate = sdf.parse(item.getLastDay());
                String formattedItemDate = sdf.format(itemDate);
                if (formattedItemDate.equals(formattedDate)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //监听所有初始化诊疗资料消息(在进行初始化后通知所有页面刷新-----首页、进展页)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreatmentEvent(InitTreatmentEvent event) {
        // Fired after a successful reset from initTreatmentData. It restarts the chain at basic
        // info, so the user info step is skipped. As a sticky subscriber it also receives any
        // stored copy when this fragment registers.
        LogUtil.d(TAG, () -> "消息来自本页面 初始化数据成功，通知界面刷新(首页、进展页)");

        //请求用户基础诊疗资料
        getUserTreatInfo(token);
    }

    //接收完成治疗资料消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreatmentEvent(CompleteTreatmentEvent event) {
        // Runs for both outcomes of a treatment: the BLE treatment-active flag and test mode are
        // cleared, and only a successful treatment re-fetches the data.
        LogUtil.d(TAG, () -> "onTreatmentEvent消息来自页面UnderTreatmentActivity 治疗完成 " + event.success);
        // 治疗结束，重置BLE活动状态
        Ble.Companion.getInstance().setTreatmentActive(false);
        resetTestMode();// 立即重置为false


        // 假如治疗完成，就重新获取治疗资料
        if (event.success) {
            LogUtil.d(TAG, () -> "onTreatmentEvent消息来自页面UnderTreatmentActivity 治疗成功，更新基础诊疗数据~");
            //重新获取基础诊疗资料数据
            getUserTreatInfo(token);
        }
    }

    // 监听用户信息更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // Runs the full refresh, login redirect included, whenever another screen reports a user
        // info change.
        LogUtil.d(TAG, () -> "onUserInfoUpdateEvent 接收到用户信息更新事件，重新拉取数据");
        requestDataAndRefreshView("onUserInfoUpdateEvent");
    }

    // 监听治疗启动取消事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTreatmentStartEvent(CancelTreatmentStartEvent event) {
        // Another component aborted the start flow; clearing the flag lets the start button work
        // again.
        LogUtil.d(TAG, () -> "onCancelTreatmentStartEvent 接收到取消治疗启动事件，原因：" + event.getReason());

        // 重置开始治疗状态
        resetStartingTreatmentState();
    }


    /**
     * @des 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_cure_btn: // 防快速重复点击
                // A tap is dropped when SettingsUtils.isFastClick() reports true. Clearing
                // isTestMode makes tryStartTreat pick the command byte from osa_level.
                if (SettingsUtils.isFastClick()) {
                    return;
                }
                // 重置测试模式标志，因为这是正常启动治疗
                isTestMode = false;
                tryStartTreat();
                break;
            case R.id.reset_imageview:
                // The reset icon has no fast-click filter; resetTreatByManual asks for
                // confirmation first.
                resetTreatByManual();
                break;
            case R.id.test_3hz_btn: // 3Hz测试按钮
                if (SettingsUtils.isFastClick()) {
                    return;
                }
                if (CustomApp.isTestModeEnabled()) {
                    isTestMode = true;  // 设置为测试模式
                    // Each test button stores its own command byte and sets isTestMode, so
                    // tryStartTreat keeps this byte and beginTreat writes it to the device.
                    starttreatorder = 0x03;
                    LogUtil.d(TAG, () -> "3Hz测试模式，设置starttreatorder=0x03");
                    tryStartTreat();
                }
                break;
            case R.id.test_10hz_btn: // 10Hz测试按钮
                if (SettingsUtils.isFastClick()) {
                    return;
                }
                if (CustomApp.isTestModeEnabled()) {
                    isTestMode = true;  // 设置为测试模式
                    starttreatorder = 0x0A;
                    LogUtil.d(TAG, () -> "10Hz测试模式，设置starttreatorder=0x0A");
                    tryStartTreat();
                }
                break;
            case R.id.test_20hz_btn:  // 20Hz测试按钮
                if (SettingsUtils.isFastClick()) {
                    return;
                }
                if (CustomApp.isTestModeEnabled()) {
                    isTestMode = true;  // 设置为测试模式
                    starttreatorder = 0x14;
                    LogUtil.d(TAG, () -> "20Hz测试模式，设置starttreatorder=0x14");
                    tryStartTreat();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @des 手动重置
     */
    private void resetTreatByManual() {
        // Without a network, only the warning dialog appears and no reset request is sent.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            NetWorkExcetionDialog dialog = new NetWorkExcetionDialog(getActivity(), "网络异常，请检查手机网络");
            dialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                @Override
                public void Confirm() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
        dialog.setDialogText("初始化治疗进度？", "初始化治疗进度后，您的治疗将重新开始记录");
        dialog.setOnClickListener(new CommonConfirmDialog.OnClickListener() {
            @Override
            public void SureBtn() {
                dialog.dismiss();
                // The confirm dialog is closed before the server reset starts; the refresh comes
                // later through InitTreatmentEvent.
                initTreatmentData();
            }

            @Override
            public void CancleBtn() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shared by both overdue prompts, so at most one shows even when refreshes repeat. Only a
     * prompt's Confirm clears it.
     */
    boolean unfinishedStageDialogShow;

    /**
     * @des 第一阶段未完成提示
     */
    private void resetTreatByUnfinishedFirstStage() {
        // Each refresh that re-detects the overdue state returns here while a prompt is already
        // up.
        if (unfinishedStageDialogShow) {
            return;
        }
        UnfinishedFirstStageDialog unfinishedStageDialog = new UnfinishedFirstStageDialog(getActivity());
        unfinishedStageDialog.setOnSelectClickListener(new UnfinishedFirstStageDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                unfinishedStageDialogShow = false;
                initTreatmentData();
            }
        });
        unfinishedStageDialog.show();
        // Set after show(); Confirm clears it and then runs the server reset.
        unfinishedStageDialogShow = true;
    }

    /**
     * @des 重置超过14天治疗进度阶段
     */
    private void resetTreatByLongTimeUnfinishedStage() {
        // Same guard as the stage-1 prompt, so the two prompts never stack.
        if (unfinishedStageDialogShow) {
            return;
        }
        LongTimeUnfinishedStageDialog longTimeStageDialog = new LongTimeUnfinishedStageDialog(getActivity());
        longTimeStageDialog.setOnSelectClickListener(new LongTimeUnfinishedStageDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                unfinishedStageDialogShow = false;
                initTreatmentData();
            }
        });
        longTimeStageDialog.show();
        unfinishedStageDialogShow = true;
    }


    /**
     * @des 初始化治疗进度
     */
    private void initTreatmentData() {
        // Server-side reset of the treatment course. Success posts InitTreatmentEvent, which this
        // fragment receives in onTreatmentEvent to reload basic info and history.
        TreatInfoManager.resetTreatInfo(token, new OnResetTreatListener() {
            @Override
            public void onResetTreatSuccess(ResetDataBean resetDataBean) {
                // 重置成功后通知页面刷新
                EventBus.getDefault().post(new InitTreatmentEvent());
            }

            @Override
            public void onResetTreatFailed(String errCode, String errMessage) {
                // The message is split across the dialog's two text lines, and the error code is
                // appended to the second line.
                String hintText = "初始化疗程失败，请稍后再试或联系客";
                String priorText = "服了解详细情况 code#" + errCode;

                // Code "2020" gets its own text, and its second line is empty, so no code is
                // shown.
                if (errCode.equals("2020")) {
                    hintText = "您已经初始化过，不要重复初始化哦～";
                    priorText = "";
                }

                CommonHintDialog dialog = new CommonHintDialog(getActivity(), hintText, priorText);
                dialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                    @Override
                    public void Confirm() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    /**
     * @des 尝试开始治疗
     */
    private void tryStartTreat() {
        // 防重复触发检查
        if (isStartingTreatment) {
            // Reached while an earlier attempt has not called resetStartingTreatmentState yet; the
            // tap is rejected with a toast instead of starting a second BLE flow.
            LogUtil.w(TAG, () -> "tryStartTreat - 治疗启动流程正在进行中，忽略重复请求");
            Toast.makeText(getActivity(), "正在启动治疗，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }

        // 立即设置防重复标志，防止多个异步操作同时开始
        isStartingTreatment = true;
        // The flag is set before any check, so every early return below must clear it again; the
        // network dialog clears it only when its button is pressed.
        LogUtil.d(TAG, () -> "tryStartTreat - 设置 isStartingTreatment = true，开始治疗启动流程");

        //先判断网络
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            NetWorkExcetionDialog dialog = new NetWorkExcetionDialog(getActivity(), "网络异常，请检查手机网络");
            dialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                @Override
                public void Confirm() {
                    dialog.dismiss();
                    // Until this Confirm runs, further start taps are rejected by the guard above.
                    resetStartingTreatmentState();
                }
            });
            dialog.show();
            return;
        }
        // Re-read here because the session may have ended since the last refresh.
        token = UserInfoManager.getLoginToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            // The login page opens without the loginPageShown limit; the guard is cleared, so the
            // user taps start again after logging in.
            resetStartingTreatmentState();
            return;
        }

        // #region 权限检查（在所有其他操作之前）
        if (!PermissionUtils.hasLocationPermission(requireActivity())) {
            // 显示权限说明弹窗
            permissionExplanation.show("位置信息权限使用说明\n用于发现附近的蓝牙设备");
            // 请求位置权限
            PermissionUtils.requestLocationPermission(requireActivity(), 3);//requestCode 3为位置权限
            // The guard is cleared before the result arrives. onRequestPermissionsResult with code
            // 3 only chains to the Bluetooth request or shows a toast, so the user taps start
            // again.
            resetStartingTreatmentState();
            return;
        }

        // 检查蓝牙扫描连接权限
        if (!PermissionUtils.hasBluetoothOnlyPermissions(requireActivity())) {
            // 显示权限说明弹窗
            permissionExplanation.show("蓝牙连接权限使用说明\n用于扫描与连接您的治疗设备");
            // 请求蓝牙扫描连接权限
            PermissionUtils.requestBluetoothOnlyPermissions(requireActivity(), 4);
            // Code 4 is handled in onRequestPermissionsResult; as with location, the start flow
            // does not resume by itself.
            resetStartingTreatmentState();
            return;
        }
        // #endregion

        // 异步拉取OTA版本信息，缓存结果
        OTAManager.getOTAVersionInfo(token, new OnOTAVersionInfoListener() {
            @Override
            public void OnOTAVersionSuccess(OTAVersionInfo otaVersionInfo) {
                // The reply only fills the cache. The firmware comparison in onDeviceInfoEvent
                // uses whatever value is here when complete device info arrives, including an
                // earlier attempt's result if this one has not replied yet.
                mOTAVersionInfo = otaVersionInfo;
                LogUtil.d(TAG, () -> "OnOTAVersionSuccess# otaVersion: "+otaVersionInfo.getData().getVersion()+" otaUrl: "+otaVersionInfo.getData().getUrl());
            }

            @Override
            public void OnOTAVersionFailed(String errCode, String errMessage) {
                // 拉取失败，OTA缓存清空
                mOTAVersionInfo = null;
                // A failed query clears the cache, so this attempt skips the firmware check.
                LogUtil.e(TAG, () -> "OnOTAVersionFailed# errCode: "+errCode+" errMessage: "+errMessage);
            }
        });


        // Cleared so that the first complete DeviceInfo of this attempt passes the filter in
        // onDeviceInfoEvent.
        ignoreDeviceInfoEvent = false; //进来后，手机发现蓝牙设备信息就不用忽略
        // Paired with adjustReadBleParameter, which beginTreat calls after a successful start
        // write.
        BleController.getInstance().resetReadBleParameter(); //重置蓝牙参数
        try {
            //先判断启动所携带的治疗指令是否合规的
            // 测试模式下跳过自动设置，保持用户点击测试按钮时的设置
            if (isTestMode) {
                // The byte set by the test button is kept unchanged.
                LogUtil.d(TAG, () -> "测试模式，跳过starttreatorder重新设置，当前值=" + String.format("0x%02X", starttreatorder));
            }
            // 正常业务逻辑：根据osa_level设置指令
            else if (osa_level == 2 || osa_level == 3) {
                // osa_level 2 or 3 selects this byte. Every other value, listed or not, selects
                // the other one, so the last two branches set the same byte.
                starttreatorder = (byte) 0xEB;
                LogUtil.d(TAG, () -> "统一设置starttreatorder=0xEB，osa_level=" + osa_level);
            } else if (osa_level == 0 || osa_level == 1 || osa_level == 4) {
                starttreatorder = (byte) 0x87;
                LogUtil.d(TAG, () -> "统一设置starttreatorder=0x87，osa_level=" + osa_level);
            } else {
                // 如果osa_level无效，设置默认值
                starttreatorder = (byte) 0x87;
                LogUtil.w(TAG, () -> "osa_level无效，默认设置starttreatorder=0x87，osa_level=" + osa_level);
            }

            // Three routes: MockUtil test role posts mock device info instead of scanning, role
            // "test" scans at once, and everyone else goes through the daily and 30-minute checks
            // first.
            if (MockUtil.isTestRole()) {
                MockUtil.mockPostDeviceInfo();
            } else if ("test".equals(role)) {
                //跳过判断，直接蓝牙扫描设备
                BleController.getInstance().scanBle(getActivity());
            } else {
                // The daily limit applies only when the last treatment day is today. osa_level 2
                // or 3 allows a start until today_treat_count reaches 2, for example one success
                // today passes and two are refused. Any other level is refused after one.
                if (!TextUtils.isEmpty(dayOfLastTreat)) {
                    Date sysdate = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String nowdate = sdf.format(sysdate);
                    LogUtil.d(TAG, () -> "获取到当天的年月日：" + nowdate + ", 上一次治疗日期: " + dayOfLastTreat + ", osa_level: " + osa_level + ", today_treat_count: " + today_treat_count);

                    if (nowdate.equals(dayOfLastTreat)) {
                        if (osa_level == 2 || osa_level == 3) {
                            if (today_treat_count >= 2) {
                                FinishedTreatmentDialog dialog = new FinishedTreatmentDialog(getActivity(), "今天已经完成2次治疗，需要明天才能进", "行下次治疗");
                                dialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                                    @Override
                                    public void Confirm() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                // Each rejection clears the guard right away, while the dialog
                                // only informs.
                                resetStartingTreatmentState();
                                return;
                            }
                        } else {
                            FinishedTreatmentDialog dialog = new FinishedTreatmentDialog(getActivity(), "今天已经完成治疗，需要明天才能进", "行下次治疗");
                            dialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                                @Override
                                public void Confirm() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            resetStartingTreatmentState();
                            return;
                        }
                    }
                }
                // 假如lastbreak有效，当前时间是否在lastbreak半小时间隔内？
                if (!TextUtils.isEmpty(timeOfLastBreak)) {
                    // A treatment that was interrupted less than 30 minutes ago blocks the start;
                    // StringUtils decides the 30-minute window.
                    LogUtil.d(TAG, () -> "lastBreak:上次治疗中断时间点：》 " + timeOfLastBreak);
                    // 检查 timeOfLastBreak 是否在30分钟内
                    Date treateMidwayEndDate = StringUtils.convertToDate(timeOfLastBreak);
                    boolean withinOneHour = StringUtils.isWithin30Minutes(treateMidwayEndDate, new Date());
                    if (withinOneHour) {
                        FinishedTreatmentDialog dialog = new FinishedTreatmentDialog(getActivity(), "距离上次治疗时间少于30分钟，", "请您稍后再试");
                        dialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                            @Override
                            public void Confirm() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        resetStartingTreatmentState();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(timeOfLastTreatFinish)) {
                    // The same 30-minute rule applies from the last successful finish, taken from
                    // the newest history record.
                    LogUtil.d(TAG, () -> "timeOfLastTreatFinish 获取到上次治疗成功时间：》" + timeOfLastTreatFinish);
                    // 检查 timeOfLastTreatFinish 是否在30分钟内
                    Date treateEndDate = StringUtils.convertToDate(timeOfLastTreatFinish);
                    boolean withinOneHour = StringUtils.isWithin30Minutes(treateEndDate, new Date());
                    if (withinOneHour) {
                        FinishedTreatmentDialog dialog = new FinishedTreatmentDialog(getActivity(), "距离上次完成治疗时间少于30分钟，", "请您稍后再试");
                        dialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                            @Override
                            public void Confirm() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        resetStartingTreatmentState();
                        return;
                    }
                }
                //扫描周围的蓝牙设备(针对只有一台待连接设备的情况)
                BleController.getInstance().scanBle(getActivity());
            }
        } catch (Exception e) {
            // An exception anywhere in these checks is only printed; the scan is not started.
            e.printStackTrace();
        }

    }


    /**
     * 响应蓝牙设备信息事件，序列号、软件版本号、电极UUID、电极SN和电池电量都不为空才继续处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceInfoEvent(Ble.DeviceInfo deviceInfo) {
        // Called on the main thread each time the BLE layer publishes device info, and also on
        // registration for a stored sticky copy. Checks run in order: pairing, already-handled
        // flag, field completeness, firmware version, battery, hardware illegal flag, then the
        // server electrode checks. The first failing check stops the sequence.
        if (!BleController.getInstance().hasPaired()) {
            LogUtil.w(TAG, () -> "onDeviceInfoEvent-，系统显示配对请求对话框给用户，需要手动确认配对，没有配对之前不进行后续蓝牙数据处理～");
            return;
        }
        //数据已完整获取后，忽略后续传递过来的设备信息
        if(ignoreDeviceInfoEvent){
            // An already-handled attempt still closes a leftover spinner; nothing else runs until
            // tryStartTreat clears the flag.
            LogUtil.d(TAG, () -> "onDeviceInfoEvent-数据已完整获取，忽略蓝牙设备传递过来信息，防止重复弹窗或提示～");
            if (waitDeviceInfoCompleteDialog != null && waitDeviceInfoCompleteDialog.isShowing()) {
                waitDeviceInfoCompleteDialog.dismiss();
                waitDeviceInfoCompleteDialog = null;
            }
            return;
        }
        if(waitDeviceInfoCompleteDialog == null){
            // A non-cancelable spinner, shown again on each incomplete event, stays up until
            // complete data arrives or onDestroy dismisses it.
            waitDeviceInfoCompleteDialog = new ProgressDialog(getActivity());
            waitDeviceInfoCompleteDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            waitDeviceInfoCompleteDialog.setCancelable(false);
            waitDeviceInfoCompleteDialog.setCanceledOnTouchOutside(false);
            waitDeviceInfoCompleteDialog.setTitle("请稍后，正在接收设备数据.....");
        }
        if(!waitDeviceInfoCompleteDialog.isShowing()){
            waitDeviceInfoCompleteDialog.show();
        }
        // 第一步：检查关键序列号、软件版本号等是否存在
        if (TextUtils.isEmpty(deviceInfo.get序列号()) || TextUtils.isEmpty(deviceInfo.get软件版本号()) || TextUtils.isEmpty(deviceInfo.get电极UUID()) || TextUtils.isEmpty(deviceInfo.get电极SN())) {
            // Incomplete data returns with the spinner still showing; a later event with more
            // fields filled in enters again.
            LogUtil.e(TAG, () -> "onDeviceInfoEvent-设备信息没有获得完整，不进行后续开始治疗尝试，直接返回了～");
            return;
        }
        if (TextUtils.isEmpty(deviceInfo.get电池电量())) {
            // Battery level is checked separately because it comes from a different service; the
            // same waiting applies.
            LogUtil.e(TAG, () -> "onDeviceInfoEvent-电池服务没有获得完整，不进行后续开始治疗尝试，直接返回了～");
            return;
        }
        // 第二步:后续处理
        LogUtil.d(TAG, () -> "onDeviceInfoEvent-完整数据> 序列号:" + deviceInfo.get序列号() + ", 软件版本号:" + deviceInfo.get软件版本号() + ", 电极UUID:" + deviceInfo.get电极UUID() + ", 电极SN:" + deviceInfo.get电极SN() + ", 电池电量:" + deviceInfo.get电池电量() + " 16进制FFE:" + ByteUtil.bytes2HexStr(deviceInfo.getData().getBytesFFE())
                + ", 档位:" + deviceInfo.getData().get档位() + ", 启动或关闭:" + deviceInfo.getData().get启动或关闭() + ", 初始化完成:" + deviceInfo.getData().get初始化完成()
                + ", 接入非法设备:" + deviceInfo.getData().get接入非法设备()
        );
        // Complete data closes the spinner before any of the outcome dialogs below open.
        if(waitDeviceInfoCompleteDialog != null && waitDeviceInfoCompleteDialog.isShowing()){
            waitDeviceInfoCompleteDialog.dismiss();
            waitDeviceInfoCompleteDialog = null;
        }
        // Set before the outcome checks, so even a battery or electrode rejection makes later
        // events for this attempt be ignored until the next start tap.
        ignoreDeviceInfoEvent = true;// 标记已经获取完整数据，后续不再处理蓝牙设备传递过来的信息

        //关闭蓝牙扫描器（定时器）
        BleController.getInstance().handleDeviceInfoComplete();


        // #region OTA升级检测与处理---治疗仪固件版本与服务器版本不一致的情况
        //假如（软件版本不等于从服务器获取的版本 otaVersion）
        if (!"test".equals(role) && mOTAVersionInfo != null && !deviceInfo.get软件版本号().equals(mOTAVersionInfo.getData().getVersion()) && mOTAUpdateRetryCount < 3) {
            // 初始化进度对话框
            if(otaUpdateProgressDialog == null){
                // Reached when the role is not "test", version info is cached, the device software
                // version string differs from the server's, and fewer than 3 retries were used.
                // Any difference in the strings triggers an update, not only an older device
                // version.
                otaUpdateProgressDialog = new OTAUpdateProgressDialog(getActivity());
            }
            otaUpdateProgressDialog.show();
            // Shown before the storage check, so the user sees the update begin even if permission
            // has to be requested.
            otaUpdateProgressDialog.setOTAProgressUpdate(0, "正在准备固件升级...");


            // 判断固件文件读下载的权限是否被授予
            if (!PermissionUtils.hasStoragePermissions(requireActivity())) {
                // Missing storage permission closes the progress dialog and clears the guard. The
                // request uses code 1, and a grant resumes the update directly in
                // onRequestPermissionsResult.
                if (otaUpdateProgressDialog != null && otaUpdateProgressDialog.isShowing()) {
                    otaUpdateProgressDialog.dismiss();
                    otaUpdateProgressDialog = null;
                }
                resetStartingTreatmentState();
                // 显示权限说明弹窗
                permissionExplanation.show("存储权限使用说明\n检测到设备固件有更新，需要下载固件文件进行升级");
                // 请求存储权限
                PermissionUtils.requestStoragePermissions(requireActivity(), 1);
                return;
            }

            //启动异步任务,升级固件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // BLE is stopped on a background thread, then two main-thread posts run in
                    // order: clear the start guard, then start the update.
                    BleController.getInstance().stopBle();//主动断开连接，释放底层相关资源
                    // 停止BLE服务，断开连接
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 立即重置标志，允许OTA期间可以重新尝试操作
                            resetStartingTreatmentState();
                        }
                    });
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startOTAUpdate();
                        }
                    });

                }
            }).start();
            //升级固件完成后，函数直接返回，需要用户再次点击开始治疗按钮
            return;
        }
        // #endregion OTA升级检测与处理

        // #region 电池电量低提示
        //先判断电池电量是否低于阈值
        int lowerEleInt = 20;//蓝牙判断电池电量低于该值进行低点提示，用户体验治疗的概率比较低
        // Worked example: at 30 percent, osa_level 3 (threshold 35) gets the low-battery dialog,
        // while osa_level 1 (threshold 20) passes.
        if (osa_level == 2 || osa_level == 3) {
            lowerEleInt = 35;
        }
        // The level arrives as a string and is parsed as a whole number.
        if (Integer.parseInt(deviceInfo.get电池电量()) <= lowerEleInt) {
            final int finalLowerEleInt = lowerEleInt;
            LogUtil.e(TAG, () -> "onDeviceInfoEvent 电池电量低提示>>>>>>>>>>>>>>>>>>>>>>>>>>> osa_level: " + osa_level + ", 电量阈值: " + finalLowerEleInt + ", 实际电量: " + deviceInfo.get电池电量());
            // 先对话框提示用户，给出选择，然后再断开蓝牙
            goBatteryLowerTipsDialog();
            return;
        }
        // #endregion

        // #region 电极非法检测
        //电极非法使用，无需到服务器判断
        boolean isIllegal = deviceInfo.getData().get接入非法设备();
        // The device's own illegal flag rejects the electrode without a server query and uploads
        // log code 3.
        if (isIllegal) {
            LogUtil.e(TAG, () -> "【电极非法-硬件检测】硬件上报非法标志位，设备SN: " + deviceInfo.get电极SN() + ", 电极UUID: " + deviceInfo.get电极UUID() + ", 设备序列号: " + deviceInfo.get序列号() + ", 上报错误码: 3");
            DeviceInfoManager.uploadUserLog(token, "", 3);//后期需要设计错误码
            goIllegalElectrodeDialog();
            return;
        }
        // #endregion


        // #region 判断电极SN是否有效
        //先检测返回的SN码是否与设备传过来的一致
        DeviceInfoManager.checkDianjiInfo(token, deviceInfo.get电极SN(), new OnDianjiInfoListener() {
            @Override
            public void onDianjiInfoFailed(String errCode, String errMessage) {
                // Code "-1" means the query itself failed: toast, BLE stopped, guard cleared. Code
                // "-2" means no server record: illegal dialog and log code 4. Any other code is
                // only logged.
                LogUtil.e(TAG, () -> "【电极鉴权失败】errCode: " + errCode + ", errMessage: " + errMessage + ", 设备上报SN: " + deviceInfo.get电极SN());

                if(errCode.equals("-1")){
                    LogUtil.e(TAG, () -> "【电极非法-网络异常】查询电极服务异常，设备SN: " + deviceInfo.get电极SN() + ", 错误信息: " + errMessage);
                    Toast.makeText(getActivity(), "查询电极服务异常，请稍后再试～", Toast.LENGTH_SHORT).show();
                    //假如是网络异常就断开蓝牙连接，提示用户重试
                    BleController.getInstance().stopBle();//主动断开连接，释放底层相关资源
                    resetStartingTreatmentState();
                }else if (errCode.equals("-2")){
                    LogUtil.e(TAG, () -> "【电极非法-后台无记录】后台查询无此SN记录，设备上报SN: " + deviceInfo.get电极SN() + ", 电极UUID: " + deviceInfo.get电极UUID() + ", 上报错误码: 4");
                    //说明后台没有查询到信息,那么电极非法使用
                    goIllegalElectrodeDialog();
                    DeviceInfoManager.uploadUserLog(token, "", 4);
                }
            }

            // Results are read from DeviceInfoManager static fields, SN_number, productDay and
            // electode_times, rather than from the bean. The SN match, the five-year age check and
            // the remaining-use check run in order and upload log codes 4, 5 and 6.
            @Override
            public void onDianjiInfoSuccess(DeviceSNInfoBean deviceSNInfoBean) {
                //检测返回的电极SN是否与设备数据返回的SN一致
                if(!deviceInfo.get电极SN().equals( DeviceInfoManager.SN_number)){
                    //说明SN不一致，电极非法使用
                    LogUtil.e(TAG, () -> "【电极非法-SN不一致】设备上报SN与后台返回SN不一致，设备上报SN: " + deviceInfo.get电极SN() + ", 后台返回SN: " + DeviceInfoManager.SN_number + ", 电极UUID: " + deviceInfo.get电极UUID() + ", 上报错误码: 4");
                    goIllegalElectrodeDialog();
                    DeviceInfoManager.uploadUserLog(token, "", 4);
                    return;
                }

                // #region 电极生产时间验证（超过5年限期前端验证）
                String currentDate = StringUtils.getCurrentYearAndDayTime();
                String productDate = DeviceInfoManager.productDay;
                // 先判断是否存在超出期限开始治疗（超过生产日期5年，不允许治疗）
                if (StringUtils.isMoreThanFiveYear(productDate, currentDate)) {
                    LogUtil.e(TAG, () -> "【电极非法-超出年限】电极超出5年使用期限，设备SN: " + deviceInfo.get电极SN() + ", 电极生产日期: " + productDate + ", 当前日期: " + currentDate + ", 电极UUID: " + deviceInfo.get电极UUID() + ", 上报错误码: 5");
                    goIllegalElectrodeDialog();
                    DeviceInfoManager.uploadUserLog(token, "", 5);
                    return;
                }
                // #endregion 电极生产时间验证

                // #region 4.剩余电极数量提示
                //后台返回的剩余电极数量
                if (DeviceInfoManager.electode_times == 0) {
                    // No uses left: both dialog buttons stop BLE and clear the guard, and the
                    // begin dialog is never offered.
                    EelctodeUsedExhaustedDialog eelctodeUsedExhaustedDialog = new EelctodeUsedExhaustedDialog(getActivity());
                    eelctodeUsedExhaustedDialog.setOnSelectClickListener(new EelctodeUsedExhaustedDialog.OnSelectListener() {
                        @Override
                        public void ChangeElectrode() {
                            //将蓝牙操作停止
                            BleController.getInstance().stopBle(); //主动断开连接
                            resetStartingTreatmentState();
                        }

                        @Override
                        public void toBuyElectorde() {
                            //将蓝牙操作停止
                            BleController.getInstance().stopBle(); //主动断开连接
                            resetStartingTreatmentState();
                        }
                    });
                    eelctodeUsedExhaustedDialog.show();
                    DeviceInfoManager.uploadUserLog(token, "", 6);
                } else if (DeviceInfoManager.electode_times < 20) {
                    // Remaining uses below 20, negative values included, show the count first;
                    // Confirm continues to the begin dialog. Log code 6 is uploaded here as well.
                    LogUtil.e(TAG, () -> "onDeviceInfoEvent 电极使用次数：" + DeviceInfoManager.electode_times);
                    RemainingUsageTimesDialog usageTimesDialog = new RemainingUsageTimesDialog(getActivity(), DeviceInfoManager.electode_times);
                    usageTimesDialog.setOnSelectClickListener(new RemainingUsageTimesDialog.OnSelectListener() {
                        @Override
                        public void Confirm() {
                            //弹出治疗开始提示，进行后续操作
                            goTreatmentBeginDialog(token, deviceInfo.get电极SN(), deviceInfo.get序列号(), deviceInfo.get软件版本号());
                        }
                    });
                    usageTimesDialog.show();
                    DeviceInfoManager.uploadUserLog(token, "", 6);
                } else {
                    //否则直接弹出开始治疗
                    goTreatmentBeginDialog(token, deviceInfo.get电极SN(), deviceInfo.get序列号(), deviceInfo.get软件版本号());
                }
                // #endregion

            }
        });
        // #endregion

    }

    /**
     * 启动OTA升级流程
     * 封装了OTAManager的调用，包括进度显示等逻辑
     */
    private void startOTAUpdate() {
        // Wraps OTAManager and keeps the shared progress dialog in step with its callbacks. A
        // retry calls this method again with the same cached version info.
        OTAManager.startOTAUpdate(getActivity(), mOTAVersionInfo, new OTAManager.OTAUpdateListener() {
            @Override
            public void onOTAUpdateStart() {
                // 初始化进度对话框
                if (otaUpdateProgressDialog == null) {
                    // An existing dialog is reused as it is, since the callers show it before
                    // starting; a new one is shown here.
                    otaUpdateProgressDialog = new OTAUpdateProgressDialog(getActivity());
                    otaUpdateProgressDialog.show();
                }
                otaUpdateProgressDialog.setOTAProgressUpdate(0, "正在准备固件升级...");
            }

            @Override
            public void onOTAProgressUpdate(int progress) {
                if (otaUpdateProgressDialog == null) {
                    otaUpdateProgressDialog = new OTAUpdateProgressDialog(getActivity());
                    otaUpdateProgressDialog.show();
                }
                otaUpdateProgressDialog.setOTAProgressUpdate(progress);
                // At 100 the dialog closes and is nulled, so onOTAUpdateSuccess finds nothing left
                // to dismiss.
                if (progress == 100) {
                    otaUpdateProgressDialog.dismiss();
                    otaUpdateProgressDialog = null;
                }
            }

            @Override
            public void onOTAUpdateSuccess() {
                // 升级成功，重置重试次数
                mOTAUpdateRetryCount = 0;
                if (otaUpdateProgressDialog != null && otaUpdateProgressDialog.isShowing()) {
                    otaUpdateProgressDialog.dismiss();
                    otaUpdateProgressDialog = null;
                }
                // After the upgrade the start flow does not resume; the user reconnects the
                // electrode and taps start again.
                CommonHintDialog otaSuccessDialog = new CommonHintDialog(getActivity(), "重要提示", "升级完成，请您将治疗电极重新插拔后，", "重新开始治疗", "确认");
                otaSuccessDialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                    @Override
                    public void Confirm() {
                        otaSuccessDialog.dismiss();
                    }
                });
                otaSuccessDialog.show();
            }

            @Override
            public void onOTAUpdateFailed(String errCode, String errMessage) {
                if (otaUpdateProgressDialog != null && otaUpdateProgressDialog.isShowing()) {
                    otaUpdateProgressDialog.dismiss();
                    otaUpdateProgressDialog = null;
                }
                CommonConfirmDialog otaFailedDialog = new CommonConfirmDialog(getActivity());
                otaFailedDialog.setDialogText("重要提示", "升级失败，请您将治疗电极重新插拔后，重新尝试 \n" + errMessage, "取消", "重试");
                otaFailedDialog.setOnClickListener(new CommonConfirmDialog.OnClickListener() {
                    @Override
                    public void SureBtn() {
                        otaFailedDialog.dismiss();
                        // 升级失败后重新开始升级，增加重试次数
                        mOTAUpdateRetryCount++;
                        if (mOTAUpdateRetryCount >= 2) {
                            return;
                        }
                        startOTAUpdate();
                    }

                    @Override
                    public void CancleBtn() {
                        // Cancel also uses up one attempt from the allowance checked in
                        // onDeviceInfoEvent.
                        otaFailedDialog.dismiss();
                        // 取消后增加重试次数
                        mOTAUpdateRetryCount++;
                    }
                });
                otaFailedDialog.show();
            }
        });
    }

    /**
     * @des 电池电量低提示
     */
    private void goBatteryLowerTipsDialog() {
        // 先断开蓝牙，再对话框提示用户
        BleController.getInstance().stopBle();//主动断开连接，释放底层相关资源
        // BLE is stopped and both flags cleared before the dialog, so the connection is already
        // released whatever the user does next.
        resetTestMode(); //立即重置为false
        resetStartingTreatmentState();
        BatteryLowerTipsDialog batteryLowerTipsDialog = new BatteryLowerTipsDialog(getActivity());
        batteryLowerTipsDialog.setOnClickListener(new BatteryLowerTipsDialog.EleOnClickListener() {
            @Override
            public void Known() {

            }
        });
        // The dialog's Known button does nothing here; the next attempt needs a new start tap.
        batteryLowerTipsDialog.show();
    }

    /**
     * @des 治疗电极非法提示
     */
    private void goIllegalElectrodeDialog() {
        // Same cleanup as the low-battery case: disconnect, clear test mode, clear the start
        // guard, then inform.
        BleController.getInstance().stopBle();//主动断开连接，释放底层相关资源
        resetTestMode();//立即重置为false
        resetStartingTreatmentState();
        IllegalElectrodePromptDialog illegalElectrodePromptDialog = new IllegalElectrodePromptDialog(getActivity());
        illegalElectrodePromptDialog.setOnClickListener(new IllegalElectrodePromptDialog.OnclickListener() {
            @Override
            public void onConfirm() {
                illegalElectrodePromptDialog.dismiss();
            }
        });
        illegalElectrodePromptDialog.show();
    }

    /**
     * Used by setUpTreats both to count days since firstStart and to step back one day per history
     * item.
     */
    private static final long msInOneDay = 86400000L; // 24 * 60 * 60 * 1000

    /**
     * @des 治疗开始提示
     */
    private void goTreatmentBeginDialog(String token, String SN, String vesionSN, String vesionID) {
        // SN is the electrode SN, vesionSN the device serial number and vesionID the software
        // version, as passed from onDeviceInfoEvent. Closing the dialog disconnects and clears the
        // flags, and beginTreat writes the start command.
        TreatmentBeginDialog dialog = new TreatmentBeginDialog(getActivity());
        dialog.setOnSelectClickListener(new TreatmentBeginDialog.OnSelectListener() {
            @Override
            public void closeDialog() {
                // 释放资源
                BleController.getInstance().stopBle(); //主动断开连接
                resetTestMode(); // 立即重置为false
                resetStartingTreatmentState();
            }

            @Override
            public void beginTreat() {
                // 向蓝牙写入启动指令
                BleController.getInstance().doWriteDeviceWithRetry(TreatInfoManager.level, starttreatorder, new Ble.WriteResultCallback() {
                    @Override
                    public void onWriteResult(boolean isSuccess) {
                        // When the write reports failure, the callback sleeps 450 ms, then reads
                        // the device's start-or-stop field and counts the write as successful if
                        // it equals the command byte.
                        if (!isSuccess) {
                            try {
                                Thread.sleep(450);
                                boolean despite = BleController.getInstance().getBleDeviceInfo().getData().get启动或关闭() == starttreatorder;
                                LogUtil.e(TAG, () -> "beginTreat-蓝牙底层回调为false，但是读取设备状态为启动状态，补救一下～ 启动或关闭=" + (despite));
                                isSuccess = despite;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // On success the active flag is set, usage, device info and log code 2 are
                        // uploaded, BLE switches to read mode, the guard is cleared, and
                        // UnderTreatmentActivity opens.
                        if (isSuccess) {
                            // 标记治疗进行中
                            Ble.Companion.getInstance().setTreatmentActive(true);

                            // #region 上报信息后直接跳转到正在治疗页面
                            DeviceInfoManager.uploadDianjiInfo(token, SN);//电极使用上报 放在这里
                            DeviceInfoManager.uploadLastestDeviceInfo(token, vesionSN, SN, vesionSN, vesionID);
                            DeviceInfoManager.uploadUserLog(token, "", 2);//后期需要设计错误码

                            // Paired with resetReadBleParameter, which runs at the start of each
                            // attempt in tryStartTreat.
                            BleController.getInstance().adjustReadBleParameter(); //执行读取任务前，调整为读取模式

                            //立即重置为false
                            resetStartingTreatmentState();

                            Intent intent = new Intent(getActivity(), UnderTreatmentActivity.class);
                            startActivity(intent);
                            // #endregion
                        } else {
                            // 启动失败，重置活动状态
                            Ble.Companion.getInstance().setTreatmentActive(false);
                            Toast.makeText(getActivity(), "启动治疗指令失败，请稍后再试～", Toast.LENGTH_SHORT).show();
                            resetTestMode(); //立即重置为false
                            resetStartingTreatmentState();
                            // 失败时立即发送停止指令，避免电极持续输出
                            BleController.getInstance().doWriteDeviceWithRetry(TreatInfoManager.level, (byte) 0x00, new Ble.WriteResultCallback() {
                                @Override
                                public void onWriteResult(boolean isSuccess) {
                                    BleController.getInstance().stopBle(); //主动断开连接
                                }
                            });
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode  权限申请Code，如位置权限为3
     * @param permissions  请求的权限名称数组
     * @param grantResults 申请结果数组，全0代表授予所有权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode == 3：处理位置权限
        if (requestCode == 3) {
            // 关闭权限说明弹窗
            if (permissionExplanation != null) {
                // Each request code closes the explanation dialog shown by the matching request
                // before handling the results.
                permissionExplanation.dismiss();
            }
            
            // 判断所有权限是否被授予
            boolean allPermissionsGranted = true;
            // A single non-granted result counts as a denial for the whole request.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            
            // 如果所有权限都被授予，则检查蓝牙连接权限
            if (allPermissionsGranted) {
                // 检查蓝牙扫描连接权限
                if (!PermissionUtils.hasBluetoothOnlyPermissions(requireActivity())) {
                    // 显示蓝牙扫描连接权限说明弹窗
                    permissionExplanation.show("蓝牙连接权限使用说明\n用于扫描与连接您的治疗设备");
                    // 请求蓝牙扫描连接权限
                    PermissionUtils.requestBluetoothOnlyPermissions(requireActivity(), 4);
                } else {
                    // Location and Bluetooth are both granted, but the start flow does not resume
                    // automatically; the toast asks for another start tap.
                    Toast toast = Toast.makeText(getActivity(), "位置权限已授予，请继续开始治疗～", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
                    toast.show();
                }
            } else {
                // The guard was already cleared before the request, so this call changes nothing
                // when the flag is clear.
                resetStartingTreatmentState();
                // 只要有一个权限被拒绝，就不再继续流程～，需要用户重新点击开始治疗
                Toast.makeText(getActivity(), "开始治疗前，需要您授予位置权限, 去设置～", Toast.LENGTH_SHORT).show();
                // 延迟300ms跳转到应用设置页面，让用户手动开启权限
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens this app's system details page, addressed by a package URI, 300 ms
                        // after the toast.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                }, 300);
            }
            return;
        }

        // requestCode == 4：处理蓝牙扫描连接权限
        if (requestCode == 4) {
            // 关闭权限说明弹窗
            if (permissionExplanation != null) {
                permissionExplanation.dismiss();
            }
            
            // 判断所有权限是否被授予
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            
            if (!allPermissionsGranted) {
                resetStartingTreatmentState();
                // 蓝牙扫描连接权限被拒绝，需要用户重新点击开始治疗
                Toast.makeText(getActivity(), "开始治疗前，需要您授予蓝牙附近设备权限, 去设置～", Toast.LENGTH_SHORT).show();
                // 延迟300ms跳转到应用设置页面，让用户手动开启权限
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                }, 300);
            } else {
                // The grant is acknowledged with a centered toast, and the user taps start again.
                Toast toast = Toast.makeText(getActivity(), "蓝牙权限已授予，请继续开始治疗～", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
                toast.show();
            }
            return;
        }

        // requestCode == 2：处理蓝牙权限
        if (requestCode == 2) {
            // 关闭权限说明弹窗
            if (permissionExplanation != null) {
                permissionExplanation.dismiss();
            }

            // 判断申请结果数组：所有权限都是0（PERMISSION_GRANTED）才算通过
            boolean isAllGranted = true;
            // Stays empty when the denied index has no matching permission name; that case shows
            // the generic message.
            String deniedPermission = "";
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    // 记录第一个被拒绝的权限
                    if (i < permissions.length) {
                        // Only the first denied permission decides which message appears.
                        deniedPermission = permissions[i];
                    }
                    break;
                }
            }

            if (isAllGranted) {
                Toast toast = Toast.makeText(getActivity(), "蓝牙附近设备/位置权限已授予, 请继续开始治疗～", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
                toast.show();
            } else {
                resetStartingTreatmentState();
                // 提示用户去设置授予被拒绝的权限
                if (TextUtils.isEmpty(deniedPermission)) {
                    Toast.makeText(getActivity(), "开始治疗前，需要您授予蓝牙附近设备/位置权限, 去设置～", Toast.LENGTH_SHORT).show();
                } else if (deniedPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION) || deniedPermission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // The location permission, fine or coarse, gets its own message; any other
                    // denied name is treated as the Bluetooth permission.
                    Toast.makeText(getActivity(), "开始治疗前，需要您授予位置权限, 去设置～", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "开始治疗前，需要您授予蓝牙附近设备权限, 去设置～", Toast.LENGTH_SHORT).show();
                }

                // 延迟跳转到应用设置页面，让用户手动开启权限
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                }, 300);
            }
        } else if (requestCode == 1) {
            // requestCode == 1：处理存储权限（固件升级时的文件下载）
            // 关闭权限说明弹窗
            if (permissionExplanation != null) {
                permissionExplanation.dismiss();
            }

            // 判断申请结果：简单判断第一个权限
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // 权限已授予，继续OTA升级流程
                if (otaUpdateProgressDialog == null) {
                    // Only the first result is checked. On a grant the update resumes straight
                    // away, reusing or recreating the progress dialog.
                    otaUpdateProgressDialog = new OTAUpdateProgressDialog(getActivity());
                }
                otaUpdateProgressDialog.show();
                otaUpdateProgressDialog.setOTAProgressUpdate(0, "正在准备固件升级...");

                // 断开蓝牙后开始升级
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same order as in onDeviceInfoEvent: BLE stops off the main thread, then
                        // startOTAUpdate is posted back to it.
                        BleController.getInstance().stopBle();  // 释放底层相关资源
                        // 停止BLE服务，断开连接
                        // 启动OTA升级流程
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startOTAUpdate();
                            }
                        });
                    }
                }).start();
            } else {
                // A denied storage permission leaves the firmware update for the next start
                // attempt and sends the user to the app settings.
                resetStartingTreatmentState();
                // 提示用户去设置授予文件访问权限
                Toast.makeText(getActivity(), "固件升级前，需要您授予文件访问权限, 去设置～", Toast.LENGTH_SHORT).show();
                // 延迟跳转到应用设置页面，让用户手动开启权限
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                }, 300);
            }
        }
    }

    public static FirstFragment getCurrentInstance() {
        return null;
    }
}
