/*
 * Connects TaskFragment's annotated fields to views in its inflated layout and routes clicks on
 * the five section layouts to onViewCLick. The constructor looks up every view in source and
 * assigns it straight into the fragment's fields. For the clickable layouts it also keeps a
 * reference in one of the view fields so unbind can detach the listener. unbind reverses all of
 * this and can succeed only once: it clears target first, so a second call finds null and throws.
 * Until unbind runs, the click listeners keep the fragment reachable through their anonymous
 * classes.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TaskFragment target;

  /**
   * Holds the llDay layout so unbind can remove its click listener.
   */
  private View view2131296806;

  /**
   * Holds the llsale layout so unbind can remove its click listener.
   */
  private View view2131296936;

  /**
   * Holds the llShopTask layout so unbind can remove its click listener.
   */
  private View view2131296829;

  /**
   * Holds the llTaskBack layout so unbind can remove its click listener.
   */
  private View view2131296832;

  /**
   * Holds the llPatrol layout so unbind can remove its click listener.
   */
  private View view2131296821;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class. The quoted field text is used only in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.tvDayX = Utils.findRequiredViewAsType(source, R.id.tvDayX, "field 'tvDayX'", TextView.class);
    target.tvTaskDead = Utils.findRequiredViewAsType(source, R.id.tvTaskDead, "field 'tvTaskDead'", TextView.class);
    target.tvShopDead = Utils.findRequiredViewAsType(source, R.id.tvShopDead, "field 'tvShopDead'", TextView.class);
    target.tvDeadSale = Utils.findRequiredViewAsType(source, R.id.tvDeadSale, "field 'tvDeadSale'", TextView.class);
    target.tvDayDead = Utils.findRequiredViewAsType(source, R.id.tvDayDead, "field 'tvDayDead'", TextView.class);
    target.tvDayComp = Utils.findRequiredViewAsType(source, R.id.tvDayComp, "field 'tvDayComp'", TextView.class);
    target.tvSaleComp = Utils.findRequiredViewAsType(source, R.id.tvSaleComp, "field 'tvSaleComp'", TextView.class);
    target.tvShopComp = Utils.findRequiredViewAsType(source, R.id.tvShopComp, "field 'tvShopComp'", TextView.class);
    target.tvTaskComp = Utils.findRequiredViewAsType(source, R.id.tvTaskComp, "field 'tvTaskComp'", TextView.class);
    target.tvGoComp = Utils.findRequiredViewAsType(source, R.id.tvGoComp, "field 'tvGoComp'", TextView.class);
    target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nestScrollview, "field 'nestScrollview'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTaskCounts = Utils.findRequiredViewAsType(source, R.id.tvTaskCounts, "field 'tvTaskCounts'", TextView.class);
    target.tvNoComplete = Utils.findRequiredViewAsType(source, R.id.tvNoComplete, "field 'tvNoComplete'", TextView.class);
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tvDelay, "field 'tvDelay'", TextView.class);
    target.tvSaleCounts = Utils.findRequiredViewAsType(source, R.id.tvSaleCounts, "field 'tvSaleCounts'", TextView.class);
    target.tvSaleNoCom = Utils.findRequiredViewAsType(source, R.id.tvSaleNoCom, "field 'tvSaleNoCom'", TextView.class);
    target.tvSaleDelay = Utils.findRequiredViewAsType(source, R.id.tvSaleDelay, "field 'tvSaleDelay'", TextView.class);
    target.tvShopCounts = Utils.findRequiredViewAsType(source, R.id.tvShopCounts, "field 'tvShopCounts'", TextView.class);
    target.tvShopNoCom = Utils.findRequiredViewAsType(source, R.id.tvShopNoCom, "field 'tvShopNoCom'", TextView.class);
    target.tvShopDelay = Utils.findRequiredViewAsType(source, R.id.tvShopDelay, "field 'tvShopDelay'", TextView.class);
    target.tvListCounts = Utils.findRequiredViewAsType(source, R.id.tvListCounts, "field 'tvListCounts'", TextView.class);
    target.tvListNoCom = Utils.findRequiredViewAsType(source, R.id.tvListNoCom, "field 'tvListNoCom'", TextView.class);
    target.tvListDelay = Utils.findRequiredViewAsType(source, R.id.tvListDelay, "field 'tvListDelay'", TextView.class);
    target.tvCheckCounts = Utils.findRequiredViewAsType(source, R.id.tvCheckCounts, "field 'tvCheckCounts'", TextView.class);
    target.tvCheckNoCom = Utils.findRequiredViewAsType(source, R.id.tvCheckNoCom, "field 'tvCheckNoCom'", TextView.class);
    target.tvCheckDealy = Utils.findRequiredViewAsType(source, R.id.tvCheckDealy, "field 'tvCheckDealy'", TextView.class);
    // Clickable layouts are first fetched untyped, so the same view can be cast into the field,
    // saved for unbind and given a listener. The description names both the field and the method,
    // so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.llDay, "field 'llDay' and method 'onViewCLick'");
    target.llDay = Utils.castView(view, R.id.llDay, "field 'llDay'", LinearLayout.class);
    view2131296806 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the
    // view's queue, has run. Rapid taps on a section therefore open one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llsale, "field 'llsale' and method 'onViewCLick'");
    target.llsale = Utils.castView(view, R.id.llsale, "field 'llsale'", LinearLayout.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopTask, "field 'llShopTask' and method 'onViewCLick'");
    target.llShopTask = Utils.castView(view, R.id.llShopTask, "field 'llShopTask'", LinearLayout.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTaskBack, "field 'llTaskBack' and method 'onViewCLick'");
    target.llTaskBack = Utils.castView(view, R.id.llTaskBack, "field 'llTaskBack'", LinearLayout.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPatrol, "field 'llPatrol' and method 'onViewCLick'");
    target.llPatrol = Utils.castView(view, R.id.llPatrol, "field 'llPatrol'", LinearLayout.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which is what makes the check above catch a repeated call.
    this.target = null;

    target.mTitle = null;
    target.tvDayX = null;
    target.tvTaskDead = null;
    target.tvShopDead = null;
    target.tvDeadSale = null;
    target.tvDayDead = null;
    target.tvDayComp = null;
    target.tvSaleComp = null;
    target.tvShopComp = null;
    target.tvTaskComp = null;
    target.tvGoComp = null;
    target.nestScrollview = null;
    target.refreshLayout = null;
    target.tvTaskCounts = null;
    target.tvNoComplete = null;
    target.tvDelay = null;
    target.tvSaleCounts = null;
    target.tvSaleNoCom = null;
    target.tvSaleDelay = null;
    target.tvShopCounts = null;
    target.tvShopNoCom = null;
    target.tvShopDelay = null;
    target.tvListCounts = null;
    target.tvListNoCom = null;
    target.tvListDelay = null;
    target.tvCheckCounts = null;
    target.tvCheckNoCom = null;
    target.tvCheckDealy = null;
    target.llDay = null;
    target.llsale = null;
    target.llShopTask = null;
    target.llTaskBack = null;
    target.llPatrol = null;

    // Removing the listeners lets go of the anonymous classes that capture target, so these views
    // no longer keep the fragment reachable.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
