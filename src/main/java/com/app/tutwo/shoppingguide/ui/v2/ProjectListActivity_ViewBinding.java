/*
 * Connects ProjectListActivity's five view fields by id and routes clicks on tv_filter and
 * tv_time_filter to onViewCLick through DebouncingOnClickListener. The clickable views are also
 * kept in fields of this class, so unbind can remove their listeners after the target's fields are
 * set to null. unbind may run only once; a second call throws IllegalStateException.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

public class ProjectListActivity_ViewBinding implements Unbinder {
  private ProjectListActivity target;

  private View tvFilterView;

  private View tvTimeFilterView;

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListActivity_ViewBinding(final ProjectListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    View view;
    // tv_filter is both a bound field and a click source, so it is looked up as a plain View, cast
    // for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onViewCLick'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoPreloadViewPager.class);
    // tv_time_filter has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_time_filter, "method 'onViewCLick'");
    tvTimeFilterView = view;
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
    ProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ll_filter = null;
    target.tv_filter = null;
    target.ll_time = null;
    target.viewPager = null;

    // Removing the listeners stops later clicks from calling onViewCLick on an activity whose view
    // fields are cleared.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvTimeFilterView.setOnClickListener(null);
    tvTimeFilterView = null;
  }
}
