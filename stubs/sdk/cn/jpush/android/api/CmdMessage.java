/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * The result of an SDK command, handed to JPushMessageService.onCommandResult.
 * com.norvilor.main.service.PushMessageService only logs it (toString).
 */
package cn.jpush.android.api;

public class CmdMessage {

    public int cmd;

    public int errorCode;

    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
