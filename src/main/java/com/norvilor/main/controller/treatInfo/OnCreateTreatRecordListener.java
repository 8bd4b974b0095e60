/*
 * Callback that receives an UnderTreatmentRecordBean on success, or a failure code with
 * description.
 */
package com.norvilor.main.controller.treatInfo;

import com.norvilor.main.controller.treatInfo.bean.UnderTreatmentRecordBean;

public interface OnCreateTreatRecordListener {
    void onTreatRecordSuccess(UnderTreatmentRecordBean underTreatmentRecordBean);
    void onTreatRecordFailed(String code, String desc);
}
