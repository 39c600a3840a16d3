/*
 * Connects FragmentProShow's annotated fields to views. The constructor looks up each required
 * view by id in the given root, checks its type and assigns it to the target. unbind nulls all
 * seven fields and the target reference, so calling it a second time throws.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.CircleProgressBar;

public class FragmentProShow_ViewBinding implements Unbinder {
  /**
   * This reference becomes null after unbind, and the second-call check tests it.
   */
  private FragmentProShow target;

  @UiThread
  public FragmentProShow_ViewBinding(FragmentProShow target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tvDelay, "field 'tvDelay'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.tvUnStart = Utils.findRequiredViewAsType(source, R.id.tvUnStart, "field 'tvUnStart'", TextView.class);
    target.tvStartNum = Utils.findRequiredViewAsType(source, R.id.tvStartNum, "field 'tvStartNum'", TextView.class);
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tvTaskNum, "field 'tvTaskNum'", TextView.class);
    target.cirComplete = Utils.findRequiredViewAsType(source, R.id.circular_com, "field 'cirComplete'", CircleProgressBar.class);
    target.cirDelay = Utils.findRequiredViewAsType(source, R.id.circular_delay, "field 'cirDelay'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProShow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind reaches the exception above.
    this.target = null;

    target.tvDelay = null;
    target.tvComplete = null;
    target.tvUnStart = null;
    target.tvStartNum = null;
    target.tvTaskNum = null;
    target.cirComplete = null;
    target.cirDelay = null;
  }
}
