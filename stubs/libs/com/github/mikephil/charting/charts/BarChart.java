// Stand-in for MPAndroidChart 3.0's BarChart: a bar from zero to each entry's value, in the set's
// colours, with the value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    // a bar takes 85% of one x step
    private static final float BAR_WIDTH = 0.85f;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mBarPaint.setColor(set.getColor(i));
                c.drawRect(px(e.getX() - BAR_WIDTH / 2f), py(e.getY()), px(e.getX() + BAR_WIDTH / 2f), py(0f), mBarPaint);
                drawValue(c, set, s, e, e.getY(), px(e.getX()), py(e.getY()) - 4f * mDensity);
            }
        }
    }
}
