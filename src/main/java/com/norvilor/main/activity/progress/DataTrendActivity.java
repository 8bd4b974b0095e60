/*
 * Shows a horizontally scrollable column chart with ten fixed date labels, each holding one
 * randomly generated value. onCreate inflates the layout, looks up the chart and scroll view, and
 * then calls drawChart. drawChart builds the columns and axes and binds them to the chart. It then
 * sets the chart's gesture flags and its maximum and current viewports, in that order.
 */
package com.norvilor.main.activity.progress;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.norvilor.main.R;
import com.norvilor.main.chart.ColumnChartView;
import com.norvilor.main.chart.gesture.ContainerScrollType;
import com.norvilor.main.chart.model.Axis;
import com.norvilor.main.chart.model.AxisValue;
import com.norvilor.main.chart.model.Column;
import com.norvilor.main.chart.model.ColumnChartData;
import com.norvilor.main.chart.model.SubcolumnValue;
import com.norvilor.main.chart.model.Viewport;
import com.norvilor.main.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DataTrendActivity extends Activity {
    TextView title;
    Toolbar toolbar;
    ColumnChartView columnChartView;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_trend);
        columnChartView = findViewById(R.id.chart);
        scrollView = findViewById(R.id.scroll_view);
        drawChart();

    }

    /**
     * Builds one single-value column per label and one x-axis entry per index, so AxisValue(i)
     * pairs with column i. The viewport bounds below are sized from numColumns to match that
     * indexing.
     */
    private void drawChart() {
        CommonUtils.solveScrollConflict(columnChartView);
        String[] labels = new String[]{"06/01", "06/02", "06/03", "06/04", "06/05", "06/06", "06/07", "06/08", "06/09", "06/10"};
        int numColumns = labels.length;

        // 每个日期一列，数值为随机生成
        List<Column> columnList = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();

        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            // Math.random() is in [0, 1), so each value falls in [5, 120) and stays under the
            // fixed top of 135 set below. For example, a random 0.5 gives 0.5 * 115 + 5 = 62.5.
            float value = (float) (Math.random() * 115) + 5f;
            // The label is the raw float text, e.g. "62.5". Because setHasLabels is false and
            // only-for-selected is true, a column's label appears only while that column is
            // selected.
            values.add(new SubcolumnValue(value, getResources().getColor(R.color.color_67DCFF))
                    .setLabel("" + value)
                    .setLabelColor(getResources().getColor(R.color.color_FE5E63))
                    .setLabelTextsize(CommonUtils.dp2px(this, 33)));
            Column column = new Column(values);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(true);
            columnList.add(column);
            String label = labels[i];
            AxisValue xAxisValue = new AxisValue(i).setLabel(label);
            xAxisValues.add(xAxisValue);
        }

        ColumnChartData columnChartData = new ColumnChartData(columnList);
        // 底部X轴
        columnChartData.setAxisXBottom(new Axis(xAxisValues)
                .setTextColor(getResources().getColor(R.color.color_969696))
                .setTextSize(15)
                .setHasLines(false).setHasSeparationLine(true)
                .setLineColor(getResources().getColor(R.color.color_e6e6e6)));

        //每个Column占据50%的宽度
        columnChartData.setFillRatio(0.5f);

        //左侧Y轴
        Axis axisY = new Axis().setHasLines(true).setHasSeparationLine(false).setMaxLabelChars(3);
        axisY.setTextColor(getResources().getColor(R.color.color_969696))
                .setTextSize(11)
                .setLineColor(getResources().getColor(R.color.color_e6e6e6))
                .setHasSeparationLineColor(getResources().getColor(R.color.color_e6e6e6));
        columnChartData.setAxisYLeft(axisY);
        columnChartView.setColumnChartData(columnChartData);

        // Zoom is off and scroll is on, so the user can pan across the columns but cannot change
        // how many fit in the visible window.
        columnChartView.setZoomEnabled(false);
        columnChartView.setScrollEnabled(true);
        //阻止父容器（如ScrollView）拦截水平滑动事件
        columnChartView.setInteractive(true);
        columnChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        columnChartView.setValueSelectionEnabled(true);

        // Disable automatic viewport calculation so the custom viewport below is used.
        columnChartView.setViewportCalculationEnabled(false);

        // Set up the viewport with small padding on the left and right.
        Viewport viewport = new Viewport(columnChartView.getMaximumViewport());
        // The maximum viewport fixes y at 0..135 and x at -0.5 .. numColumns - 0.5. With ten
        // labels that is -0.5 .. 9.5, leaving half a unit beside the first and last columns.
        viewport.bottom = 0;
        viewport.top = 135;
        viewport.left = -0.5f;
        viewport.right = numColumns - 1 + 0.5f;
        columnChartView.setMaximumViewport(viewport);

        // Set up the current x axis range; the rest can be scrolled horizontally.
        viewport.left = -0.5f;
        // The initial window is right = min(6, 9.5) = 6, so only part of the x range is visible
        // and the rest is reached by scrolling. With 5 labels, min(6, 4.5) = 4.5, so the whole
        // chart would fit without scrolling.
        viewport.right = Math.min(6f, numColumns - 1 + 0.5f);
        columnChartView.setCurrentViewport(viewport);

    }
}
