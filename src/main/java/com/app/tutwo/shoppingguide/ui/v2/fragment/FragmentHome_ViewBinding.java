package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.widget.banner.BannerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  private View view2131296500;

  private View view2131296574;

  private View view2131296617;

  private View view2131297878;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", BannerLayout.class);
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recyclerNews'", RecyclerView.class);
    target.recycler_house = Utils.findRequiredViewAsType(source, R.id.recycler_house, "field 'recycler_house'", RecyclerView.class);
    target.recyclerMasonry = Utils.findRequiredViewAsType(source, R.id.recyclerView_masonry, "field 'recyclerMasonry'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout' and method 'onViewCLick'");
    target.empty_layout = Utils.castView(view, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_toast, "method 'onViewCLick'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more, "method 'onViewCLick'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wish_more, "method 'onViewCLick'");
    view2131297878 = view;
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
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
    target.recyclerNews = null;
    target.recycler_house = null;
    target.recyclerMasonry = null;
    target.ll_content = null;
    target.tvCount = null;
    target.refreshLayout = null;
    target.empty_layout = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
  }
}
