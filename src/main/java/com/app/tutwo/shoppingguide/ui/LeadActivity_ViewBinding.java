/*
 * Binds LeadActivity's contentFragment field to the PageFrameLayout with that id, and clears the
 * field again on unbind. The one-argument constructor binds against the activity window's decor
 * view.
 */
package com.app.tutwo.shoppingguide.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.PageFrameLayout;

public class LeadActivity_ViewBinding implements Unbinder {
  private LeadActivity target;

  @UiThread
  public LeadActivity_ViewBinding(LeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadActivity_ViewBinding(LeadActivity target, View source) {
    this.target = target;

    // Fails with the field named in the message if the view is absent or is not a PageFrameLayout.
    target.contentFragment = Utils.findRequiredViewAsType(source, R.id.contentFragment, "field 'contentFragment'", PageFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFragment = null;
  }
}
