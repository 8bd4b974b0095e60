package com.norvilor.main.service.version;

/**
 * The product versions, parsed with Gson: the release version (fbVersion) and the full version
 * (allVersion). code is the string "200" on success.
 */
public class VersionInfo {

    private String code;
    private String msg;
    /**
     * Null when the reply carries no data; msg is null in the same way.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Both versions are kept as the text sent.
         */
        private String fbVersion;
        private String allVersion;

        public String getFbVersion() {
            return fbVersion;
        }

        public String getAllVersion() {
            return allVersion;
        }
    }
}
