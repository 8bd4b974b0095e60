/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * The result of an SDK command, handed to JPushMessageService.onCommandResult, which
 * com.norvilor.main.service.PushMessageService only logs. No push service runs here, so none is
 * ever made.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
