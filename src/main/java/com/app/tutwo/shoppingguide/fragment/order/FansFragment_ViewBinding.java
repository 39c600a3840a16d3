/*
 * Butter Knife binder that fills FansFragment's two @BindView fields from the inflated view and
 * clears them on unbind. Those fields are package-visible so this class can assign them.
 */
package com.app.tutwo.shoppingguide.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  @UiThread
  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks the id or the view has another type; the quoted field name is used
    // in that error message.
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControlView'", SegmentControlView.class);
    target.o2oViewpager = Utils.findRequiredViewAsType(source, R.id.o2o_viewPager, "field 'o2oViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentControlView = null;
    target.o2oViewpager = null;
  }
}
