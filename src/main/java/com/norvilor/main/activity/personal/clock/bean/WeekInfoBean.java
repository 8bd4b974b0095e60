/*
 * Holds one repeat-day label string behind a plain getter and setter pair.
 */
package com.norvilor.main.activity.personal.clock.bean;

public class WeekInfoBean {
    //文案数据
    String repeatDay;

    public String getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(String repeatDay) {
        this.repeatDay = repeatDay;
    }
}
