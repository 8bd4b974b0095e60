package com.norvilor.main.controller.userInfo.bean;

/**
 * Reply of the SMS-code login, parsed with Gson. code is the string "200" on success; an
 * empty data.nickname means the phone number has not registered yet.
 */
public class LoginBean {

    private String code;
    /**
     * Null when the reply has no data.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Gson leaves a missing nickname null rather than empty, so test for both.
         */
        private String nickname;
        private String token;
        private String uuid;

        public String getNickname() {
            return nickname;
        }

        public String getToken() {
            return token;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
