/*
 * Plain mutable holder with the same outer shape as the treatment-information bean: a String code
 * and msg plus a nested Data object. Its Data adds an int id, create and update time strings, a
 * second success value and a last-reset value. Every member is a bare field behind a getter and
 * setter, with no validation, conversion or computed value.
 */
package com.norvilor.main.controller.treatInfo.bean;

public class ResetDataBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called, so reading getData().getId() or any nested value on an unset
     * bean throws NullPointerException.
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
     * Inner, not static, class: new instances need an enclosing ResetDataBean, as in bean.new
     * Data(), and keep a reference to it.
     */
    public class Data {

        /**
         * Defaults to 0 when never set, so an unset id cannot be told apart from an id of 0.
         */
        private int id;
        /**
         * Time values are kept as raw Strings; nothing here parses them or checks their order, so
         * updateTime may hold any text, or null when unset.
         */
        private String createTime;
        private String updateTime;
        private String uuid;
        /**
         * The int fields stage, strength, total and erTotal also default to 0 and accept any int,
         * negatives included, without a range check.
         */
        private int stage;
        private int strength;
        private String firstSuccess;
        private String secondSuccess;
        private String firstStart;
        private String firstEnd;
        private String secondStart;
        private String secondEnd;
        private int total;
        private int erTotal;
        private String lastDay;
        /**
         * Like every String field here, lastBreak and lastReset default to null until their
         * setters run.
         */
        private String lastBreak;
        private String lastReset;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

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

        public void setFirstSuccess(String firstSuccess) {
            this.firstSuccess = firstSuccess;
        }

        public String getFirstSuccess() {
            return firstSuccess;
        }

        public void setSecondSuccess(String secondSuccess) {
            this.secondSuccess = secondSuccess;
        }

        public String getSecondSuccess() {
            return secondSuccess;
        }

        public void setFirstStart(String firstStart) {
            this.firstStart = firstStart;
        }

        public String getFirstStart() {
            return firstStart;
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

        public void setErTotal(int erTotal) {
            this.erTotal = erTotal;
        }

        public int getErTotal() {
            return erTotal;
        }

        public void setLastDay(String lastDay) {
            this.lastDay = lastDay;
        }

        public String getLastDay() {
            return lastDay;
        }

        public void setLastBreak(String lastBreak) {
            this.lastBreak = lastBreak;
        }

        public String getLastBreak() {
            return lastBreak;
        }

        public void setLastReset(String lastReset) {
            this.lastReset = lastReset;
        }

        public String getLastReset() {
            return lastReset;
        }
    }
}
