// Stand-in for MPAndroidChart 3.0's BarLineChartBase: the axes of BarChart and LineChart and the
// mapping of entry values to points in the content area.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    // kept; no gestures or grid background here
    private boolean mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDrawGridBackground = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** The left axis sets the range of values drawn. */
    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null)
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        super.onDraw(canvas);
    }

    /** The horizontal position of x: the entries' x range plus half a step on each side. */
    protected float px(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - mData.getXMin() + 0.5f) / (mData.getXMax() - mData.getXMin() + 1f) * r.width();
    }

    /** The vertical position of y within the left axis's range. */
    protected float py(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - mAxisLeft.getAxisMinimum()) / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum()) * r.height();
    }
}
