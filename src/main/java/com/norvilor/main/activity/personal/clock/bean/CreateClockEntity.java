/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.norvilor.main.activity.personal.clock.bean;

public class CreateClockEntity {
}
