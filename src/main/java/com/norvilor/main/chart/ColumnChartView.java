/*
 * Installs two renderers in the constructor. A column renderer wraps each column's value formatter
 * so that every label takes its own sub-column's style just before its text is produced. An axes
 * renderer hides the separation line of axes that have their own colour during hellocharts'
 * background pass, then draws that line itself. Plain hellocharts model objects get the library's
 * usual behaviour.
 */
package com.norvilor.main.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.norvilor.main.chart.gesture.ContainerScrollType;
import com.norvilor.main.chart.model.Axis;
import com.norvilor.main.chart.model.SubcolumnValue;

import lecho.lib.hellocharts.formatter.ColumnChartValueFormatter;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ChartData;
import lecho.lib.hellocharts.provider.ColumnChartDataProvider;
import lecho.lib.hellocharts.renderer.AxesRenderer;
import lecho.lib.hellocharts.renderer.ColumnChartRenderer;
import lecho.lib.hellocharts.view.Chart;

/**
 * hellocharts' ColumnChartView, drawing in addition what this package's model adds: the label
 * colour and size of a {@link SubcolumnValue} and the separation-line colour of an {@link Axis}.
 */
public class ColumnChartView extends lecho.lib.hellocharts.view.ColumnChartView {

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before setChartRenderer, so the reset there includes this renderer.
        axesRenderer = new SeparationLineAxesRenderer(context, this);
        // setChartRenderer resets both renderers and the touch handler.
        setChartRenderer(new LabelStyleColumnChartRenderer(context, this, this));
    }

    public void setContainerScrollEnabled(boolean isContainerScrollEnabled, ContainerScrollType containerScrollType) {
        // Maps this package's enum to hellocharts' enum by constant name.
        super.setContainerScrollEnabled(isContainerScrollEnabled, containerScrollType.toHelloCharts());
    }

    /**
     * Column renderer that, right before each value label is measured and drawn (the moment its
     * column's formatter is asked for the text), sets the label paint to that sub-column's own
     * colour and size, or back to the chart-wide ones.
     */
    private static class LabelStyleColumnChartRenderer extends ColumnChartRenderer {
        private final ColumnChartDataProvider dataProvider;
        private int defaultLabelColor;
        private float defaultLabelTextSize;

        LabelStyleColumnChartRenderer(Context context, Chart chart, ColumnChartDataProvider dataProvider) {
            super(context, chart, dataProvider);
            this.dataProvider = dataProvider;
        }

        @Override
        public void onChartDataChanged() {
            super.onChartDataChanged();
            // Read right after super.onChartDataChanged, so the label paint's current colour and
            // size become the fallback for values that have no style of their own.
            defaultLabelColor = labelPaint.getColor();
            defaultLabelTextSize = labelPaint.getTextSize();
            ColumnChartData data = dataProvider.getColumnChartData();
            // Every column is wrapped again each time the data changes.
            for (Column column : data.getColumns()) {
                ColumnChartValueFormatter formatter = column.getFormatter();
                if (formatter instanceof LabelStyleFormatter) {
                    // A column already wrapped is unwrapped first so the wrappers never nest:
                    // LabelStyle(F) goes back to F and is wrapped as LabelStyle(F), not
                    // LabelStyle(LabelStyle(F)).
                    formatter = ((LabelStyleFormatter) formatter).base;
                }
                column.setFormatter(new LabelStyleFormatter(formatter));
            }
        }

        private void applyLabelStyle(lecho.lib.hellocharts.model.SubcolumnValue value) {
            // Starts from the chart-wide style on every call, so a styled value never passes its
            // colour or size on to the next plain one.
            int color = defaultLabelColor;
            float textSize = defaultLabelTextSize;
            if (value instanceof SubcolumnValue) {
                SubcolumnValue styled = (SubcolumnValue) value;
                if (styled.hasLabelColor()) {
                    color = styled.getLabelColor();
                }
                // A size of 0 or less counts as not set; the model holds 0 until setLabelTextsize
                // is called.
                if (styled.getLabelTextsize() > 0) {
                    textSize = styled.getLabelTextsize();
                }
            }
            labelPaint.setColor(color);
            labelPaint.setTextSize(textSize);
            // fontMetrics is updated for the new size, so label measurements that use it match the
            // text being drawn.
            labelPaint.getFontMetricsInt(fontMetrics);
        }

        private class LabelStyleFormatter implements ColumnChartValueFormatter {
            final ColumnChartValueFormatter base;

            LabelStyleFormatter(ColumnChartValueFormatter base) {
                this.base = base;
            }

            @Override
            public int formatChartValue(char[] formattedValue, lecho.lib.hellocharts.model.SubcolumnValue value) {
                // The style is applied before delegating, so the paint already matches when the
                // returned text is measured.
                applyLabelStyle(value);
                // The base formatter's output and return value pass through unchanged.
                return base.formatChartValue(formattedValue, value);
            }
        }
    }

    /**
     * Axes renderer that draws the separation line of an {@link Axis} with a separation-line colour
     * in that colour (hellocharts draws it in the axis text colour).
     */
    private static class SeparationLineAxesRenderer extends AxesRenderer {
        // hellocharts' axis positions
        private static final int TOP = 0;
        private static final int LEFT = 1;
        private static final int RIGHT = 2;
        private static final int BOTTOM = 3;

        private final Chart chart;
        private final Paint separationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SeparationLineAxesRenderer(Context context, Chart chart) {
            super(context, chart);
            this.chart = chart;
            separationPaint.setStyle(Paint.Style.STROKE);
            separationPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        @Override
        public void drawInBackground(Canvas canvas) {
            ChartData data = chart.getChartData();
            // Indexed by the position constants above, so both loops can map each slot back to its
            // side.
            lecho.lib.hellocharts.model.Axis[] axes = new lecho.lib.hellocharts.model.Axis[4];
            axes[TOP] = data.getAxisXTop();
            axes[LEFT] = data.getAxisYLeft();
            axes[RIGHT] = data.getAxisYRight();
            axes[BOTTOM] = data.getAxisXBottom();
            boolean[] own = new boolean[4];
            for (int i = 0; i < 4; i++) {
                // Only this package's Axis that has a separation line turned on and its own colour
                // is taken over; every other axis is drawn by hellocharts as usual.
                if (axes[i] instanceof Axis && axes[i].hasSeparationLine()
                        && ((Axis) axes[i]).hasSeparationLineColor()) {
                    own[i] = true;
                    // Turned off for super's pass so hellocharts does not draw the line in the
                    // text colour; it is turned back on below.
                    axes[i].setHasSeparationLine(false);
                }
            }
            super.drawInBackground(canvas);
            // Each line runs along the outer edge of the content rect minus all margins and spans
            // the axes rect in the other direction: LEFT, for example, is drawn at all.left from
            // axesRect.bottom to axesRect.top.
            Rect all = chart.getChartComputator().getContentRectMinusAllMargins();
            Rect axesRect = chart.getChartComputator().getContentRectMinusAxesMargins();
            for (int i = 0; i < 4; i++) {
                if (!own[i]) {
                    continue;
                }
                // Restored so the model reads as the caller set it before the next frame.
                axes[i].setHasSeparationLine(true);
                separationPaint.setColor(((Axis) axes[i]).getSeparationLineColor());
                switch (i) {
                    case LEFT:
                        canvas.drawLine(all.left, axesRect.bottom, all.left, axesRect.top, separationPaint);
                        break;
                    case RIGHT:
                        canvas.drawLine(all.right, axesRect.bottom, all.right, axesRect.top, separationPaint);
                        break;
                    case TOP:
                        canvas.drawLine(axesRect.left, all.top, axesRect.right, all.top, separationPaint);
                        break;
                    // own is set only for indexes 0 to 3, so only BOTTOM reaches default.
                    default:
                        canvas.drawLine(axesRect.left, all.bottom, axesRect.right, all.bottom, separationPaint);
                        break;
                }
            }
        }
    }
}
