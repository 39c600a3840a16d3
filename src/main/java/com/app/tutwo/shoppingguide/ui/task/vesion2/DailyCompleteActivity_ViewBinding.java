/*
 * Binds DailyCompleteActivity's @BindView fields to views for ButterKnife. The constructor finds
 * each view by id under the given source view and casts it to the field's type;
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets every
 * bound field, and the stored target, back to null.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class DailyCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private DailyCompleteActivity target;

  @UiThread
  public DailyCompleteActivity_ViewBinding(DailyCompleteActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyCompleteActivity_ViewBinding(DailyCompleteActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.headScroll = Utils.findRequiredViewAsType(source, R.id.headScroll, "field 'headScroll'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tvTaskTime, "field 'tvTaskTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.editor, "field 'webView'", WebView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'etRemark'", TextView.class);
    target.llNoImage = Utils.findRequiredViewAsType(source, R.id.llNoImage, "field 'llNoImage'", LinearLayout.class);
    target.llDet = Utils.findRequiredViewAsType(source, R.id.llDet, "field 'llDet'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.mRecyImage = Utils.findRequiredViewAsType(source, R.id.recyclerImage, "field 'mRecyImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCompleteActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mTitle = null;
    target.headScroll = null;
    target.tvTitle = null;
    target.tvTaskTime = null;
    target.webView = null;
    target.etRemark = null;
    target.llNoImage = null;
    target.llDet = null;
    target.llRemark = null;
    target.mRecyImage = null;
  }
}
