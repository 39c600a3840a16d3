/*
 * Wires ManagerReportActivity's layout into its fields and click handlers, and later tears that
 * wiring down. The constructor looks up each view by id in the given root and casts it into the
 * matching activity field. It attaches debounced listeners that all forward to the single
 * target.onClick, which tells the buttons apart by view id. Five clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners, including the call and check
 * buttons, which have no activity field. unbind may run once; it clears the target first, then
 * nulls every field and listener.
 */
package com.app.tutwo.shoppingguide.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class ManagerReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private ManagerReportActivity target;

  /**
   * Views with listeners are held here separately so unbind can remove the listeners; btnCall and
   * btnCheck are reachable only through these fields.
   */
  private View btnPublishView;

  private View imgIndicatorSelectView;

  private View imgIndicatorUnselectView;

  private View btnCallView;

  private View btnCheckView;

  @UiThread
  public ManagerReportActivity_ViewBinding(ManagerReportActivity target) {
    // Binds against the window's decor view, so each id is searched in the whole activity window;
    // the content layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerReportActivity_ViewBinding(final ManagerReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The view is found once, then cast into the field and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onClick'");
    target.btn_publish = Utils.castView(view, R.id.btn_publish, "field 'btn_publish'", Button.class);
    btnPublishView = view;
    // Each listener forwards the clicked view itself, so onClick receives the button and switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_indicator_select, "field 'img_indicator_select' and method 'onClick'");
    target.img_indicator_select = Utils.castView(view, R.id.img_indicator_select, "field 'img_indicator_select'", ImageView.class);
    imgIndicatorSelectView = view;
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
    // Plain field bindings without listeners; each lookup fails loudly if the id is missing or the
    // view has another type.
    target.chartViewpager = Utils.findRequiredViewAsType(source, R.id.chart_viewpager, "field 'chartViewpager'", ViewPager.class);
    target.tv_date_title = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tv_date_title'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_app = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tv_app'", TextView.class);
    target.tvSaleSuper = Utils.findRequiredViewAsType(source, R.id.tv_sale_super, "field 'tvSaleSuper'", TextView.class);
    target.tvSalePerson = Utils.findRequiredViewAsType(source, R.id.tv_sale_person, "field 'tvSalePerson'", TextView.class);
    target.tvMonthFans = Utils.findRequiredViewAsType(source, R.id.tv_month_fans, "field 'tvMonthFans'", TextView.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.tvDaily = Utils.findRequiredViewAsType(source, R.id.tvDaily, "field 'tvDaily'", TextView.class);
    target.tvDisk = Utils.findRequiredViewAsType(source, R.id.tvDisk, "field 'tvDisk'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    // btn_call gets only a click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheck, "method 'onClick'");
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerReportActivity target = this.target;
    // A second unbind throws rather than repeating, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call during teardown also sees the bindings as
    // gone.
    this.target = null;

    target.mTitle = null;
    target.btn_publish = null;
    target.img_indicator_select = null;
    target.img_indicator_unselect = null;
    target.chartViewpager = null;
    target.tv_date_title = null;
    target.tv_total_amount = null;
    target.tv_app = null;
    target.tvSaleSuper = null;
    target.tvSalePerson = null;
    target.tvMonthFans = null;
    target.tvRegist = null;
    target.tvCheck = null;
    target.tvShop = null;
    target.tvDaily = null;
    target.tvDisk = null;
    target.tvSale = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // activity through the captured target.
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    imgIndicatorSelectView.setOnClickListener(null);
    imgIndicatorSelectView = null;
    imgIndicatorUnselectView.setOnClickListener(null);
    imgIndicatorUnselectView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
