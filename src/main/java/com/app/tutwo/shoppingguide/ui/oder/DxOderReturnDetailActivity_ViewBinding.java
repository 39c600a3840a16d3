/*
 * Looks up every view of the return-detail screen by resource id and stores each one into the
 * activity's package-visible fields. It also routes taps on two views to the activity's
 * orderRequest method. The constructors must run after the activity's layout is inflated, because
 * lookups start from the given root and a missing id throws rather than leaving a null. unbind
 * undoes both halves: it nulls the activity's fields and detaches the two click listeners, and it
 * may be called only once per binding.
 */
package com.app.tutwo.shoppingguide.ui.oder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;

/**
 * Holds the activity and the two clickable views between binding and unbind, so that unbind can
 * still reach the views after the activity's own fields are cleared.
 */
public class DxOderReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null here is how a repeated unbind
   * is detected.
   */
  private DxOderReturnDetailActivity target;

  private View emptyLayoutView;
  private View llDeliverInfoView;

  @UiThread
  public DxOderReturnDetailActivity_ViewBinding(DxOderReturnDetailActivity target) {
    // Uses the window's decor view as the search root, so this form only works once setContentView
    // has run; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DxOderReturnDetailActivity_ViewBinding(final DxOderReturnDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    // The description string only feeds the exception message when the id is absent; this view is
    // both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout' and method 'orderRequest'");
    target.empty_layout = view;
    emptyLayoutView = view;
    // Both click targets call the same orderRequest, so the activity has to tell them apart by the
    // view's id. The debouncing listener drops taps that arrive before the main thread runs the
    // re-enable posted after the previous handled tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderRequest(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.listGoods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'listGoods'", MyListView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.tv_direct_type = Utils.findRequiredViewAsType(source, R.id.tv_direct_type, "field 'tv_direct_type'", TextView.class);
    target.tv_order_create = Utils.findRequiredViewAsType(source, R.id.tv_order_create, "field 'tv_order_create'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.img_divider = Utils.findRequiredViewAsType(source, R.id.img_divider, "field 'img_divider'", ImageView.class);
    target.ll_data_mode = Utils.findRequiredViewAsType(source, R.id.ll_data_mode, "field 'll_data_mode'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike the fields around it.
    target.line_data_mode = Utils.findRequiredView(source, R.id.line_data_mode, "field 'line_data_mode'");
    target.tvRlbNum = Utils.findRequiredViewAsType(source, R.id.tv_rlb_num, "field 'tvRlbNum'", TextView.class);
    target.llReturnLayout = Utils.findRequiredViewAsType(source, R.id.ll_return_layout, "field 'llReturnLayout'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvAcceptShop = Utils.findRequiredViewAsType(source, R.id.tv_accept_shop, "field 'tvAcceptShop'", TextView.class);
    target.tvAcceptNum = Utils.findRequiredViewAsType(source, R.id.tv_accept_num, "field 'tvAcceptNum'", TextView.class);
    // This view has no field in the activity; it is kept only here so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_deliver_info, "method 'orderRequest'");
    llDeliverInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderRequest(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DxOderReturnDetailActivity target = this.target;
    // A second unbind throws instead of touching an activity whose bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.empty_layout = null;
    target.ll_content = null;
    target.listGoods = null;
    target.tv_order_num = null;
    target.tv_state = null;
    target.tv_num = null;
    target.tv_total_money = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_mode = null;
    target.tv_direct_type = null;
    target.tv_order_create = null;
    target.ll_address = null;
    target.img_divider = null;
    target.ll_data_mode = null;
    target.line_data_mode = null;
    target.tvRlbNum = null;
    target.llReturnLayout = null;
    target.tvReason = null;
    target.tvAcceptShop = null;
    target.tvAcceptNum = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
    llDeliverInfoView.setOnClickListener(null);
    llDeliverInfoView = null;
  }
}
