/*
 * Event carrying a reason for cancelling a treatment start.
 */
package com.norvilor.main.controller.ble.event;

/**
 * 取消治疗开始事件
 */
public class CancelTreatmentStartEvent {
    private final String reason; // 取消原因
    
    public CancelTreatmentStartEvent(String reason) {
        this.reason = reason;
    }
    
    public String getReason() {
        return reason;
    }
}
