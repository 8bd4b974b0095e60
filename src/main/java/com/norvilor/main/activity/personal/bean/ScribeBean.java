package com.norvilor.main.activity.personal.bean;

/**
 * Reply of the account cancellation request, parsed with Gson; code is the string "200" on success.
 */
public class ScribeBean {

    /**
     * A string, so compare with "200" using equals.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
