package com.norvilor.main.chart.model;

/**
 * hellocharts' Viewport (public left / top / right / bottom) under this package's name, copied
 * from another.
 */
public class Viewport extends lecho.lib.hellocharts.model.Viewport {

    public Viewport(lecho.lib.hellocharts.model.Viewport viewport) {
        // viewport supplies the four edges this one starts with.
        super(viewport);
    }
}
