/*
 * Connects ExamActivity's annotated fields to views in its layout and routes clicks on the submit,
 * previous and next views to its OnCLick method. The constructor looks up each view by id and
 * fails if a required view is missing. It keeps the three clickable views so that unbind can
 * remove their listeners. unbind clears the fields and listeners and can run only once.
 */
package com.app.tutwo.shoppingguide.ui.grow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * These three fields hold the clickable views so that unbind can detach their listeners.
   */
  private View view2131296921;

  private View view2131296896;

  private View view2131296889;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.listOption = Utils.findRequiredViewAsType(source, R.id.list_option, "field 'listOption'", MyListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'OnCLick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view2131296921 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach OnCLick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pre, "field 'llPre' and method 'OnCLick'");
    target.llPre = Utils.castView(view, R.id.ll_pre, "field 'llPre'", LinearLayout.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'OnCLick'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.tv_answer_value = Utils.findRequiredViewAsType(source, R.id.tv_answer_value, "field 'tv_answer_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.listOption = null;
    target.tvTitle = null;
    target.ll_submit = null;
    target.llPre = null;
    target.llNext = null;
    target.ll_answer = null;
    target.tv_answer_value = null;

    // The listeners are removed so the views no longer refer to the activity.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
  }
}
