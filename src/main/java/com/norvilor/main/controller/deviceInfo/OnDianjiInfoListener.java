/*
 * Callback that receives a DeviceSNInfoBean on success, or a failure code with description.
 */
package com.norvilor.main.controller.deviceInfo;

import com.norvilor.main.controller.deviceInfo.bean.DeviceSNInfoBean;

public interface OnDianjiInfoListener {
    void onDianjiInfoSuccess(DeviceSNInfoBean deviceSNInfoBean);
    void onDianjiInfoFailed(String code, String desc);
}
