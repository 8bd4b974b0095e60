package com.norvilor.main.controller.treatInfo.bean;

import java.util.List;

/**
 * The user's successful treatments, parsed with Gson: data.data holds one DataRecord per
 * treatment. code is the string "200" on success.
 */
public class UserTreatmentSuccessRecordBean {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null, not empty, when the reply carries no list.
         */
        private List<DataRecord> data;

        public List<DataRecord> getData() {
            return data;
        }

        public static class DataRecord {

            /**
             * When the treatment ended, "yyyy-MM-dd HH:mm".
             */
            private String lastDay;
            /**
             * "true" once the record has been reset (a JSON boolean is read as its text).
             */
            private String isReset;
            /**
             * Kept as sent. lastDay still works with CheckDateUtils, which reads only its first
             * ten characters.
             */
            private String createDate;
            private int strength;

            public String getLastDay() {
                return lastDay;
            }

            /**
             * Compare with "true" as text; null when the field is absent.
             */
            public String getIsReset() {
                return isReset;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getStrength() {
                return strength;
            }
        }
    }
}
