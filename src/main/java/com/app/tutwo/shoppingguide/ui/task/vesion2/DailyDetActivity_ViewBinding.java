/*
 * ButterKnife binding for DailyDetActivity. The constructor finds each bound view in a source
 * view, by default the window's decor view, and assigns it to the activity's field; a missing
 * required view fails with the field name in the message. The submit button is also wired to
 * onViewCLick. unbind nulls every field and detaches the click listener, and calling it a second
 * time throws.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class DailyDetActivity_ViewBinding implements Unbinder {
  private DailyDetActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnSubmitView;

  @UiThread
  public DailyDetActivity_ViewBinding(DailyDetActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyDetActivity_ViewBinding(final DailyDetActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.headScroll = Utils.findRequiredViewAsType(source, R.id.headScroll, "field 'headScroll'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tvTaskTime, "field 'tvTaskTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.editor, "field 'webView'", WebView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.llDet = Utils.findRequiredViewAsType(source, R.id.llDet, "field 'llDet'", LinearLayout.class);
    // The submit button is looked up once and then cast, because the same view serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewCLick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewCLick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llNoImage = Utils.findRequiredViewAsType(source, R.id.llNoImage, "field 'llNoImage'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.mRecyImage = Utils.findRequiredViewAsType(source, R.id.recyclerImage, "field 'mRecyImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyDetActivity target = this.target;
    // Clearing the target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.headScroll = null;
    target.tvTitle = null;
    target.tvTaskTime = null;
    target.webView = null;
    target.etRemark = null;
    target.llDet = null;
    target.btnSubmit = null;
    target.tvRemark = null;
    target.llNoImage = null;
    target.llRemark = null;
    target.mRecyImage = null;

    // Detaching the listener releases its reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
