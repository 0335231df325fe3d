// Stand-in for MPAndroidChart 3.0's AxisBase: an axis's settings; of them the charts here use the
// fixed minimum and maximum (no axis lines or labels are drawn).
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public abstract class AxisBase extends ComponentBase {

    // null while the range follows the data
    protected Float mCustomAxisMin, mCustomAxisMax;
    protected float mAxisMinimum, mAxisMaximum;
    private boolean mDrawGridLines = true;
    private boolean mDrawLimitLinesBehindData;
    private int mLabelCount = 6;
    private DashPathEffect mGridDashPathEffect;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    // no limit lines are ever added here, so there are none to remove
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }
}
