/*
 * Binds CustomFragment's annotated views and its click handler. The constructor finds list_type,
 * empty_layout and btn_custom in the given root view, casts them to the field types and routes
 * debounced clicks on btn_custom to custom(). unbind reverses all of this.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.EmptyLayout2;

public class CustomFragment_ViewBinding implements Unbinder {
  private CustomFragment target;

  private View btnCustomView;

  @UiThread
  public CustomFragment_ViewBinding(final CustomFragment target, View source) {
    this.target = target;

    View view;
    target.listType = Utils.findRequiredViewAsType(source, R.id.list_type, "field 'listType'", ListView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout2.class);
    // The looked-up view is kept in btnCustomView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_custom, "field 'btn_custom' and method 'custom'");
    target.btn_custom = Utils.castView(view, R.id.btn_custom, "field 'btn_custom'", Button.class);
    btnCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.custom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws. Each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listType = null;
    target.empty_layout = null;
    target.btn_custom = null;

    btnCustomView.setOnClickListener(null);
    btnCustomView = null;
  }
}
