package com.norvilor.main.controller.treatInfo.bean;

/**
 * Reply of creating a treatment record (success or failure), parsed with Gson; code is the
 * string "200" on success, msg tells the reason otherwise.
 */
public class UnderTreatmentRecordBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    /**
     * Null when the reply carries no msg.
     */
    public String getMsg() {
        return msg;
    }
}
