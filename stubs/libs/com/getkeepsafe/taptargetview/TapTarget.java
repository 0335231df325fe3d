// Stand-in for TapTargetView's TapTarget: what a TapTargetSequence points out, a view or bounds on
// the screen, with a title and a description.
package com.getkeepsafe.taptargetview;

import android.graphics.Rect;
import android.view.View;

public class TapTarget {

    final String title;
    final String description;
    private final View view;
    private final Rect bounds;
    // colour resources of the two texts
    int titleTextColor = android.R.color.white;
    int descriptionTextColor = android.R.color.white;
    // kept; the overlay here moves on at any tap and draws over the target
    private boolean cancelable = true;
    private boolean transparentTarget;

    private TapTarget(View view, Rect bounds, String title, String description) {
        this.view = view;
        this.bounds = bounds;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, String title, String description) {
        return new TapTarget(view, null, title, description);
    }

    /** Bounds are in screen coordinates. */
    public static TapTarget forBounds(Rect bounds, String title, String description) {
        return new TapTarget(null, bounds, title, description);
    }

    public TapTarget cancelable(boolean status) {
        cancelable = status;
        return this;
    }

    public TapTarget transparentTarget(boolean transparent) {
        transparentTarget = transparent;
        return this;
    }

    public TapTarget titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public TapTarget descriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    /** The target's bounds relative to the overlay drawn over the screen. */
    Rect bounds(View overlay) {
        if (view == null)
            return bounds;
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(target);
        overlay.getLocationOnScreen(origin);
        int left = target[0] - origin[0], top = target[1] - origin[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
