/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * A custom (pass-through) push message as handed to JPushMessageService.onMessage.
 * Read by com.norvilor.main.service.PushMessageService (field `message`).
 */
package cn.jpush.android.api;

public class CustomMessage {

    /** The message body. */
    public String message;
}
