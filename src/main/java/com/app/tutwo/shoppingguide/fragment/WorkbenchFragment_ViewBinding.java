/*
 * Connects WorkbenchFragment to its layout. The constructor looks up each view by id in the source
 * view and stores it in the fragment's fields. It gives four views a debounced click listener that
 * forwards to the fragment's single onClick. Those four views are also kept here so unbind can
 * detach their listeners after it clears the fragment's fields, and unbind may run only once.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.CustomGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  /**
   * Held so unbind can remove the listener set on this view.
   */
  private View viewImgScan;

  private View viewImgReport;

  private View viewTvCurShop;

  private View viewImgSearch;

  @UiThread
  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the layout has no view with this id, Utils throws with the
    // quoted description in its message.
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onClick'");
    // castView checks that the found view is an ImageView and names the field if the type does not
    // match.
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    viewImgScan = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after each
    // click has run, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_report, "field 'imgReport' and method 'onClick'");
    target.imgReport = Utils.castView(view, R.id.img_report, "field 'imgReport'", ImageView.class);
    viewImgReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.tvDaySale = Utils.findRequiredViewAsType(source, R.id.tv_day_sale, "field 'tvDaySale'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.workGrid = Utils.findRequiredViewAsType(source, R.id.work_grid, "field 'workGrid'", CustomGridView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cur_shop, "field 'tv_cur_shop' and method 'onClick'");
    target.tv_cur_shop = Utils.castView(view, R.id.tv_cur_shop, "field 'tv_cur_shop'", TextView.class);
    viewTvCurShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // img_search only gets a click handler and has no fragment field, so viewImgSearch is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    viewImgSearch = view;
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
    WorkbenchFragment target = this.target;
    // Nulling target first makes any repeat call throw above instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScan = null;
    target.imgReport = null;
    target.tvDaySale = null;
    target.tv_rate = null;
    target.tv_target = null;
    target.tv_commission = null;
    target.workGrid = null;
    target.mTitle = null;
    target.tv_cur_shop = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    viewImgScan.setOnClickListener(null);
    viewImgScan = null;
    viewImgReport.setOnClickListener(null);
    viewImgReport = null;
    viewTvCurShop.setOnClickListener(null);
    viewTvCurShop = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
  }
}
