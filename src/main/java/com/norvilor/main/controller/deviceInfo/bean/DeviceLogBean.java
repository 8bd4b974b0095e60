package com.norvilor.main.controller.deviceInfo.bean;

/**
 * Reply of a device log upload, parsed with Gson; code is the string "200" on success.
 */
public class DeviceLogBean {

    private String code;
    /**
     * Null when the reply carries no msg.
     */
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
