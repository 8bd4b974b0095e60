package com.norvilor.main.chart.gesture;

/**
 * Direction in which a chart inside a scrolling container keeps the gestures for itself; handed on
 * to hellocharts' {@link lecho.lib.hellocharts.gesture.ContainerScrollType} of the same name
 * (an enum, so it cannot be extended).
 */
public enum ContainerScrollType {
    HORIZONTAL;

    public lecho.lib.hellocharts.gesture.ContainerScrollType toHelloCharts() {
        // valueOf needs a hellocharts constant with the same name. A constant added here without
        // one throws IllegalArgumentException.
        return lecho.lib.hellocharts.gesture.ContainerScrollType.valueOf(name());
    }
}
