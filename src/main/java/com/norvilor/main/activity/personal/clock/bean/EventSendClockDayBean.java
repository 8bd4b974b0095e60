/*
 * Carries one weekday text, posted on the event bus when a custom repeat is saved.
 */
package com.norvilor.main.activity.personal.clock.bean;

public class EventSendClockDayBean {

    public String weekday;

    public EventSendClockDayBean() {
    }
}
