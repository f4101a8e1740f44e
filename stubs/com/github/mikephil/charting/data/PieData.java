/* Stand-in for MPAndroidChart's PieData (not served): keeps its data set and value styling. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    private final PieDataSet dataSet;
    private ValueFormatter formatter;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }

    public PieDataSet getDataSet() { return dataSet; }
    /**
     * These are only stored here, while MPAndroidChart passes them on to each data set.
     */
    public void setValueFormatter(ValueFormatter formatter) { this.formatter = formatter; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColor(int color) { valueTextColor = color; }
}
