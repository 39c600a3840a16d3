/*
 * Binds ColorPaletteView's color container LinearLayout from its view tree and releases it on
 * unbind. Unbind may run only once; a second call throws.
 */
package com.app.tutwo.shoppingguide.rich;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class ColorPaletteView_ViewBinding implements Unbinder {
  private ColorPaletteView target;

  @UiThread
  public ColorPaletteView_ViewBinding(ColorPaletteView target) {
    // The view itself is the lookup root, so the container must be one of its descendants.
    this(target, target);
  }

  @UiThread
  public ColorPaletteView_ViewBinding(ColorPaletteView target, View source) {
    this.target = target;

    target.llColorContainer = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'llColorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPaletteView target = this.target;
    // Nulling target first makes any later unbind fail here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llColorContainer = null;
  }
}
