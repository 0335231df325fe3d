// Stand-in for TapTargetView's TapTargetSequence: shows its targets one by one in an overlay on
// the activity's decor view, a dimmed screen with a ring round the target and its title and
// description. A tap moves to the next target; after the last the overlay goes and the listener
// hears onSequenceFinish.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public class TapTargetSequence {

    private final Activity activity;
    private final Queue<TapTarget> targets = new LinkedList<>();
    private Listener listener;
    private TapTarget current;
    private FrameLayout overlay;
    private TextView title, description;

    public TapTargetSequence(Activity activity) {
        this.activity = activity;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        Collections.addAll(this.targets, targets);
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        final float density = activity.getResources().getDisplayMetrics().density;
        final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3f * density);
        ring.setColor(Color.WHITE);
        // The library draws an outer circle in the target's colour with the title and description
        // beside the target; this stub uses a dimmed layer, a plain white ring and a centred white
        // panel instead.
        overlay = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                Rect r = current.bounds(this);
                canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.max(r.width(), r.height()) / 2f + 8f * density, ring);
                super.dispatchDraw(canvas);
            }
        };
        overlay.setBackgroundColor(0x99000000);
        // any tap counts as a tap on the target
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library steps on only for a tap on the target, and a tap outside a
                // cancelable target cancels the sequence; this stub never calls
                // onSequenceCanceled.
                if (listener != null)
                    listener.onSequenceStep(current, true);
                showNext();
            }
        });
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = (int) (16f * density);
        panel.setPadding(padding, padding, padding, padding);
        title = new TextView(activity);
        title.setTextSize(20f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        description = new TextView(activity);
        description.setTextSize(16f);
        panel.addView(title);
        panel.addView(description);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(padding, 0, padding, 0);
        overlay.addView(panel, params);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showNext();
    }

    private void showNext() {
        current = targets.poll();
        if (current == null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (listener != null)
                listener.onSequenceFinish();
            return;
        }
        title.setText(current.title);
        title.setTextColor(ContextCompat.getColor(activity, current.titleTextColor));
        description.setText(current.description);
        description.setTextColor(ContextCompat.getColor(activity, current.descriptionTextColor));
        overlay.invalidate();
    }

    public interface Listener {

        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }
}
