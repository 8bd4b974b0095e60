/*
 * Sets up the process-wide application object: it stores itself as a static singleton, installs
 * itself as the default uncaught-exception handler ahead of any earlier one, and runs one-time
 * initialization only when the stored agreement flag equals "1". doInitTask branches on the
 * process name. Every process gets log levels, the high-importance notification channel and JPush.
 * Only a process whose name lacks ":pushcore" goes on to start Bluetooth, treatment and network
 * components and a background sync of clock notifications from the server. A crash first writes a
 * log file and reports a failed treatment record, then hands off to the previous handler or kills
 * the process.
 */
package com.norvilor.main;

import android.app.Application;
import android.app.NotificationChannel;
import android.os.Environment;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.network.NetworkController;
import com.norvilor.main.utils.LogUtil;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.Urls;
import com.we.blecore.LogPlus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Acts as both the Application and the JVM-wide uncaught exception handler, so getInstance is
 * non-null only once onCreate has run.
 */
public class CustomApp extends Application implements Thread.UncaughtExceptionHandler{

    private static final boolean IS_DEBUG_MODE = false;
    private static final boolean IS_TEST_MODE_ENABLED = false;
    private static final boolean IS_AUTO_TEST_MODE_ENABLED = false;
    /**
     * Assigned in onCreate; doInitTask, the clock sync and the pre-28 branch of getProcessName all
     * read it through getInstance, so they depend on onCreate having run first.
     */
    private static CustomApp instance;
    /**
     * Handler that was installed before this one; kept so crashes still reach it after local
     * reporting.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    public static int LoginStatus = 1;



    public static final String TAG = CustomApp.class.getSimpleName();

    public static CustomApp getInstance() {
        return instance;
    }

    public static boolean isAutoTestModeEnabled() {
        return IS_AUTO_TEST_MODE_ENABLED;
    }

    public static boolean isTestModeEnabled() {
        return IS_TEST_MODE_ENABLED;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before doInitTask below, which passes getInstance to every SDK init.
        instance = this;

        // 设置全局异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The existing handler is captured on the line above before this object replaces it; in
        // the reverse order defaultHandler would point at this object and uncaughtException would
        // call itself.
        Thread.setDefaultUncaughtExceptionHandler(this);

        // With the default "0", nothing is initialized here; doInitTask is public static so it can
        // be invoked later, and its guard makes any repeat call return immediately.
        if (PreferencesUtils.getString("user_agreement_flag", "0").equals("1")){
            doInitTask();
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        LogUtil.e(TAG, "捕获异常>>> threadName: " + thread.getName() + ", message: " + e);

        // 保存异常到文件
        saveCrashLog(e);
        // Reports the crash as a failed treatment record with the current login token and
        // TreatInfoManager.level, before the process goes down.
        TreatInfoManager.createTreatFailedRecord(UserInfoManager.getLoginToken(), TreatInfoManager.level, "其他", "1");

        LogUtil.e(TAG, "捕获异常>>> 上报失败: createTreatFailedRecord logintoken: " + UserInfoManager.getLoginToken()+", level: "+TreatInfoManager.level);

        // Delegating keeps the previous handler's behavior. With no previous handler the process
        // is killed directly, and System.exit(10) runs only if killProcess has not already ended
        // it.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }

    }

    private void saveCrashLog(Throwable e) {
        try {
            // FileWriter opens without append, so each crash overwrites the same file at the
            // external storage root, and the file holds only the exception's toString text.
            File file = new File(Environment.getExternalStorageDirectory(), "norvilor_crash_log.txt");
            FileWriter writer = new FileWriter(file);
            writer.write(e.toString());
            writer.flush();
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so it guards initialization once per process, because each process has its own copy
     * of static state.
     */
    private static boolean IS_TASK_INIT_DONE = false;

    /**
     * 执行初始化任务
     * 注意：Application.onCreate() 会在每个进程启动时被调用，因此需要通过进程名区分：
     * - JPush 推送核心进程（:pushcore）：只初始化 JPush
     * - 主进程：初始化蓝牙、治疗、网络和闹钟同步等业务组件
     */
    public static void doInitTask(){
        if (IS_TASK_INIT_DONE){
            return;
        }
        // The flag is set before any work, so an exception partway through still blocks a second
        // attempt.
        IS_TASK_INIT_DONE = true;

        // 【进程检查】获取当前进程名，区分推送核心进程和主进程
        String processName = getProcessName();
        // A null name, which getProcessName returns when the pre-28 lookup finds nothing, is
        // treated as the main process.
        boolean isJPushProcess = processName != null && processName.contains(":pushcore");

        LogUtil.setLogLevel(Log.INFO);
        LogPlus.INSTANCE.init("NorviLor", Log.WARN);

        // 【进程检查-JPush】创建自定义通知渠道（IMPORTANCE_HIGH）
        createCustomNotificationChannel(getInstance());

        // 【进程检查-JPush】初始化极光推送（两个进程都调用）
        JPushInterface.setDebugMode(true);
        // JPush is initialized in both kinds of process, with debug mode switched on
        // unconditionally just before.
        JPushInterface.init(getInstance());


        // 延迟获取 RegistrationID 和打印，等待 SDK 异步生成（约3秒）
        // RegistrationID 是极光推送设备唯一标识，用于开发测试推送功能
        if (!isJPushProcess) {
            // Main process only: after 3000 ms on the main looper, the registration ID is read and
            // logged. A null or empty ID only logs a warning, since the SDK may not have generated
            // it yet.
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            try {
                String rid = cn.jpush.android.api.JPushInterface.getRegistrationID(getInstance());
                if (rid == null || rid.isEmpty()) {
                    LogUtil.w(TAG, () -> "【极光推送设备ID】RegistrationID 尚未生成，请稍后查看 onRegister 回调");
                } else {
                    LogUtil.e(TAG, () -> "========================================");
                    LogUtil.e(TAG, () -> "【极光推送设备ID - 用于测试推送】");
                    LogUtil.e(TAG, () -> "RegistrationID: " + rid);
                    LogUtil.e(TAG, () -> "========================================");
                }
            } catch (Exception ex) {
                LogUtil.e(TAG, () -> "【极光推送设备ID】获取失败: " + ex.getMessage());
            }
        }, 3000);
        }

        // 【进程检查-推送核心进程】跳过业务组件初始化，只完成 JPush，不启动蓝牙、治疗
        if (isJPushProcess) {
            // The push core process stops here, so Bluetooth, treatment, network and clock sync
            // never start in it.
            LogUtil.w(TAG, () -> "doInitTask>>> end! pushcore进程初始化完成（仅 JPush）");
            return;
        }

        // 【进程检查-主进程】初始化业务组件
        Log.i(TAG, "【进程检查-主进程】开始初始化业务组件（蓝牙、治疗、网络）");
        // These component inits run synchronously on the calling thread, in this order, after
        // JPush is set up.
        BleController.getInstance().init(getInstance());
        TreatInfoManager.init(getInstance());
        NetworkController.init(getInstance());

        // 启动时同步所有闹钟通知
        syncClockNotificationsOnStartup();

        LogUtil.w(TAG, () -> "doInitTask>>> end! 主进程初始化完成");
    }

    /**
     * 启动时从服务器拉取闹钟列表并同步闹钟通知
     */
    private static void syncClockNotificationsOnStartup() {
        // OkHttp's execute blocks, so the request runs on its own named thread instead of the
        // thread that called doInitTask.
        new Thread(() -> {
            try {
                String token = com.norvilor.main.utils.PreferencesUtils.getString("token", "");
                // Without a stored token there is nothing to authorize the request, so the sync is
                // skipped.
                if (token == null || token.isEmpty()) {
                    LogUtil.d(TAG, () -> "syncClockNotificationsOnStartup: token is empty, skip sync");
                    return;
                }

                okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
                // Requests page 1 with pageSize 30, so only the records in that first page are
                // handed to syncAllClockNotifications.
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(Urls.getClockRecord + "?pageNum=1&pageSize=30")
                        .header("User-Agent", "UUID/" + com.norvilor.main.utils.StringUtils.getDeviceToken(getInstance())
                                + " Software/" + "1.0.0"
                                + " System/" + "10"
                                + " DevicePlatform/" + "Android"
                                + " DeviceName/" + "Android"
                                + " DeviceType/" + com.norvilor.main.utils.StringUtils.getPhoneModel()
                                + " DeviceToken/" + com.norvilor.main.utils.StringUtils.getDeviceToken(getInstance())
                                + " lat/" + " lng/")
                        .header("Authorization", "Bearer " + token)
                        .build();

                okhttp3.Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    LogUtil.w(TAG, () -> "syncClockNotificationsOnStartup: HTTP error " + response.code());
                    return;
                }

                String json = response.body().string();
                LogUtil.d(TAG, () -> "syncClockNotificationsOnStartup: response=" + json);

                com.google.gson.Gson gson = new com.google.gson.Gson();
                com.norvilor.main.activity.personal.clock.bean.ClockRecordBean result =
                        gson.fromJson(json, com.norvilor.main.activity.personal.clock.bean.ClockRecordBean.class);

                // Each nesting level is null-checked because Gson leaves absent JSON fields null.
                // An empty list still passes and is synced.
                if (result != null && result.getData() != null && result.getData().getData() != null) {
                    java.util.List<com.norvilor.main.activity.personal.clock.bean.ClockRecordBean.Data.DataBean> clocks =
                            result.getData().getData();

                    com.norvilor.main.controller.clock.ClockNotificationManager manager =
                            com.norvilor.main.controller.clock.ClockNotificationManager.getInstance(getInstance());
                    manager.syncAllClockNotifications(clocks);

                    LogUtil.i(TAG, () -> "syncClockNotificationsOnStartup: synced " + clocks.size() + " clocks");
                } else {
                    LogUtil.w(TAG, () -> "syncClockNotificationsOnStartup: invalid response data");
                }

            } catch (Exception e) {
                // Any failure, whether network, HTTP body or parse, is only logged, and the thread
                // ends without retrying.
                LogUtil.e(TAG, () -> "syncClockNotificationsOnStartup: error=" + e.getMessage());
                e.printStackTrace();
            }
        }, "ClockSyncThread").start();
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName() {
        // API 28 and later expose the process name directly; older versions scan the running
        // processes for the current pid.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE);
            if (am != null) {
                java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    int pid = android.os.Process.myPid();
                    for (android.app.ActivityManager.RunningAppProcessInfo proc : processes) {
                        if (proc.pid == pid) {
                            return proc.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "【进程检查-异常】获取进程名失败: " + e.getMessage());
        }
        // Returned when no entry matches the pid or the lookup throws.
        return null;
    }

    /**
     * 创建自定义通知渠道，使用 IMPORTANCE_HIGH
     */
    private static void createCustomNotificationChannel(android.content.Context context) {
        try {
            android.app.NotificationManager nm = (android.app.NotificationManager)
                    context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            if (nm == null) {
                LogUtil.w(TAG, "createCustomNotificationChannel: NotificationManager is null");
                return;
            }

            // 检查渠道是否已存在
            if (nm.getNotificationChannel("treatment_reminder_channel") != null) {
                LogUtil.d(TAG, () -> "createCustomNotificationChannel: channel already exists: treatment_reminder_channel");
                return;
            }

            // 创建新渠道
            String channelId = "treatment_reminder_channel";
            CharSequence channelName = "治疗提醒";
            int importance = android.app.NotificationManager.IMPORTANCE_HIGH;

            // Uses IMPORTANCE_HIGH with lights, vibration, badge and the default notification
            // sound. No AudioAttributes are passed with the sound.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("治疗时间提醒通知");
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI, null);
            nm.createNotificationChannel(channel);

            LogUtil.d(TAG, () -> "createCustomNotificationChannel: created channel " + channelId + " with IMPORTANCE_HIGH");
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so doInitTask continues on to JPush.
            LogUtil.e(TAG, () -> "createCustomNotificationChannel: failed: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
