// Stand-in for MPAndroidChart 3.0's PieChart: a slice per entry sized by its share of the total,
// in the set's colours, clockwise from the top, with a hole in the middle and each slice's value
// and label inside it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mUsePercentValues;
    // kept; no centre text is set here
    private int mCenterTextColor = Color.BLACK;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(13f * mDensity);
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelPaint.setColor(color);
    }

    /** The size is in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelPaint.setTextSize(size * mDensity);
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Values are given to the formatter as percent of the total instead of as they are. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    @Override
    protected void drawData(Canvas c) {
        PieDataSet set = mData.getDataSetByIndex(0);
        RectF r = mViewPortHandler.getContentRect();
        float radius = Math.min(r.width(), r.height()) / 2f;
        float cx = r.centerX(), cy = r.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++)
            total += set.getEntryForIndex(i).getY();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntryForIndex(i).getY() / total;
            mSlicePaint.setColor(set.getColor(i));
            c.drawArc(oval, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }
        mSlicePaint.setColor(Color.argb(100, 255, 255, 255));
        c.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
        mSlicePaint.setColor(Color.WHITE);
        c.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mSlicePaint);
        // labels go halfway between the hole's edge and the pie's
        float labelRadius = radius * (1f + mHoleRadiusPercent / 100f) / 2f;
        angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = 360f * e.getY() / total;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + labelRadius * (float) Math.cos(middle);
            float y = cy + labelRadius * (float) Math.sin(middle);
            drawValue(c, set, 0, e, mUsePercentValues ? e.getY() / total * 100f : e.getY(), x, y);
            c.drawText(e.getLabel(), x, y + mEntryLabelPaint.getTextSize(), mEntryLabelPaint);
            angle += sweep;
        }
    }
}
