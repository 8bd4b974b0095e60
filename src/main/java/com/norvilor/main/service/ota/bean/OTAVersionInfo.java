package com.norvilor.main.service.ota.bean;

/**
 * The latest device firmware, parsed with Gson: its version and download URL. code is the
 * string "200" on success.
 */
public class OTAVersionInfo {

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

        private String version;
        private String url;

        /**
         * Text as sent; parse it before comparing versions in order.
         */
        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
