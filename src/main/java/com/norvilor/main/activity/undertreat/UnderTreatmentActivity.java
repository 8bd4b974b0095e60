/*
 * Runs one treatment session on screen. It picks a 20- or 30-minute length from the start order,
 * counts it down, and polls the latest device snapshot every 2.5 s on a background HandlerThread.
 * Each poll checks for stale data, checksum failure, abnormal work state, level mismatch and low
 * battery. Stale data, abnormal state and level mismatch each get one bounded recovery: either a
 * direct state write, or a Bluetooth restart whose follow-up write onDeviceConnected performs.
 * When that recovery is spent, treatment ends through showTreatBreakNoteDialog, and a disconnect
 * starts a single 15 s countdown that a reconnect cancels. Every ending path (timer finish, user
 * stop, device error) writes a stop order of 0 and races its write callback against a 2 s
 * fallback; hasReceivedStopWriteCallback lets only one of them clean up and record, and
 * stopTreatTasks itself runs at most once.
 */
package com.norvilor.main.activity.undertreat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvilor.main.CustomApp;
import com.norvilor.main.R;
import com.norvilor.main.activity.homepage.FirstFragment;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.activity.undertreat.dialog.ContinueTreatingDialog;
import com.norvilor.main.activity.undertreat.dialog.StopTreatmentDialog;
import com.norvilor.main.activity.undertreat.dialog.TreatBadMsgDialog;
import com.norvilor.main.activity.undertreat.dialog.TreatBreakNoteDialog;
import com.norvilor.main.activity.undertreat.dialog.TreatStrengthDialog;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.controller.ble.event.BluetoothStateEvent;
import com.norvilor.main.controller.ble.event.ConnectedEvent;
import com.norvilor.main.controller.ble.event.DisconnectedEvent;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.event.CompleteTreatmentEvent;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.mock.MockUtil;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.utils.CountDownTimerExt;
import com.norvilor.main.utils.LogUtil;
import com.norvilor.main.utils.MyUncaughtExceptionHandler;
import com.norvilor.main.utils.SettingsUtils;
import com.norvilor.main.view.HeartDashBoardView;
import com.we.blecore.Ble;
import com.we.blecore.ByteUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks from the stop, pause, strength, FAQ-row and auto-test views all arrive through the single
 * onClick. EventBus delivers device data, connection and Bluetooth events on the main thread,
 * while the polling runnable runs on its own looper. Several counters below are therefore read and
 * written from both threads.
 */
public class UnderTreatmentActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "UnderTreatmentActivity";

    //治疗总时长（分钟）
    private long TREAT_TOTAL_TIME_MINUTES;
    //治疗总时长（毫秒）
    private long TREAT_TOTAL_TIME;


    /**
     * Stop and pause end or suspend the session and the strength image opens the level dialog.
     * electrode_charge_imageview shows the battery band, and under_treat_device_iv plays the
     * device GIF.
     */
    ImageView stop_imageview,
            pause_imageview,
            treatment_strength_imageview,
            electrode_charge_imageview,
            under_treat_device_iv;

    /**
     * show_remain_time_tv is bound to the view id show_text_time_tv and gets the m:ss remaining
     * time on every tick. The other two views show the planned total length once, from initView.
     */
    TextView treatment_total_time_tv,
            counter_time_content_tv,
            show_remain_time_tv;
    /**
     * Starts at 100 in initView and falls toward 0 as the treatment timer ticks.
     */
    HeartDashBoardView my_cure_progress_view;
    RelativeLayout frequent_quesiont_rl;

    /**
     * Set while a stop is being confirmed or after the pause dialog times out. While it is set,
     * onDeviceDisconnected returns at once, and onDeviceConnected neither restarts polling nor
     * sends the automatic-reconnect write.
     */
    boolean handClickStop = false;

    /**
     * Read once in onCreate. An empty token sends the user to LoginActivity before any treatment
     * task starts, and every log and record upload in this class passes it.
     */
    String token;
    /**
     * Built on the first startTreatCountdown call. Later calls, such as a resume after pause or a
     * failed pause write, reuse this object and only call start() again, so its finish callback
     * stays the same.
     */
    CountDownTimerExt treatCountDownTimer;

    /**
     * Holds only the most recent countdown. Its onFinish compares itself with this field under
     * disconnectCountDownLock, so a replaced or cleared timer cannot end treatment.
     */
    DeviceDisconnectCountDownTimer deviceDisconnectCountDownTimer;

    // 是否已经弹出治疗中断说明dialog, 防止重复弹窗
    boolean treatBreakNoteDialogisShow = false;

    /**
     * Rebuilt on every successful pause write; the field keeps the latest instance.
     */
    private ContinueTreatingDialog continueTreatingDialog;

    //治疗相关任务是否已停止
    private boolean mTasksStopped = false;
    /**
     * Both fields are replaced on every startRepeatCheckFFE1 call, and mNotUIHandler stays null
     * until treatment starts. That is why the connect and disconnect handlers test it before
     * posting or removing the poll.
     */
    private HandlerThread handlerThread = null;
    private Handler mNotUIHandler = null;
    /**
     * Taken around the disconnect timer, isHandlingDisconnection and the saved status code in the
     * connect, disconnect and timer paths. Java monitors are reentrant, so
     * startDeviceDisconnectCountDown can lock it again while onDeviceDisconnected already holds
     * it.
     */
    private final Object disconnectCountDownLock = new Object(); // 添加锁对象，用于保护倒计时相关变量
    // 添加标志位，表示是否已经有断开重连倒计时在进行中
    private volatile boolean isHandlingDisconnection = false;
    // 第一次断开时的状态码，-1表示无
    private int disconnectStatusCode = -1;
    //用于记录CRC校验错误次数
    private int checkValidCount = 0;
    //用于记录工作状态不一致错误次数
    private int mStateErrorCount = 0;
    //用于记录档位不一致错误次数
    private int mLevelErrorCount = 0;
    //用于记录连续检查的总次数，判断第一次重复打包设备日志
    private long mRepeatCheckFFE1Count = 0;

    
    // 档位写入重试机制相关变量
    private static final int MAX_LEVEL_WRITE_RETRY = 1; // 最大档位写入重试次数
    /**
     * Delay of the fallback runnable in all three stop flows. Whichever of the write callback or
     * the fallback sets hasReceivedStopWriteCallback first does the cleanup; the other returns
     * without acting.
     */
    private static final long STOP_WRITE_CONFIRMATION_TIMEOUT = 2000; // 停止指令写入确认超时时间（毫秒）
    /**
     * Incremented when a level mismatch triggers a reconnect. With a limit of 1, a second trigger
     * in the same mismatch episode ends treatment instead. The count returns to 0 only when the
     * device level matches again, when the user sets a level successfully, or when polling stops.
     */
    private int mLevelWriteRetryCount = 0; // 档位写入重试次数计数

    // 停止写入兜底机制：停止已处理标志位（ATT_WRITE_RSP到达或兜底已执行） + 兜底Handler
    private volatile boolean hasReceivedStopWriteCallback = false;
    /**
     * Main-looper handler used only for the stop-write fallback, so the callbacks and onDestroy
     * can remove that runnable by reference.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the pending fallback of the current stop flow. Each flow overwrites it, and the write
     * callback or onDestroy clears it.
     */
    private Runnable stopWriteTimeoutRunnable = null;
    /**
     * Set before a level-triggered reconnect and cleared when the post-reconnect write reports
     * back, whatever the result. While it is set, the poll refuses a further level reconnect.
     */
    private boolean mIsWritingLevel = false; // 是否正在写入档位
    /**
     * Entered after a successful post-reconnect write that was not itself started from a wait
     * period. Inside it, mismatches are tolerated for up to MAX_WAIT_PERIOD_ERROR_COUNT checks so
     * the hardware level can catch up.
     */
    private boolean mIsInLevelWaitPeriod = false; // 是否正在档位写入等待期
    private int mWaitPeriodErrorCount = 0; // 等待期内连续错误次数
    /**
     * With a 2500 ms poll interval, 4 tolerated checks cover about 10 s. The 5th mismatch counted
     * in the wait period makes the poll act.
     */
    private static final int MAX_WAIT_PERIOD_ERROR_COUNT = 4; // 等待期内最大错误次数（约10秒）
    /**
     * Consumed by onDeviceConnected, which clears it and schedules the level write 1 s after the
     * connect event.
     */
    private boolean mIsPendingLevelWriteAfterReconnect = false; // 档位写入重连后写入标志位
    /**
     * Makes the next successful post-reconnect write skip the wait period, so a reconnect that was
     * started from a wait period cannot open another one.
     */
    private boolean mIsReconnectFromWaitPeriod = false; // 是否从等待期内触发的重连，用于防止重连后档位写入成功后立即进入等待期
    
    // 工作状态异常重试机制相关变量
    private static final int MAX_STATE_WRITE_RETRY = 1; // 最大状态写入重试次数
    /**
     * Counts direct state-recovery writes. With a limit of 1, the next qualifying abnormal reading
     * ends treatment, unless the earlier write has already cleared mStateErrorCount.
     */
    private int mStateWriteRetryCount = 0; // 状态写入重试次数计数
    /**
     * Cleared by the write callback. While it is set, it blocks a second state write.
     */
    private boolean mIsWritingState = false; // 是否正在写入状态
    
    // 数据超时重试机制相关变量
    private static final int MAX_DATA_TIMEOUT_WRITE_RETRY = 1; // 最大数据超时写入重试次数
    /**
     * Consecutive poll checks that found mLastFFE1DataTimestamp older than
     * FFE1_DATA_VALID_THRESHOLD. The first only logs; the second may start a reconnect.
     */
    private int mDataTimeoutErrorCount = 0; // 数据超时错误次数
    /**
     * Allows one reconnect per stall. It is reset to 0 when fresh data arrives, when the
     * post-reconnect write succeeds, or after a successful level change.
     */
    private int mDataTimeoutWriteRetryCount = 0; // 数据超时写入重试次数计数
    private boolean mIsWritingDataTimeout = false; // 是否正在写入数据超时相关状态
    /**
     * Consumed by onDeviceConnected only when no level-mismatch write is pending, because that
     * branch is tested first.
     */
    private boolean mIsPendingDataTimeoutWriteAfterReconnect = false; // 数据超时重连后写入标志
    /**
     * Written on the main thread by onDeviceInfoEvent and read by the polling thread.
     * startRepeatCheckFFE1 seeds it with the current time so the first checks do not count as
     * stale.
     */
    private long mLastFFE1DataTimestamp = 0; // 最后收到FFE1数据的时间戳
    
    // 其他超时错误重试机制相关变量
    private int mActiveRequestRetryCount = 0; // 其他超时错误重试次数计数
    
    // 治疗暂停状态标志
    private boolean mIsTreatmentPaused = false; // 治疗是否暂停
    
    // 自动测试功能相关变量
    LinearLayout auto_test_layout;
    /**
     * Both views are handed to AutoTestManager at construction. The button gets this activity as
     * its click listener only when auto test mode is enabled.
     */
    Button auto_test_btn;
    TextView auto_test_status_tv;

    // 自动测试管理器
    private AutoTestManager autoTestManager;

    // FFE数据有效性更新相关常量
    private static final long FFE1_DATA_VALID_THRESHOLD = 4000; // FFE1数据有效性阈值（毫秒）

    // 校验FFE1的轮询间隔（毫秒）
    private static final long CHECK_FFE1_INTERVAL = 2500;
    /**
     * One poll step, run on the RepeatCheckFFE1Thread looper. The checks run in a fixed order, and
     * a failing check does one of three things. It reschedules the poll; or it restarts Bluetooth
     * and returns without rescheduling, leaving onDeviceConnected to repost; or it calls
     * stopRepeatCheckFFE1 and shows the break note on the UI thread. Only a reading that gets past
     * the freshness, checksum, level and battery checks reaches the device-log counter at the end.
     */
    private final Runnable mRepeatCheckFFE1Runnable = new Runnable() {
        @Override
        public void run() {
            // 检查Activity是否已经销毁，如果是则不再继续轮询
            if (isFinishing() || isDestroyed()) {
                // A finished or destroyed activity ends the chain simply by not reposting.
                return;
            }
            
            // Uses the latest snapshot held by BleController, not the payload of a device event.
            Ble.DeviceInfo deviceInfo = BleController.getInstance().getBleDeviceInfo();
            
            // A reading whose get初始化完成() is false is skipped without touching any counter,
            // including the data-timeout one, and polling continues on the normal interval.
            if (!deviceInfo.getData().get初始化完成()) {
                LogUtil.w(TAG,()->"RepeatCheckFFE1Runnable#【脏数据】忽略此次校验(注：写数据后 主机byte4实时工作状态=0,导致设备初始化完成=false)~"+ByteUtil.getbytesFFE1String(deviceInfo.getData().getBytesFFE()));
                mNotUIHandler.postDelayed(this,CHECK_FFE1_INTERVAL);
                return;
            }
            
            // 校验数据超时错误
            long currentTime = System.currentTimeMillis();

            // Example with no device data at all after polling starts at t=0: at 2.5 s the age is
            // 2500, which is not over 4000, so the poll goes on. At 5 s the age is 5000, the count
            // becomes 1, and the poll only reschedules. At 7.5 s the count reaches 2, and a
            // reconnect is requested if the one retry is unused and no disconnect countdown is
            // running.
            if (currentTime - mLastFFE1DataTimestamp > FFE1_DATA_VALID_THRESHOLD) {
                // Whole seconds, truncated. An age of 20,900 ms gives 20, which does not yet pass
                // the "over 20" test below.
                long timeoutSeconds = (currentTime - mLastFFE1DataTimestamp) / 1000;
                mDataTimeoutErrorCount++;
                
                LogUtil.w(TAG,()->"RepeatCheckFFE1Runnable#【校验数据超时次数】: "+ mDataTimeoutErrorCount + ", 数据已" + timeoutSeconds + "秒未更新");

                // 数据超时时：先重置连接再写入档位
                if (mDataTimeoutErrorCount > 1) {
                    // Skipped while a disconnect countdown runs, since that flow already owns the
                    // link and will end treatment if it does not come back.
                    if (mDataTimeoutWriteRetryCount < MAX_DATA_TIMEOUT_WRITE_RETRY && !mIsWritingDataTimeout && !isHandlingDisconnection) {
                        mDataTimeoutWriteRetryCount++;
                        mIsWritingDataTimeout = true;
                        
                        LogUtil.w(TAG, ()->"RepeatCheckFFE1Runnable# 数据超时，先重连蓝牙再写入档位和状态，重试次数: " + mDataTimeoutWriteRetryCount + "/" + MAX_DATA_TIMEOUT_WRITE_RETRY);
                        
                        // 设置重连后需要写入档位的标志
                        mIsPendingDataTimeoutWriteAfterReconnect = true;
                        
                        // 暂停AutoTestManager的任务
                        if (autoTestManager != null) {
                            // Shared with the level path. AutoTestManager is told a reconnect is
                            // coming, and onDeviceConnected later resumes it through
                            // onBluetoothConnected.
                            autoTestManager.handleLevelInconsistencyReconnect();
                        }
                        
                        // 触发蓝牙重连
                        Ble.Companion.getInstance().bleRestartLifecycle();
                        
                        // 暂停RepeatCheckFFE1，等待重连完成
                        LogUtil.d(TAG, ()->"RepeatCheckFFE1Runnable# 数据超时，暂停RepeatCheckFFE1，等待蓝牙重连完成");
                        return; // 直接返回，等待重连完成
                    } else if (timeoutSeconds > 20 && !isHandlingDisconnection) { // 避免与其他超时判断冲突
                        // 增强判断：检查蓝牙连接状态，避免在连接状态改变时误判
                        if(!BleController.getInstance().isConnected()){
                            // Reached once the single reconnect is spent and the stall exceeds 20
                            // s. A link that is already down is left to the disconnect countdown
                            // and checked again next cycle.
                            LogUtil.w(TAG, ()->"RepeatCheckFFE1Runnable#【数据超时】蓝牙已断开，等待重连流程处理");
                            // 蓝牙未连接时，延迟后重新检测
                            mNotUIHandler.postDelayed(this, CHECK_FFE1_INTERVAL);
                            return;
                        }
                        
                        // 最大重试次数已用完且超时严重，才停止诊疗
                        LogUtil.e(TAG, ()->"RepeatCheckFFE1Runnable#【严重错误】数据超时"+timeoutSeconds+"秒，且蓝牙显示连接状态，达到最大重试次数，判断为设备通信异常");
                        stopRepeatCheckFFE1();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTreatBreakNoteDialog("设备通信异常，长时间未收到数据","设备通信异常，长时间未收到数据，\n请您30分钟后重新使用设备治疗", true);
                            }
                        });
                        return;
                    }
                }
                
                // 继续检测循环
                mNotUIHandler.postDelayed(this, CHECK_FFE1_INTERVAL);
                // A stale reading never reaches the checksum, state or level checks, so those
                // counters stay as they are during a stall.
                return; // 跳过后面的数据校验
            } else {
                // 数据有更新，重置超时错误计数
                if (mDataTimeoutErrorCount > 0) {
                    LogUtil.d(TAG,()->"RepeatCheckFFE1Runnable#收到新鲜数据，重置数据超时错误计数");
                    mDataTimeoutErrorCount = 0;
                }
                
                // 如果数据超时写入重试次数>0，表示之前有过数据超时操作，需要重置相关状态
                if (mDataTimeoutWriteRetryCount > 0) {
                    // Resetting the retry count here gives the next stall a fresh reconnect.
                    LogUtil.d(TAG, ()->"RepeatCheckFFE1Runnable# 收到新鲜数据，重置数据超时写入相关状态");
                    mDataTimeoutWriteRetryCount = 0;
                    mIsWritingDataTimeout = false;
                }
                
                // 如果其他超时重试次数>0，表示之前有过其他超时操作，需要重置相关状态
                if (mActiveRequestRetryCount > 0) {
                    LogUtil.d(TAG, ()->"RepeatCheckFFE1Runnable#收到新鲜数据，重置其他超时计数");
                    mActiveRequestRetryCount = 0;
                }
            }

            // A failed checksum skips the state, level and battery checks for this cycle, but
            // never ends treatment by itself.
            if (!ByteUtil.checkbytesFFE1(deviceInfo.getData().getBytesFFE())) {
                // Not reset by a passing checksum, only by stopRepeatCheckFFE1, so the log upload
                // below happens once until polling is stopped.
                checkValidCount++;
                
                LogUtil.e(TAG,()->"RepeatCheckFFE1Runnable# 【CRC校验错误次数】："+ checkValidCount +", FFE1: "+ByteUtil.getbytesFFE1String(deviceInfo.getData().getBytesFFE()));
                
                if (checkValidCount == 1) {
                    DeviceInfoManager.uploadUserLog(token,deviceInfo.get序列号(),26);
                }
                
                // 继续检测循环
                mNotUIHandler.postDelayed(this, CHECK_FFE1_INTERVAL);
                return; // 跳过后面的状态检测
            }

            // Three states are derived from the same three fields. Working is get启动或关闭() non-zero,
            // get硬件正常结束() false and get设备工作中() true. Finished is the first zero, the second true
            // and the third false. The abnormal case tested below is the first zero with the other
            // two false. Any other combination leaves the state counters unchanged.
            boolean isWorkingState = deviceInfo.getData().get启动或关闭() != 0
                    && !deviceInfo.getData().get硬件正常结束()
                    && deviceInfo.getData().get设备工作中();

            boolean isFinishedState = deviceInfo.getData().get启动或关闭() == 0
                    && deviceInfo.getData().get硬件正常结束()
                    && !deviceInfo.getData().get设备工作中();

            // 设备工作状态异常
            if ( deviceInfo.getData().get启动或关闭() == 0
                    && !deviceInfo.getData().get硬件正常结束()
                    && !deviceInfo.getData().get设备工作中()) {
                // The first abnormal reading only logs, and the poll falls through to the level
                // check. The second one without a working or finished reading in between acts on
                // it.
                mStateErrorCount++;
                
                LogUtil.e(TAG,()->"RepeatCheckFFE1Runnable# 【工作状态异常次数】: "+ mStateErrorCount + ", 启动或关闭: "+ (int) deviceInfo.getData().get启动或关闭() + ", 硬件正常结束: " + deviceInfo.getData().get硬件正常结束() + ", 设备工作中: " + deviceInfo.getData().get设备工作中() + "...FFE: "+ByteUtil.getbytesFFE1String(deviceInfo.getData().getBytesFFE()));
                
                // 状态异常时：写档位与状态指令来恢复设备状态
                if (mStateErrorCount > 1) {
                    // Example: readings 2 and 3 are both abnormal. Reading 2 writes once and sets
                    // the retry count to 1. If the write succeeded before reading 3,
                    // mStateErrorCount was set to 0, so reading 3 counts as 1 and only logs.
                    // Otherwise reading 3 finds the budget spent and ends treatment, and that
                    // includes the case where the write is still in flight.
                    if (mStateWriteRetryCount < MAX_STATE_WRITE_RETRY && !mIsWritingState) {
                        mStateWriteRetryCount++;
                        mIsWritingState = true;
                        
                        LogUtil.w(TAG, ()->"RepeatCheckFFE1Runnable# 状态异常，尝试写入档位与状态指令恢复设备状态，重试次数: " + mStateWriteRetryCount + "/" + MAX_STATE_WRITE_RETRY);
                        
                        // 状态异常时：不重连蓝牙→写状态恢复设备
                        byte startTreatOrder = FirstFragment.getStartTreatOrder();
                        
                        // Writes the stored level with the session's start order over the existing
                        // link, with no Bluetooth restart. The poll keeps its normal interval
                        // meanwhile.
                        BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level, startTreatOrder, new Ble.WriteResultCallback() {
                            @Override
                            public void onWriteResult(boolean success) {
                                mIsWritingState = false;
                                LogUtil.e(TAG, ()->"RepeatCheckFFE1Runnable# 状态异常写入结果: " + success + ", 档位: " + TreatInfoManager.level + ", 重试次数: " + mStateWriteRetryCount);
                                
                                if (success) {
                                    // 写入成功，重置计数并继续校验流程
                                    mStateErrorCount = 0;
                                    LogUtil.d(TAG,()->"状态写入成功，重置状态错误计数");
                                } else {
                                    // 写入失败，继续校验流程，等待下次校验
                                    LogUtil.e(TAG,()->"状态写入失败，继续校验流程");
                                }
                            }
                        });
                        
                        // 继续检测循环
                        mNotUIHandler.postDelayed(this, CHECK_FFE1_INTERVAL);
                        return;
                    } else {
                        // 状态写入重试已用完，停止RepeatCheckFFE1，弹窗提示
                        stopRepeatCheckFFE1();
                        // The break dialog must be shown on the main thread, so each stop branch
                        // here posts it with runOnUiThread after polling has been stopped.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTreatBreakNoteDialog("设备工作状态异常停止","设备工作状态异常停止，请您30分钟后\n重新使用设备治疗", true);
                            }
                        });
                        return; // 停止检测流程
                    }
                }
            } else if (isWorkingState || isFinishedState) {
                // 工作状态正常，重置计数
                if (mStateErrorCount > 0) {
                    LogUtil.d(TAG,()->"RepeatCheckFFE1Runnable# 设备工作状态已正常，重置工作状态错误计数");
                    mStateErrorCount = 0;
                }
                
                // 如果状态写入重试次数>0，表示之前有过状态写入操作，需要重置相关状态
                if (mStateWriteRetryCount > 0) {
                    LogUtil.d(TAG,()->"RepeatCheckFFE1Runnable# 设备工作状态已正常，重置状态写入相关状态");
                    // A return to a working or finished state restores the single state-write
                    // retry.
                    mStateWriteRetryCount = 0;
                    mIsWritingState = false;
                }
            }

            // TreatInfoManager.level is the locally stored level, the same value that every write
            // in this class sends.
            if (deviceInfo.getData().get档位() != TreatInfoManager.level) {
                mLevelErrorCount++;

                LogUtil.e(TAG,()->"RepeatCheckFFE1Runnable# 【校验档位不一致次数】: "+ mLevelErrorCount + ", 主机档位："+deviceInfo.getData().get档位()+" 本地档位："+TreatInfoManager.level+"...FFE: "+ByteUtil.getbytesFFE1String(deviceInfo.getData().getBytesFFE()));

                // 处于档位写入等待期时的处理
                if (mIsInLevelWaitPeriod) {
                    // mLevelErrorCount keeps rising during the wait period, but only
                    // mWaitPeriodErrorCount decides. Checks 1 to 4 keep waiting and the 5th acts.
                    mWaitPeriodErrorCount++;
                    
                    if (mWaitPeriodErrorCount <= MAX_WAIT_PERIOD_ERROR_COUNT) {
                        LogUtil.w(TAG,()->"RepeatCheckFFE1Runnable# 处于档位写入等待期，继续等待硬件响应，错误次数: "+ mWaitPeriodErrorCount + "/" + MAX_WAIT_PERIOD_ERROR_COUNT);
                        // 继续检测循环
                        mNotUIHandler.postDelayed(this, CHECK_FFE1_INTERVAL);
                        return;
                    } else {
                        // 等待期内错误次数过多，说明写入可能没有成功，触发重连
                        if (mLevelWriteRetryCount < MAX_LEVEL_WRITE_RETRY && !mIsWritingLevel) {
                            mLevelWriteRetryCount++;
                            mIsWritingLevel = true;
                            
                            LogUtil.w(TAG,()->"RepeatCheckFFE1Runnable# 等待期内错误次数过多，先重连蓝牙再写入档位，重试次数: " + mLevelWriteRetryCount + "/" + MAX_LEVEL_WRITE_RETRY);
                            
                            // 重置等待期状态
                            mIsInLevelWaitPeriod = false;
                            mWaitPeriodErrorCount = 0;
                            
                            // 设置从等待期触发重连的标志，防止重连后档位写入成功后立即进入等待期
                            mIsReconnectFromWaitPeriod = true;
                            
                            // 设置重连后需要写入档位的标志
                            mIsPendingLevelWriteAfterReconnect = true;
                            
                            // 暂停AutoTestManager的任务
                            if (autoTestManager != null) {
                                autoTestManager.handleLevelInconsistencyReconnect();
                            }
                            
                            // 触发蓝牙重连
                            Ble.Companion.getInstance().bleRestartLifecycle();
                            
                            // 暂停RepeatCheckFFE1，等待重连完成
                            LogUtil.d(TAG, ()->"RepeatCheckFFE1Runnable# 等待期内暂停RepeatCheckFFE1，等待蓝牙重连完成");
                            return; // 直接返回，等待重连完成
                        } else {
                            // 不重连，直接停止
                            LogUtil.e(TAG,()->"RepeatCheckFFE1Runnable# 等待期内重试次数已达上限，视为档位写入失败");
                            stopRepeatCheckFFE1();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showTreatBreakNoteDialog("档位写入失败停止","档位写入失败，设备响应异常，\n请您30分钟后重新使用设备治疗", true);
                                }
                            });
                            return; // 停止检测流程
                        }
                    }
                } else {
                    // 不在等待期，正常处理档位不一致错误
                    if (mLevelErrorCount > 1) {
                        if (mLevelWriteRetryCount < MAX_LEVEL_WRITE_RETRY && !mIsWritingLevel) {
                            mLevelWriteRetryCount++;
                            mIsWritingLevel = true;

                            LogUtil.w(TAG, ()->"RepeatCheckFFE1Runnable# 档位不一致，先重连蓝牙再写入档位，重试次数: " + mLevelWriteRetryCount + "/" + MAX_LEVEL_WRITE_RETRY);

                            // 档位不一致时→重连蓝牙→写档位恢复正常设备状态
                            // 设置重连后需要写入档位的标志
                            mIsPendingLevelWriteAfterReconnect = true;
                            
                            // 暂停AutoTestManager的任务
                            if (autoTestManager != null) {
                                autoTestManager.handleLevelInconsistencyReconnect();
                            }
                            
                            // 触发蓝牙重连
                            Ble.Companion.getInstance().bleRestartLifecycle();
                            
                            // 暂停RepeatCheckFFE1，等待重连完成
                            LogUtil.d(TAG, ()->"RepeatCheckFFE1Runnable# 暂停RepeatCheckFFE1，等待蓝牙重连完成");
                            return; // 直接返回，等待重连完成
                        } else {
                            // 档位不一致且重试失败，停止RepeatCheckFFE1并弹窗提示
                            stopRepeatCheckFFE1();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showTreatBreakNoteDialog("档位不一致停止","档位不一致停止，请您30分钟后\n重新使用设备治疗", true);
                                }
                            });
                            return; // 停止检测流程
                        }
                    } else {
                        // A below-threshold mismatch also returns early, so that cycle skips the
                        // battery check and the device-log counter.
                        LogUtil.e(TAG,()->"RepeatCheckFFE1Runnable# 【档位不一致】档位错误次数未超过阈值，继续校验");
                        // 继续检测循环
                        mNotUIHandler.postDelayed(this, CHECK_FFE1_INTERVAL);
                        return;
                    }
                }
            } else {
                // 档位一致，重置计数和等待期状态
                if (mLevelErrorCount > 0) {
                    LogUtil.d(TAG,()->"RepeatCheckFFE1Runnable# 档位已一致，重置档位错误计数");
                    mLevelErrorCount = 0;
                }
                
                // 如果档位写入重试次数>0或正在等待期，表示之前有过写入操作或进入过等待期，需要重置相关状态
                if (mLevelWriteRetryCount > 0 || mIsInLevelWaitPeriod) {
                    LogUtil.d(TAG,()->"RepeatCheckFFE1Runnable# 档位已一致，重置档位写入相关状态");
                    mLevelWriteRetryCount = 0;
                    mIsWritingLevel = false;
                    mIsInLevelWaitPeriod = false;
                    mWaitPeriodErrorCount = 0;
                }
            }

            // Low battery ends treatment at once, with no retry or threshold.
            if (deviceInfo.getData().get电池电量低()) {
                LogUtil.e(TAG,()->"RepeatCheckFFE1Runnable# 【电池电量低】: "+ deviceInfo.getData().get电池电量低()+"...FFE: "+ByteUtil.getbytesFFE1String(deviceInfo.getData().getBytesFFE()));
                stopRepeatCheckFFE1();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTreatBreakNoteDialog("治疗过程中电池电量过低","治疗过程中电池电量过低，\n请充电后重新使用设备治疗", true);
                    }
                });
                return;
            }

            // Counts only readings that got this far. The first one clears stored device logs, and
            // then every 8th saves an entry: counts 8, 16 and 24 save entries 1, 2 and 3, about
            // one every 20 s at 2.5 s per cycle.
            mRepeatCheckFFE1Count++;
            if (mRepeatCheckFFE1Count == 1) {
                LogUtil.d(TAG,()->"RepeatCheckFFE1Runnable# CheckFFE1Count："+mRepeatCheckFFE1Count+" 新的诊疗开始，重置下设备日志...");
                DeviceInfoManager.deleteDeviceLog("新的诊疗开始，重置下设备日志");
            }
            if (mRepeatCheckFFE1Count % 8 == 0) {
                LogUtil.d(TAG,()->"RepeatCheckFFE1Runnable# 第"+mRepeatCheckFFE1Count/8+"次，开始写设备日志...");
                doSaveDeviceLog(deviceInfo);
            }
            // 继续检测循环
            mNotUIHandler.postDelayed(this, CHECK_FFE1_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.under_treatment_activity_layout);
        // Thread.setDefaultUncaughtExceptionHandler applies to every thread without its own
        // handler, the polling thread included.
        Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(this));

        // 根据启动指令设置治疗时间
        byte startTreatOrder = FirstFragment.getStartTreatOrder();

        // Uses the same three codes as checkIfTestMode. 0xEB is the only order that gives 30
        // minutes; any other value gives 20.
        if (startTreatOrder == (byte) 0x03  // 测试模式
                || startTreatOrder == (byte) 0x0A  // 测试模式
                || startTreatOrder == (byte) 0x14) { // 测试模式
            // 测试指令
            TREAT_TOTAL_TIME_MINUTES = 20;
            LogUtil.d(TAG, () -> "测试指令(0x" + Integer.toHexString(startTreatOrder & 0xFF) + ")，设置治疗时间为20分钟");
        } else if (startTreatOrder == (byte) 0xEB) {
            // 30分钟治疗模式
            TREAT_TOTAL_TIME_MINUTES = 30;
            LogUtil.d(TAG, () -> "30分钟治疗模式(0xEB)，设置治疗时间为30分钟");
        } else {
            // 20分钟治疗模式
            TREAT_TOTAL_TIME_MINUTES = 20;
            LogUtil.d(TAG, () -> "20分钟治疗模式(0x" + Integer.toHexString(startTreatOrder & 0xFF) + ")，设置治疗时间为20分钟");
        }
        
        // Example: 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms. Both totals must be set before
        // initView, which writes the minutes into three text views.
        TREAT_TOTAL_TIME = TREAT_TOTAL_TIME_MINUTES * 60 * 1000;

        initView();

        SettingsUtils.keepScreenOn(this);

        // Registered before the token check, so an early finish still reaches stopTreatTasks from
        // onDestroy, which unregisters. Sticky subscribers receive the last posted event of each
        // subscribed type during this call.
        EventBus.getDefault().register(this);

        token = UserInfoManager.getLoginToken();

        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // The timer and polling start only once a non-empty token exists.
        handleStartTreatTask();
    }

    /**
     * Binds views and listeners and fills the time texts from TREAT_TOTAL_TIME_MINUTES, so
     * onCreate must have set it. It also creates the auto test manager and picks the battery icon
     * from the current device snapshot.
     */
    public void initView() {
        //初始化控件

        treatment_total_time_tv = findViewById(R.id.treatment_total_time_tv);
        under_treat_device_iv=findViewById(R.id.under_treat_device_iv);

        stop_imageview = findViewById(R.id.stop_imageview);//停止
        pause_imageview = findViewById(R.id.pause_imageview);//暂停
        treatment_strength_imageview = findViewById(R.id.treatment_strength_imageview);//强度

        show_remain_time_tv = findViewById(R.id.show_text_time_tv);
        electrode_charge_imageview = findViewById(R.id.electrode_charge_imageview);
        counter_time_content_tv = findViewById(R.id.counter_time_content_tv);
        frequent_quesiont_rl = findViewById(R.id.frequent_quesiont_rl);

        frequent_quesiont_rl.setOnClickListener(this);

        my_cure_progress_view = findViewById(R.id.my_cure_progress_view);
        // The ring starts full; each tick lowers it.
        my_cure_progress_view.setProgress(100);

        stop_imageview.setOnClickListener(this);
        pause_imageview.setOnClickListener(this);
        treatment_strength_imageview.setOnClickListener(this);

        treatment_total_time_tv.setText("预计治疗时间为" + TREAT_TOTAL_TIME_MINUTES + "分钟");
        show_remain_time_tv.setText(TREAT_TOTAL_TIME_MINUTES + ":00");
        counter_time_content_tv.setText("倒计时" + TREAT_TOTAL_TIME_MINUTES + "分钟");

        // 初始化自动测试功能
        initAutoTestComponents();
        
        // Band examples: "35" maps to the 40 icon, "9" to the 0 icon and "70" to the 100 icon. A
        // null snapshot, null battery text, or text that Integer.parseInt rejects uses the 40
        // icon.
        Ble.DeviceInfo deviceInfo = BleController.getInstance().getBleDeviceInfo();
        Integer defImageId = R.mipmap.battery_power_40_icon;

        if (deviceInfo != null && deviceInfo.get电池电量() != null) {
            try {
                int batteryLevel = Integer.parseInt(deviceInfo.get电池电量());

                if (batteryLevel < 10) {
                    Glide.with(this).load(R.mipmap.battery_power_0_icon).into(electrode_charge_imageview);
                } else if (batteryLevel >= 10 && batteryLevel < 20) {
                    Glide.with(this).load(R.mipmap.battery_power_20_icon).into(electrode_charge_imageview);
                } else if (batteryLevel >= 20 && batteryLevel < 40) {
                    Glide.with(this).load(defImageId).into(electrode_charge_imageview);
                } else if (batteryLevel >= 40 && batteryLevel < 70) {
                    Glide.with(this).load(R.mipmap.battery_power_70_icon).into(electrode_charge_imageview);
                } else {
                    Glide.with(this).load(R.mipmap.battery_power_100_icon).into(electrode_charge_imageview);
                }

            } catch (Exception e) {
                Glide.with(this).load(defImageId).into(electrode_charge_imageview);
                LogUtil.e(TAG,()->"初始化电池图标失败: " + e.getMessage());
            }
        } else {
            Glide.with(this).load(defImageId).into(electrode_charge_imageview);
        }

        // under_treat_device_icon is loaded as an animated GIF.
        Glide.with(this)
                .asGif()
                .load(R.mipmap.under_treat_device_icon)
                .into(under_treat_device_iv);
    }
    
    /**
     * 初始化自动测试组件
     */
    private void initAutoTestComponents() {
        // The manager is always created, whether or not its layout is shown, because
        // stopTreatTasks and onDestroy call into it.
        auto_test_layout = findViewById(R.id.auto_test_layout);
        auto_test_btn = findViewById(R.id.auto_test_btn);
        auto_test_status_tv = findViewById(R.id.auto_test_status_tv);
        
        // 创建自动测试管理器
        autoTestManager = new AutoTestManager(this, auto_test_btn, auto_test_status_tv, new AutoTestManager.AutoTestCallback() {
            @Override
            public boolean canPerformAutoTest() {
                return checkIfTestMode();
            }
            
            @Override
            public boolean isHandClickStop() {
                return handClickStop;
            }
            
            @Override
            public boolean isTasksStopped() {
                return mTasksStopped;
            }
        });
        
        // 根据开发者设置决定是否显示自动测试功能
        if (CustomApp.isAutoTestModeEnabled()) {
            auto_test_layout.setVisibility(View.VISIBLE);
            auto_test_btn.setOnClickListener(this);
        } else {
            auto_test_layout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 检查是否为测试模式
     */
    private boolean checkIfTestMode() {
        // Evaluated from the current start order on every call, not cached.
        byte startTreatOrder = FirstFragment.getStartTreatOrder();
        return startTreatOrder == (byte) 0x03 || startTreatOrder == (byte) 0x0A || startTreatOrder == (byte) 0x14;
    }
    
    /**
     * Clears the pause flag, starts the countdown before the poll, and calls
     * MockUtil.mockPostDeviceInfo last.
     */
    private void handleStartTreatTask() {
        
        // 重置治疗暂停状态
        mIsTreatmentPaused = false;
        
        // 启动诊疗倒计时
        startTreatCountdown();
        // 启动持续检测FFE1
        startRepeatCheckFFE1();

        MockUtil.mockPostDeviceInfo();
    }

    /**
     * Builds the timer only on first use, then starts it. The finish callback sends the stop order
     * and runs the success path once.
     */
    private void startTreatCountdown() {
        if(treatCountDownTimer == null) {
        treatCountDownTimer = new CountDownTimerExt(TREAT_TOTAL_TIME, 1000L) {
            @Override
            public void onTimerTick(long remainingTime) {
                // View updates from the tick are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新剩余时间显示
                        int minutes = (int) ((remainingTime / 1000) / 60);
                        int seconds = (int) ((remainingTime / 1000) % 60);
                        String formattedSeconds = String.format("%02d", seconds);
                        show_remain_time_tv.setText(minutes + ":" + formattedSeconds);

                        // 计算进度（0-100），从100%降到0%
                        int progress = (int) ((1 - remainingTime / (double) TREAT_TOTAL_TIME) * 100);
                        my_cure_progress_view.setProgress(100-progress);
                    }
                });
            }

            @Override
            public void onTimerFinish() {
                LogUtil.d(TAG,()->"treatCountDownTimer#治疗正常结束～～～.");
                // 重置ATT_WRITE_RSP到达标志位，为兜底机制做准备
                hasReceivedStopWriteCallback = false;
                
                // 诊疗治疗结束：写设备指令 发设备结束指令
                BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level
                        , (byte) 0, new Ble.WriteResultCallback() {
                    @Override
                    public void onWriteResult(boolean result) {
                        LogUtil.d(TAG,()->"[正常结束] 收到停止指令写入回调: result=" + result + " (基于真实设备响应 onCharacteristicWrite)");
                        
                        // 兜底已执行过清理时，迟到的回调不再重复
                        if (hasReceivedStopWriteCallback) {
                            return;
                        }
                        
                        // 标记已收到回调
                        hasReceivedStopWriteCallback = true;
                        
                        // 移除兜底Handler，因为已经收到真实回调
                        if (stopWriteTimeoutRunnable != null) {
                            // The runnable reference is assigned only after the write call
                            // returns. A callback that arrives before that finds it null, and the
                            // fallback later sees the flag already set and does nothing.
                            mainHandler.removeCallbacks(stopWriteTimeoutRunnable);
                            stopWriteTimeoutRunnable = null;
                        }
                        
                        // 无论成功失败，都执行清理操作
                        if (result) {
                            LogUtil.d(TAG,()->"[正常结束] 设备已确认停止指令（收到ATT_WRITE_RSP），安全断开");
                        } else {
                            LogUtil.w(TAG,()->"[正常结束] 设备未确认停止指令（超时或失败），强制断开");
                        }
                        
                        // 先停止所有任务
                        stopTreatTasks();

                        // 上传用户日志并保存治疗成功记录
                        DeviceInfoManager.uploadUserLog(token, "", 11);
                        // The record is saved before the dialog, so it exists even if feedback is
                        // never submitted.
                        TreatInfoManager.saveTreatSuccessRecord(token,TreatInfoManager.level);
                        
                        // 弹出坏消息反馈窗口
                        TreatBadMsgDialog badMsgDialog = new TreatBadMsgDialog(UnderTreatmentActivity.this);
                        badMsgDialog.setOnSubmitClickListener(new TreatBadMsgDialog.OnSubmitListener() {
                            @Override
                            public void submit(int posResult, String feedback) {
                                // 上传坏消息反馈并保存到本地状态
                                TreatInfoManager.appendBadMsgToTreatSuccessRecord(posResult, feedback);
                                
                                // 如果有网络，尝试上传所有本地数据（包括刚保存的）
                                if (NetWorkUtil.isNetworkAvailable(UnderTreatmentActivity.this)) {
                                    // Uploads everything stored locally, including the record just
                                    // saved. Without a network, the record stays stored locally
                                    // and only a toast is shown.
                                    TreatInfoManager.createTreatSuccessRecordFromLocal();
                                    DeviceInfoManager.uploadDeviceLogFromLocal();
                                    LogUtil.d(TAG,()->"treatCountDownTimer#上报 治疗成功记录 和 设备日志～～.level: "+TreatInfoManager.level);
                                }else {
                                    // 没有网络，记录保留在本地
                                    Toast.makeText(UnderTreatmentActivity.this, "无网络哦～暂时保存治疗记录到本地～",
                                            Toast.LENGTH_SHORT).show();
                                }
                                
                                // 上传完成后结束Activity
                                finish();
                            }
                        });
                        // finish() runs only from submit, so the activity stays open until
                        // feedback is given.
                        badMsgDialog.show();
                    }
                });
                
                // 兜底机制：2000ms后如果仍未收到回调，执行兜底保护
                stopWriteTimeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The same cleanup as the callback path. It runs only if no callback
                        // arrived within STOP_WRITE_CONFIRMATION_TIMEOUT.
                        if (!hasReceivedStopWriteCallback) {
                            // 标记兜底已执行，迟到的写入回调不再清理
                            hasReceivedStopWriteCallback = true;
                            LogUtil.w(TAG, () -> "[正常结束] 2000ms内未收到停止指令写入确认，强制执行清理（兜底保护）");
                            
                            // 先停止所有任务
                            stopTreatTasks();

                            // 上传用户日志并保存治疗成功记录
                            DeviceInfoManager.uploadUserLog(token, "", 11);
                            TreatInfoManager.saveTreatSuccessRecord(token,TreatInfoManager.level);
                            
                            // 弹出坏消息反馈窗口
                            TreatBadMsgDialog badMsgDialog = new TreatBadMsgDialog(UnderTreatmentActivity.this);
                            badMsgDialog.setOnSubmitClickListener(new TreatBadMsgDialog.OnSubmitListener() {
                                @Override
                                public void submit(int posResult, String feedback) {
                                    // 上传坏消息反馈并保存到本地状态
                                    TreatInfoManager.appendBadMsgToTreatSuccessRecord(posResult, feedback);
                                    
                                    // 如果有网络，尝试上传所有本地数据（包括刚保存的）
                                    if (NetWorkUtil.isNetworkAvailable(UnderTreatmentActivity.this)) {
                                        TreatInfoManager.createTreatSuccessRecordFromLocal();
                                        DeviceInfoManager.uploadDeviceLogFromLocal();
                                    } else {
                                        // 没有网络，记录保留在本地
                                        Toast.makeText(UnderTreatmentActivity.this, "无网络哦～暂时保存治疗记录到本地～",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    
                                    // 上传完成后结束Activity
                                    finish();
                                }
                            });
                            badMsgDialog.show();
                        }
                    }
                };
                // Posted on the main looper. onDestroy removes it if the activity goes away first.
                mainHandler.postDelayed(stopWriteTimeoutRunnable, STOP_WRITE_CONFIRMATION_TIMEOUT);

            }
        };
        }
        // start() runs for both a freshly built timer and a reused one.
        treatCountDownTimer.start();

    }

    /**
     * 暂停治疗计时器
    */
    private void pauseTreatCountdown() {
        if (treatCountDownTimer != null) {
            treatCountDownTimer.pause();
        }
    }
    
    /**
     * 取消治疗计时器
    */
    private void cancelTreatCountdown() {
        // Called from stopTreatTasks. The timer object is stopped but kept, not set to null.
        if (treatCountDownTimer != null) {
            treatCountDownTimer.stop();
        }
    }

    /**
     * 实际执行保存设备日志的方法
     */
    private void doSaveDeviceLog(Ble.DeviceInfo deviceInfo){
        // Each voltage is built by ByteUtil.bytes2IntSigned from its high-byte and low-byte
        // getters. All values go to saveDeviceLog as strings, together with the token and serial
        // number.
        String sn =deviceInfo.get序列号();
        String battery =String.valueOf(deviceInfo.getData().get电池SOC());
        String setVoltage = String.valueOf(ByteUtil.bytes2IntSigned(deviceInfo.getData().get电极设置电压值_高位(),deviceInfo.getData().get电极设置电压值_低位()));
        String actualVoltageA = String.valueOf(ByteUtil.bytes2IntSigned(deviceInfo.getData().get电极A实际电压值_高位(),deviceInfo.getData().get电极A实际电压值_低位()));
        String actualVoltageB = String.valueOf(ByteUtil.bytes2IntSigned(deviceInfo.getData().get电极B实际电压值_高位(),deviceInfo.getData().get电极B实际电压值_低位()));
        String GrearPosition = String.valueOf(deviceInfo.getData().get档位());
        DeviceInfoManager.saveDeviceLog(token,sn,battery,setVoltage,actualVoltageA,actualVoltageB,GrearPosition);

    }

    private void startRepeatCheckFFE1() {
        // A new thread and handler are created on every call. stopRepeatCheckFFE1 quits the thread
        // but keeps both references.
        handlerThread = new HandlerThread("RepeatCheckFFE1Thread");
        handlerThread.start();
        mNotUIHandler = new Handler(handlerThread.getLooper());
        
        // 初始化FFE数据有效性更新相关变量
        mLastFFE1DataTimestamp = System.currentTimeMillis();
        LogUtil.d(TAG, () -> "startRepeatCheckFFE1# 初始化时间戳: " + mLastFFE1DataTimestamp);
        
        mNotUIHandler.postDelayed(mRepeatCheckFFE1Runnable, CHECK_FFE1_INTERVAL);//延迟一个检测周期后开始
    }

    /**
     * Removes the pending poll and lets the thread run messages already due before it quits. It
     * then zeroes every error counter and retry flag, so a later start begins with full budgets;
     * the data timestamp is reseeded by startRepeatCheckFFE1 instead. When called from inside the
     * poll, the current step returns right after.
     */
    private void stopRepeatCheckFFE1() {
        if (mNotUIHandler != null) {
            mNotUIHandler.removeCallbacks(mRepeatCheckFFE1Runnable);
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        checkValidCount = 0;
        mStateErrorCount = 0;
        mLevelErrorCount = 0;
        mRepeatCheckFFE1Count = 0;
        mLevelWriteRetryCount = 0;
        mIsWritingLevel = false;
        mIsInLevelWaitPeriod = false;
        mWaitPeriodErrorCount = 0;
        mActiveRequestRetryCount = 0; // 重置其他超时重试次数
        mIsPendingLevelWriteAfterReconnect = false; // 重置档位写入重连后写入标志
        mIsReconnectFromWaitPeriod = false; // 重置从等待期触发重连的标志
        mStateWriteRetryCount = 0; // 重置状态写入重试次数
        mIsWritingState = false; // 重置状态写入标志
        mDataTimeoutErrorCount = 0; // 重置数据超时错误计数
        mDataTimeoutWriteRetryCount = 0; // 重置数据超时写入重试次数
        mIsWritingDataTimeout = false; // 重置数据超时写入标志
        mIsPendingDataTimeoutWriteAfterReconnect = false; // 重置数据超时重连后写入标志

    }

    /**
     * 停止所有治疗相关的任务和资源
     */
    private void stopTreatTasks() {
        // 检查普通变量标志，避免重复调用
        if (mTasksStopped) {
            // Later calls, for example from onDestroy or a late stop callback, end here.
            // mTasksStopped is never set back to false.
            LogUtil.d(TAG, () -> "stopTreatTasks - 任务已经停止过，不再重复执行");
            return;
        }
        
        // 立即设置标志，防止并发调用
        mTasksStopped = true;
        
        // The order is: auto test off, EventBus unregistered so no further device events arrive,
        // screen-on released, polling and both timers stopped, disconnect flag cleared, Bluetooth
        // stopped. An exception in any step is logged and skips the steps after it.
        try {
            // 释放资源
            LogUtil.d(TAG, () -> "stopTreatTasks - 开始释放治疗相关资源");

            // 停止自动测试和取消重启
            if (autoTestManager != null) {
                autoTestManager.stopAutoTest();
                autoTestManager.cancelAutoTestRestart();
            }

            // 释放事件订阅(注意: 如果之后还需要用到EventBus请注释以下代码)
            EventBus.getDefault().unregister(this);

            // 取消屏幕常亮
            SettingsUtils.turnScreenOff();

            // 可以安全地停止任何重复执行的检测或轮询
            stopRepeatCheckFFE1();
            
            // 取消各类计时器
            cancelTreatCountdown();
            // This also sets the timer field to null, so a pending onFinish fails its identity
            // check.
            cancelDeviceDisconnectCountDown();
            
            // 重置断开重连处理标志
            synchronized(disconnectCountDownLock) {
                isHandlingDisconnection = false;
            }
            
            // 停止蓝牙服务
            BleController.getInstance().stopBle();
            
            // 重置状态标志
            mIsTreatmentPaused = false;
            mActiveRequestRetryCount = 0;
        } catch (Exception e) {
            LogUtil.e(TAG, () -> "stopTreatTasks - 释放资源异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Removes any pending stop fallback, then runs stopTreatTasks, which does nothing if a stop
     * flow already ran it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 清理停止写入的兜底Handler，防止内存泄漏
        if (stopWriteTimeoutRunnable != null) {
            mainHandler.removeCallbacks(stopWriteTimeoutRunnable);
            stopWriteTimeoutRunnable = null;
        }

        // 活动销毁时取消重启
        autoTestManager.cancelAutoTestRestart();

        // 活动销毁时确保任务已停止
        stopTreatTasks();
    }

    @Override
    public void onClick(View v) {
        // The FAQ row falls through into the stop case and behaves exactly like the stop button.
        switch (v.getId()) {
            case R.id.auto_test_btn:
                handleAutoTestClick();
                break;
            case R.id.frequent_quesiont_rl:
            case R.id.stop_imageview:
                // This flag is set before the confirm dialog appears, so disconnects from then on
                // are ignored. Cancelling the stop, or continuing after a pause, sets it back to
                // false.
                handClickStop = true;
                // 点击停止按钮后断开不再重连
                showTreatmentStopDialog();
                break;
            case R.id.pause_imageview:
                // 诊疗中暂停，确认框继续诊疗或退出诊疗
                pauseTreatmentDialog();
                break;
            case R.id.treatment_strength_imageview:
                // 调节电流强度档位
                changeStrengthLevel();
                break;
        }
    }
    
    /**
     * 处理自动测试按钮点击事件
     */
    private void handleAutoTestClick() {
        if (autoTestManager != null) {
            autoTestManager.handleAutoTestClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the same stop confirmation as the stop button but leaves handClickStop as it
        // is. A disconnect during this dialog therefore still starts the 15 s countdown.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 监听到页面的返回操作、要处理的业务逻辑
            LogUtil.d(TAG,()->"监听返回按钮");
            showTreatmentStopDialog();
        }
        return false;
    }

    /**
     * 显示治疗中断说明弹窗
     */
    private void showTreatBreakNoteDialog(String reason) {
        // Uses the reason as the on-screen text as well, without force mode.
        showTreatBreakNoteDialog(reason, reason, false);
    }
    
    /**
     * 显示治疗中断说明弹窗（带自定义提示内容）
     * @param reason 中断原因，用于上报到服务器
     * @param displayMessage 弹窗显示的提示内容
     */
    private void showTreatBreakNoteDialog(String reason, String displayMessage) {
        showTreatBreakNoteDialog(reason, displayMessage, false);
    }
    
    /**
     * 显示治疗中断说明弹窗（带自定义提示内容和强制模式）
     * @param reason 中断原因，用于上报到服务器
     * @param displayMessage 弹窗显示的提示内容
     * @param forceMode 强制模式，传给弹窗
     */
    private void showTreatBreakNoteDialog(String reason, String displayMessage, boolean forceMode) {
        // 防止重复弹窗
        if (treatBreakNoteDialogisShow) {
            // The flag is set only after the dialog has actually been shown, and is cleared when
            // the dialog is confirmed.
            return;
        }
         
        // 重置ATT_WRITE_RSP到达标志位，为兜底机制做准备
        hasReceivedStopWriteCallback = false;
        
        // 写关机指令
        BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level, (byte) 0, true, new Ble.WriteResultCallback() {
            @Override
            public void onWriteResult(boolean result) {
                // Unlike the normal-end and manual-stop writes, this stop write passes an extra
                // true argument.
                LogUtil.d(TAG,()->"[异常终止] 收到停止指令写入回调: result=" + result + " (基于真实设备响应 onCharacteristicWrite)");
                
                // 兜底已执行过清理时，迟到的回调不再重复
                if (hasReceivedStopWriteCallback) {
                    return;
                }
                
                // 标记已收到回调
                hasReceivedStopWriteCallback = true;
                
                // 移除兜底Handler，因为已经收到真实回调
                if (stopWriteTimeoutRunnable != null) {
                    mainHandler.removeCallbacks(stopWriteTimeoutRunnable);
                    stopWriteTimeoutRunnable = null;
                }
                
                // 无论成功失败，都执行清理操作
                if (result) {
                    LogUtil.d(TAG,()->"[异常终止] 设备已确认停止指令，安全断开");
                } else {
                    LogUtil.w(TAG,()->"[异常终止] 设备未确认停止指令，强制断开");
                }
                
                // 先停止所有任务
                stopTreatTasks();

                // 然后上传本地可能存在的数据（如果有）
                if (NetWorkUtil.isNetworkAvailable(UnderTreatmentActivity.this)) {
                    // Online, the failure record is created remotely and local device logs are
                    // uploaded. Offline, only a local failure record is saved. The user log upload
                    // runs in both cases.
                    TreatInfoManager.createTreatFailedRecord(token, TreatInfoManager.level, reason, "1");
                    DeviceInfoManager.uploadDeviceLogFromLocal();
                    LogUtil.d(TAG,()->"showTreatBreakNoteDialog#上报治疗失败记录 和 设备日志～～.level: "+TreatInfoManager.level+", reason: "+reason);
                }else {
                    // 如果没有网络，保存到本地
                    TreatInfoManager.saveTreatFailedRecord(token, TreatInfoManager.level, reason, "1");
                }
                DeviceInfoManager.uploadUserLog(token, "", 10);
            }
            
        });

        // 兜底机制：2000ms后如果仍未收到回调，执行兜底保护
        stopWriteTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Neither this fallback nor the write callback finishes the activity; only the
                // dialog's Confirm does.
                if (!hasReceivedStopWriteCallback) {
                    // 标记兜底已执行，迟到的写入回调不再清理
                    hasReceivedStopWriteCallback = true;
                    LogUtil.w(TAG, () -> "[异常终止] 2000ms内未收到停止指令写入确认，强制执行清理（兜底保护）");
                    
                    // 先停止所有任务
                    stopTreatTasks();

                    // 然后上传本地可能存在的数据（如果有）
                    if (NetWorkUtil.isNetworkAvailable(UnderTreatmentActivity.this)) {
                        TreatInfoManager.createTreatFailedRecord(token, TreatInfoManager.level, reason, "1");
                        DeviceInfoManager.uploadDeviceLogFromLocal();
                    } else {
                        // 如果没有网络，保存到本地
                        TreatInfoManager.saveTreatFailedRecord(token, TreatInfoManager.level, reason, "1");
                    }
                    DeviceInfoManager.uploadUserLog(token, "", 10);
                }
            }
        };
        // The dialog is built and shown right away, while the stop write is still pending.
        mainHandler.postDelayed(stopWriteTimeoutRunnable, STOP_WRITE_CONFIRMATION_TIMEOUT);
        
        // 弹出治疗说明弹窗
        TreatBreakNoteDialog treatBreakNoteDialog = new TreatBreakNoteDialog(this, displayMessage, forceMode);
        treatBreakNoteDialog.setOnSelectClickListener(new TreatBreakNoteDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                treatBreakNoteDialogisShow = false;
                // Finishing triggers onDestroy, which removes a still-pending fallback. A write
                // callback arriving later finds the flag unset and still records the failure, but
                // its stopTreatTasks call does nothing.
                finish();
            }
        });
        
        // 只有在Activity没有finish且弹窗未显示的情况下才显示弹窗
        if (!isFinishing() && !treatBreakNoteDialog.isShowing()) {
            treatBreakNoteDialog.show();
            treatBreakNoteDialogisShow = true;
        }
    }

    /**
     * 显示停止治疗确认弹窗
     */
    private void showTreatmentStopDialog() {

        // Confirming runs the manual stop flow, which records the stop as a failure with a fixed
        // reason and always finishes the activity. Cancelling only clears handClickStop.
        StopTreatmentDialog stoptDialog = new StopTreatmentDialog(UnderTreatmentActivity.this);
        stoptDialog.setOnSelectClickListener(new StopTreatmentDialog.OnSelectListener() {
            @Override
            public void ConfirmStop() {
                // 重置ATT_WRITE_RSP到达标志位，为兜底机制做准备
                hasReceivedStopWriteCallback = false;
                
                // Manual stop uses the same callback-versus-fallback pattern as the other endings.
                // Here both branches also show an offline toast and call finish().
                BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level
                        , (byte) 0, new Ble.WriteResultCallback() {
                    @Override
                    public void onWriteResult(boolean result) {
                        LogUtil.d(TAG,()->"[手动停止] 收到停止指令写入回调: result=" + result + " (基于真实设备响应 onCharacteristicWrite)");
                        
                        // 兜底已执行过清理时，迟到的回调不再重复
                        if (hasReceivedStopWriteCallback) {
                            return;
                        }
                        
                        // 标记已收到回调
                        hasReceivedStopWriteCallback = true;
                        
                        // 移除兜底Handler，因为已经收到真实回调
                        if (stopWriteTimeoutRunnable != null) {
                            mainHandler.removeCallbacks(stopWriteTimeoutRunnable);
                            stopWriteTimeoutRunnable = null;
                        }
                        
                        // 无论成功失败，都执行清理操作
                        if (result) {
                            LogUtil.d(TAG,()->"[手动停止] 设备已确认停止指令，安全断开");
                        } else {
                            LogUtil.w(TAG,()->"[手动停止] 设备未确认停止指令，强制断开");
                        }
                        
                        // 先停止所有任务
                        stopTreatTasks();

                        // 然后上传本地可能存在的数据（如果有）
                        if (NetWorkUtil.isNetworkAvailable(UnderTreatmentActivity.this)) {
                            TreatInfoManager.createTreatFailedRecord(token, TreatInfoManager.level, "用户手动停止", "1");
                            DeviceInfoManager.uploadDeviceLogFromLocal();
                            LogUtil.d(TAG,()->"showTreatBreakNoteDialog#上报治疗失败记录 和 设备日志～～.level: "+TreatInfoManager.level);
                        }else {
                            // 如果没有网络，保存到本地
                            Toast.makeText(UnderTreatmentActivity.this, "无网络哦～暂时保存治疗失败记录到本地～",
                                    Toast.LENGTH_SHORT).show();
                            TreatInfoManager.saveTreatFailedRecord(token, TreatInfoManager.level, "用户手动停止", "1");
                        }
                        
                        // 上传用户日志
                        DeviceInfoManager.uploadUserLog(token, "", 27);
                        finish();
                    }
                });
                
                // 兜底机制：2000ms后如果仍未收到回调，执行兜底保护
                stopWriteTimeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!hasReceivedStopWriteCallback) {
                            // 标记兜底已执行，迟到的写入回调不再清理
                            hasReceivedStopWriteCallback = true;
                            LogUtil.w(TAG, () -> "[手动停止] 2000ms内未收到停止指令写入确认，强制执行清理（兜底保护）");
                            
                            // 先停止所有任务
                            stopTreatTasks();

                            // 然后上传本地可能存在的数据（如果有）
                            if (NetWorkUtil.isNetworkAvailable(UnderTreatmentActivity.this)) {
                                TreatInfoManager.createTreatFailedRecord(token, TreatInfoManager.level, "用户手动停止", "1");
                                DeviceInfoManager.uploadDeviceLogFromLocal();
                            }else {
                                // 如果没有网络，保存到本地
                                Toast.makeText(UnderTreatmentActivity.this, "无网络哦～暂时保存治疗失败记录到本地～",
                                        Toast.LENGTH_SHORT).show();
                                TreatInfoManager.saveTreatFailedRecord(token, TreatInfoManager.level, "用户手动停止", "1");
                            }
                            
                            // 上传用户日志
                            DeviceInfoManager.uploadUserLog(token, "", 27);
                            finish();
                        }
                    }
                };
                mainHandler.postDelayed(stopWriteTimeoutRunnable, STOP_WRITE_CONFIRMATION_TIMEOUT);
            }

            @Override
            public void CancleStop() {
                // 治疗继续：断开时重新按断开流程处理
                handClickStop = false;
            }
        });
        stoptDialog.show();
    }

    /**
     * 显示暂停治疗确认弹窗
     */
    private void pauseTreatmentDialog() {
        // 暂停治疗计时器
        pauseTreatCountdown();
        
        // 重置工作状态错误计数，避免干扰暂停过程
        mStateErrorCount = 0;

        // 标记治疗已暂停
        mIsTreatmentPaused = true;

        // 档位状态字改为暂停185
        BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level
                , 185, new Ble.WriteResultCallback() {
            @Override
            public void onWriteResult(boolean result) {
                // The timer was paused before this result arrived. A failed write restarts it, and
                // a successful one waits for the user in ContinueTreatingDialog.
                if (result){
                    // 档位状态字写入成功 弹窗继续诊疗或退出诊疗
                    continueTreatingDialog = new ContinueTreatingDialog(UnderTreatmentActivity.this, token);
                    continueTreatingDialog.OnSelectedListemer(new ContinueTreatingDialog.OnSelectListener() {
                        @Override
                        public void continueTreatbtn() {
                            // 重置手动停止标志位，允许档位写入回调正常处理
                            handClickStop = false;
                            LogUtil.d(TAG,()->"continueTreatbtn - 用户继续治疗，重置 handClickStop = false");
                            
                            // 档位状态字改为 启动
                            byte startTreatOrder= FirstFragment.getStartTreatOrder();
                            // Resume sends the start order from FirstFragment, the same value used
                            // by state recovery and post-reconnect writes. Its result is only
                            // logged, and the timer restarts without waiting for it.
                            BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level, startTreatOrder, new Ble.WriteResultCallback() {
                                @Override
                                public void onWriteResult(boolean result) {
                                    LogUtil.d(TAG,()->"继续治疗指令写入结果: " + result);
                                }
                            });

                            // 重置治疗暂停状态
                            mIsTreatmentPaused = false;
                            
                            TreatInfoManager.saveLevel(TreatInfoManager.level);//保存档位
                            startTreatCountdown();// 恢复治疗计时器
                            
                            DeviceInfoManager.uploadUserLog(token,"",8);
                        }

                        @Override
                        public void onPauseTimeout() {
                            // 暂停超时触发的回调，设置停止标志，避免触发重连
                            LogUtil.e(TAG, () -> "onPauseTimeout 暂停超时，设置停止标志(handClickStop=true)，避免触发重连");
                            // With handClickStop set, a later disconnect is ignored, and
                            // onDeviceConnected neither restarts polling nor sends the
                            // automatic-reconnect write.
                            handClickStop = true;
                        }
                    });
                    continueTreatingDialog.show();
                }else{
                    Toast.makeText(UnderTreatmentActivity.this, "暂停治疗失败，继续治疗～", Toast.LENGTH_SHORT).show();
                    // 写入失败，重置治疗暂停状态并恢复计时器
                    mIsTreatmentPaused = false;
                    startTreatCountdown(); // 重新启动计时器
                }
            }
        });

        // Uploaded as soon as the pause write is sent, before its result arrives.
        DeviceInfoManager.uploadUserLog(token,"",7);
    }

    /**
     * 改变电流强度档位
     */
    private void changeStrengthLevel() {
        // 改变电流强度档位
        TreatStrengthDialog treatStrengthDialog = new TreatStrengthDialog(this);
        // The level and state counters are cleared whatever the result, so the next mismatch or
        // abnormal state counts from 1. Only a successful set also restores the three retry
        // budgets and leaves the wait period.
        treatStrengthDialog.onSetLevelListener(new TreatStrengthDialog.OnSetLevelListener() {
            @Override
            public void setLevelResult(int level, boolean isSetLevelSuccess) {
                // 重置档位和状态错误计数
                mLevelErrorCount = 0;
                mStateErrorCount = 0; // 重置状态错误计数
                
                if (isSetLevelSuccess) {
                    // 重置数据超时准备重连相关状态
                    if (mDataTimeoutWriteRetryCount > 0) {
                        LogUtil.d(TAG, ()->"用户调节档位成功，重置数据超时写入相关状态");
                        mDataTimeoutErrorCount = 0;
                        mDataTimeoutWriteRetryCount = 0;
                        mIsWritingDataTimeout = false;
                    }
                    
                    // 重置工作状态准备重连相关状态
                    if (mStateWriteRetryCount > 0) {
                        LogUtil.d(TAG, ()->"用户调节档位成功，重置状态写入相关状态");
                        mStateWriteRetryCount = 0;
                        mIsWritingState = false;
                    }
                    
                    // 重置档位不一致准备重连相关状态
                    if (mLevelWriteRetryCount > 0 || mIsInLevelWaitPeriod) {
                        LogUtil.d(TAG, ()->"用户调节档位成功，重置档位写入相关状态");
                        mLevelWriteRetryCount = 0;
                        mIsWritingLevel = false;
                        mIsInLevelWaitPeriod = false;
                        mWaitPeriodErrorCount = 0;
                    }
                }
            }
        });
        treatStrengthDialog.show();
        // Logged when the dialog opens, not when a level is chosen.
        DeviceInfoManager.uploadUserLog(token,"",9);
    }

    /**
     * 诊疗结束发送通知 关闭页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreatementEvent(CompleteTreatmentEvent event) {
        // Sticky, so an event posted before this activity registered is delivered during
        // registration and closes it. Polling and timers are then stopped from onDestroy through
        // stopTreatTasks.
        LogUtil.d(TAG,()->"onTreatementEvent消息来自页面UnderTreatmentActivity 治疗完成 " + event.success);
        
        // 停止自动测试和取消重启
        if (autoTestManager != null) {
            autoTestManager.stopAutoTest();
            autoTestManager.cancelAutoTestRestart();
        }
        BleController.getInstance().stopBle();
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceInfoEvent(Ble.DeviceInfo info) {
        // 更新数据时间戳
        if (info != null && info.getData() != null && info.getData().getBytesFFE() != null) {
            // This timestamp is the only input to the poll's staleness check. Any event with
            // non-null bytes counts as fresh, whatever their content.
            mLastFFE1DataTimestamp = System.currentTimeMillis();
            LogUtil.d(TAG, ()->"onDeviceInfoEvent# 收到新的FFE数据，更新时间戳: " + mLastFFE1DataTimestamp);
        }
        
        info.get电池电量();
        info.get序列号();
        info.get软件版本号();
        info.get电极UUID();
        info.getData().get设备工作中();
        info.getData();

        // This uses the same icon bands as initView; a battery text that is not a number yet
        // leaves the icon as it is.
        int batteryValue;
        try {
            batteryValue = Integer.parseInt(info.get电池电量());
        } catch (NumberFormatException e) {
            return;
        }

        if (batteryValue < 10) {
            Glide.with(this).load(R.mipmap.battery_power_0_icon).into(electrode_charge_imageview);
        } else if (batteryValue >= 10 && batteryValue < 20) {
            Glide.with(this).load(R.mipmap.battery_power_20_icon).into(electrode_charge_imageview);
        } else if (batteryValue >= 20 && batteryValue < 40) {
            Glide.with(this).load(R.mipmap.battery_power_40_icon).into(electrode_charge_imageview);
        } else if (batteryValue >= 40 && batteryValue < 70) {
            Glide.with(this).load(R.mipmap.battery_power_70_icon).into(electrode_charge_imageview);
        } else {
            Glide.with(this).load(R.mipmap.battery_power_100_icon).into(electrode_charge_imageview);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothEvent(BluetoothStateEvent event) {
        // runOnUiThread runs the action immediately when already on the main thread, as this
        // MAIN-mode subscriber is. Only a switch to off is handled; turning Bluetooth on does
        // nothing here.
        LogUtil.e(TAG,()->"onBluetoothEvent 蓝牙开关  " + event.open);
        // 蓝牙关闭后：结束诊疗
        if (!event.open) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTreatBreakNoteDialog("系统蓝牙关闭导致","手机蓝牙被关闭，\n请重新打开蓝牙后再试", true);
                }
            });
        }
    }

    /**
     * 设备连接断开时，设置倒计时等待恢复
     * 只在第一次断开时启动倒计时，防止重复触发
     * 设备抖动导致的多次断开也统一走倒计时流程(15s)
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceDisconnected(DisconnectedEvent event) {
        if (handClickStop) {
            // 用户主动点击停止，不需要重连
            LogUtil.d(TAG, () -> "onDeviceDisconnected 主动断开无需重新连接设备。。。");
            return;
        }

        // 通知自动测试管理器蓝牙断开
        if (autoTestManager != null) {
            // AutoTestManager hears about every non-manual disconnect, including the repeats
            // ignored below.
            autoTestManager.onBluetoothDisconnected();
        }

        // 获取断开状态码并记录日志
        int status = event.status;
        LogUtil.e(TAG, () -> "onDeviceDisconnected 设备已经断开, 状态码: " + status + ", 当前处理状态: " + isHandlingDisconnection);

        // Example: disconnects with statuses 3 and then 4 arrive within one countdown. Status 3 is
        // kept, the status-4 event only logs, and onFinish reports 3.
        synchronized (disconnectCountDownLock) {
            // 检查是否已经有断开重连倒计时在进行中
            if (isHandlingDisconnection) {
                LogUtil.w(TAG, () -> "onDeviceDisconnected 已有断开重连倒计时在运行，忽略此次断开事件，保持第一次断开的状态码: " + disconnectStatusCode);
                return;
            }
            
            // 保存第一次断开的状态码，后续设备抖动不再更新
            disconnectStatusCode = status;
            LogUtil.e(TAG, () -> "onDeviceDisconnected 开始处理设备断开，保存第一次断开状态码: " + disconnectStatusCode + "，启动 15s 倒计时");
            isHandlingDisconnection = true;
            
            // 启动15秒倒计时等待恢复
            startDeviceDisconnectCountDown();
        }
        
        // 暂停轮询
        if (mNotUIHandler != null) {
            // Polling is paused, not stopped. onDeviceConnected reposts it, and if no reconnect
            // comes, the countdown ends treatment.
            mNotUIHandler.removeCallbacks(mRepeatCheckFFE1Runnable);
            LogUtil.d(TAG, () -> "onDeviceDisconnected 暂停RepeatCheckFFE1Runnable");
        }
        
        // Only the first disconnect of an episode reaches this upload.
        DeviceInfoManager.uploadUserLog(token,"",24);

    }

    /**
     * 重新连接上设备的通知，关闭倒计时并恢复诊疗
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceConnected(ConnectedEvent event) {
        
        // Being sticky, this also fires during the register call in onCreate if a ConnectedEvent
        // was posted earlier. mNotUIHandler is still null at that point, so polling is not
        // restarted from here.
        LogUtil.e(TAG, () -> "onDeviceConnected 设备已经连接上");
        
        // Priority when several cases apply: a pending level-mismatch write first, then a pending
        // data-timeout write, then an automatic reconnect while treatment is active. All three
        // lead to the same delayed write of level and start order; they differ only in which flag
        // is cleared and what is logged.
        boolean needDelay = false; // 标记是否需要延迟重新启动RepeatCheckFFE1

        // 重连成功后，重置断开处理状态
        synchronized (disconnectCountDownLock) {
            // 无论如何都要失效当前计时器，避免回调延迟后误判
            if (deviceDisconnectCountDownTimer != null) {
                // Invalidating before cancelling covers a finish callback that is already queued:
                // it then sees isValid false and returns.
                deviceDisconnectCountDownTimer.invalidate();
            }
            
            cancelDeviceDisconnectCountDown();
            
            // 重置断开处理状态和状态码
            isHandlingDisconnection = false;
            disconnectStatusCode = -1;
            
            LogUtil.d(TAG, () -> "onDeviceConnected 重连成功，重置断开处理状态");
        }

        // 档位不一致重连完成后，写入档位
        if (mIsPendingLevelWriteAfterReconnect) {
            mIsPendingLevelWriteAfterReconnect = false;
            LogUtil.d(TAG, ()->"onDeviceConnected 档位不一致手动重连完成，现在写入档位: " + TreatInfoManager.level);
            needDelay = true;
        } else if (mIsPendingDataTimeoutWriteAfterReconnect) {
            // 数据超时重连完成后，写入档位和状态
            mIsPendingDataTimeoutWriteAfterReconnect = false;
            LogUtil.d(TAG, ()->"onDeviceConnected 数据超时手动重连完成，现在写入档位和状态: " + TreatInfoManager.level);
            needDelay = true;
        } else if (!handClickStop && !mTasksStopped) {
            // 底层自动重连：现在写入档位以恢复设备状态
            LogUtil.d(TAG, ()->"onDeviceConnected 底层自动重连完成，现在写入档位恢复设备状态: " + TreatInfoManager.level);
            needDelay = true;
        }
        
        // 统一处理需要写入档位的逻辑
        if (needDelay) {
            // 添加小延迟，让蓝牙连接稳定
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    byte startTreatOrder= FirstFragment.getStartTreatOrder();
                    // The write goes out 1 s after the connect event and polling restarts 3.5 s
                    // after it, so the first check comes about 2.5 s after the write is sent.
                    BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level, startTreatOrder, new Ble.WriteResultCallback() {
                        @Override
                        public void onWriteResult(boolean result) {
                            // 重置写入标志
                            mIsWritingLevel = false;
                            
                            LogUtil.e(TAG, () -> "onDeviceConnected# 重连后写入档位: " + TreatInfoManager.level + ", 结果: " + result + ", 重试次数: " + mLevelWriteRetryCount);
                            // A successful write starts the wait period, unless this reconnect
                            // came from a wait period, in which case both flags are cleared. The
                            // level and wait-period error counts are zeroed either way.
                            if (result) {
                                // 写入成功，重置错误计数，视为正常
                                mLevelErrorCount = 0;
                                mWaitPeriodErrorCount = 0;
                                
                                // 如果是从等待期内触发的重连且档位写入成功，直接清除等待期标志，不再进入等待期
                                if (mIsReconnectFromWaitPeriod) {
                                    LogUtil.d(TAG, ()->"重连后档位写入成功，但因为是从等待期内触发的重连，不再进入等待期");
                                    mIsInLevelWaitPeriod = false;
                                    mIsReconnectFromWaitPeriod = false;
                                } else {
                                    LogUtil.d(TAG, ()->"重连后档位写入成功，进入等待期，允许硬件状态同步");
                                    mIsInLevelWaitPeriod = true;
                                }
                                
                                LogUtil.d(TAG, ()->"重连后档位写入成功，重置错误计数");
                                
                                // 重置数据超时准备重连相关状态
                                if (mDataTimeoutWriteRetryCount > 0) {
                                    LogUtil.d(TAG, ()->"重连后档位写入成功，重置数据超时写入相关状态");
                                    mDataTimeoutErrorCount = 0;
                                    mDataTimeoutWriteRetryCount = 0;
                                    mIsWritingDataTimeout = false;
                                }
                                
                                LogUtil.d(TAG, ()->"重连后档位写入成功，进入等待期，重置错误计数");
                                
                                // 重连完成后，需要手动通知AutoTestManager恢复自动测试功能
                                if (autoTestManager != null) {
                                    // AutoTestManager is resumed 3 s after a successful write and
                                    // 1 s after a failed one. When no write is needed, it is told
                                    // at once.
                                    LogUtil.d(TAG, ()->"准备延迟3秒通知AutoTestManager重启自动测试，autoTestManager: " + autoTestManager);
                                    // 延迟3秒触发重启，确保写入操作完成
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtil.d(TAG, ()->"档位写入成功后延迟3秒，现在通知AutoTestManager重启自动测试");
                                            autoTestManager.onBluetoothConnected();
                                        }
                                    }, 3000); // 延迟3秒
                                } else {
                                    LogUtil.e(TAG, ()->"autoTestManager为null，无法延迟通知自动测试重启");
                                }
                            } else {
                                // 写入失败，继续校验流程，等待下次校验
                                LogUtil.e(TAG, ()->"重连后档位写入失败，继续校验流程");
                                // 重置从等待期触发重连的标志
                                if (mIsReconnectFromWaitPeriod) {
                                    mIsReconnectFromWaitPeriod = false;
                                }
                                
                                // 档位写入失败时，也需要通知AutoTestManager恢复自动测试功能
                                if (autoTestManager != null) {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtil.d(TAG, ()->"档位写入失败但仍通知AutoTestManager处理自动测试状态");
                                            autoTestManager.onBluetoothConnected();
                                        }
                                    }, 1000); // 延迟1秒
                                }
                            }
                        }
                    });
                }
            }, 1000); // 延迟1秒执行档位写入
        } else if (autoTestManager != null) {
            // 不需要写档位时，直接通知AutoTestManager
            LogUtil.d(TAG, ()->"无需写入档位，直接通知AutoTestManager处理自动测试");
            autoTestManager.onBluetoothConnected();
        }
        
        // 重连完成后重新启动 CheckFFE1 监测
        // 由于存在1秒的档位写入延迟，这里需要延迟启动RepeatCheckFFE1，避免在档位写入期间运行
        if (mNotUIHandler != null && !handClickStop) {
            // 先移除可能存在的回调
            mNotUIHandler.removeCallbacks(mRepeatCheckFFE1Runnable);
            
            // 延迟启动RepeatCheckFFE1，延迟时间根据是否有档位写入延迟来决定
            long delayTime = needDelay ? 3500 : 2500; // 有档位写入延迟时延迟3.5秒（1秒延迟+2.5秒间隔），否则延迟2.5秒
            mNotUIHandler.postDelayed(mRepeatCheckFFE1Runnable, delayTime);
            LogUtil.d(TAG, () -> "onDeviceConnected 重连后延迟" + (delayTime / 1000) + "秒重新启动RepeatCheckFFE1Runnable");
        }
    }
    
    /**
     * 启动设备断开连接后的15秒倒计时
     */
    private void startDeviceDisconnectCountDown() {
        // Called while onDeviceDisconnected already holds the lock. An older timer is cancelled,
        // and its finish callback, if still queued, would fail the identity check in onFinish.
        synchronized (disconnectCountDownLock) {
            // 如果已有倒计时，先取消
            if (deviceDisconnectCountDownTimer != null) {
                deviceDisconnectCountDownTimer.cancel();
            }
            
            // 创建新的15秒倒计时
            deviceDisconnectCountDownTimer = new DeviceDisconnectCountDownTimer(15 * 1000L, 1000L);
            deviceDisconnectCountDownTimer.start();
            
            LogUtil.d(TAG, ()->"开始设备断开重连倒计15s");
        }
    }
    
    /**
     * 取消设备断开连接倒计时
     */
    private void cancelDeviceDisconnectCountDown() {
        // Only logs when no timer exists.
        synchronized (disconnectCountDownLock) {
            if (deviceDisconnectCountDownTimer != null) {
                deviceDisconnectCountDownTimer.cancel();
                deviceDisconnectCountDownTimer = null;
            }
            
            LogUtil.d(TAG, ()->"取消设备断开重连倒计15s");
        }
    }
    
    /**
     * 设备断开连接后的15秒倒计时计时器
     * 带有效性标记，失效后忽略回调
     */
    private class DeviceDisconnectCountDownTimer extends CountDownTimer {
        // 添加标志位，表示此计时器是否有效
        private volatile boolean isValid = true;
        // 计时器创建时间戳
        private final long startTime;
        
        /**
         * A countdown whose callbacks can be silenced. invalidate() and the identity check in
         * onFinish together make a cancelled or replaced instance do nothing.
         */
        public DeviceDisconnectCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.startTime = System.currentTimeMillis();
        }
        
        // 设置计时器为无效状态
        public void invalidate() {
            this.isValid = false;
        }
        
        @Override
        public void onTick(long millisUntilFinished) {
            // 如果已被标记为无效，不处理tick
            if (!isValid) {
                LogUtil.d(TAG, ()->"DeviceDisconnectCountDownTimer-已被标记为无效，忽略此次倒计时");
                return;
            }
            
            LogUtil.d(TAG, ()->"DeviceDisconnectCountDownTimer-Seconds remaining: " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // 如果已被标记为无效，不处理完成回调
            if (!isValid) {
                LogUtil.d(TAG, ()->"DeviceDisconnectCountDownTimer-已被标记为无效，忽略完成回调");
                return;
            }
            
            // 双重检查，确保这是当前活动的计时器，防止延迟回调
            synchronized(disconnectCountDownLock) {
                // A timer replaced or cleared by cancelDeviceDisconnectCountDown no longer matches
                // the field and is ignored.
                if (deviceDisconnectCountDownTimer != this) {
                    LogUtil.d(TAG, ()->"DeviceDisconnectCountDownTimer-不是当前活动的倒计时，忽略完成回调");
                    return;
                }
            }
            
            LogUtil.d(TAG, ()->"DeviceDisconnectCountDownTimer-Countdown finished! 准备弹窗提示中断治疗：设备蓝牙连接断开～");
            // 显示包含状态码的断开原因
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 如果有状态码，在原因中包含状态码；无状态码时显示为"设备蓝牙连接断开"（不带状态码）
                    String disconnectReason = disconnectStatusCode != -1 ? ("设备蓝牙连接断开(状态码: " + disconnectStatusCode + ")") : "设备蓝牙连接断开";
                    // 在显示内容中也包含状态码，方便用户了解具体情况
                    String displayMessage = disconnectStatusCode != -1 ? 
                        ("设备蓝牙连接断开(状态码: " + disconnectStatusCode + ")，\n请您30分钟后重新使用设备治疗") : 
                        "设备蓝牙连接断开，请您30分钟后\n重新使用设备治疗";
                    // The break note sends the stop order and records the failure. The timer field
                    // is then cleared under the lock on the main thread.
                    showTreatBreakNoteDialog(disconnectReason, displayMessage, true);
                    // 清除对当前倒计时的引用
                    synchronized(disconnectCountDownLock) {
                        deviceDisconnectCountDownTimer = null;
                    }
                }
            });
        }
    }
}
