/*
 * Binds FragmentWish's staggered RecyclerView from the inflated view, failing if the id is
 * missing. unbind nulls that field and throws if it is called twice.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class FragmentWish_ViewBinding implements Unbinder {
  private FragmentWish target;

  @UiThread
  public FragmentWish_ViewBinding(FragmentWish target, View source) {
    this.target = target;

    target.recyclerMasonry = Utils.findRequiredViewAsType(source, R.id.recyclerView_masonry, "field 'recyclerMasonry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWish target = this.target;
    // Throws on a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field releases the fragment's reference to the RecyclerView.
    target.recyclerMasonry = null;
  }
}
