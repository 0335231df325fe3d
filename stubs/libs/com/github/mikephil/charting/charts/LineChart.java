// Stand-in for MPAndroidChart 3.0's LineChart: a line through each set's points, the area under
// it filled if asked, a circle on each point and its value above.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawData(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = set.getEntryCount();
            if (count == 0)
                continue;
            Path line = new Path();
            // Segments are always straight here, while the library also draws cubic and stepped
            // lines when a set's mode asks for them.
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0)
                    line.moveTo(px(e.getX()), py(e.getY()));
                else
                    line.lineTo(px(e.getX()), py(e.getY()));
            }
            if (set.isDrawFilledEnabled()) {
                // the area between the line and the bottom of the content area
                Path fill = new Path(line);
                // The library's default fill reaches down to zero when the data crosses it; this
                // stub always fills to the content area's bottom, which is the left axis minimum.
                fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), r.bottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), r.bottom);
                fill.close();
                c.save();
                c.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    drawable.draw(c);
                } else {
                    c.drawColor((85 << 24) | (set.getFillColor() & 0xFFFFFF));
                }
                c.restore();
            }
            mLinePaint.setColor(set.getColor(0));
            mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mLinePaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(line, mLinePaint);
            float radius = set.getCircleRadius() * mDensity;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                mCirclePaint.setColor(set.getCircleColor(i));
                c.drawCircle(px(e.getX()), py(e.getY()), radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaint.setColor(Color.WHITE);
                    c.drawCircle(px(e.getX()), py(e.getY()), radius / 2f, mCirclePaint);
                }
                drawValue(c, set, s, e, e.getY(), px(e.getX()), py(e.getY()) - radius - 4f * mDensity);
            }
        }
    }
}
