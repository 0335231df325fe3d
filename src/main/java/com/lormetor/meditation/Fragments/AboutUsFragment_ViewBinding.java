/*
 * Connects an AboutUsFragment to its inflated view tree and later disconnects it. The constructor
 * looks up the web view and the coordinator layout by id, stores them in the fragment, and sends
 * taps on the download view to target.download(). unbind() reverses each of these steps.
 */
package com.lormetor.meditation.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  /**
   * Holds the download view so that unbind() can take off the click listener the constructor put
   * on it.
   */
  private View view2131296676;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_about_us, "field 'webView'", WebView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download_book, "method 'download'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // target is set to null on the first call, so calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.main = null;

    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
