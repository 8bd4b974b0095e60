/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * A local notification to be shown at a given time. LocalPushStrategy creates it by reflection
 * (class name cn.jpush.android.api.JPushLocalNotification, public no-arg constructor) and calls
 * the setters below with exactly these parameter types; JPushInterface.addLocalNotification then
 * schedules it.
 */
package cn.jpush.android.api;

public class JPushLocalNotification {

    private long notificationId;
    private String title;
    private String content;
    /** Wall-clock time (ms since the epoch) at which the notification is shown. */
    private long broadcastTime;
    /** android.app.Notification priority (-2..2); LocalPushStrategy passes 1 (high). */
    private int priority;
    /** android.app.Notification category, e.g. "alarm". */
    private String category;
    /** Notification channel to post on (API 26+). */
    private String channelId;

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    /** Extra data for the app when a notification is opened; this stand-in opens no app handler, so it keeps none. */
    public void setExtras(String extras) {
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** Notification style; only the default style exists in this stand-in. */
    public void setBuilderId(long builderId) {
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /** Sound URI; LocalPushStrategy passes "" (the channel's default sound), so none is kept. */
    public void setSound(String sound) {
    }
}
