/*
 * Connects FragmentMineV2 to its layout. The constructor looks up the name, position and portrait
 * views by id and stores them in the fragment. It then finds the seven clickable rows and gives
 * each a debouncing listener that forwards the clicked view to onViewCLick. Each row is also kept
 * in its own field so unbind can detach the listener later. unbind reverses all of this and may
 * run only once per binding.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class FragmentMineV2_ViewBinding implements Unbinder {
  private FragmentMineV2 target;

  private View view2131296572;

  private View view2131296867;

  private View view2131296888;

  private View view2131296899;

  private View view2131296923;

  private View view2131296908;

  private View view2131296826;

  @UiThread
  public FragmentMineV2_ViewBinding(final FragmentMineV2 target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.imgPortrait, "field 'imgPortrait'", ImageView.class);
    // The single local view is reused for each row; once the next lookup overwrites it, only the
    // matching field keeps the reference.
    view = Utils.findRequiredView(source, R.id.fl_info, "method 'onViewCLick'");
    view2131296572 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap opens a screen once; the view passed on lets onViewCLick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewCLick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wish, "method 'onViewCLick'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project, "method 'onViewCLick'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewCLick'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_risk, "method 'onViewCLick'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onViewCLick'");
    view2131296826 = view;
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
    // Reading target first and then clearing the field makes a second unbind throw
    // IllegalStateException instead of touching views that were already cleared.
    FragmentMineV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of tvName, tvPosition or imgPortrait in the fragment sees null instead
    // of a view from the old layout.
    target.tvName = null;
    target.tvPosition = null;
    target.imgPortrait = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call back
    // into the fragment.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
  }
}
