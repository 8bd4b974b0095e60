package com.norvilor.main.chart.model;

/**
 * hellocharts' SubcolumnValue plus its own label colour and label text size (px), which
 * {@link com.norvilor.main.chart.ColumnChartView} uses instead of the chart-wide value-label style.
 * What is not set keeps the chart-wide style.
 */
public class SubcolumnValue extends lecho.lib.hellocharts.model.SubcolumnValue {
    private int labelColor;
    /**
     * Kept apart from the colour because 0 is a valid colour, so labelColor alone cannot say
     * whether it was set.
     */
    private boolean hasLabelColor;
    // 0: not set
    private int labelTextSize;

    public SubcolumnValue(float value, int color) {
        super(value, color);
    }

    @Override
    public SubcolumnValue setLabel(String label) {
        // Only the return type changes, so setLabel chains with setLabelColor and
        // setLabelTextsize.
        super.setLabel(label);
        return this;
    }

    public boolean hasLabelColor() {
        return hasLabelColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public SubcolumnValue setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        this.hasLabelColor = true;
        return this;
    }

    public int getLabelTextsize() {
        return labelTextSize;
    }

    /**
     * @param labelTextSize label text size in pixels
     */
    public SubcolumnValue setLabelTextsize(int labelTextSize) {
        // Passing 0 returns this value to not set, so the chart-wide size applies again.
        this.labelTextSize = labelTextSize;
        return this;
    }
}
