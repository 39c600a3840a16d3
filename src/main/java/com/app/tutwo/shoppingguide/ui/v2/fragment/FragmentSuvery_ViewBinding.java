/*
 * Binds FragmentSuvery's RecyclerView and empty layout from the inflated view, and sends clicks on
 * the back icon to onViewCLick. unbind nulls the fields, detaches the click listener, and throws
 * if it is called twice.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;

public class FragmentSuvery_ViewBinding implements Unbinder {
  private FragmentSuvery target;

  /**
   * The back icon is not a field on the target, so its view is kept here for unbind to detach.
   */
  private View titleLeftIvView;

  @UiThread
  public FragmentSuvery_ViewBinding(final FragmentSuvery target, View source) {
    this.target = target;

    View view;
    target.rl_task = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rl_task'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    // Only the method is bound for this id, so a missing view throws with a method-only
    // description.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewCLick'");
    titleLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSuvery target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_task = null;
    target.empty_layout = null;

    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
  }
}
