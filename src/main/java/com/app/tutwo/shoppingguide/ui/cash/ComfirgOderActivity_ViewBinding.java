/*
 * Binds ComfirgOderActivity's views and click handlers: the constructor looks up each view by id
 * under one root view, stores it in the activity's fields and gives seven views a handler that
 * calls itemClick. References to those seven views are kept here so that unbind can detach their
 * handlers. unbind then nulls the activity's view fields. The binding must be built once the
 * layout is in place, and unbind may run only once.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;

public class ComfirgOderActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and serves as the marker that bindings are
   * still live.
   */
  private ComfirgOderActivity target;

  /**
   * References to the seven clickable views, kept only so unbind can remove their listeners,
   * because some of them have no field on the activity.
   */
  private View btnCashView;
  private View llExchangeView;
  private View llAddressView;
  private View llPayView;
  private View llMemberView;
  private View llCashModeView;
  private View llFavorableView;

  @UiThread
  public ComfirgOderActivity_ViewBinding(ComfirgOderActivity target) {
    // Searches the whole window by passing the decor view, so the content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirgOderActivity_ViewBinding(final ComfirgOderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error. A layout lacking any of these ids therefore fails
    // here, at bind time, not later on first use.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.tv_pay_mode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tv_pay_mode'", TextView.class);
    target.tv_cash_mode = Utils.findRequiredViewAsType(source, R.id.tv_cash_mode, "field 'tv_cash_mode'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.list_buy_goods, "field 'myListView'", MyListView.class);
    target.list_goods_rc = Utils.findRequiredViewAsType(source, R.id.list_goods_rc, "field 'list_goods_rc'", MyListView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_guider_name = Utils.findRequiredViewAsType(source, R.id.tv_guider_name, "field 'tv_guider_name'", TextView.class);
    target.tv_privileges = Utils.findRequiredViewAsType(source, R.id.tv_privileges, "field 'tv_privileges'", TextView.class);
    // This view needs both a field and a click handler, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btnCash' and method 'itemClick'");
    target.btnCash = Utils.castView(view, R.id.btn_cash, "field 'btnCash'", Button.class);
    btnCashView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap calls itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers go to the same itemClick, which has to tell them apart by the id of
        // the view it receives.
        target.itemClick(p0);
      }
    });
    target.tv_dec_money = Utils.findRequiredViewAsType(source, R.id.tv_dec_money, "field 'tv_dec_money'", TextView.class);
    target.ll_product_favorable = Utils.findRequiredViewAsType(source, R.id.ll_product_favorable, "field 'll_product_favorable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_integral, "field 'llExchange' and method 'itemClick'");
    target.llExchange = Utils.castView(view, R.id.ll_exchange_integral, "field 'llExchange'", LinearLayout.class);
    llExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tv_dec_money_i = Utils.findRequiredViewAsType(source, R.id.tv_dec_money_i, "field 'tv_dec_money_i'", TextView.class);
    target.ll_product_intergal = Utils.findRequiredViewAsType(source, R.id.ll_product_intergal, "field 'll_product_intergal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'itemClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_title_rc = Utils.findRequiredViewAsType(source, R.id.tv_title_rc, "field 'tv_title_rc'", TextView.class);
    // ll_pay has no activity field; only its handler is attached, and the local reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'itemClick'");
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'itemClick'");
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_mode, "method 'itemClick'");
    llCashModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorable, "method 'itemClick'");
    llFavorableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirgOderActivity target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer points at the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to views from the old layout.
    target.mTitle = null;
    target.tv_pay_mode = null;
    target.tv_cash_mode = null;
    target.tv_integral = null;
    target.myListView = null;
    target.list_goods_rc = null;
    target.tvMember = null;
    target.tv_address = null;
    target.tv_guider_name = null;
    target.tv_privileges = null;
    target.btnCash = null;
    target.tv_dec_money = null;
    target.ll_product_favorable = null;
    target.llExchange = null;
    target.tv_dec_money_i = null;
    target.ll_product_intergal = null;
    target.ll_address = null;
    target.tv_shop_title = null;
    target.tv_title_rc = null;

    // Each listener captures the activity, so removing it cuts the path from these views back to
    // the activity.
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    llExchangeView.setOnClickListener(null);
    llExchangeView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    llCashModeView.setOnClickListener(null);
    llCashModeView = null;
    llFavorableView.setOnClickListener(null);
    llFavorableView = null;
  }
}
