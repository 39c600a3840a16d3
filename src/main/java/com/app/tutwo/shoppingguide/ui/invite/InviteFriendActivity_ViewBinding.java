/*
 * Connects InviteFriendActivity to its layout. The constructor finds each annotated view under a
 * source view, casts it to the field's type and assigns it. It wires btn_code, img_share, img_back
 * and btn_ok to onButterCLick through debouncing listeners. Those four clicked views are also kept
 * in fields so unbind can detach their listeners. unbind nulls every bound field and can succeed
 * only once per binding.
 */
package com.app.tutwo.shoppingguide.ui.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * The four view fields keep the clicked views reachable for unbind; which view each one holds is
   * set in the constructor below.
   */
  private View view2131296694;

  private View view2131296664;

  private View view2131296390;

  private View view2131296372;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // The window's decor view is the search root, so this must run after the activity's content
    // view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so layout mismatches surface at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.ll_regist_vip = Utils.findRequiredViewAsType(source, R.id.ll_regist_vip, "field 'll_regist_vip'", LinearLayout.class);
    target.ll_inviet_fans = Utils.findRequiredViewAsType(source, R.id.ll_inviet_fans, "field 'll_inviet_fans'", LinearLayout.class);
    target.seg_invite_fans = Utils.findRequiredViewAsType(source, R.id.seg_invite_fans, "field 'seg_invite_fans'", SegmentControlView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditView.class);
    // btn_code is both a field and a click target: it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onButterCLick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    view2131296372 = view;
    // DebouncingOnClickListener filters quick repeated clicks before forwarding to the activity's
    // single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterCLick(p0);
      }
    });
    target.tv_month_fans = Utils.findRequiredViewAsType(source, R.id.tv_month_fans, "field 'tv_month_fans'", TextView.class);
    target.tv_have_fans = Utils.findRequiredViewAsType(source, R.id.tv_have_fans, "field 'tv_have_fans'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onButterCLick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageButton.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterCLick(p0);
      }
    });
    target.img_avator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'img_avator'", CircleImageView.class);
    // img_back and btn_ok have no fields in the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onButterCLick'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onButterCLick'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ll_regist_vip = null;
    target.ll_inviet_fans = null;
    target.seg_invite_fans = null;
    target.imgQrcode = null;
    target.etPhone = null;
    target.edCode = null;
    target.btnCode = null;
    target.tv_month_fans = null;
    target.tv_have_fans = null;
    target.tv_name = null;
    target.tv_shop = null;
    target.img_share = null;
    target.img_avator = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
