/*
 * Connects the view fields of ProfileStaticsFragment to views in an inflated layout, and clears
 * them again. The constructor looks up each id under source and casts it to the field's type.
 * unbind nulls the same nine fields, so the fragment holds no views afterwards.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class ProfileStaticsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private ProfileStaticsFragment target;

  @UiThread
  public ProfileStaticsFragment_ViewBinding(ProfileStaticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source, and names the field in the
    // message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tvTaskNum, "field 'tvTaskNum'", TextView.class);
    target.tvAvgTask = Utils.findRequiredViewAsType(source, R.id.tvAvgTask, "field 'tvAvgTask'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvUnStart = Utils.findRequiredViewAsType(source, R.id.tvUnStart, "field 'tvUnStart'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tvDelay, "field 'tvDelay'", TextView.class);
    target.llAvg = Utils.findRequiredViewAsType(source, R.id.llAvg, "field 'llAvg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileStaticsFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the fragment object itself lives
    // on.
    target.llContent = null;
    target.ll_head = null;
    target.tvTaskNum = null;
    target.tvAvgTask = null;
    target.tvStart = null;
    target.tvUnStart = null;
    target.tvComplete = null;
    target.tvDelay = null;
    target.llAvg = null;
  }
}
