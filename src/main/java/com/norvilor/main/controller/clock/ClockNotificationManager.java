/*
 * Holds one process-wide manager that forwards set, cancel and bulk-sync requests for alarm
 * notifications to a single IPushStrategy. The constructor picks that strategy from the
 * "push_strategy" preference: 1 selects the JPush vendor channel, and any other value, including
 * the default 0, selects local push. switchPushStrategy saves the new choice and replaces the live
 * strategy, so later calls go to it. A separate static check reports whether the JPush SDK has
 * produced a registration ID.
 */
package com.norvilor.main.controller.clock;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.norvilor.main.activity.personal.clock.bean.ClockRecordBean;
import com.norvilor.main.utils.LogUtil;
import com.norvilor.main.utils.PreferencesUtils;

import java.util.List;

/**
 * 治疗闹钟通知管理器（策略模式版本）
 * 根据配置选择不同的推送策略：
 * - PUSH_STRATEGY_LOCAL: 使用本地推送实现闹钟通知（默认）
 * - PUSH_STRATEGY_JPUSH_VENDOR: 使用极光推送厂家通道实现闹钟通知
 */
public class ClockNotificationManager {

    private static final String TAG = "ClockNotificationManager";

    /** 推送策略：本地推送 */
    public static final int PUSH_STRATEGY_LOCAL = 0;
    /** 推送策略：极光推送厂家通道 */
    public static final int PUSH_STRATEGY_JPUSH_VENDOR = 1;

    /** 默认使用的推送策略 */
    private static final int CURRENT_PUSH_STRATEGY = PUSH_STRATEGY_LOCAL;

    /**
     * Created lazily on first getInstance call and kept for the rest of the process.
     */
    private static ClockNotificationManager instance;
    private Context context;
    private IPushStrategy pushStrategy;

    private ClockNotificationManager(Context context) {
        // Keeps only the application context, so the singleton never holds onto an Activity.
        this.context = context.getApplicationContext();
        initPushStrategy();
    }

    /**
     * The context argument is used only on the first call; later callers get the existing instance
     * whatever context they pass.
     */
    public static synchronized ClockNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new ClockNotificationManager(context);
        }
        return instance;
    }

    /**
     * 初始化推送策略
     */
    private void initPushStrategy() {
        // The preference is read once here; a stored 1 gives JPushVendorPushStrategy, while a
        // stored 5 or a missing key gives LocalPushStrategy.
        int pushStrategyType = PreferencesUtils.getInt("push_strategy", CURRENT_PUSH_STRATEGY);

        if (pushStrategyType == PUSH_STRATEGY_JPUSH_VENDOR) {
            pushStrategy = new JPushVendorPushStrategy(context);
            LogUtil.d(TAG, () -> "initPushStrategy: 使用极光推送厂家通道策略");
        } else {
            pushStrategy = new LocalPushStrategy(context);
            LogUtil.d(TAG, () -> "initPushStrategy: 使用本地推送策略");
        }
    }

    /**
     * 切换推送策略并保存到配置
     *
     * @param strategy 推送策略类型
     */
    public void switchPushStrategy(int strategy) {
        // The value is stored exactly as given, so storing 7 makes getCurrentStrategy return 7
        // while LocalPushStrategy is the one running.
        PreferencesUtils.putInt("push_strategy", strategy);

        if (strategy == PUSH_STRATEGY_JPUSH_VENDOR) {
            pushStrategy = new JPushVendorPushStrategy(context);
            LogUtil.d(TAG, () -> "switchPushStrategy: 切换到极光推送厂家通道");
        } else {
            pushStrategy = new LocalPushStrategy(context);
            LogUtil.d(TAG, () -> "switchPushStrategy: 切换到本地推送");
        }
    }

    /**
     * 获取当前推送策略
     */
    public int getCurrentStrategy() {
        // Reports the saved preference, not the type of the strategy object currently in use.
        return PreferencesUtils.getInt("push_strategy", CURRENT_PUSH_STRATEGY);
    }

    /**
     * 设置闹钟通知
     *
     * @param bean 闹钟数据
     */
    public void setClockNotification(ClockRecordBean.Data.DataBean bean) {
        if (pushStrategy != null) {
            pushStrategy.setClockNotification(bean);
        }
    }

    /**
     * 取消闹钟通知
     *
     * @param clockId 闹钟ID
     */
    public void cancelClockNotification(int clockId) {
        if (pushStrategy != null) {
            pushStrategy.cancelClockNotification(clockId);
        }
    }

    /**
     * 批量同步所有闹钟通知
     *
     * @param clocks 所有闹钟数据列表
     */
    public void syncAllClockNotifications(List<ClockRecordBean.Data.DataBean> clocks) {
        if (pushStrategy != null) {
            pushStrategy.syncAllClockNotifications(clocks);
        }
    }

    /**
     * 检查极光推送配置是否完整
     * 用于验证极光推送 SDK 是否正确初始化
     *
     * @return true 配置完整，false 配置不完整
     */
    public static boolean checkJPushConfig(Context context) {
        // Any exception thrown by the SDK call is logged and reported as false rather than passed
        // on to the caller.
        try {
            // 通过 RegistrationId 判断极光推送是否已初始化
            String registrationId = JPushInterface.getRegistrationID(context);
            // An empty registration ID means the SDK has not yet registered this device with the
            // push service.
            if (registrationId == null || registrationId.isEmpty()) {
                LogUtil.w(TAG, () -> "checkJPushConfig: RegistrationId 为空，JPush 可能未初始化");
                return false;
            }

            LogUtil.d(TAG, () -> "checkJPushConfig: RegistrationId=" + registrationId);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, () -> "checkJPushConfig: 检查失败, error=" + e.getMessage());
            return false;
        }
    }
}
