/*
 * Carries one public mutable boolean, set by the constructor and readable or writable directly.
 */
package com.norvilor.main.controller.treatInfo.event;

public class CompleteTreatmentEvent {

    public boolean success;

    public CompleteTreatmentEvent(boolean success) {
        this.success = success;
    }
}
