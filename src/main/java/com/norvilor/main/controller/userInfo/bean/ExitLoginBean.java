package com.norvilor.main.controller.userInfo.bean;

/**
 * Reply of the logout request, parsed with Gson; code is the string "200" on success.
 */
public class ExitLoginBean {

    private String code;

    /**
     * Null when the reply has no code, so compare as "200".equals(code).
     */
    public String getCode() {
        return code;
    }
}
