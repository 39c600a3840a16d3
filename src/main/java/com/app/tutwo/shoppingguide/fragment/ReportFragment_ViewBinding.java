/*
 * Connects ReportFragment to its layout. The constructor finds each needed view in the inflated
 * root and assigns it to the fragment's fields. It also attaches click listeners that forward to
 * the fragment's onClick. unbind undoes all of this exactly once, clearing the fields and
 * detaching the listeners. The four clickable views are kept in fields only so that unbind can
 * remove their listeners.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View imgIndicatorSelectView;
  private View imgIndicatorUnselectView;
  private View llattentionView;
  private View llregistView;

  /**
   * Each lookup requires the view to exist. A missing id throws an exception whose message
   * includes the given field or method description.
   */
  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_indicator_select, "field 'img_indicator_select' and method 'onClick'");
    target.img_indicator_select = Utils.castView(view, R.id.img_indicator_select, "field 'img_indicator_select'", ImageView.class);
    imgIndicatorSelectView = view;
    // The debouncing listener holds back rapid repeat clicks and passes the clicked view on, so
    // the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_indicator_unselect, "field 'img_indicator_unselect' and method 'onClick'");
    target.img_indicator_unselect = Utils.castView(view, R.id.img_indicator_unselect, "field 'img_indicator_unselect'", ImageView.class);
    imgIndicatorUnselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are found and cast in one call.
    target.chartViewpager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewpager'", ViewPager.class);
    target.tv_date_title = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tv_date_title'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_app = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tv_app'", TextView.class);
    target.tv_fans_order = Utils.findRequiredViewAsType(source, R.id.tv_fans_order, "field 'tv_fans_order'", TextView.class);
    target.tv_regist_income = Utils.findRequiredViewAsType(source, R.id.tv_regist_income, "field 'tv_regist_income'", TextView.class);
    target.tvSaleSuper = Utils.findRequiredViewAsType(source, R.id.tv_sale_super, "field 'tvSaleSuper'", TextView.class);
    target.tvSalePerson = Utils.findRequiredViewAsType(source, R.id.tv_sale_person, "field 'tvSalePerson'", TextView.class);
    target.tvMonthFans = Utils.findRequiredViewAsType(source, R.id.tv_month_fans, "field 'tvMonthFans'", TextView.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    // Only a listener is bound here. The fragment keeps no field for these rows, so only this
    // class holds the reference.
    view = Utils.findRequiredView(source, R.id.llattention, "method 'onClick'");
    llattentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llregist, "method 'onClick'");
    llregistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a second call throws instead of running on null fields. The
   * fragment's view fields are then set to null so it no longer refers to the destroyed views. The
   * listeners are removed because each one captures the target fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_indicator_select = null;
    target.img_indicator_unselect = null;
    target.chartViewpager = null;
    target.tv_date_title = null;
    target.tv_total_amount = null;
    target.tv_app = null;
    target.tv_fans_order = null;
    target.tv_regist_income = null;
    target.tvSaleSuper = null;
    target.tvSalePerson = null;
    target.tvMonthFans = null;
    target.tvRegist = null;

    imgIndicatorSelectView.setOnClickListener(null);
    imgIndicatorSelectView = null;
    imgIndicatorUnselectView.setOnClickListener(null);
    imgIndicatorUnselectView = null;
    llattentionView.setOnClickListener(null);
    llattentionView = null;
    llregistView.setOnClickListener(null);
    llregistView = null;
  }
}
