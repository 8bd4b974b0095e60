/*
 * Maps alarm changes onto per-clock server reports tied to this device's JPush registration ID. An
 * open clock is reported with its schedule fields; a closed or null clock goes to the cancel path.
 * Bulk sync applies the same open-or-cancel choice to each clock in the list in turn. The login
 * token is read from preferences once, at construction.
 */
package com.norvilor.main.controller.clock;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.activity.personal.clock.bean.ClockRecordBean;
import com.norvilor.main.utils.LogUtil;
import com.norvilor.main.utils.PreferencesUtils;

import java.util.List;

/**
 * 极光推送厂家通道实现策略
 * 使用极光推送的厂家通道功能实现闹钟通知。
 */
public class JPushVendorPushStrategy implements IPushStrategy {

    private static final String TAG = "JPushVendorPushStrategy";

    private Context context;
    private String token;

    public JPushVendorPushStrategy(Context context) {
        this.context = context.getApplicationContext();
        // The token is captured once, so a later change in preferences is seen only by a newly
        // built strategy instance.
        this.token = PreferencesUtils.getString("token", "");
    }

    @Override
    public void setClockNotification(ClockRecordBean.Data.DataBean bean) {
        // A null bean is cancelled under ID 0, and a closed bean under its own ID.
        if (bean == null || !bean.getIsOpen()) {
            cancelClockNotification(bean != null ? bean.getId() : 0);
            return;
        }

        reportClockToServer(bean);

        LogUtil.d(TAG, () -> "setClockNotification: 已上报服务器, clockId=" + bean.getId());
    }

    @Override
    public void cancelClockNotification(int clockId) {
        // 通知服务器取消推送
        cancelClockOnServer(clockId);

        LogUtil.d(TAG, () -> "cancelClockNotification: 已通知服务器取消, clockId=" + clockId);
    }

    @Override
    public void syncAllClockNotifications(List<ClockRecordBean.Data.DataBean> clocks) {
        // A null or empty list returns at once, so nothing is reported, cancelled or logged.
        if (clocks == null || clocks.isEmpty()) {
            return;
        }

        for (ClockRecordBean.Data.DataBean clock : clocks) {
            // Each clock is handled on its own: in a list of clocks 1 (open), 2 (closed) and 3
            // (open), clocks 1 and 3 are reported and clock 2 is cancelled.
            if (clock.getIsOpen()) {
                reportClockToServer(clock);
            } else {
                cancelClockOnServer(clock.getId());
            }
        }

        LogUtil.d(TAG, () -> "syncAllClockNotifications: 已同步到服务器, count=" + clocks.size());
    }

    /**
     * 上报闹钟到服务器
     * 当前仅构建上报数据并记录日志，未发送请求
     *
     * @param bean 闹钟数据
     */
    private void reportClockToServer(ClockRecordBean.Data.DataBean bean) {
        // 获取极光推送的 RegistrationId
        String registrationId = JPushInterface.getRegistrationID(context);
        // Without a registration ID the device cannot be targeted, so the report is skipped; the
        // cancel path has no such check.
        if (registrationId == null || registrationId.isEmpty()) {
            LogUtil.w(TAG, () -> "reportClockToServer: registrationId is empty");
            return;
        }

        // 构建上报数据
        JSONObject params = new JSONObject();
        params.put("clockId", bean.getId());
        params.put("time", bean.getTime());
        params.put("flag", bean.getFlag());
        params.put("days", bean.getDays());
        params.put("singleDay", bean.getSingleDay());
        params.put("remark", bean.getRemark());
        params.put("registrationId", registrationId);
        // This is always true here, because both callers report only open clocks.
        params.put("isOpen", bean.getIsOpen());

        LogUtil.d(TAG, () -> "reportClockToServer: clockId=" + bean.getId() + ", registrationId=" + registrationId);
    }

    /**
     * 通知服务器取消推送
     * 当前仅记录日志
     *
     * @param clockId 闹钟ID
     */
    private void cancelClockOnServer(int clockId) {
        LogUtil.d(TAG, () -> "cancelClockOnServer: clockId=" + clockId);
    }
}
