// Stand-in for BubbleSeekBar (com.xw.repo): a seek bar in whole steps from bsb_min to bsb_max
// (layout attributes, see res/values/attrs_bubbleseekbar.xml), the progress shown over its thumb.
// Touching or dragging it moves the progress and tells the listener.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormetor.meditation.R;

public class BubbleSeekBar extends View {

    private final int min;
    private final int max;
    private int progress;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        min = a.getInteger(R.styleable.BubbleSeekBar_bsb_min, 0);
        max = a.getInteger(R.styleable.BubbleSeekBar_bsb_max, 100);
        progress = a.getInteger(R.styleable.BubbleSeekBar_bsb_progress, min);
        a.recycle();
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14f * density);
    }

    public int getProgress() {
        return progress;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    // The progress is drawn inside this view and scrolls with it, so there is no offset to correct.
    public void correctOffsetWhenContainerOnScrolling() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40f * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    // The track runs between these two x positions, a thumb radius in from each side.
    private float trackLeft() {
        return getPaddingLeft() + 8f * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 8f * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 10f * density;
        float thumbX = trackLeft() + (trackRight() - trackLeft()) * (progress - min) / (max - min);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        paint.setStrokeWidth(2f * density);
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        paint.setStrokeWidth(4f * density);
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);
        canvas.drawCircle(thumbX, y, 8f * density, paint);
        canvas.drawText(String.valueOf(progress), thumbX, y - 12f * density, paint);
    }

    /** Down and move set the progress to the step under the finger; up reports the final one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float fraction = (event.getX() - trackLeft()) / (trackRight() - trackLeft());
                int step = min + Math.round(Math.max(0f, Math.min(1f, fraction)) * (max - min));
                if (step != progress) {
                    progress = step;
                    invalidate();
                    if (listener != null)
                        listener.onProgressChanged(progress, progress);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.getProgressOnActionUp(progress, progress);
                    listener.getProgressOnFinally(progress, progress);
                }
                break;
        }
        return true;
    }

    public interface OnProgressChangedListener {

        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }
}
