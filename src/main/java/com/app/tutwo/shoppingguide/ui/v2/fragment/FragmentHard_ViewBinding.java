/*
 * Binds five view fields of FragmentHard from its layout and routes clicks on tv_filter to
 * onViewClick. unbind clears them once and throws if it is called again.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class FragmentHard_ViewBinding implements Unbinder {
  private FragmentHard target;

  private View tvFilterView;

  @UiThread
  public FragmentHard_ViewBinding(final FragmentHard target, View source) {
    this.target = target;

    View view;
    target.ll_multi = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'll_multi'", LinearLayout.class);
    target.ll_branch = Utils.findRequiredViewAsType(source, R.id.ll_branch, "field 'll_branch'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // tv_filter is found once as a plain View, cast for the field, and kept as tvFilterView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onViewClick'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    tvFilterView = view;
    // The debouncing listener ignores a rapid repeat click, so one quick double tap opens the
    // popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHard target = this.target;
    // A null target means this binding has already been undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_multi = null;
    target.ll_branch = null;
    target.ll_filter = null;
    target.tv_filter = null;
    target.ll_time = null;

    // Removing the listener drops the view's reference to the target, which the anonymous class
    // holds.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
