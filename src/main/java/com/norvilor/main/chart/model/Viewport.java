package com.norvilor.main.chart.model;

/**
 * hellocharts' Viewport (public left / top / right / bottom) under this package's name.
 */
public class Viewport extends lecho.lib.hellocharts.model.Viewport {

    public Viewport() {
        super();
    }

    public Viewport(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public Viewport(lecho.lib.hellocharts.model.Viewport viewport) {
        super(viewport);
    }
}
