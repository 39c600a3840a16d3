/*
 * Binds the title view of ShoppingRecordActivity on top of the base refresh-activity bindings and
 * clears it again on unbind.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshActivity_ViewBinding;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class ShoppingRecordActivity_ViewBinding extends BaseNewRefreshActivity_ViewBinding {
  private ShoppingRecordActivity target;

  @UiThread
  public ShoppingRecordActivity_ViewBinding(ShoppingRecordActivity target) {
    // With no source view given, the window's decor view is searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingRecordActivity_ViewBinding(ShoppingRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.title view or if that view is not a TitleBar.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ShoppingRecordActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    super.unbind();
  }
}
