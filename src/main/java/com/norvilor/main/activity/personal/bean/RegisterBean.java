package com.norvilor.main.activity.personal.bean;

/**
 * Reply of the registration request, parsed with Gson. code "200" is success and carries the
 * login token; "2015" means the user has already registered.
 */
public class RegisterBean {

    /**
     * A string, so compare with "200" using equals.
     */
    private String code;
    /**
     * Carries the token on "200"; may be null on other codes, so check code first.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
