/*
 * Plain mutable holder: a String code and msg plus a nested Data object carrying int counters and
 * String fields, all read and written only through getters and setters with no validation or
 * conversion. Nothing is computed here, and values come back exactly as they were set.
 */
package com.norvilor.main.controller.treatInfo.bean;

public class BasicTreatmentInformationBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called, so callers must check getData() before reading nested fields.
     */
    private Data data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each Data created with new needs an enclosing bean, as in
     * bean.new Data(), and holds a reference to that bean.
     */
    public class Data {

        private String uuid;
        /**
         * Each int field defaults to 0 when never set, so an unset stage, strength, total, erTotal
         * or percent reads the same as a real 0.
         */
        private int stage;
        private int strength;
        /**
         * String fields default to null when unset and are stored as given, with no parsing or
         * format check.
         */
        private String firstStart;
        private String firstSuccess;
        private String firstEnd;
        private String secondStart;
        private String secondEnd;
        private int total;
        private int erTotal;
        private String lastDay;
        /**
         * No range is enforced; any int, such as -5 or 250, is stored and returned unchanged.
         */
        private int percent;
        private String lastBreak;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getStage() {
            return stage;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public int getStrength() {
            return strength;
        }

        public void setFirstStart(String firstStart) {
            this.firstStart = firstStart;
        }

        public String getFirstStart() {
            return firstStart;
        }

        public void setFirstSuccess(String firstSuccess) {
            this.firstSuccess = firstSuccess;
        }

        public String getFirstSuccess() {
            return firstSuccess;
        }

        public void setFirstEnd(String firstEnd) {
            this.firstEnd = firstEnd;
        }

        public String getFirstEnd() {
            return firstEnd;
        }

        public void setSecondStart(String secondStart) {
            this.secondStart = secondStart;
        }

        public String getSecondStart() {
            return secondStart;
        }

        public void setSecondEnd(String secondEnd) {
            this.secondEnd = secondEnd;
        }

        public String getSecondEnd() {
            return secondEnd;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public void setLastDay(String lastDay) {
            this.lastDay = lastDay;
        }

        public int getErTotal() {
            return erTotal;
        }

        public void setErTotal(int erTotal) {
            this.erTotal = erTotal;
        }

        public String getLastDay() {
            return lastDay;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getPercent() {
            return percent;
        }

        public String getLastBreak() {
            return lastBreak;
        }

        public void setLastBreak(String lastBreak) {
            this.lastBreak = lastBreak;
        }
    }
}
