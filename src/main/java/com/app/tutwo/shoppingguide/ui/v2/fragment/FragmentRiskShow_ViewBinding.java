/*
 * Binds the five views of a FragmentRiskShow layout onto that fragment's fields and sets them back
 * to null on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class FragmentRiskShow_ViewBinding implements Unbinder {
  private FragmentRiskShow target;

  @UiThread
  public FragmentRiskShow_ViewBinding(FragmentRiskShow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong class, so
    // every field is set once construction succeeds.
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvIgnore = Utils.findRequiredViewAsType(source, R.id.tvIgnore, "field 'tvIgnore'", TextView.class);
    target.tvDifficult = Utils.findRequiredViewAsType(source, R.id.tvDifficult, "field 'tvDifficult'", TextView.class);
    target.tvIdlePeople = Utils.findRequiredViewAsType(source, R.id.tvIdlePeople, "field 'tvIdlePeople'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRiskShow target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSlow = null;
    target.tvIgnore = null;
    target.tvDifficult = null;
    target.tvIdlePeople = null;
    target.llContent = null;
  }
}
