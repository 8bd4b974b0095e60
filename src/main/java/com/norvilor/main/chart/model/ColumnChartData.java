package com.norvilor.main.chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * hellocharts' ColumnChartData built from this package's Columns.
 */
public class ColumnChartData extends lecho.lib.hellocharts.model.ColumnChartData {

    public ColumnChartData(List<Column> columns) {
        // Copied into a list of the base type, since a List of this package's Column cannot be
        // passed as is.
        super(new ArrayList<lecho.lib.hellocharts.model.Column>(columns));
    }
}
