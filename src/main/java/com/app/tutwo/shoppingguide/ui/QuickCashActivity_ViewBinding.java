/*
 * Binds QuickCashActivity's list, refresh, empty-state, title and payment-summary views into its
 * fields. It also routes two buttons to the activity's handlers: btn_add calls toPay and
 * tv_clear_all calls clearList, and neither handler receives the clicked view. The two clickable
 * views are kept here so unbind can detach their listeners; tv_clear_all has no activity field of
 * its own. unbind runs once, nulling the target first and then each binding.
 */
package com.app.tutwo.shoppingguide.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuickCashActivity_ViewBinding implements Unbinder {
  private QuickCashActivity target;

  private View btnAddView;

  private View tvClearAllView;

  @UiThread
  public QuickCashActivity_ViewBinding(QuickCashActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCashActivity_ViewBinding(final QuickCashActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    // The field named mRecyclerView receives a ListView; the cast is checked, so the layout must
    // hold a ListView at rv_list.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", ListView.class);
    target.layEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'layEmptyLayout'", EmptyLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    // Found once, then cast into btn_add and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'toPay'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.ll_favorable = Utils.findRequiredViewAsType(source, R.id.ll_favorable, "field 'll_favorable'", LinearLayout.class);
    target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", TextView.class);
    target.tv_desc_money = Utils.findRequiredViewAsType(source, R.id.tv_desc_money, "field 'tv_desc_money'", TextView.class);
    // tv_clear_all only triggers clearList; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "method 'clearList'");
    tvClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCashActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.layEmptyLayout = null;
    target.mSwipeRefreshLayout = null;
    target.btn_add = null;
    target.tv_pay_money = null;
    target.ll_favorable = null;
    target.tv_fav = null;
    target.tv_desc_money = null;

    // Removing the listeners drops their captured reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvClearAllView.setOnClickListener(null);
    tvClearAllView = null;
  }
}
