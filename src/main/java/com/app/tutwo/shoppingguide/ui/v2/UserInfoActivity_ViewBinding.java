/*
 * Connects UserInfoActivity to its layout. The constructor looks up tvName and imgAvator, writes
 * them into the activity's fields, and attaches click listeners to four clickable views. Every
 * listener forwards to onViewCLick, which switches on the view id. unbind reverses all of this by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View llPersonnelView;
  private View llModifyView;
  private View btnExitView;
  private View llPortraitView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a wrong view type fails with the given
    // description instead of leaving a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.imgAvator, "field 'imgAvator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_personnel, "method 'onViewCLick'");
    llPersonnelView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify, "method 'onViewCLick'");
    llModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewCLick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_portrait, "method 'onViewCLick'");
    llPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call to unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgAvator = null;

    llPersonnelView.setOnClickListener(null);
    llPersonnelView = null;
    llModifyView.setOnClickListener(null);
    llModifyView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    llPortraitView.setOnClickListener(null);
    llPortraitView = null;
  }
}
