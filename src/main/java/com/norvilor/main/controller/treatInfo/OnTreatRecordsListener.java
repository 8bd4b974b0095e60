/*
 * Callback that receives a UserTreatmentSuccessRecordBean on success, or a failure code with
 * description.
 */
package com.norvilor.main.controller.treatInfo;

import com.norvilor.main.controller.treatInfo.bean.UserTreatmentSuccessRecordBean;

public interface OnTreatRecordsListener {
    void onTreatRecordSuccess(UserTreatmentSuccessRecordBean userTreatmentSuccessRecordBean);
    /**
     * Matches OnCreateTreatRecordListener's failure signature, so a class implementing both shares
     * one failure handler.
     */
    void onTreatRecordFailed(String code, String desc);
}
