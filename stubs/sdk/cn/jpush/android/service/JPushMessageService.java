/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * Base class of com.norvilor.main.service.PushMessageService, with the push callbacks that it
 * overrides; each does nothing here. No push service is rebuilt, so nothing in this stand-in
 * calls them: remote pushes, tag/alias results and registration events never arrive.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A custom (pass-through) message arrived. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** A notification was shown. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** The user tapped a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** The user dismissed a notification. */
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** The user tapped an action button of a notification. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    /** Registration finished with this registration id. */
    public void onRegister(Context context, String registrationId) {
    }

    /** The connection to the push server went up or down. */
    public void onConnected(Context context, boolean isConnected) {
    }

    /** An SDK command finished. */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /** Whether the app's notifications are switched on; source tells when it was checked. */
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
