/*
 * Binds FragmentList's radio group and buttons and sends clicks on the two title icons to
 * onViewCLick, reversing both in unbind.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class FragmentList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private FragmentList target;

  private View titleLeftIvView;

  private View titleRightIvView;

  @UiThread
  public FragmentList_ViewBinding(final FragmentList target, View source) {
    this.target = target;

    View view;
    target.rb_myTask = Utils.findRequiredViewAsType(source, R.id.rb_myTask, "field 'rb_myTask'", RadioButton.class);
    target.rb_myPublish = Utils.findRequiredViewAsType(source, R.id.rb_myPublish, "field 'rb_myPublish'", RadioButton.class);
    target.rg_task = Utils.findRequiredViewAsType(source, R.id.rg_task, "field 'rg_task'", RadioGroup.class);
    // The title icons have no field on the target, so the view is kept here only to clear its
    // listener in unbind; a missing view still fails binding.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewCLick'");
    titleLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewCLick'");
    titleRightIvView = view;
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
    FragmentList target = this.target;
    // Throws if unbind already ran, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_myTask = null;
    target.rb_myPublish = null;
    target.rg_task = null;

    // Detaching the listeners drops their captured reference to the fragment.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    titleRightIvView.setOnClickListener(null);
    titleRightIvView = null;
  }
}
