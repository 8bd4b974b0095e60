/*
 * Receives the JPush SDK callbacks for the app and mostly logs them. A custom message's text is
 * forwarded by broadcast, and a finished registration triggers a second broadcast. Tapping a
 * notification opens MainActivity with the notification's title and body. Action-button taps are
 * matched to fixed extras and logged. Tag, alias, check-tag and mobile-number results are handed
 * unchanged to the TagAliasOperatorHelper singleton.
 */
package com.norvilor.main.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.norvilor.main.MainActivity;
import com.norvilor.main.jpush.TagAliasOperatorHelper;

/**
 * 继承 JPushMessageService，接收极光推送的各类回调。
 */
public class PushMessageService extends JPushMessageService {

    /**
     * Shared log tag for every callback in this class.
     */
    private static final String TAG = "MyJPushMessageService";

    /**
     * 收到自定义消息回调（覆盖基类，实现业务逻辑）
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);

        // 通过广播转发自定义消息内容
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        // Only the message text goes out, under the "msg" extra; the title and extras of the
        // CustomMessage are not forwarded to receivers of this action.
        msgIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(msgIntent);

        // 输出注册 ID，方便调试时查看
        if ("cn.jpush.android.intent.REGISTRATION".equals(msgIntent.getAction())) {
            Log.w(TAG, "DeviceToken: " + msgIntent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
        }
    }

    /**
     * 通知消息到达时回调（覆盖基类）
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    /**
     * 用户点击通知栏打开通知时回调（覆盖基类）
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Runs when the user taps a notification; the activity start is wrapped so any Throwable
        // is swallowed and nothing reaches the SDK.
        Log.e(TAG, "[onNotifyMessageOpened] 用户点击了通知栏，message=" + message);
        try {
            Intent jumpIntent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // The title and content are stored under the SDK's own key strings, so MainActivity
            // can read them under those keys.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
            jumpIntent.putExtras(bundle);
            // NEW_TASK is required because the start comes from a non-Activity context; CLEAR_TOP
            // reuses an existing MainActivity and drops the activities above it.
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(jumpIntent);
        } catch (Throwable t) {
            // 忽略异常，防止因跳转失败导致崩溃
        }
    }

    /**
     * 通知栏自定义按钮被点击时回调（覆盖基类）
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the extra attached to the tapped button; when it is absent the tap is logged and
        // ignored.
        String actionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (null == actionExtra) {
            Log.e(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Exact, case-sensitive match against three fixed values; anything else, such as
        // "my_extra4", lands in the undefined branch.
        if (actionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (actionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (actionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 通知被删除（覆盖基类）
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }


    /**
     * 注册成功回调（覆盖基类）
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration ID is printed inside a banner so it is easy to find in logcat when
        // sending a test push to this device.
        Log.e(TAG, "[onRegister] " + registrationId);
        Log.e(TAG, "========================================");
        Log.e(TAG, "【极光推送设备ID - 用于测试推送】");
        Log.e(TAG, "RegistrationID: " + registrationId);
        Log.e(TAG, "========================================");

        // 广播通知注册完成
        Intent intent = new Intent("com.jiguang.demo.register");
        // The broadcast carries no extras, so receivers only learn that registration finished and
        // must obtain the ID some other way.
        context.sendBroadcast(intent);
    }

    /**
     * 连接状态变化回调（覆盖基类）
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    /**
     * 命令执行结果回调（覆盖基类）
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * Tag 操作结果回调（覆盖基类）
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage tagOperatorResult) {
        // The helper singleton receives the result unchanged; the next three callbacks do the same
        // for their own result types.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, tagOperatorResult);
    }

    /**
     * 查询 Tag 操作结果回调（覆盖基类）
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage checkTagOperatorResult) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, checkTagOperatorResult);
    }

    /**
     * Alias 操作结果回调（覆盖基类）
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * MobileNumber 操作结果回调（覆盖基类）
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 通知设置检查回调（覆盖基类）
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The source is logged as its raw int value.
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
