/*
 * Schedules treatment-reminder local notifications for clock records through the JPush SDK, and
 * removes them again. setClockNotification first cancels a clock's id range and parses its HH:mm
 * time. It then picks one of five schedulers by flag; each walks a Calendar forward day by day and
 * passes each chosen moment to createJPushLocalNotification. Every notification id is clockId *
 * 10000 plus a day offset from 0 to 60, which is exactly the range cancelClockNotification
 * removes, so for non-negative clock ids the ranges of different clocks never overlap.
 * syncAllClockNotifications clears every local notification of the app and then re-arms each open
 * clock. All SDK calls go through reflection, and failures are logged rather than thrown to the
 * caller.
 */
package com.norvilor.main.controller.clock;

import android.content.Context;

import com.norvilor.main.activity.personal.clock.bean.ClockRecordBean;
import com.norvilor.main.utils.LogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通过JPush SDK创建本地通知提醒的策略
 * 
 * 该策略通过创建JPush本地通知来实现定时提醒功能。
 * 通知的extras以JSON格式传递clockId（以及非空的备注），用于在用户点击通知后跳转到对应详情页。
 * 
 * 功能特性：
 * - 支持按天、工作日、周末循环提醒
 * - 支持自定义星期提醒
 * - 支持单次日期提醒
 * - 支持在通知内容中显示病情备注信息
 * 
 * 注意：本地通知API通过反射调用
 */
public class LocalPushStrategy implements IPushStrategy {
    private static final String TAG = "LocalPushStrategy";
    /**
     * Caps the notifications per repeating schedule. The daily scheduler creates exactly this
     * many. The weekday, weekend and custom schedulers stop at this count or after scanning 61
     * days, whichever comes first.
     */
    private static final int FUTURE_DAYS_FOR_REPEAT = 30; // 为重复计划创建的通知数量
    /**
     * Holds the application context taken in the constructor, so the strategy never keeps an
     * Activity alive; it is passed to every reflective JPushInterface call.
     */
    private Context context;

    /**
     * 构造函数
     * 
     * @param context 上下文（内部保存 Application Context）
     */
    public LocalPushStrategy(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Rebuilds the schedule for one clock. A null or closed clock only has its id range cancelled;
     * an open one is cancelled and then re-created by flag. Exceptions, including
     * NumberFormatException from a non-numeric hour or minute, end in the catch below and are
     * logged, not rethrown.
     */
    @Override
    public void setClockNotification(ClockRecordBean.Data.DataBean clockBean) {
        if (clockBean == null || !clockBean.getIsOpen()) {
            // A null bean has no id, so id 0 is used, which removes notification ids 0 to 60.
            cancelClockNotification(clockBean != null ? clockBean.getId() : 0);
            return;
        }

        try {
            int clockId = clockBean.getId();
            
            // 先取消旧的通知，避免重复
            cancelClockNotification(clockId);

            // 解析时间（格式：HH:mm）
            String timeStr = clockBean.getTime();
            // Cancellation has already run at this point, so an empty or malformed time leaves
            // this clock with no notifications at all.
            if (timeStr == null || timeStr.isEmpty()) {
                LogUtil.w(TAG, () -> "setClockNotification: time is empty, clockId=" + clockId);
                return;
            }

            // For example "08:30" splits into "08" and "30", while "8:30:00" gives three parts and
            // is rejected. parseInt checks no range, so an hour such as 25 passes here and the
            // lenient Calendar rolls it into the next day.
            String[] timeParts = timeStr.split(":");
            if (timeParts.length != 2) {
                LogUtil.w(TAG, () -> "setClockNotification: invalid time format, clockId=" + clockId);
                return;
            }

            int hour = Integer.parseInt(timeParts[0]);
            int minute = Integer.parseInt(timeParts[1]);

            int flag = clockBean.getFlag();
            String days = clockBean.getDays();
            String singleDay = clockBean.getSingleDay();

            // An unknown flag creates nothing, yet the success line below is still logged.
            switch (flag) {
                case 0: // 按天
                    createDailyNotifications(clockId, hour, minute, clockBean.getRemark());
                    break;
                case 1: // 按周工作日
                    createWeekdayNotifications(clockId, hour, minute, clockBean.getRemark());
                    break;
                case 2: // 按周周末
                    createWeekendNotifications(clockId, hour, minute, clockBean.getRemark());
                    break;
                case 3: // 自定义天数
                    createCustomNotifications(clockId, hour, minute, days, clockBean.getRemark());
                    break;
                case 4: // 单次
                    createSingleNotification(clockId, hour, minute, singleDay, clockBean.getRemark());
                    break;
                default:
                    LogUtil.w(TAG, () -> "setClockNotification: unknown flag=" + flag + ", clockId=" + clockId);
                    break;
            }

            // Logged for every flag, including schedulers that returned early without creating
            // anything.
            LogUtil.d(TAG, () -> "setClockNotification: success, clockId=" + clockId + ", flag=" + flag);
        } catch (Exception e) {
            // Reads the id from the bean again because clockId is declared inside the try and is
            // out of scope here.
            LogUtil.e(TAG, () -> "setClockNotification: error, clockId=" + (clockBean != null ? clockBean.getId() : 0));
            e.printStackTrace();
        }
    }

    /**
     * Removes notifications one id at a time because ids are derived, not stored: clockId * 10000
     * + 0 through + 60, which covers the largest dayOffset any scheduler can reach. For clock 12
     * that is 120000 to 120060. Ids that were never added are tried like any other, and a failure
     * on one id is swallowed.
     */
    @Override
    public void cancelClockNotification(int clockId) {
        try {
            // 使用反射调用 JPush SDK 的 removeLocalNotification API
            try {
                // Looked up once, outside the loop; if the method is missing, nothing is removed
                // and the inner catch logs it.
                java.lang.reflect.Method removeMethod = cn.jpush.android.api.JPushInterface.class.getMethod(
                        "removeLocalNotification", Context.class, long.class);
                
                // 取消该闹钟的所有可能的通知ID（重复计划的通知ID后缀最大为60）
                for (int i = 0; i <= 60; i++) {
                    // The cast to long comes before the multiplication, so a large clockId does
                    // not overflow in int arithmetic.
                    long notificationId = (long) clockId * 10000L + i;
                    try {
                        removeMethod.invoke(null, context, notificationId);
                    } catch (Exception e) {
                        // 忽略单个通知取消失败
                    }
                }
            } catch (NoSuchMethodException e) {
                LogUtil.e(TAG, () -> "cancelClockNotification: removeLocalNotification method not found");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, () -> "cancelClockNotification: error, clockId=" + clockId);
        }
        
        // Runs whether or not removal worked, so this line alone does not prove cancellation.
        LogUtil.d(TAG, () -> "cancelClockNotification: clockId=" + clockId);
    }

    /**
     * Makes the scheduled set match the given list. A full clear runs first, then each open clock
     * is re-armed through setClockNotification, which cancels its own id range once more. Closed
     * clocks are skipped rather than cancelled, since the clear has already removed them.
     */
    @Override
    public void syncAllClockNotifications(java.util.List<ClockRecordBean.Data.DataBean> clockList) {
        // 先清除所有旧的通知
        try {
            java.lang.reflect.Method clearMethod = cn.jpush.android.api.JPushInterface.class.getMethod(
                    "clearLocalNotifications", Context.class);
            // Clears every local notification of the app, not only those for the listed clock
            // ids, so a clock removed on the server stops firing too.
            clearMethod.invoke(null, context);
        } catch (Exception e) {
            LogUtil.e(TAG, () -> "syncAllClockNotifications: clearLocalNotifications error");
        }
        // A null or empty list is accepted and leaves the app with no local notifications.
        if (clockList == null || clockList.isEmpty()) {
            LogUtil.d(TAG, () -> "syncAllClockNotifications: cleared all notifications");
            return;
        }

        // 然后重新设置所有启用的闹钟
        int[] syncCount = {0};
        // syncCount is a one-element array so the logging lambda can read a counter that changes;
        // a plain int local would not be effectively final.
        for (ClockRecordBean.Data.DataBean clock : clockList) {
            if (clock.getIsOpen()) {
                try {
                    setClockNotification(clock);
                    // setClockNotification catches its own exceptions, so this counts clocks
                    // attempted; a clock with a bad time or flag is still counted.
                    syncCount[0]++;
                } catch (Exception e) {
                    LogUtil.e(TAG, () -> "syncAllClockNotifications: failed to set clockId=" + clock.getId());
                }
            }
        }
        LogUtil.d(TAG, () -> "syncAllClockNotifications: synced " + syncCount[0] + "/" + clockList.size() + " clocks");
    }

    /**
     * 创建按天重复的通知
     */
    private void createDailyNotifications(int clockId, int hour, int minute, String remark) {
        // Builds today's trigger time at the given hour and minute with seconds and milliseconds
        // zeroed, so the comparison with the current time is exact to the minute.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // 如果时间已过，从明天开始
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            // A time equal to now also counts as passed. Example: at 09:00 with a time of 08:30
            // the first notification is tomorrow at 08:30; at 07:00 it is today.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // 创建未来30天的通知
        for (int i = 0; i < FUTURE_DAYS_FOR_REPEAT; i++) {
            // The id offset is the loop index 0 to 29, so offsets here are contiguous whatever the
            // start day.
            createJPushLocalNotification(
                    (long) clockId * 10000L + i,
                    calendar.getTimeInMillis(),
                    "治疗提醒",
                    buildNotificationContent(remark),
                    clockId,
                    remark
            );
            // Adding DAY_OF_MONTH keeps the wall-clock hour and minute across month ends and
            // daylight-saving shifts, which adding 24 hours of milliseconds would not.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * 创建按周工作日重复的通知
     */
    private void createWeekdayNotifications(int clockId, int hour, int minute, String remark) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Scans day by day from today. The offset limit of 60 keeps the id suffix inside the range
        // cancelClockNotification removes. Thirty weekdays fit in six weeks, so the count limit
        // normally ends the loop first.
        int createdCount = 0;
        int dayOffset = 0;
        while (createdCount < FUTURE_DAYS_FOR_REPEAT && dayOffset <= 60) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // 1=周日, 2=周一, ..., 7=周六
            if (dayOfWeek >= Calendar.MONDAY && dayOfWeek <= Calendar.FRIDAY) {
                // Today counts only if its time is still ahead. Unlike the daily scheduler, the
                // start is not moved forward first; a past slot today is simply skipped.
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    // The id uses dayOffset, not createdCount, so skipped weekend days leave gaps
                    // in the suffixes; for example, if today is a Friday, the next Monday gets
                    // offset 3.
                    createJPushLocalNotification(
                            (long) clockId * 10000L + dayOffset,
                            calendar.getTimeInMillis(),
                            "治疗提醒",
                            buildNotificationContent(remark),
                            clockId,
                            remark
                    );
                    createdCount++;
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dayOffset++;
        }
    }

    /**
     * 创建按周周末重复的通知
     */
    private void createWeekendNotifications(int clockId, int hour, int minute, String remark) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The 61 scanned days hold at most 18 Saturdays and Sundays, so here the day limit ends
        // the loop and fewer than 30 notifications are created.
        int createdCount = 0;
        int dayOffset = 0;
        while (createdCount < FUTURE_DAYS_FOR_REPEAT && dayOffset <= 60) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // 周六(7)或周日(1)
            if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    // Offsets jump by whole weeks between weekends; for example, a Saturday at
                    // offset 1 is followed by Sunday at 2 and the next Saturday at 8.
                    createJPushLocalNotification(
                            (long) clockId * 10000L + dayOffset,
                            calendar.getTimeInMillis(),
                            "治疗提醒",
                            buildNotificationContent(remark),
                            clockId,
                            remark
                    );
                    createdCount++;
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dayOffset++;
        }
    }

    /**
     * 创建自定义天数重复的通知
     */
    private void createCustomNotifications(int clockId, int hour, int minute, String days, String remark) {
        // With no days nothing is created; setClockNotification has already cancelled the old
        // range, so the clock ends up silent.
        if (days == null || days.isEmpty()) {
            LogUtil.w(TAG, () -> "createCustomNotifications: days is empty, clockId=" + clockId);
            return;
        }

        // 解析天数数组，支持英文（mon, tue, wed, thu, fri, sat, sun）和数字（0=周日, 1=周一, ..., 6=周六）
        String[] dayStrings = days.split(",");
        // Index 0 is Sunday through 6 for Saturday, which equals Calendar.DAY_OF_WEEK minus one.
        boolean[] dayFlags = new boolean[7]; // 索引0-6，对应周日到周六
        
        // Each token is parsed on its own, so one bad token does not drop the rest, and duplicates
        // just set the same flag again. Example: "mon, 3,FRI,x,9" sets indexes 1, 3 and 5, logs x
        // as unknown and drops 9 silently at the range check.
        for (String dayStr : dayStrings) {
            try {
                String trimmed = dayStr.trim();
                int dayIndex = -1;
                
                // 尝试解析为数字
                if (trimmed.matches("\\d+")) {
                    // Only plain digit strings reach parseInt, so "-1" goes to the name switch and
                    // is logged as unknown. A digit string too large for int throws, and the catch
                    // below logs it.
                    dayIndex = Integer.parseInt(trimmed);
                } else {
                    // 尝试解析为英文缩写
                    switch (trimmed.toLowerCase()) {
                        case "sun":
                            dayIndex = 0; // 周日
                            break;
                        case "mon":
                            dayIndex = 1; // 周一
                            break;
                        case "tue":
                            dayIndex = 2; // 周二
                            break;
                        case "wed":
                            dayIndex = 3; // 周三
                            break;
                        case "thu":
                            dayIndex = 4; // 周四
                            break;
                        case "fri":
                            dayIndex = 5; // 周五
                            break;
                        case "sat":
                            dayIndex = 6; // 周六
                            break;
                        default:
                            LogUtil.w(TAG, () -> "createCustomNotifications: unknown day string=" + trimmed);
                            // This continue applies to the enclosing for loop and skips the range
                            // check for an unrecognised name.
                            continue;
                    }
                }
                
                // 验证索引有效性（0-6）
                if (dayIndex >= 0 && dayIndex <= 6) {
                    dayFlags[dayIndex] = true;
                    // Copied into a local because the lambda cannot capture dayIndex, which is
                    // assigned more than once.
                    int addedDay = dayIndex;
                    LogUtil.d(TAG, () -> "createCustomNotifications: added day " + addedDay + " (" + trimmed + ")");
                }
            } catch (Exception e) {
                LogUtil.w(TAG, () -> "createCustomNotifications: parse error for day=" + dayStr + ", error=" + e.getMessage());
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        int createdCount = 0;
        int dayOffset = 0;
        
        // The same scan as the weekday scheduler, but driven by dayFlags. If no flag was set, the
        // loop still walks all 61 days and creates nothing.
        while (createdCount < FUTURE_DAYS_FOR_REPEAT && dayOffset <= 60) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.DAY_OF_WEEK: 1=周日, 2=周一, ..., 7=周六
            // 转换为我们的索引：0=周日, 1=周一, ..., 6=周六
            int dayIndex = (dayOfWeek == Calendar.SUNDAY) ? 0 : dayOfWeek - 1;
            
            // Calendar.SUNDAY is 1, so the conditional above yields the same 0 that dayOfWeek - 1
            // would; for Wednesday, 4, the index is 3.
            if (dayFlags[dayIndex] && calendar.getTimeInMillis() > System.currentTimeMillis()) {
                createJPushLocalNotification(
                        (long) clockId * 10000L + dayOffset,
                        calendar.getTimeInMillis(),
                        "治疗提醒",
                        buildNotificationContent(remark),
                        clockId,
                        remark
                );
                createdCount++;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dayOffset++;
        }
    }

    /**
     * 创建单次通知
     */
    private void createSingleNotification(int clockId, int hour, int minute, String singleDay, String remark) {
        if (singleDay == null || singleDay.isEmpty()) {
            LogUtil.w(TAG, () -> "createSingleNotification: singleDay is empty, clockId=" + clockId);
            return;
        }

        try {
            // A new formatter is built on each call. The pattern expects year, month and day as
            // eight digits with no separators.
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date date = sdf.parse(singleDay);
            Calendar calendar = Calendar.getInstance();
            // Only the date part of the parsed value survives; the time fields are overwritten
            // below with the clock's hour and minute.
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // A one-off date in the past, or at this very millisecond, is only logged, since there
            // is no later occurrence to fall back to.
            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                // Offset 0 is used because this mode has only one notification.
                createJPushLocalNotification(
                        (long) clockId * 10000L,
                        calendar.getTimeInMillis(),
                        "治疗提醒",
                        buildNotificationContent(remark),
                        clockId,
                        remark
                );
            } else {
                LogUtil.w(TAG, () -> "createSingleNotification: date has passed, clockId=" + clockId);
            }
        } catch (java.text.ParseException e) {
            LogUtil.e(TAG, () -> "createSingleNotification: parse error, clockId=" + clockId + ", singleDay=" + singleDay);
            e.printStackTrace();
        }
    }

    /**
     * 使用反射创建 JPush 本地通知
     * 
     * @param notificationId 通知ID（long 类型）
     * @param broadcastTime 通知时间（毫秒时间戳）
     * @param title 通知标题
     * @param content 通知内容（使用 setContent 方法设置）
     * @param clockId 闹钟ID
     * @param remark 备注信息（非空时写入 extras）
     */
    private void createJPushLocalNotification(long notificationId, long broadcastTime,
                                              String title, String content,
                                              int clockId, String remark) {
        try {
            LogUtil.d(TAG, () -> "createJPushLocalNotification: start, notificationId=" + notificationId + 
                    ", clockId=" + clockId + ", broadcastTime=" + new java.util.Date(broadcastTime));

            // 尝试多个可能的类包路径
            String[] possibleClassNames = {
                "cn.jpush.android.api.JPushLocalNotification",
                "cn.jpush.android.data.JPushLocalNotification"
            };

            // Tries each candidate class name in order and keeps the first that loads. If neither
            // loads, the notification is skipped with an error log.
            Class<?> jPushLocalNotificationClass = null;
            for (String className : possibleClassNames) {
                try {
                    jPushLocalNotificationClass = Class.forName(className);
                    final String finalClassName = className;
                    LogUtil.d(TAG, () -> "Found JPushLocalNotification class: " + finalClassName);
                    break;
                } catch (ClassNotFoundException e) {
                    final String finalClassName = className;
                    LogUtil.d(TAG, () -> "JPushLocalNotification class not found in: " + finalClassName);
                }
            }

            if (jPushLocalNotificationClass == null) {
                LogUtil.e(TAG, () -> "JPushLocalNotification class not found in any package");
                return;
            }

            // 创建 JPushLocalNotification 对象
            java.lang.reflect.Constructor<?> constructor = jPushLocalNotificationClass.getConstructor();
            // A public no-argument constructor is required; if getConstructor throws, the generic
            // catch handles it and nothing is added.
            Object notificationObj = constructor.newInstance();

            // 设置通知属性
            java.lang.reflect.Method setNotificationIdMethod = jPushLocalNotificationClass.getMethod(
                    "setNotificationId", long.class);
            // These setters, together with setNotificationId above, are required. If any lookup
            // fails, the outer catch logs it and the notification is not added, unlike the
            // optional setters below, which each have their own try.
            java.lang.reflect.Method setTitleMethod = jPushLocalNotificationClass.getMethod(
                    "setTitle", String.class);
            java.lang.reflect.Method setContentMethod = jPushLocalNotificationClass.getMethod(
                    "setContent", String.class);
            java.lang.reflect.Method setBroadcastTimeMethod = jPushLocalNotificationClass.getMethod(
                    "setBroadcastTime", long.class);
            java.lang.reflect.Method setExtrasMethod = jPushLocalNotificationClass.getMethod(
                    "setExtras", String.class);

            // 设置通知ID
            setNotificationIdMethod.invoke(notificationObj, notificationId);
            
            // 设置通知标题
            setTitleMethod.invoke(notificationObj, title);

            // 设置通知内容（会在系统通知栏中显示）
            setContentMethod.invoke(notificationObj, content);
            
            // 设置广播时间（时间戳，单位为毫秒）
            setBroadcastTimeMethod.invoke(notificationObj, broadcastTime);

            // 尝试设置通知优先级为高
            // 1 = PRIORITY_HIGH
            // 注意：如果 SDK 不支持此方法，可以忽略，不影响功能
            try {
                // Each optional setter is looked up and invoked in its own try, so a missing
                // method or a failed call affects only that one attribute.
                java.lang.reflect.Method setPriorityMethod = jPushLocalNotificationClass.getMethod(
                        "setPriority", int.class);
                final int priorityHigh = 1; // PRIORITY_HIGH
                setPriorityMethod.invoke(notificationObj, priorityHigh);
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setPriority(" + priorityHigh + ") success for notificationId=" + notificationId);
            } catch (NoSuchMethodException e) {
                // SDK 不支持此方法，忽略（不影响基本功能）
                LogUtil.w(TAG, () -> "createJPushLocalNotification: setPriority method not found, SDK may not support it");
            } catch (Exception e) {
                // 其他异常，记录但不中断流程
                LogUtil.w(TAG, () -> "createJPushLocalNotification: setPriority failed: " + e.getMessage());
            }

            // 尝试设置通知分类为闹钟
            // 注意：如果 SDK 不支持此方法，可以忽略，不影响功能
            try {
                java.lang.reflect.Method setCategoryMethod = jPushLocalNotificationClass.getMethod(
                        "setCategory", String.class);
                final String categoryAlarm = "alarm";
                setCategoryMethod.invoke(notificationObj, categoryAlarm);
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setCategory(" + categoryAlarm + ") success for notificationId=" + notificationId);
            } catch (NoSuchMethodException e) {
                // SDK 不支持此方法，忽略（不影响基本功能）
                LogUtil.w(TAG, () -> "createJPushLocalNotification: setCategory method not found, SDK may not support it");
            } catch (Exception e) {
                // 其他异常，记录但不中断流程
                LogUtil.w(TAG, () -> "createJPushLocalNotification: setCategory failed: " + e.getMessage());
            }

            // 尝试设置 Builder ID（通知显示样式）
            // 注意：如果 SDK 不支持此方法，可以忽略，不影响功能
            try {
                java.lang.reflect.Method setBuilderIdMethod = jPushLocalNotificationClass.getMethod(
                        "setBuilderId", long.class);
                // Builder ID 为 0 表示使用默认样式
                final long builderId = 0L;
                setBuilderIdMethod.invoke(notificationObj, builderId);
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setBuilderId(" + builderId + ") success for notificationId=" + notificationId);
            } catch (NoSuchMethodException e) {
                // SDK 不支持此方法，忽略（不影响基本功能）
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setBuilderId method not found, using default");
            } catch (Exception e) {
                // 其他异常，记录但不中断流程
                LogUtil.w(TAG, () -> "createJPushLocalNotification: setBuilderId failed: " + e.getMessage());
            }

            // 尝试设置通知渠道ID
            // 注意：如果 SDK 不支持此方法，可以忽略，不影响功能
            try {
                java.lang.reflect.Method setChannelIdMethod = jPushLocalNotificationClass.getMethod(
                        "setChannelId", String.class);
                final String channelId = "treatment_reminder_channel";
                setChannelIdMethod.invoke(notificationObj, channelId);
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setChannelId(" + channelId + ") success for notificationId=" + notificationId);
            } catch (NoSuchMethodException e) {
                // SDK 不支持此方法，忽略（不影响基本功能），会使用默认渠道
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setChannelId method not found, using default channel");
            } catch (Exception e) {
                // 其他异常，记录但不中断流程
                LogUtil.w(TAG, () -> "createJPushLocalNotification: setChannelId failed: " + e.getMessage());
            }

            // 尝试设置通知声音
            // 使用空字符串表示使用渠道默认声音
            // 注意：如果 SDK 不支持此方法，可以忽略，不影响功能
            try {
                java.lang.reflect.Method setSoundMethod = jPushLocalNotificationClass.getMethod(
                        "setSound", String.class);
                final String soundUri = ""; // 空字符串表示使用渠道默认声音
                setSoundMethod.invoke(notificationObj, soundUri);
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setSound() success for notificationId=" + notificationId);
            } catch (NoSuchMethodException e) {
                // SDK 不支持此方法，忽略（不影响基本功能，会使用渠道默认声音）
                LogUtil.d(TAG, () -> "createJPushLocalNotification: setSound method not found, using channel default sound");
            } catch (Exception e) {
                // 其他异常，记录但不中断流程
                LogUtil.w(TAG, () -> "createJPushLocalNotification: setSound failed: " + e.getMessage());
            }

            // 额外数据：clockId，以及非空的备注
            org.json.JSONObject extrasJson = new org.json.JSONObject();
            // Example extras for clock 12 with remark "after meals": {"clockId":12,"remark":"after
            // meals"}; a blank remark leaves only clockId. The emptiness check trims, but the
            // stored remark is not trimmed.
            extrasJson.put("clockId", clockId);
            if (remark != null && !remark.trim().isEmpty()) {
                extrasJson.put("remark", remark);
            }

            String extras = extrasJson.toString();

            // 设置额外数据
            setExtrasMethod.invoke(notificationObj, extras);

            // 调用 JPushInterface.addLocalNotification
            java.lang.reflect.Method addLocalNotificationMethod = cn.jpush.android.api.JPushInterface.class.getMethod(
                    "addLocalNotification", Context.class, jPushLocalNotificationClass);
            // The method is static, so the receiver passed is null; the SDK receives the
            // application context held by this strategy.
            addLocalNotificationMethod.invoke(null, context, notificationObj);

            LogUtil.d(TAG, () -> "createJPushLocalNotification: success, notificationId=" + notificationId +
                    ", clockId=" + clockId + ", title=" + title + ", content=" + content + 
                    ", broadcastTime=" + new java.util.Date(broadcastTime));
        } catch (org.json.JSONException e) {
            // JSON 构建错误
            LogUtil.e(TAG, () -> "createJPushLocalNotification: JSON error, notificationId=" + notificationId);
            // A JSON failure happens before setExtras and addLocalNotification, so in that case
            // the notification is never added.
            e.printStackTrace();
        } catch (Exception e) {
            LogUtil.e(TAG, () -> "createJPushLocalNotification: error, notificationId=" + notificationId + ", error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 构建通知内容
     * 如果有备注信息，则将其添加到通知内容中
     * 
     * @param remark 备注信息
     * @return 通知内容文本
     */
    private String buildNotificationContent(String remark) {
        // Blank remarks, including whitespace-only ones, give the plain text. Otherwise the remark
        // is appended untrimmed after the fixed prefix and its colon.
        if (remark != null && !remark.trim().isEmpty()) {
            return "该进行治疗了：" + remark;
        } else {
            return "该进行治疗了";
        }
    }
}
