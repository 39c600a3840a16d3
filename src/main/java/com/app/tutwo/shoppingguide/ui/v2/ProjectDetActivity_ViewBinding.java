/*
 * Connects ProjectDetActivity's bottomNavBar field to the view with id bottom_navigation_bar,
 * searching the activity's decor view when no source view is given. unbind clears that field and
 * the held activity. A second unbind throws IllegalStateException because target is already null.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class ProjectDetActivity_ViewBinding implements Unbinder {
  private ProjectDetActivity target;

  @UiThread
  public ProjectDetActivity_ViewBinding(ProjectDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetActivity_ViewBinding(ProjectDetActivity target, View source) {
    this.target = target;

    target.bottomNavBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavBar = null;
  }
}
