package com.norvilor.main.controller.deviceInfo.bean;

/**
 * The server's record of one electrode, looked up by its SN and parsed with Gson. code is the
 * string "200" on success; no data means the electrode is unknown.
 */
public class DeviceSNInfoBean {

    private String code;
    /**
     * Null data is how an unknown electrode shows, so test it before reading any field.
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
         * Uses left.
         */
        private int number;
        private String sn;
        /**
         * Production day.
         */
        private String productDay;

        /**
         * Reads as 0 when the field is absent.
         */
        public int getNumber() {
            return number;
        }

        public String getSn() {
            return sn;
        }

        /**
         * The text as sent; it is not parsed here.
         */
        public String getProductDay() {
            return productDay;
        }
    }
}
