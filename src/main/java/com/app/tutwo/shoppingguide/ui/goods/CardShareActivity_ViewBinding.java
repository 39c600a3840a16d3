/*
 * Connects CardShareActivity to its layout: it finds six views by id under a root view and stores
 * them in the activity's fields. It also attaches click listeners to the close, save and share
 * views, and each listener forwards to OnViewCLick. The three listener views are kept so that
 * unbind can later detach their listeners and null the activity's fields. unbind can succeed only
 * once.
 */
package com.app.tutwo.shoppingguide.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;

public class CardShareActivity_ViewBinding implements Unbinder {
  private CardShareActivity target;

  private View rightCloseView;

  private View tvSaveView;

  private View tvShareView;

  @UiThread
  public CardShareActivity_ViewBinding(CardShareActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity content;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardShareActivity_ViewBinding(final CardShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the string names the field in
    // that error message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.goodsThumb = Utils.findRequiredViewAsType(source, R.id.goodsThumb, "field 'goodsThumb'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.imgShopCode = Utils.findRequiredViewAsType(source, R.id.imgShopCode, "field 'imgShopCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rightClose, "method 'OnViewCLick'");
    rightCloseView = view;
    // The debouncing listener drops clicks that arrive before the pending one is handled, so a
    // fast double tap does not save or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'OnViewCLick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'OnViewCLick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardShareActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.goodsThumb = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvShop = null;
    target.imgShopCode = null;

    // Removing the listeners breaks the references from these views back to the activity.
    rightCloseView.setOnClickListener(null);
    rightCloseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
