// Stand-in for MPAndroidChart 3.0's YAxis: works out the range of values the chart's height shows.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;
    private boolean mDrawZeroLine;

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    /** Space above the largest value, in percent of the range, unless a maximum is set. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    /**
     * Sets the shown range from the data's: a set minimum or maximum is kept, otherwise 10% of the
     * range is added below and mSpaceTop above. E.g. data 2..8 with minimum 0 and 15% on top gives
     * 0..9.2.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin != null ? mCustomAxisMin : dataMin;
        float max = mCustomAxisMax != null ? mCustomAxisMax : dataMax;
        if (max == min) {
            max++;
            min--;
        }
        float range = max - min;
        mAxisMinimum = mCustomAxisMin != null ? min : min - range / 100f * 10f;
        mAxisMaximum = mCustomAxisMax != null ? max : max + range / 100f * mSpaceTop;
    }
}
