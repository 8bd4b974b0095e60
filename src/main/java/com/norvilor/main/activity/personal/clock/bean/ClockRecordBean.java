package com.norvilor.main.activity.personal.clock.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The treatment reminder list, parsed with Gson: data.data holds the reminders. Data and DataBean
 * are inner classes (callers build them with clockRecordBean.new Data() and data.new DataBean()),
 * and every level is Serializable because a DataBean travels in an Intent extra.
 */
public class ClockRecordBean implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static, so every Data holds a reference to its ClockRecordBean. Serializing an inner
     * instance also writes its enclosing objects, which is why each level must be Serializable.
     */
    public class Data implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Non-static as well. A DataBean put in an Intent carries its Data and ClockRecordBean
         * with it.
         */
        public class DataBean implements Serializable {

            private int id;
            /**
             * "HH:mm".
             */
            private String time;
            /**
             * Gson matches by field name, so the reply key must be "isOpen"; the getter name plays
             * no part.
             */
            private boolean isOpen;
            /**
             * 0 every day, 1 Monday to Friday, 2 weekend, 3 custom days; LocalPushStrategy reads 4 as
             * one single day.
             */
            private int flag;
            /**
             * The repeat days, comma-separated.
             */
            private String days;
            private String remark;
            /**
             * "yyyyMMdd" for flag 4.
             */
            private String singleDay;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public boolean getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(boolean isOpen) {
                this.isOpen = isOpen;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSingleDay() {
                return singleDay;
            }

            public void setSingleDay(String singleDay) {
                this.singleDay = singleDay;
            }
        }
    }
}
