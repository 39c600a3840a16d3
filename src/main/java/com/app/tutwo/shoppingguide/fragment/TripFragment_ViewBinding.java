/*
 * Binds TripFragment's tripGrid to the GridView with id trip_grid found in the source view, and
 * unbind clears that field and drops the stored fragment.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class TripFragment_ViewBinding implements Unbinder {
  private TripFragment target;

  @UiThread
  public TripFragment_ViewBinding(TripFragment target, View source) {
    this.target = target;

    target.tripGrid = Utils.findRequiredViewAsType(source, R.id.trip_grid, "field 'tripGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    // A second unbind finds target already null and throws here, so unbinding happens at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripGrid = null;
  }
}
