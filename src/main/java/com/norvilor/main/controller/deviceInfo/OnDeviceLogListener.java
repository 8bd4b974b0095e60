/*
 * Callback that receives a DeviceLogBean on success, or a failure code with description.
 */
package com.norvilor.main.controller.deviceInfo;

import com.norvilor.main.controller.deviceInfo.bean.DeviceLogBean;

public interface OnDeviceLogListener {
    void onDeviceLogSuccess(DeviceLogBean deviceLogBean);
    void onDeviceLogFailed(String code, String desc);
}
