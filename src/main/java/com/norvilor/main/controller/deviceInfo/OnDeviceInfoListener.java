/*
 * Callback that receives a DeviceInfoBEan on success, or a failure code with description.
 */
package com.norvilor.main.controller.deviceInfo;

import com.norvilor.main.controller.deviceInfo.bean.DeviceInfoBEan;

public interface OnDeviceInfoListener {
    void onDeviceInfoSuccess(DeviceInfoBEan deviceInfoBean);
    void onDeviceInfoFailed(String code, String desc);
}
