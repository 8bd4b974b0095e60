/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * A notification as handed to the JPushMessageService notification callbacks.
 * Read by com.norvilor.main.service.PushMessageService (notificationTitle, notificationContent).
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationTitle;

    public String notificationContent;
}
