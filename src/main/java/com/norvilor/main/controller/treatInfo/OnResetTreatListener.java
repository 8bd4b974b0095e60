/*
 * Callback that receives a ResetDataBean on success, or a failure code with description.
 */
package com.norvilor.main.controller.treatInfo;

import com.norvilor.main.controller.treatInfo.bean.ResetDataBean;

public interface OnResetTreatListener {
    void onResetTreatSuccess(ResetDataBean resetDataBean);
    void onResetTreatFailed(String code, String desc);
}
