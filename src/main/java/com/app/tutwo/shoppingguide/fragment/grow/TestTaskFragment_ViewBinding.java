/*
 * Links TestTaskFragment's annotated fields and click handler to its views. The constructor looks
 * up each required view by id, casts it, and stores it in the target. Both radio buttons get click
 * listeners that call tabChange. unbind reverses all of this, and it may be called only once.
 */
package com.app.tutwo.shoppingguide.fragment.grow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class TestTaskFragment_ViewBinding implements Unbinder {
  private TestTaskFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View completeView;
  private View noCompleteView;

  @UiThread
  public TestTaskFragment_ViewBinding(final TestTaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.radio_complete, "field 'radioComplete' and method 'tabChange'");
    target.radioComplete = Utils.castView(view, R.id.radio_complete, "field 'radioComplete'", RadioButton.class);
    completeView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before forwarding
    // one to tabChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_no_complete, "field 'radioNoComplete' and method 'tabChange'");
    target.radioNoComplete = Utils.castView(view, R.id.radio_no_complete, "field 'radioNoComplete'", RadioButton.class);
    noCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabChange(p0);
      }
    });
    // The group needs no listener, so it is looked up and cast in a single call.
    target.groupState = Utils.findRequiredViewAsType(source, R.id.group_state, "field 'groupState'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTaskFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioComplete = null;
    target.radioNoComplete = null;
    target.groupState = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    completeView.setOnClickListener(null);
    completeView = null;
    noCompleteView.setOnClickListener(null);
    noCompleteView = null;
  }
}
