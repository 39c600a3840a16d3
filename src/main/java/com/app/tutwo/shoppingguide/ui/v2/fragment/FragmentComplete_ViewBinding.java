/*
 * Binds the views of a FragmentComplete layout to its fields and routes clicks to its onViewCLick,
 * and unbind undoes all of it. The constructor looks each id up in source and casts it to the
 * field's type. It also keeps the two clickable views, so unbind can detach their listeners.
 * unbind may run only once per instance: it nulls every bound field and both listeners, and a
 * second call throws.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.v2.RichEditor;

public class FragmentComplete_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and the check in unbind relies on this.
   */
  private FragmentComplete target;

  private View txtEdtView;

  private View btnCompleteView;

  @UiThread
  public FragmentComplete_ViewBinding(final FragmentComplete target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type fails here, and the quoted field
    // name is used in the error.
    target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RecyclerView.class);
    target.rl_com_photo = Utils.findRequiredViewAsType(source, R.id.rl_com_photo, "field 'rl_com_photo'", RecyclerView.class);
    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llUnComplete = Utils.findRequiredViewAsType(source, R.id.llUnComplete, "field 'llUnComplete'", LinearLayout.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.llComplete, "field 'llComplete'", LinearLayout.class);
    target.llExtras = Utils.findRequiredViewAsType(source, R.id.llExtras, "field 'llExtras'", LinearLayout.class);
    target.llDisplay = Utils.findRequiredViewAsType(source, R.id.llDisplay, "field 'llDisplay'", LinearLayout.class);
    // Field names and ids differ here: mEditor comes from rc_web, and further down webView comes
    // from editor.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.rc_web, "field 'mEditor'", RichEditor.class);
    target.tvFormName = Utils.findRequiredViewAsType(source, R.id.tvFormName, "field 'tvFormName'", TextView.class);
    target.formCard = Utils.findRequiredViewAsType(source, R.id.formCard, "field 'formCard'", CardView.class);
    // txt_edt is both a field and a click target, so it is found once, cast for the field, and
    // kept as txtEdtView for unbind.
    view = Utils.findRequiredView(source, R.id.txt_edt, "field 'txt_edt' and method 'onViewCLick'");
    target.txt_edt = Utils.castView(view, R.id.txt_edt, "field 'txt_edt'", TextView.class);
    txtEdtView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onViewCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.editor, "field 'webView'", WebView.class);
    // btn_complete has no field; it is looked up only to attach the same onViewCLick handler.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewCLick'");
    btnCompleteView = view;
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
    FragmentComplete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_file = null;
    target.rl_com_photo = null;
    target.rl_photo = null;
    target.llContent = null;
    target.llBottom = null;
    target.llUnComplete = null;
    target.llComplete = null;
    target.llExtras = null;
    target.llDisplay = null;
    target.mEditor = null;
    target.tvFormName = null;
    target.formCard = null;
    target.txt_edt = null;
    target.webView = null;

    // Clearing the listeners stops the views from holding the target through the anonymous
    // classes.
    txtEdtView.setOnClickListener(null);
    txtEdtView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
