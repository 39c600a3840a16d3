/*
 * Butter Knife view binding for AddressNoMemberActivity. The constructor finds each bound view in
 * the source view, assigns it to the activity's field, and wires the district row's click to
 * selectDistrct through a debouncing listener. unbind reverses this by clearing the fields and the
 * click listener; a second call throws.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;

public class AddressNoMemberActivity_ViewBinding implements Unbinder {
  private AddressNoMemberActivity target;

  private View llSelectDistrctView;

  @UiThread
  public AddressNoMemberActivity_ViewBinding(AddressNoMemberActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressNoMemberActivity_ViewBinding(final AddressNoMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field for diagnosis.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.tv_distrct = Utils.findRequiredViewAsType(source, R.id.tv_distrct, "field 'tv_distrct'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", ClearEditView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditView.class);
    View view;
    // The row is both a bound field and a click target, so it is found once, cast, and kept in
    // llSelectDistrctView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_select_distrct, "field 'llSelectDistrct' and method 'selectDistrct'");
    target.llSelectDistrct = Utils.castView(view, R.id.ll_select_distrct, "field 'llSelectDistrct'", LinearLayout.class);
    llSelectDistrctView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the current one has been
    // handled, so a quick double tap opens the area popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDistrct();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressNoMemberActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind again reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tv_distrct = null;
    target.etConsignee = null;
    target.etPhone = null;
    target.llSelectDistrct = null;
    target.etContent = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    llSelectDistrctView.setOnClickListener(null);
    llSelectDistrctView = null;
  }
}
