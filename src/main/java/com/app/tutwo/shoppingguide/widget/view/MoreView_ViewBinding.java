/*
 * Connects the btn_ok view inside a MoreView to its onClickDone method through a debouncing click
 * listener, and removes that link again on unbind. With only the MoreView given, the button is
 * looked up inside the MoreView itself.
 */
package com.app.tutwo.shoppingguide.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class MoreView_ViewBinding implements Unbinder {
  private MoreView target;

  private View btnOkView;

  @UiThread
  public MoreView_ViewBinding(MoreView target) {
    this(target, target);
  }

  @UiThread
  public MoreView_ViewBinding(final MoreView target, View source) {
    this.target = target;

    View view;
    // The description string names the method that needs this view, for the message given when
    // btn_ok is absent.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickDone'");
    btnOkView = view;
    btnOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the check above instead of touching the
    // already-cleared button.
    this.target = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
