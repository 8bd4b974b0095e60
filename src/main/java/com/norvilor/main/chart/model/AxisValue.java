package com.norvilor.main.chart.model;

/**
 * hellocharts' AxisValue whose setLabel chains with this package's type.
 */
public class AxisValue extends lecho.lib.hellocharts.model.AxisValue {

    public AxisValue(float value) {
        super(value);
    }

    /**
     * Only the return type changes; hellocharts stores the label.
     */
    @Override
    public AxisValue setLabel(String label) {
        super.setLabel(label);
        return this;
    }
}
