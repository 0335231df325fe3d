// Stand-in for MPAndroidChart 3.0's ChartTouchListener: only its gesture type, named by
// OnChartGestureListener. The charts here take no gestures.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE
    }
}
