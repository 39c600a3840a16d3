/*
 * Binds LoginActivityV2's annotated fields to views found in a source view, and routes clicks on
 * five views to onViewCLick. The one-argument constructor uses the activity's window decor view as
 * the source. The second constructor looks up each view by id, fails on a missing or wrongly typed
 * view, and keeps the clicked views so unbind can detach them. unbind works once: it clears the
 * target, nulls every bound field and removes each listener.
 */
package com.app.tutwo.shoppingguide.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.ClearEditView;

public class LoginActivityV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private LoginActivityV2 target;

  /**
   * These five fields hold the views that received click listeners, kept so unbind can remove
   * those listeners.
   */
  private View view2131296386;
  private View view2131297632;
  private View view2131297692;
  private View view2131296677;
  private View view2131296676;

  @UiThread
  public LoginActivityV2_ViewBinding(LoginActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityV2_ViewBinding(final LoginActivityV2 target, View source) {
    this.target = target;

    View view;
    target.rg_role = Utils.findRequiredViewAsType(source, R.id.rg_role, "field 'rg_role'", RadioGroup.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    target.llNorm = Utils.findRequiredViewAsType(source, R.id.llNorm, "field 'llNorm'", LinearLayout.class);
    target.cb_remind = Utils.findRequiredViewAsType(source, R.id.cb_remind, "field 'cb_remind'", CheckBox.class);
    target.cb_remind_c = Utils.findRequiredViewAsType(source, R.id.cb_remind_c, "field 'cb_remind_c'", CheckBox.class);
    // img_eye is both a bound field and a click source. It is found once, then cast to ImageView,
    // and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'onViewCLick'");
    target.img_eye = Utils.castView(view, R.id.img_eye, "field 'img_eye'", ImageView.class);
    view2131296676 = view;
    // DebouncingOnClickListener filters rapid repeat clicks. doClick passes the clicked view on,
    // so onViewCLick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eye_c, "field 'img_eye_c' and method 'onViewCLick'");
    target.img_eye_c = Utils.castView(view, R.id.img_eye_c, "field 'img_eye_c'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.rb_guider = Utils.findRequiredViewAsType(source, R.id.rb_guider, "field 'rb_guider'", RadioButton.class);
    target.rb_company = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rb_company'", RadioButton.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", ClearEditView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'edtPassword'", ClearEditView.class);
    target.et_account_c = Utils.findRequiredViewAsType(source, R.id.et_account_c, "field 'et_account_c'", ClearEditView.class);
    target.et_psw_c = Utils.findRequiredViewAsType(source, R.id.et_psw_c, "field 'et_psw_c'", ClearEditView.class);
    // btn_login, tv_forget and tv_call are not fields of the activity. Only a listener is
    // attached, and the view is kept here.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewCLick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewCLick'");
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewCLick'");
    view2131297632 = view;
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
    LoginActivityV2 target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_role = null;
    target.llCompany = null;
    target.llNorm = null;
    target.cb_remind = null;
    target.cb_remind_c = null;
    target.img_eye = null;
    target.img_eye_c = null;
    target.rb_guider = null;
    target.rb_company = null;
    target.et_account = null;
    target.edtPassword = null;
    target.et_account_c = null;
    target.et_psw_c = null;

    // Removing the listeners stops these views from holding the activity, which each anonymous
    // listener references.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
  }
}
