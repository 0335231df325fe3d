/*
 * Connects a DailyCompassionFragment to its inflated layout and later disconnects it. The
 * constructor stores the image view and the coordinator layout in the fragment. It then attaches
 * one listener to each of the download, Facebook, Twitter and Instagram views, and every listener
 * calls onViewClicked with the tapped view. Because one handler serves all four, the fragment
 * decides the action by the view's id. unbind() sets the fields to null and removes all four
 * listeners.
 */
package com.lormetor.meditation.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class DailyCompassionFragment_ViewBinding implements Unbinder {
  private DailyCompassionFragment target;

  /**
   * Each of these four fields holds one clickable view so that unbind() can remove its listener.
   */
  private View view2131296400;

  private View view2131296401;

  private View view2131296403;

  private View view2131296402;

  @UiThread
  public DailyCompassionFragment_ViewBinding(final DailyCompassionFragment target, View source) {
    this.target = target;

    View view;
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'ivImages'", ImageView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
    // Butter Knife's debouncing listener ignores a click that arrives right after another, so a
    // fast double tap does not start two shares.
    view = Utils.findRequiredView(source, R.id.ic_download, "method 'onViewClicked'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_facebook, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_twitter, "method 'onViewClicked'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_instagram, "method 'onViewClicked'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCompassionFragment target = this.target;
    // The first call sets target to null, so a second unbind() throws instead of acting on views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImages = null;
    target.main = null;

    // Taking the listeners off the views stops taps from reaching the fragment after it has been
    // unbound.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
