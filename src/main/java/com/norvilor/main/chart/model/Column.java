package com.norvilor.main.chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * hellocharts' Column built from this package's SubcolumnValues.
 */
public class Column extends lecho.lib.hellocharts.model.Column {

    public Column(List<SubcolumnValue> values) {
        // Copied into a list of the base type, since a List of this package's SubcolumnValue
        // cannot be passed as is.
        super(new ArrayList<lecho.lib.hellocharts.model.SubcolumnValue>(values));
    }
}
