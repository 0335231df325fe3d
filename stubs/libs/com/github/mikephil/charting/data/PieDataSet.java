// Stand-in for MPAndroidChart 3.0's PieDataSet: the slices of a PieChart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    // kept; values are drawn inside their slices here, with no lines out to them
    private int mValueLineColor = Color.BLACK;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }
}
