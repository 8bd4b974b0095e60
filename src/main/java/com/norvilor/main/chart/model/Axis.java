package com.norvilor.main.chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * hellocharts' Axis whose setters chain with this package's type, plus a colour of its own for the
 * separation line (the line between the axis labels and the chart). hellocharts draws that line in
 * the label colour; {@link com.norvilor.main.chart.ColumnChartView} draws it in this colour once set.
 */
public class Axis extends lecho.lib.hellocharts.model.Axis {
    private int separationLineColor;
    /**
     * Kept apart from the colour because 0 is a valid colour; once set it is never cleared.
     */
    private boolean hasSeparationLineColor;

    public Axis() {
        super();
    }

    public Axis(List<AxisValue> values) {
        // Copied into a list of the base type, since a List of this package's AxisValue cannot be
        // passed as is; later changes to values do not reach the axis.
        super(new ArrayList<lecho.lib.hellocharts.model.AxisValue>(values));
    }

    /**
     * These overrides only narrow the return type so calls chain with this package's Axis.
     */
    @Override
    public Axis setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    @Override
    public Axis setTextSize(int textSize) {
        super.setTextSize(textSize);
        return this;
    }

    @Override
    public Axis setHasLines(boolean hasLines) {
        super.setHasLines(hasLines);
        return this;
    }

    @Override
    public Axis setHasSeparationLine(boolean hasSeparationLine) {
        super.setHasSeparationLine(hasSeparationLine);
        return this;
    }

    @Override
    public Axis setLineColor(int lineColor) {
        super.setLineColor(lineColor);
        return this;
    }

    @Override
    public Axis setMaxLabelChars(int maxLabelChars) {
        super.setMaxLabelChars(maxLabelChars);
        return this;
    }

    /**
     * Colour of the separation line (drawn only when setHasSeparationLine(true)).
     */
    public Axis setHasSeparationLineColor(int color) {
        this.separationLineColor = color;
        this.hasSeparationLineColor = true;
        return this;
    }

    public boolean hasSeparationLineColor() {
        return hasSeparationLineColor;
    }

    public int getSeparationLineColor() {
        return separationLineColor;
    }
}
