/*
 * Binds FragmentInfo's view fields from an inflated layout, sends clicks on six buttons to its
 * onViewClick, and undoes all of it in unbind. The constructor looks up each view by id in the
 * source tree, casts it to the field's type and stores it on the target. For each button it also
 * keeps the view in a private field so unbind can later detach that listener. The constructor runs
 * on the UI thread once per layout, and unbind may run only once after it; the target's fields are
 * set only in between.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

/**
 * Implements ButterKnife's Unbinder so the holder can release every binding through a single
 * unbind call.
 */
public class FragmentInfo_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private FragmentInfo target;

  private View btnWarnView;

  private View btnStartView;

  private View btnDelView;

  private View btnCompleteView;

  private View btnAssignView;

  private View btnCancelView;

  @UiThread
  public FragmentInfo_ViewBinding(final FragmentInfo target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is not of the stated class, so a layout change shows up at bind time rather than as a
    // null field later.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvAssignObj = Utils.findRequiredViewAsType(source, R.id.tvAssignObj, "field 'tvAssignObj'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.imgDelay = Utils.findRequiredViewAsType(source, R.id.imgDelay, "field 'imgDelay'", ImageView.class);
    // Buttons take two steps, a find and then a cast, so one view instance is both stored on the
    // target and given the listener; the description names the method as well, so a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_warn, "field 'btn_warn' and method 'onViewClick'");
    target.btn_warn = Utils.castView(view, R.id.btn_warn, "field 'btn_warn'", Button.class);
    btnWarnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, and forwards the rest to onViewClick with the clicked view, which the
    // fragment tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClick'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onViewClick'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llBottom is bound between the buttons; the order of lookups has no effect because each one
    // is independent.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_assign, "field 'btn_assign' and method 'onViewClick'");
    target.btn_assign = Utils.castView(view, R.id.btn_assign, "field 'btn_assign'", Button.class);
    btnAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llModel = Utils.findRequiredViewAsType(source, R.id.llModel, "field 'llModel'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tvTypeLabel, "field 'tvTypeLabel'", TextView.class);
    target.cd_project = Utils.findRequiredViewAsType(source, R.id.cd_project, "field 'cd_project'", CardView.class);
    target.cd_package = Utils.findRequiredViewAsType(source, R.id.cd_package, "field 'cd_package'", CardView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvProjectTime = Utils.findRequiredViewAsType(source, R.id.tvProjectTime, "field 'tvProjectTime'", TextView.class);
    target.tvProjectLeader = Utils.findRequiredViewAsType(source, R.id.tvProjectLeader, "field 'tvProjectLeader'", TextView.class);
    target.tvPackageNum = Utils.findRequiredViewAsType(source, R.id.tvPackageNum, "field 'tvPackageNum'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    // The field webView is bound to the layout id editor, not to an id matching its name; ed_desc
    // is a second WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.editor, "field 'webView'", WebView.class);
    target.ed_desc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'ed_desc'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInfo target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference first means the binder no longer holds the fragment, even if the
    // binder itself is kept.
    this.target = null;

    target.tvCreateTime = null;
    target.tvModel = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.tvAssignObj = null;
    target.tvTaskName = null;
    target.imgStatus = null;
    target.imgDelay = null;
    target.btn_warn = null;
    target.btn_start = null;
    target.btn_del = null;
    target.btn_complete = null;
    target.llBottom = null;
    target.btn_assign = null;
    target.btn_cancel = null;
    target.llModel = null;
    target.llContent = null;
    target.tvTypeLabel = null;
    target.cd_project = null;
    target.cd_package = null;
    target.tvProjectName = null;
    target.tvProjectTime = null;
    target.tvProjectLeader = null;
    target.tvPackageNum = null;
    target.tvPackageName = null;
    target.webView = null;
    target.ed_desc = null;

    // The anonymous listeners capture the target, so a button view that outlives the binding would
    // otherwise keep the fragment reachable and could still call onViewClick on it.
    btnWarnView.setOnClickListener(null);
    btnWarnView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnAssignView.setOnClickListener(null);
    btnAssignView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
