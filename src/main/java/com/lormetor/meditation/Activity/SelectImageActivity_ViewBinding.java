/*
 * Assigns and clears SelectImageActivity's toolbar and rvImage fields for ButterKnife.bind in that
 * activity. Views are looked up under the window's decor view, or under a given source view, and a
 * missing or wrongly typed view throws. unbind sets both fields to null and throws if it is called
 * a second time.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class SelectImageActivity_ViewBinding implements Unbinder {
  private SelectImageActivity target;

  @UiThread
  public SelectImageActivity_ViewBinding(SelectImageActivity target) {
    // The decor view exists only after setContentView, so the binding must happen after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImageActivity_ViewBinding(SelectImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectImageActivity target = this.target;
    // Clearing twice throws, because target was set to null by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvImage = null;
  }
}
