/*
 * Callback that receives a BasicTreatmentInformationBean on success, or a failure code with
 * description.
 */
package com.norvilor.main.controller.treatInfo;

import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;

public interface OnBasicTreatListener {
    void onBasicTreatSuccess(BasicTreatmentInformationBean basicTreatmentInformationBean);
    void onBasicTreatFailed(String code, String desc);
}
