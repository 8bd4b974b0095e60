/*
 * Wraps the Ble singleton from the blecore library in one app-wide controller that runs a single
 * device session. It scans with a search dialog and a 10-second timeout, reacts to lifecycle
 * callbacks, polls device data on a background thread, writes level and state packets with
 * retries, and tears the session down. Control enters through init, which sets up once and only in
 * the main process, then through scanBle, which restarts the Ble lifecycle. The listener's
 * Connected callback cancels the countdown and may start the read loop, and
 * handleDeviceInfoComplete ends that loop. Teardown requested from this class goes through
 * stopBle, which completes on a Disconnected callback or after a 3000 ms timeout and posts
 * CancelTreatmentStartEvent when a reason was given. The paired device's name and address persist
 * in the "paired_data" preferences.
 */
package com.norvilor.main.controller.ble;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.norvilor.main.CustomApp;
import com.norvilor.main.activity.homepage.FirstFragment;
import com.norvilor.main.controller.ble.dialog.BooluetoothTipsDialog;
import com.norvilor.main.controller.ble.dialog.ConnectRepeatDialog;
import com.norvilor.main.controller.ble.dialog.SearchBluetoothDialog;
import com.norvilor.main.controller.ble.event.CancelTreatmentStartEvent;
import com.norvilor.main.controller.ble.event.ConnectedEvent;
import com.norvilor.main.controller.ble.event.DisconnectedEvent;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.service.ota.OTAManager;
import com.norvilor.main.utils.LogUtil;
import com.norvilor.main.utils.PermissionUtils;
import com.we.blecore.Ble;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

public class BleController {

    private static final String TAG = "BleController";
    // 停止流程保护超时时间（毫秒），用于兜底机制，防止 SDK 回调丢失导致永久卡住
    private static final long BLE_STOP_TIMEOUT_MS = 3000L;
    private static BleController mBleController;
    /**
     * Static so that setup runs only once per process, even if init is called again from another
     * place.
     */
    private static boolean sHasInit = false;//软件是否初始化
    private Activity mActivity;
    private Context mContext;
    private BluetoothStateReceiver bluetoothStateReceiver = new BluetoothStateReceiver();
    private BluetoothPairingReceiver bluetoothPairingReceiver = new BluetoothPairingReceiver();
    private Handler mUIHandler = new Handler(Looper.getMainLooper()); // 主要Handler，主线程
    /**
     * Handed back to the Ble library through ensureBluetoothCanBeUsed; it starts true and is
     * public so code outside this class can change it.
     */
    public boolean hasBlueOpened = true;
    private Thread readBleLoopThread;
    private boolean hasPaired = false;
    /**
     * Set true only by the one-argument Connected callback and set false by either Disconnected
     * callback; the search countdown reads it to choose between cancelling quietly and showing the
     * retry dialog.
     */
    private boolean hasConnected = false;
    private boolean isBleProcessing = false; // 标记是否正在处理蓝牙流程（防止重复点击）
    private volatile boolean isBleStopping = false; // 标记蓝牙流程是否正在停止中（防止重复停止）
    /**
     * An empty reason, as passed by the no-argument stopBle, means onBleStopCompleted posts no
     * cancel event.
     */
    private String bleStopReason = ""; // 当前停止流程的原因（用于取消倒计时时使用）
    private Runnable bleStopTimeoutRunnable = null; // 停止流程保护定时器（兜底机制）
    /**
     * Both intervals are read by the loop thread on each pass, so adjustReadBleParameter and
     * resetReadBleParameter take effect on the next round of a loop that is already running.
     */
    private long readBleLoopInterval = 300; //ms 轮询间隔
    private long readCharacteristicInterval = 20;//循环读取特征值间隔
    /**
     * Loop flag checked at the top of every pass; stopReadBleLoop clears it before interrupting
     * the old thread, and doReadBleLoop sets it again just before the new thread starts.
     */
    private final AtomicBoolean isReadLoop = new AtomicBoolean(false);
    private final Object readThreadLock = new Object();  // 线程安全锁
    /**
     * One runnable reused by every write entry point, so a new request replaces any pending retry
     * of the previous request.
     */
    private final WriteDeviceRunnable writeDeviceRunnable = new WriteDeviceRunnable();
    /**
     * Only the instance held here counts as live; onFinish compares itself with this field under
     * countDownLock to ignore timers that were replaced or cancelled.
     */
    SearchDeviceCountDownTimer searchDeviceCountDownTimer;  // 当前活动的搜索倒计时
    private final Object countDownLock = new Object();  // 用于倒计时同步
    private SearchBluetoothDialog serchdialog;
    private ConnectRepeatDialog connectRepeatDialog;

    private BleController() {
    }

    /**
     * Lazily creates the single controller; synchronized so two threads calling it first cannot
     * each build their own instance.
     */
    public static synchronized BleController getInstance() {
        if (mBleController == null) {
            mBleController = new BleController();
        }
        return mBleController;
    }

    /*** 初始化
     *
     */
    public void init(Context context) {
        // 【进程检查】仅在主进程初始化蓝牙控制器，避免推送进程干扰蓝牙操作
        String currentProcessName = getProcessName(context);
        android.util.Log.d(TAG, "【进程检查】当前进程: " + currentProcessName);
        
        // 如果是推送进程，跳过蓝牙初始化
        if (currentProcessName != null && currentProcessName.contains(":pushcore")) {
            android.util.Log.w(TAG, "【进程检查-跳过】检测到推送进程(" + currentProcessName + ")，跳过蓝牙控制器初始化，避免多进程干扰蓝牙");
            LogUtil.d(TAG, () -> "【进程检查-跳过】检测到推送进程(" + currentProcessName + ")，跳过蓝牙控制器初始化");
            return;
        }
        
        // Also reached when the process name is null, because only a name that contains
        // ":pushcore" returns early above.
        android.util.Log.i(TAG, "【进程检查-通过】当前为主进程(" + currentProcessName + ")，继续初始化蓝牙控制器");
        LogUtil.d(TAG, () -> "【进程检查-通过】当前为主进程(" + currentProcessName + ")，继续初始化蓝牙控制器");
        
        // The process check runs on every call, but the setup below happens only on the first call
        // in a process that passes it.
        if (sHasInit) {
            return;
        }
        sHasInit = true;
        this.mContext = context.getApplicationContext();//防止内存泄漏
        Ble.Companion.getInstance().init(context);
        // This listener is how lifecycle changes, device info and level reports reach the
        // controller; its callbacks update hasConnected, post EventBus events and finish a pending
        // stop.
        Ble.Companion.getInstance().setOnBleListener(new Ble.OnBleListener() {
            @Override
            public void onLifecycleStateChanged(Ble.BLELifecycleState newState) {
                switch (newState) {
                    case Disconnected:
                        LogUtil.e(TAG, ()->"onLifecycleStateChanged 已经断开蓝牙设备：6-Disconnected>>>>>>>>>>>>>>>");
                        EventBus.getDefault().post(new DisconnectedEvent());
                        hasConnected = false;
                        
                        // 停止流程中收到 Disconnected 时确认停止完成，与超时机制互补
                        // onBleStopCompleted() 内部有标记保护，不会重复执行停止逻辑
                        if (isBleStopping) {
                            LogUtil.d(TAG, () -> "stopBle - 检测到 Disconnected 状态（无参版本），确认停止完成");
                            onBleStopCompleted("状态监听");
                        }
                        break;
                    case Scanning:
                        LogUtil.d(TAG, ()->"onLifecycleStateChanged 正在扫描蓝牙设备：1-Scanning>>>>>>>>>>>>>>>");
                        break;
                    case Connecting:
                        LogUtil.d(TAG, ()->"onLifecycleStateChanged 正在连接蓝牙设备：2-Connecting>>>>>>>>>>>>>>>");
                        
                        // 停止流程中出现连接尝试时，结束生命周期以阻止连接
                        if (isBleStopping) {
                            LogUtil.w(TAG, ()->"onLifecycleStateChanged - 检测到 Connecting 状态，但正在停止流程中，立即阻止连接");
                            // Ending the lifecycle with the same true argument that stopBle uses,
                            // then returning, keeps a late connect attempt from reopening a
                            // session that is being torn down.
                            Ble.Companion.getInstance().bleEndLifecycle(true);
                            return;
                        }

                        ScanResult scanResult = Ble.Companion.getInstance().getScanResult();
                        // A scanned device goes on to the pairing check only if its name equals
                        // "Snore-ceasing". That check looks the device up among bonded devices by
                        // address and, on a match, saves its name and address.
                        if (scanResult != null && scanResult.getDevice() != null && "Snore-ceasing".equals(scanResult.getDevice().getName())) {
                            checkBluetoothHasPaired(scanResult.getDevice().getName(),scanResult.getDevice().getAddress(),"onScanResult");
                        } else {
                            if (scanResult != null && scanResult.getDevice() != null) {
                                LogUtil.d(TAG, ()->"忽略非目标设备: " + scanResult.getDevice().getName());
                            }
                        }
                        break;
                    case ConnectedDiscovering:
                        LogUtil.d(TAG, ()->"onLifecycleStateChanged 连接发现到蓝牙设备：3-ConnectedDiscovering>>>>>>>>>>>>>>>");
                        break;
                    case ConnectedSubscribing:
                        LogUtil.d(TAG, ()->"onLifecycleStateChanged 连接注册到蓝牙设备：4-ConnectedSubscribing>>>>>>>>>>>>>>>");
                        break;
                    case Connected:
                        LogUtil.d(TAG, ()->"onLifecycleStateChanged 蓝牙设备已经连上完成：5-Connected>>>>>>>>>>>>>>>");
                        // Once this is set, the next countdown tick cancels the timer instead of
                        // letting it run out.
                        hasConnected = true;
                        EventBus.getDefault().post(new ConnectedEvent());
                        dismissSerchDeviceDialog();
                        cancelSearchDeviceCountDown();

                        // 仅在启用了重连后读取主机参数时才启动数据读取循环
                        if (Ble.Companion.getInstance().isReadAfterReconnectEnabled()) {
                            LogUtil.d(TAG, ()->"蓝牙连接完成，启动数据读取循环");
                            doReadBleLoop();
                        } else {
                            LogUtil.d(TAG, ()->"蓝牙连接完成，但属于断开重连，不启动数据读取循环");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLifecycleStateChanged(Ble.BLELifecycleState newState, int status) {
                // Mirrors the one-argument callback for Disconnected and Connecting and passes
                // status on to DisconnectedEvent; every other state is only logged here, so
                // Connected arriving through this overload does not set hasConnected.
                switch (newState) {
                    case Disconnected:
                        LogUtil.e(TAG, ()->"onLifecycleStateChanged 已经断开蓝牙设备：6-Disconnected，status=" + status + ">>>>>>>>>>>>>>>");
                        EventBus.getDefault().post(new DisconnectedEvent(status));
                        hasConnected = false;
                        
                        // 停止流程中收到 Disconnected 时确认停止完成（带status版本），与超时机制互补
                        // onBleStopCompleted() 内部有标记保护，不会重复执行停止逻辑
                        if (isBleStopping) {
                            LogUtil.d(TAG, () -> "stopBle - 检测到 Disconnected 状态（带status版本），确认停止完成");
                            onBleStopCompleted("状态监听");
                        }
                        break;
                    case Connecting:
                        // 如果正在停止流程中，结束生命周期以阻止连接
                        if (isBleStopping) {
                            LogUtil.w(TAG, ()->"onLifecycleStateChanged - 检测到 Connecting 状态（status="+status+"），但正在停止流程中，立即阻止连接");
                            Ble.Companion.getInstance().bleEndLifecycle(true);
                            return;
                        }

                        break;
                    default:
                        // 其他状态只打印日志
                        LogUtil.d(TAG, ()->"onLifecycleStateChanged 其他状态：" + newState + "，status=" + status);
                        break;
                }
            }

            @Override
            public void onDescriptorWrite(boolean subscribed) {
                LogUtil.d(TAG, ()->"onDescriptorWrite# ble: subscribed= " + subscribed);
            }

            @Override
            public void onDeviceInfo(Ble.DeviceInfo info) {
                LogUtil.d(TAG, ()->"onDeviceInfo###设备信息: " + info);
                EventBus.getDefault().post(info);
            }

            @Override
            public void onCharacteristicChanged(byte[] value) {
            }

            @Override
            public void onCharacteristicChanged(String charUuidStr, byte[] value) {
                onCharacteristicChanged(value);
                LogUtil.d(TAG, ()->"onCharacteristicChanged with UUID: " + charUuidStr);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic,
                                             int status) {
            }

            @Override
            public void onNotificationSetupFailed(String errorMessage) {
                LogUtil.e(TAG, ()->"通知设置失败: " + errorMessage);
                // The toast and the dialog must run on the main thread, so the work is posted to
                // mUIHandler; a missing or finishing Activity skips both, because the retry dialog
                // is built on mActivity.
                mUIHandler.post(() -> {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Toast.makeText(mContext, "蓝牙通知设置失败，请重试连接", Toast.LENGTH_SHORT).show();
                        // 显示重新连接对话框
                        showConnectRepeatDialog();
                    }
                });
            }

            @Override
            public boolean userWantsToScanAndConnect() {
                return true;
            }

            @Override
            public void ensureBluetoothCanBeUsed(Function2<? super Boolean, ? super String, Unit> function2) {
                // Reports usability from hasBlueOpened alone; the empty string goes with success
                // and the message explains a refusal.
                if (hasBlueOpened) {
                    function2.invoke(true, "");
                } else {
                    function2.invoke(false, "手机蓝牙被关闭了");
                }
            }

            @Override
            public void onLog(String message) {
                //蓝牙日志
                LogUtil.d(TAG, ()->"onLog#ble.kt: " + message);
            }

            @Override
            public void getLevel(String level) {
                // 这里只做对比就好 发现异常只打印错误日志
                try {
                    LogUtil.d(TAG, () -> "OnBleListener#getLevel 主机档位：" + level);
                    // Integer.parseInt throws on text such as "abc", which the catch below logs. A
                    // number outside 1 to 15, for example 16, is logged as invalid and not
                    // compared. A valid value that differs from TreatInfoManager.level is only
                    // logged and is not written back.
                    int hostLevel = Integer.parseInt(level);
                    if (hostLevel < 1 || hostLevel > 15) {
                        LogUtil.e(TAG, () -> "OnBleListener#getLevel 主机档位：" + level + " 非法～");
                        return;
                    }

                    if (hostLevel != TreatInfoManager.level) {
                        LogUtil.e(TAG, () -> "OnBleListener#getLevel 主机档位：" + level + " 本地档位：" + TreatInfoManager.level);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, ()->"OnBleListener#getLevel 异常：" + e.getMessage());
                }
            }
        });

        // 注册蓝牙状态变化广播接收器
        context.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // 注册广播 匹配蓝牙
        context.registerReceiver(bluetoothPairingReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        // 初始化检测蓝牙是否匹配
        initBluetoothHasPaired();
    }

    /**
     * 获取设备信息
     *
     * @return Ble.DeviceInfo?
     */
    public Ble.DeviceInfo getBleDeviceInfo() {
        // Returns whatever the Ble instance currently holds, which can be null before any info
        // arrives; WriteDeviceRunnable checks for null before it reads the data.
        return Ble.Companion.getInstance().getDeviceInfo();
    }

    /**
     * Replaces any running poll thread with a fresh daemon thread that calls onTapRead every
     * readBleLoopInterval ms. The flag is set only after the old thread has been told to stop and
     * just before start; set after start, the new thread could see false and exit at once.
     */
    private void doReadBleLoop() {
        try {
            synchronized (readThreadLock) {
                // 停止已有循环
                stopReadBleLoop();

                // 创建新线程并配置
                readBleLoopThread = new Thread(() -> {
                    try {
                        // Each pass sends one read request, with readCharacteristicInterval as the
                        // lower-level gap, then sleeps. With the defaults that is onTapRead(20)
                        // every 300 ms; after adjustReadBleParameter it is onTapRead(500) every
                        // 2000 ms.
                        while (isReadLoop.get() && !Thread.currentThread().isInterrupted()) {
                            try {
                                // 发送读取指令
                                Ble.Companion.getInstance().onTapRead(readCharacteristicInterval);

                                TimeUnit.MILLISECONDS.sleep(readBleLoopInterval);

                            } catch (InterruptedException e) {
                                LogUtil.e(TAG, ()->"doReadBleLoop线程已经被中断，无需再次中断" + e.getMessage());
                                Thread.currentThread().interrupt(); // 重置中断状态
                                break;
                            } catch (Exception e) {
                                // 记录但不中断循环
                                LogUtil.e(TAG, ()->"doReadBleLoop执行异常" + e.getMessage());
                                // If the 100 ms back-off sleep below is itself interrupted, its
                                // InterruptedException escapes to the outer catch and the thread
                                // ends.
                                e.printStackTrace();
                                // 短暂延迟避免异常循环
                                TimeUnit.MILLISECONDS.sleep(100);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, ()->"doReadBleLoop线程异常" + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        LogUtil.d(TAG, ()->"doReadBleLoop线程已结束");
                    }
                });

                // 配置线程属性
                readBleLoopThread.setDaemon(true);
                // As a daemon, the thread never keeps the JVM alive by itself; the timestamp
                // suffix only tells successive loop threads apart in the logs.
                readBleLoopThread.setName("BleReadLoop-" + System.currentTimeMillis());

                // 设置运行标志并启动
                isReadLoop.set(true);
                readBleLoopThread.start();
                LogUtil.d(TAG, ()->"启动蓝牙数据读取线程: " + readBleLoopThread.getName());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, ()->"启动蓝牙数据读取线程异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Called from doReadBleLoop, stopBle and handleDeviceInfoComplete. It returns without joining,
     * so the old thread may finish its current onTapRead before it notices the cleared flag or the
     * interrupt. Holding readThreadLock keeps a concurrent start from interleaving with this
     * reset.
     */
    private void stopReadBleLoop() {
        synchronized (readThreadLock) {
            // 设置标志位，让线程自己优雅退出
            isReadLoop.set(false);

            // Runs even when no thread exists, so every stop resets the library's record of
            // completed characteristics before the next loop.
            Ble.Companion.getInstance().resetCompletedCharacteristics();

            // 中断线程，不等待其结束
            if (readBleLoopThread != null) {
                try {
                    LogUtil.d(TAG, ()->"正在停止蓝牙数据读取线程");
                    readBleLoopThread.interrupt(); // 发送中断信号
                } catch (Exception e) {
                    LogUtil.e(TAG, ()->"停止蓝牙读取线程异常: " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Cleared in finally so that even a failed interrupt leaves the field empty
                    // for the next thread.
                    readBleLoopThread = null;
                }
            }
        }
    }

    /**
     * 重置APP与主机设备之间通讯的时间
     */
    public void resetReadBleParameter() {
        // Restores the values the fields start with: 300 ms between read rounds, 20 ms between
        // lower-level reads, and the read test off.
        adjustReadDeviceInterval(300);//读取主机数据列表,
        adjustReadCharacteristicInterval(20);//控制底层读取间隔
        enableReadCharacteristicTest(false);//是否启用读取特征值测试
    }

    /**
     * 调整APP与主机设备之间通讯的时间
     */
    public void adjustReadBleParameter() {
        // Slows polling to one round every 2000 ms with 500 ms between lower-level reads and turns
        // the read test on; resetReadBleParameter undoes all three.
        adjustReadDeviceInterval(2000); // 读取主机数据列表,
        adjustReadCharacteristicInterval(500); // 控制底层读取间隔
        enableReadCharacteristicTest(true); // 是否启用读取特征值测试
    }

    /**
     * 调整尝试读取主机设备列表的频率
     *
     * @param timeLong ms
     */
    private void adjustReadDeviceInterval(long timeLong) {
        this.readBleLoopInterval = timeLong;
        LogUtil.d(TAG, ()->"调整APP读取主机设备数据频率(应用层循环触发读取指令的间隔)###: 读取间隔" + timeLong + "ms");
    }

    /**
     * 调整底层循环读取的时间间隔 (即发送多个指令的间隔)
     *
     * @param timeLong ms
     */
    private void adjustReadCharacteristicInterval(long timeLong) {
        this.readCharacteristicInterval = timeLong;
        LogUtil.d(TAG, ()->"调整底层读取主机设备延迟(底层循环读取的间隔)###: 读取延迟" + timeLong + "ms");
    }

    private void enableReadCharacteristicTest(boolean enable) {
        Ble.Companion.getInstance().enableReadTest(enable);
        LogUtil.d(TAG, ()->"是否启用读取特征值测试###: enable" + enable);
    }


    /**
     * 尝试写入设备
     *
     * @param level    档位
     * @param state    状态
     * @param callback 回调   true: 成功  false: 失败
     */
    public void doWriteDeviceWithRetry(int level, int state, Ble.WriteResultCallback callback) {
        // At most three attempts, no forced write, FFE1 characteristic. Removing the pending post
        // drops a queued retry of the previous request, and setParams has already raised
        // requestId, so that request's in-flight result is ignored too. A state of 0xFF makes this
        // a level-only write.
        writeDeviceRunnable.setParams(level, state, 3, false, callback, false); // 默认使用FFE1写入
        mUIHandler.removeCallbacks(writeDeviceRunnable);
        mUIHandler.post(writeDeviceRunnable);
    }

    /**
     * 尝试通过写特征值FFE3写入设备(用于老式档位调整)
     *
     * @param level    档位
     * @param state    状态
     * @param callback 回调   true: 成功  false: 失败
     */
    public void doWriteDeviceWithRetryFFE3(int level, int state, Ble.WriteResultCallback callback) {
        // Works like doWriteDeviceWithRetry but sends the packet through onTapWriteFFE3; the
        // pre-check still runs because forceWrite is false.
        writeDeviceRunnable.setParams(level, state, 3, false, callback, true); // 使用FFE3写入
        mUIHandler.removeCallbacks(writeDeviceRunnable);
        mUIHandler.post(writeDeviceRunnable);
    }

    /**
     * 尝试通过写特征值FFE3写入设备(用于快捷调整档位 支持强制写入)
     *
     * @param level    档位
     * @param state    状态
     * @param forceWrite 是否强制写入
     * @param callback 回调   true: 成功  false: 失败
     */
    public void doWriteDeviceWithRetryFFE3(int level, int state, boolean forceWrite, Ble.WriteResultCallback callback) {
        // With forceWrite true, run skips the pre-check against cached device info and always
        // sends, still retrying up to three attempts.
        writeDeviceRunnable.setParams(level, state, 3, forceWrite, callback, true); // 使用FFE3写入
        mUIHandler.removeCallbacks(writeDeviceRunnable);
        mUIHandler.post(writeDeviceRunnable);
    }

    /**
     * 扫描蓝牙
     *
     * @param mActivity
     */
    public void scanBle(Activity mActivity) {
        // 【异常流程处理】如果正在停止中，直接返回（避免在停止过程中进行新的扫描）
        if (isBleStopping) {
            // This guard covers the time between stopBle and onBleStopCompleted, at most about
            // 3000 ms unless a Disconnected callback arrives sooner; a retry tapped during that
            // time only shows the toast.
            LogUtil.w(TAG, ()->"scanBle - 蓝牙流程正在停止中，忽略新的扫描请求");
            Toast.makeText(mActivity, "蓝牙资源正在释放中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 【异常流程处理】如果正在处理中，直接返回（防止重复点击）
        if (isBleProcessing) {
            LogUtil.w(TAG, ()->"scanBle - 蓝牙流程正在进行中，忽略重复请求");
            return;
        }
        
        // 【状态管理】标记蓝牙流程正在进行（防止重复点击）
        isBleProcessing = true;
        // The flag stays set until stopBle, a button on the tips dialog or forceResetBleState
        // clears it; a successful connection does not clear it, so later scanBle calls return
        // early until then.
        LogUtil.d(TAG, ()->"scanBle - 设置 isBleProcessing = true，开始蓝牙扫描流程");
        
        // Kept for building dialogs; the retry dialog and the notification-failure handler check
        // that this Activity is not finishing before they use it.
        this.mActivity = mActivity;
        //彈框选择电子设备
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                //蓝牙未开启，提示用户开启
                final BooluetoothTipsDialog booluetoothTipsDialog = new BooluetoothTipsDialog(this.mActivity);
                booluetoothTipsDialog.OnSelectedListemer(new BooluetoothTipsDialog.OnSelectListener() {
                    @Override
                    public void Cancle() {
                        booluetoothTipsDialog.dismiss();
                        // 【异常流程处理】用户取消开启蓝牙，重置流程标记
                        resetBleProcessingState();

                        //选择取消，发送事件到首页
                        EventBus.getDefault().post(new CancelTreatmentStartEvent("用户取消开启蓝牙"));
                    }

                    @Override
                    public void Confirm() {
                        // Both buttons end this attempt: the flag is cleared and the first screen
                        // is told to cancel, so returning from settings needs a fresh scanBle
                        // call.
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        BleController.this.mActivity.startActivity(intent);
                        // 【异常流程处理】用户去设置开启蓝牙，重置流程标记
                        resetBleProcessingState();

                        // 发送事件到首页
                        EventBus.getDefault().post(new CancelTreatmentStartEvent("用户去设置开启蓝牙"));
                    }
                });
                booluetoothTipsDialog.show();
            } else {
                //蓝牙已开启
                doStartSearchBle();//开始搜索
            }
        }
    }

    /***
     * 开始扫描
     */
    private void doStartSearchBle() {
        // 【开始扫描蓝牙设备】日志：记录即将开始的蓝牙操作
        LogUtil.d(TAG, ()->"开始扫描蓝牙设备：doStartSearchBle");
        // 【注意】isBleProcessing 标志已在 scanBle() 中设置，这里不需要重复设置
        Ble.Companion.getInstance().bleRestartLifecycle();
        // The dialog goes up after the lifecycle restart, and the 10-second countdown starts last.
        // The Connected callback dismisses the dialog and cancels the countdown, while the
        // dialog's cancel button and the countdown's end both lead to stopBle.
        showSerchDeviceDialog();
        startSearchDeviceCountDown();
    }

    /**
     * Cancelling first keeps at most one timeout pending. The runnable re-checks isBleStopping
     * because a Disconnected callback may already have completed the stop, and onBleStopCompleted
     * also cancels this timeout, so normally only one of the two paths acts.
     */
    private void scheduleStopTimeout() {
        // 【兜底机制】设置停止流程保护定时器，防止 SDK 回调永远不触发导致流程卡住
        cancelStopTimeout();
        bleStopTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (isBleStopping) {
                    LogUtil.w(TAG, ()->"stopBle - 超时未收到 Disconnected 回调，强制完成停止流程（兜底机制触发）");
                    onBleStopCompleted("超时兜底");
                }
            }
        };
        mUIHandler.postDelayed(bleStopTimeoutRunnable, BLE_STOP_TIMEOUT_MS);
        LogUtil.d(TAG, ()->"stopBle - 已启动 " + BLE_STOP_TIMEOUT_MS + "ms 超时保护");
    }

    /**
     * Nulling the field makes repeated calls do nothing and tells scheduleStopTimeout that nothing
     * is pending.
     */
    private void cancelStopTimeout() {
        if (bleStopTimeoutRunnable != null) {
            mUIHandler.removeCallbacks(bleStopTimeoutRunnable);
            bleStopTimeoutRunnable = null;
            LogUtil.d(TAG, ()->"stopBle - 已取消超时保护");
        }
    }

    // 停止流程完成（不论成功或超时）均会回调
    private synchronized void onBleStopCompleted(String source) {
        // Synchronized with stopBle on this controller, so the check and clear of isBleStopping
        // run once per stop even when the Disconnected callback and the timeout race; the second
        // caller sees false and returns.
        if (!isBleStopping) {
            LogUtil.d(TAG, ()->"onBleStopCompleted - 已经完成停止流程，忽略重复调用，来源：" + source);
            return;
        }
        LogUtil.d(TAG, ()->"onBleStopCompleted - 停止流程完成，来源：" + source + "，原因：" + bleStopReason);
        cancelStopTimeout();
        isBleStopping = false;

        // 停止流程完成后，通知业务层取消治疗流程
        // 只有在有停止原因时才发送取消事件
        if(!bleStopReason.isEmpty()) {
            // For example, stopBle("搜索超时未连接") ends here with that text in the event, while
            // stopBle() with its empty reason posts nothing.
            EventBus.getDefault().post(new CancelTreatmentStartEvent(bleStopReason));
            LogUtil.d(TAG, ()->"onBleStopCompleted - 已发送 CancelTreatmentStartEvent，原因：" + bleStopReason);
        }

        // Cleared last so the next stop starts without a leftover reason.
        bleStopReason = "";
    }

    /**
     * Stops without a reason, so completion posts no CancelTreatmentStartEvent.
     */
    public synchronized void stopBle() {
        stopBle("");
    }

    /**
     * 停止蓝牙生命周期
     * 场景：
     * 1. 弹窗关闭时
     * 2. 搜索超时
     * 3. 配对失败
     */
    public synchronized void stopBle(String reason) {
        // 【收到停止指令】日志：记录停止原因
        LogUtil.d(TAG, ()->"stopBle called - 开始释放蓝牙资源，原因：" + reason);
        
        // 【异常流程处理】如果已经在停止流程中，直接返回（避免重复停止）
        if (isBleStopping) {
            // A second call before completion is dropped together with its reason, so only the
            // first caller's reason reaches the cancel event.
            LogUtil.w(TAG, ()->"stopBle - 已经在停止流程中，忽略重复调用");
            return;
        }

        // 【状态管理】标记为正在停止（防止重复调用）
        isBleStopping = true;
        bleStopReason = reason;
        
        // 【重置治疗状态】设置为非治疗状态
        Ble.Companion.getInstance().setTreatmentActive(false);

        // 1. 取消所有延迟任务和定时器（UI层）
        dismissSerchDeviceDialog();
        // Cancelling the countdown here means that a later onFinish from it, which would itself
        // call stopBle, finds a different or null instance and ignores itself.
        cancelSearchDeviceCountDown();
        stopReadBleLoop();
        // Read-after-reconnect is turned back on after the lifecycle ends, so the next Connected
        // callback starts the poll loop again.
        LogUtil.d(TAG, ()->"stopBle - 开始调用 bleEndLifecycle(true)，进行结束流程");
        // 2. 终止BLE生命周期
        Ble.Companion.getInstance().bleEndLifecycle(true);

        // 设置有重连后读主机参数
        Ble.Companion.getInstance().isReadAfterReconnectEnabled(true);

        // 【状态管理】重置处理标志（无论成功或失败都重置）
        resetBleProcessingState();
        // 【兜底机制】启动超时保护，防止 SDK 回调丢失导致状态卡死
        scheduleStopTimeout();
    }

    /**
     * 重置蓝牙处理状态标志
     */
    private void resetBleProcessingState() {
        // Logs only when the flag actually changes, so every stop or cancel path can call it.
        if (isBleProcessing) {
            isBleProcessing = false;
            LogUtil.d(TAG, ()->"resetBleProcessingState - 重置 isBleProcessing = false");
        }
    }

    /***
     * 匹配设备界面
     */
    private void showSerchDeviceDialog() {
        dismissSerchDeviceDialog();//防止彈窗重复点击

        // A new dialog is built each time on the current mActivity. Its cancel button dismisses it
        // and stops the flow with a user-cancel reason, which reaches CancelTreatmentStartEvent
        // once the stop completes.
        serchdialog = new SearchBluetoothDialog(this.mActivity);
        serchdialog.setOnSelectClickListener(new SearchBluetoothDialog.OnSelectListener() {
            @Override
            public void CancleDialog() {
                serchdialog.dismiss();
                // 【用户取消搜索】调用 stopBle 停止流程
                stopBle("用户点击取消按钮");
            }
        });
        serchdialog.show();
    }

    /**
     * 搜索设备弹窗处理函数
     */
    private void dismissSerchDeviceDialog() {
        // The isShowing check makes calls from the Connected callback and from stopBle do nothing
        // when the dialog was never shown or is already closed.
        if (serchdialog != null && serchdialog.isShowing()) {
            serchdialog.dismiss();
        }
    }

    /**
     * 重复点击连接界面
     */
    public void showConnectRepeatDialog() {
        // Replaces any earlier retry dialog. Cancel stops the flow with a reason, while retry
        // calls scanBle again, which returns at once if a stop is still completing or a flow is
        // still marked as processing.
        dismissSerchDeviceDialog();

        if (connectRepeatDialog != null) {
            connectRepeatDialog.dismiss();
        }

        connectRepeatDialog = new ConnectRepeatDialog(this.mActivity);
        connectRepeatDialog.OnSelectedListemer(new ConnectRepeatDialog.OnSelectListener() {

            @Override
            public void Cancle() {
                connectRepeatDialog.dismiss();
                // 【用户取消重试】调用 stopBle 停止流程
                stopBle("用户在重试对话框中点击取消");
            }

            @Override
            public void RepeatConnect() {
                connectRepeatDialog.dismiss();
                if (mActivity != null && !mActivity.isFinishing()) {
                    scanBle(mActivity); // 开始新的扫描流程
                } else {
                    LogUtil.w(TAG, ()->"Activity is not available, cannot repeat connection.");
                }
            }
        });
        connectRepeatDialog.show();
    }

    /**
     * 开始搜索设备倒计时
     * 启动后，如果在10秒内没有连接设备，则显示ConnectRepeatDialog
     */
    private void startSearchDeviceCountDown() {
        // 10000 ms in total with a tick every 1000 ms, so ticks report about 9 s down to 1 s left
        // and onFinish comes after 10 s. Swapping timers under countDownLock means the old timer's
        // onFinish, which checks identity under the same lock, sees that it was replaced.
        synchronized (countDownLock) {
            cancelSearchDeviceCountDown(); // 确保任何现有的倒计时都被停止

            // 创建新的倒计时器实例
            searchDeviceCountDownTimer = new SearchDeviceCountDownTimer(10000, 1000);

            // 启动计时
            searchDeviceCountDownTimer.start();
        }
    }

    // 内部类实现
    private class SearchDeviceCountDownTimer extends CountDownTimer {
        /**
         * Once invalidate clears this flag, every later tick and finish of this timer returns at
         * once, including a callback that was already queued when cancel() ran.
         */
        private final AtomicBoolean isValid = new AtomicBoolean(true); // 使用原子变量标记是否有效

        public SearchDeviceCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void invalidate() {
            isValid.set(false); // 在取消后立即标记为无效
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isValid.get()) {
                LogUtil.d(TAG, ()->"SearchDeviceCountDown-tick: 倒计时已失效");
                return;
            }
            // 检查是否已连接
            if (hasConnected) {
                // Cancelling under countDownLock and nulling the field means a later
                // startSearchDeviceCountDown or cancelSearchDeviceCountDown finds no live timer.
                LogUtil.d(TAG, ()->"SearchDeviceCountDown-tick: 已连接，取消倒计时");
                synchronized (countDownLock) {
                    cancel(); // 取消自己
                    searchDeviceCountDownTimer = null; // 清空引用，允许重新赋值
                }
                return;
            }
            // 在回调中再次检查连接状态，防止 cancel() 延迟生效
            if (hasConnected) {
                return;
            }
            // 倒计时 Tick，并且设备未连接，在剩余7秒和4秒时打印日志
            long remainingSeconds = millisUntilFinished / 1000;
            // Integer division drops the fraction, so 7400 ms gives 7 and 4999 ms gives 4; the log
            // fires on the ticks whose remaining time falls within those seconds.
            if (remainingSeconds == 7 || remainingSeconds == 4) {
                LogUtil.d(TAG, ()->"SearchDeviceCountDown-remaining: " + (millisUntilFinished / 1000) + "s, 尝试重新连接设备~~");
            }
        }

        @Override
        public void onFinish() {
            if (!isValid.get()) {
                LogUtil.d(TAG, ()->"SearchDeviceCountDown: 10s搜索倒计时已失效, 忽略onFinish");
                return;
            }
            // The identity check under the lock ignores a finish from a timer that was already
            // replaced or cancelled, which would otherwise tear down a newer search.
            synchronized (countDownLock) {
                // 检查是否是当前活动的倒计时实例完成了
                if (searchDeviceCountDownTimer == this) {
                    LogUtil.d(TAG, ()->"SearchDeviceCountDown: 活动的10s搜索倒计时正常结束");
                    // 检查是否已连接
                    if (!hasConnected) {
                        // stopBle cancels this timer and clears the field through
                        // cancelSearchDeviceCountDown; synchronized locks are reentrant, so taking
                        // countDownLock again on the same thread does not block.
                        LogUtil.d(TAG, ()->"SearchDeviceCountDown: 10s搜索倒计时结束, 搜索设备失败,显示重新连接对话框");
                        // 【停止流程】调用统一的 stopBle 方法
                        stopBle("搜索超时未连接");

                        // Posted so the retry dialog is shown after this callback returns, once
                        // stopBle has already dismissed the search dialog.
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    showConnectRepeatDialog();
                                } else {
                                    LogUtil.w(TAG, ()->"Activity 为空或正在关闭, 无法显示 ConnectRepeatDialog.");
                                }
                            }
                        });
                    } else {
                        LogUtil.d(TAG, ()->"SearchDeviceCountDown: 10s搜索倒计时结束, 搜索设备成功, 不需要显示重新连接对话框");
                    }
                    searchDeviceCountDownTimer = null; // 所有处理完成后再设为 null
                    LogUtil.d(TAG, ()->"SearchDeviceCountDown: 已清除结束的倒计时");
                } else {
                    LogUtil.d(TAG, ()->"SearchDeviceCountDown: onFinish针对于一个过时的倒计时实例 (" + this.toString() + "). 当前活动的倒计时是 " + (searchDeviceCountDownTimer != null ? searchDeviceCountDownTimer.toString() : "null") + ". 忽略回调");
                }
            }
        }
    }

    /**
     * Cancels and forgets the live timer; with none running, the null check makes it do nothing.
     */
    private void cancelSearchDeviceCountDown() {
        synchronized (countDownLock) {
            // 只有在有正在计时的计时器时才执行取消操作
            if (searchDeviceCountDownTimer != null) {
                searchDeviceCountDownTimer.cancel();
                searchDeviceCountDownTimer = null; // 清空引用，允许通过创建新实例来重新赋值
                LogUtil.d(TAG, ()->"取消搜索倒计时");
            }
        }
    }

    /***
     * 首次app打开时初始化检查是否匹配设备
     */
    private void initBluetoothHasPaired() {
        // Runs once from init with the name and address last saved in "paired_data", so hasPaired
        // reflects the previous session's device before any scan.
        checkBluetoothHasPaired(getPairedDeviceName(),getPairedDeviceAddress(),"init");
    }

    /***
     * 检测是否匹配设备
     * @param name 设备名
     * @param address 设备地址
     * @param from 调用来源
     */
    private void checkBluetoothHasPaired(String name,String address,String from) {
        // 检查蓝牙权限是否开启
        if (!PermissionUtils.hasBluetoothPermissions(CustomApp.getInstance())) {
            LogUtil.e(TAG, ()->from+"#checkBluetoothHasPaired# 蓝牙权限没开启...");
            hasPaired = false;
            return;
        }

        // Like the permission check above, each early exit here sets hasPaired false but leaves
        // the saved name and address untouched.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            LogUtil.e(TAG, ()->from+"#checkBluetoothHasPaired# 设备不支持蓝牙...");
            hasPaired = false;
            return;
        }

        // 检查蓝牙开关是否开启
        if (!mBluetoothAdapter.isEnabled()) {
            LogUtil.e(TAG, ()->from+"#checkBluetoothHasPaired# 蓝牙开关没开启...");
            hasPaired = false;
            return;
        }

        Set<BluetoothDevice> boundedDeviceList = mBluetoothAdapter.getBondedDevices();
        if (boundedDeviceList == null || boundedDeviceList.isEmpty()) {
            // 设备未配对的情况
            LogUtil.w(TAG, ()->from+"#checkBluetoothHasPaired# 没有已配对的设备...");
            hasPaired = false;
            return;
        }

        // 遍历已配对设备，检查是否有与给定地址匹配的设备
        for (BluetoothDevice device : boundedDeviceList) {
            // 按地址匹配
            if (address.equals(device.getAddress())) {
                // Matching uses the address only, and the name argument is not compared; a match
                // saves the bonded device's current name and address again through setPairedState.
                LogUtil.d(TAG, ()->from+"#checkBluetoothHasPaired# 找到配对设备 deviceName: " + device.getName() + ", address: " + device.getAddress());
                // 找到已配对设备，更新状态
                setPairedState(true,device);
                hasPaired = true;
                return;
            }
        }

        // 设备未匹配的情况
        hasPaired = false;
    }

    //检测是否配对过
    public boolean hasPaired() {
        return hasPaired;
    }

    //检测是否已经连上设备
    public boolean isConnected() {
        return hasConnected;
    }

    public void setPairedState(boolean state,BluetoothDevice device) {
        // True saves the device's name and address. False first stops the flow with a
        // pairing-failure reason and then deletes the whole "paired_data" file. A null device is
        // stored as empty strings.
        LogUtil.d(TAG, ()->"setHasPaired# " + state);
        this.hasPaired = state;
        if (!state) {
            stopBle("设备配对失败");
            deletePairedDevice(device == null ? "" : device.getName(),device == null ? "" : device.getAddress());
        }else{
            savePairedDevice(device == null ? "" : device.getName(),device == null ? "" : device.getAddress());
        }
    }

    //保存匹配的 address和name
    private void savePairedDevice(String name,String address) {
        // The save and both getters use the same file and keys, so the getters return what this
        // wrote, or their empty defaults after deletePairedDevice.
        SharedPreferences preferences = CustomApp.getInstance().getSharedPreferences("paired_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceName", name);
        editor.putString("deviceAddress", address);
        editor.apply();
    }

    //获取匹配的 name
    public String getPairedDeviceName() {
        SharedPreferences preferences = CustomApp.getInstance().getSharedPreferences("paired_data", Context.MODE_PRIVATE);
        return preferences.getString("deviceName", "");
    }

    //获取匹配的 address
    public String getPairedDeviceAddress() {
        SharedPreferences preferences = CustomApp.getInstance().getSharedPreferences("paired_data", Context.MODE_PRIVATE);
        return preferences.getString("deviceAddress", "");
    }

    private void deletePairedDevice(String name,String address) {
        try {
            // deleteSharedPreferences removes the entire "paired_data" file, not only the two
            // keys; name and address are used only for the log.
            CustomApp.getInstance().deleteSharedPreferences("paired_data");
            LogUtil.d(TAG, () -> "【deletePairedDevice】deviceName: " + name + ", " + address);
        } catch (Exception e) {
        }
    }

    /**
     * This is a single shared instance that every write reuses. A new request overwrites the
     * parameters and removes the pending post. The result of a write already sent for an older
     * request is ignored once a newer request has set its parameters.
     */
    private class WriteDeviceRunnable implements Runnable {
        private int level;
        private int state;
        /**
         * retryTimes counts failed attempts of the current request, and retryTotalTimes caps the
         * attempts; every public entry point passes 3.
         */
        private int retryTimes;
        private int retryTotalTimes;
        private Ble.WriteResultCallback callback;
        private boolean isLevelOnlyWrite = false; // 是否仅写入档位
        private boolean forceWrite = false; // 是否强制写入（跳过预检查，用于快捷调整档位）
        private boolean useFFE3 = false; // 是否使用FFE3特征值写入（老式档位调整）
        private int requestId = 0; // 当前写入请求编号

        @Override
        public void run() {
            // 前置检查：如果不需要强制写入模式，先检查设备当前状态
            if (!forceWrite) {
                // The pre-check reads the cached device info rather than asking the device. On a
                // matching case it reports success without sending; with no info or null data it
                // falls through to the write. It runs again on every retry, because retries repost
                // this whole runnable.
                try {
                    Ble.DeviceInfo deviceInfo = getBleDeviceInfo();
                    if (deviceInfo != null && deviceInfo.getData() != null) {
                        byte currentState = deviceInfo.getData().get启动或关闭();
                        LogUtil.d(TAG, () -> "预检查 - 当前设备状态: 0x" + Integer.toHexString(currentState & 0xFF) + ", 目标状态: 0x" + Integer.toHexString(state) + ", 当前档位: " + deviceInfo.getData().get档位() + ", 目标档位: " + level + ", 是否仅写入档位: " + isLevelOnlyWrite + ", 是否跳过预检查直接写入: " + forceWrite);

                        // 如果是只写档位模式，且当前档位已经是目标档位，则跳过写入
                        if (isLevelOnlyWrite && deviceInfo.getData().get档位() == (byte) level) {
                            // Comparing against (byte) level matches the byte that would be
                            // written; for example, level 12 matches a stored 0x0C.
                            LogUtil.d(TAG, () -> "预检查 - 设备已处于目标档位，跳过写入");
                            retryTimes = 0; // 重置重试次数
                            mUIHandler.removeCallbacks(writeDeviceRunnable);
                            if (callback != null) {
                                callback.onWriteResult(true);
                            }
                            return; // 直接返回成功
                        }

                        // 如果不是只写档位模式，则检查是否已处于目标启动/停止/暂停状态
                        if (!isLevelOnlyWrite) {
                            // 检查是否已处于启动状态（目标状态为 0x87 或 0xEB）
                            if ((currentState == (byte) -121 || currentState == (byte) -21) && (state == 0x87 || state == 0xEB)) {
                                // currentState is a signed byte, so (byte) -121 and (byte) -21
                                // have the same bit patterns as 0x87 and 0xEB, while state is an
                                // int compared with the unsigned literals. Either start code on
                                // the device satisfies either start target.
                                LogUtil.d(TAG, () -> "预检查 - 设备已处于启动状态，跳过写入");
                                retryTimes = 0; // 重置重试次数
                                mUIHandler.removeCallbacks(writeDeviceRunnable);
                                if (callback != null) {
                                    callback.onWriteResult(true);
                                }
                                return; // 直接返回成功
                            }

                            // 检查是否已处于停止状态
                            if ((currentState == (byte) 0b0000_0000 && state == 0b0000_0000)) {
                                LogUtil.d(TAG, () -> "预检查 - 设备已处于停止状态，跳过写入");
                                retryTimes = 0; // 重置重试次数
                                mUIHandler.removeCallbacks(writeDeviceRunnable);
                                if (callback != null) {
                                    callback.onWriteResult(true);
                                }
                                return; // 直接返回成功
                            }

                            // 目标为暂停而设备已停止时，视为暂停成功
                            if ((currentState == (byte) 0b0000_0000 && state == 0b1011_1001)) {
                                // A pause target of 0b1011_1001 on a device whose byte is zero
                                // also returns success, so in this mode a pause request sends
                                // nothing to a stopped device.
                                LogUtil.d(TAG, () -> "预检查 - 设备已处于停止状态，视为暂停成功");
                                retryTimes = 0; // 重置重试次数
                                mUIHandler.removeCallbacks(writeDeviceRunnable);
                                if (callback != null) {
                                    callback.onWriteResult(true);
                                }
                                return; // 直接返回成功
                            }

                            // 检查是否已处于暂停状态
                            if ((currentState == (byte) 0b1011_1001 && state == 0b1011_1001)) {
                                LogUtil.d(TAG, () -> "预检查 - 设备已处于暂停状态，跳过写入");
                                retryTimes = 0; // 重置重试次数
                                mUIHandler.removeCallbacks(writeDeviceRunnable);
                                if (callback != null) {
                                    callback.onWriteResult(true);
                                }
                                return; // 直接返回成功
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, () -> "预检查设备状态异常: " + e.getMessage());
                    // 出现异常不影响正常写入流程，继续执行写入
                }
            } else {
                LogUtil.d(TAG, () -> "强制写入模式，跳过预检查");
            }

            // 继续执行原有写入逻辑
            executeWrite();
        }

        /**
         * 执行写入操作
         */
        private void executeWrite() {
            // Captured before sending so the callbacks below can tell whether setParams has
            // started a newer request. A write sent as request 5 whose result arrives after a call
            // raised requestId to 6 is dropped without a retry or a callback.
            final int writeId = requestId;
            // The cast keeps the low eight bits, so level 12 becomes 0x0C.
            byte b1 = (byte) level;
            byte b2;

            // 根据是否为仅调整档位模式决定最终的state值
            if (state == 0xFF) {
                // 仅调整档位：取出设备当前状态，与目标档位组合后写入
                LogUtil.d(TAG, () -> "【准备向主机写入档位】WriteDevice: 档位=" + level);
                // 没有设备信息时使用默认的启动状态
                try {
                    // In level-only mode the second byte repeats the device's current start/stop
                    // byte, so only the level changes; without device info,
                    // FirstFragment.getStartTreatOrder() supplies it.
                    Ble.DeviceInfo deviceInfo = getBleDeviceInfo();
                    if (deviceInfo != null && deviceInfo.getData() != null) {
                        b2 = deviceInfo.getData().get启动或关闭();
                    } else {
                        // 如果没有设备信息数据，使用默认启动状态
                        b2 = FirstFragment.getStartTreatOrder();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, () -> "获取当前设备状态异常: " + e.getMessage());
                    b2 = FirstFragment.getStartTreatOrder(); // 出现异常时使用默认值
                }
            } else {
                // 中间调整，正常写入
                b2 = (byte) state;
                String uuid = useFFE3 ? "FFE3" : "FFE1";
                LogUtil.d(TAG, () -> "【准备向主机写入(" + uuid + ")】WriteDevice: 档位=" + level + ", 状态=0x" + Integer.toHexString(state));
            }

            // 根据useFFE3标志选择写入特征值
            byte[] bytes = new byte[]{b1, b2, (byte) 0, (byte) 0, (byte) 0};
            // The packet is always five bytes, level then state then three zeros; for example,
            // level 12 with state 0x87 gives {0x0C, 0x87, 0, 0, 0}. Only the characteristic it
            // goes to differs.
            if (useFFE3) {
                // 使用FFE3写入
                Ble.Companion.getInstance().onTapWriteFFE3(bytes, new Ble.WriteResultCallback() {
                    @Override
                    public void onWriteResult(boolean success) {
                        // Posting to mUIHandler runs the stale check and the retry bookkeeping on
                        // the main thread, where run() also executes, whatever thread delivers the
                        // library's callback.
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 统一了回调时UI的更新调用
                                LogUtil.d(TAG, () -> isLevelOnlyWrite ? "【尝试写入档位(FFE3)】###level: " + level + ", result: " + success + ", retryTimes: " + retryTimes : "【尝试写入主机(FFE3)】###level: " + level + ", state: 0x" + Integer.toHexString(state) + ", result: " + success + ", retryTimes: " + retryTimes);
                                if (writeId != requestId) {
                                    return;
                                }
                                handleWriteResult(success);
                            }
                        });
                    }
                });
            } else {
                // 使用FFE1写入（默认）
                Ble.Companion.getInstance().onTapWrite(bytes, new Ble.WriteResultCallback() {
                    @Override
                    public void onWriteResult(boolean success) {
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 统一了回调时UI的更新调用
                                LogUtil.d(TAG, () -> isLevelOnlyWrite ? "【尝试写入档位(FFE1)】###level: " + level + ", result: " + success + ", retryTimes: " + retryTimes : "【尝试写入主机(FFE1)】###level: " + level + ", state: 0x" + Integer.toHexString(state) + ", result: " + success + ", retryTimes: " + retryTimes);
                                if (writeId != requestId) {
                                    return;
                                }
                                handleWriteResult(success);
                            }
                        });
                    }
                });
            }
        }

        /**
         * 处理写入结果
         *
         * @param success 是否写入成功
         */
        private void handleWriteResult(boolean success) {
            // With retryTotalTimes 3, the first two failures raise retryTimes to 1 and 2 and each
            // repost the runnable after 500 ms. The third failure makes it 3, stops retrying and
            // reports false, so at most three sends happen. Success saves the level to
            // TreatInfoManager before calling back true.
            if (success) {
                retryTimes = 0; // 重置重试次数
                mUIHandler.removeCallbacks(writeDeviceRunnable);
                TreatInfoManager.saveLevel(level);
                if (callback != null) {
                    callback.onWriteResult(true);
                }
            } else {
                retryTimes++;
                if (retryTimes < retryTotalTimes) {
                    mUIHandler.postDelayed(writeDeviceRunnable, 500); // 重试间隔
                } else {
                    if (callback != null) {
                        callback.onWriteResult(false);
                    }
                }
            }
        }

        /**
         * 设置参数
         *
         * @param level          档位
         * @param state          状态
         * @param retryTotalTimes 重试次数
         * @param forceWrite     是否强制写入（跳过预检查，用于快捷调整档位）
         * @param callback       回调
         * @param useFFE3        是否使用FFE3特征值写入（老式档位调整）
         */
        public void setParams(int level, int state, int retryTotalTimes, boolean forceWrite, Ble.WriteResultCallback callback, boolean useFFE3) {
            // Runs on the caller's thread before the post. Raising requestId marks any write still
            // in flight as stale, and resetting retryTimes gives the new request its full
            // attempts. A state of 0xFF turns on level-only mode.
            this.level = level;
            this.state = state;
            this.retryTotalTimes = retryTotalTimes;
            this.retryTimes = 0;
            this.requestId++;
            this.forceWrite = forceWrite;
            this.callback = callback;
            this.isLevelOnlyWrite = state == 0xFF; // 设置是否为仅写入档位模式
            this.useFFE3 = useFFE3; // 设置是否使用FFE3写入
        }
    }

    /**
     * 当数据完整获取后，停止蓝牙操作
     */
    public void handleDeviceInfoComplete() {
        // Turning off read-after-reconnect means later Connected callbacks skip the poll loop
        // until stopBle turns it on again. While OTAManager reports an update running, both steps
        // are skipped and polling continues.
        LogUtil.d(TAG, ()->"设备数据已完整获取，停止循环读取特征值");

        // 如果OTA正在运行，跳过stopReadBleLoop避免蓝牙冲突
        if (OTAManager.isOTARunning()) {
            LogUtil.w(TAG, ()->"OTA正在运行，跳过handleDeviceInfoComplete操作，避免蓝牙冲突");
            return;
        }

        stopReadBleLoop();

        // 关闭断开重连后读主机参数
        Ble.Companion.getInstance().isReadAfterReconnectEnabled(false);
    }

    /**
     * 获取进程名称
     */
    private String getProcessName(Context context) {
        // From API 28 the platform call answers directly; earlier versions scan the running
        // processes for this pid. Null comes back when the list is missing, no entry matches or
        // the lookup throws, and init then proceeds as in the main process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    int pid = android.os.Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == pid) {
                            return info.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "【进程检查-异常】获取进程名失败: " + e.getMessage());
        }
        
        return null;
    }

    /**
     * 强制重置蓝牙状态（用于异常恢复）
     * 注意：此方法会清除所有标志位和停止保护定时器，仅在特殊情况下使用
     */
    public void forceResetBleState() {
        // Clears only the controller flags and the pending timeout. It does not end the Ble
        // lifecycle, stop polling or post CancelTreatmentStartEvent, so a stop in progress ends
        // without its event, because a later Disconnected callback then finds isBleStopping false.
        LogUtil.w(TAG, ()->"forceResetBleState - 强制重置所有蓝牙状态");
        cancelStopTimeout();
        isBleStopping = false;
        isBleProcessing = false;
        bleStopReason = "";
        LogUtil.w(TAG, ()->"forceResetBleState - 重置完成");
    }
}
