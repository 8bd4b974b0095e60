/*
 * Carries no fields or methods; an instance's type is its only content.
 */
package com.norvilor.main.controller.treatInfo.event;

public class InitTreatmentEvent {


}
