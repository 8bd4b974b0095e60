/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * A local notification to be shown at a given time. LocalPushStrategy creates it by reflection
 * (class name cn.jpush.android.api.JPushLocalNotification, public no-arg constructor) and calls
 * the setters below with exactly these parameter types; JPushInterface.addLocalNotification then
 * schedules it.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushLocalNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    private long notificationId;
    private String title;
    private String content;
    /** Wall-clock time (ms since the epoch) at which the notification is shown. */
    private long broadcastTime;
    /** Free-form text (LocalPushStrategy passes a JSON object); attached to the posted notification. */
    private String extras;
    /** android.app.Notification priority (-2..2); LocalPushStrategy passes 1 (high). */
    private int priority;
    /** android.app.Notification category, e.g. "alarm". */
    private String category;
    /** Notification style; only 0 (the default style) exists in this stand-in. */
    private long builderId;
    /** Notification channel to post on (API 26+). */
    private String channelId;
    /** Sound URI; empty or null means the channel's default sound. */
    private String sound;

    public JPushLocalNotification() {
    }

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

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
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

    public long getBuilderId() {
        return builderId;
    }

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
