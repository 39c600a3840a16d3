/*
 * Binds ToWishActivity's image grid, text field and publish button from a view tree. Publish
 * clicks go through ButterKnife's debouncing listener to onViewClick. unbind reverses all of this
 * and may run only once.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class ToWishActivity_ViewBinding implements Unbinder {
  private ToWishActivity target;

  private View btnPublishView;

  @UiThread
  public ToWishActivity_ViewBinding(ToWishActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToWishActivity_ViewBinding(final ToWishActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyImage = Utils.findRequiredViewAsType(source, R.id.recyclerImage, "field 'mRecyImage'", RecyclerView.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClick'");
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToWishActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyImage = null;
    target.edt_content = null;

    // Removes the click listener so the button no longer calls into the released activity.
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
