package com.norvilor.main.controller.clock;

import com.norvilor.main.activity.personal.clock.bean.ClockRecordBean;

import java.util.List;

/**
 * 推送策略接口
 * 定义闹钟通知的统一操作接口，支持不同的推送实现方式。
 *
 * 推送策略：
 * - LocalPushStrategy: 使用本地推送实现闹钟
 * - JPushVendorPushStrategy: 使用极光推送厂家通道实现闹钟
 */
public interface IPushStrategy {

    /**
     * 设置闹钟通知
     *
     * @param bean 闹钟数据
     */
    void setClockNotification(ClockRecordBean.Data.DataBean bean);

    /**
     * 取消闹钟通知
     *
     * @param clockId 闹钟ID
     */
    void cancelClockNotification(int clockId);

    /**
     * 批量同步所有闹钟通知
     *
     * @param clocks 所有闹钟数据列表
     */
    void syncAllClockNotifications(List<ClockRecordBean.Data.DataBean> clocks);
}
