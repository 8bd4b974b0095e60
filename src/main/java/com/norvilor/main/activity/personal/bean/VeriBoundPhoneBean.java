package com.norvilor.main.activity.personal.bean;

/**
 * Reply of the cancellation code request, parsed with Gson; data is the code itself (four characters).
 */
public class VeriBoundPhoneBean {

    /**
     * The code as text; null if the reply has no data.
     */
    private String data;

    public String getData() {
        return data;
    }
}
