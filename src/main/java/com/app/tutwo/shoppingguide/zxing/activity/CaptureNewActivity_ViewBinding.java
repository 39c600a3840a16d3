/*
 * Connects the views of a CaptureNewActivity to its fields and click handlers, and disconnects
 * them on unbind. The constructor looks up each view by id under source, stores typed references
 * in the activity's fields, and attaches debouncing click listeners. Four views call onViewClick
 * with the clicked view, and tv_light calls swtchLight. Views that carry a listener are also held
 * in this object's own fields so unbind can detach them. unbind clears the activity's fields and
 * the listeners.
 */
package com.app.tutwo.shoppingguide.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.zxing.view.ViewfinderView;

public class CaptureNewActivity_ViewBinding implements Unbinder {
  private CaptureNewActivity target;

  /**
   * These keep the clickable views so their listeners can be removed in unbind; img_back and
   * btn_ok have no activity field to reach them through.
   */
  private View tvInputGoodsView;

  private View tvLightView;

  private View imgChangeModeView;

  private View imgBackView;

  private View btnOkView;

  @UiThread
  public CaptureNewActivity_ViewBinding(CaptureNewActivity target) {
    // With only the activity given, lookups start from its window's decor view, so its content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureNewActivity_ViewBinding(final CaptureNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, for the message given when the id is missing or the
    // view has another type.
    target.etInputGoods = Utils.findRequiredViewAsType(source, R.id.et_input_goods, "field 'etInputGoods'", EditText.class);
    target.llInputMode = Utils.findRequiredViewAsType(source, R.id.ll_input_mode, "field 'llInputMode'", LinearLayout.class);
    // tv_input_goods is both a field and a click source, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_input_goods, "field 'tvInputGoods' and method 'onViewClick'");
    target.tvInputGoods = Utils.castView(view, R.id.tv_input_goods, "field 'tvInputGoods'", TextView.class);
    tvInputGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view, which is how one method serves tv_input_goods,
        // img_change_mode, img_back and btn_ok.
        target.onViewClick(p0);
      }
    });
    target.flCameraLayout = Utils.findRequiredViewAsType(source, R.id.fl_camera_layout, "field 'flCameraLayout'", FrameLayout.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_content, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tv_light' and method 'swtchLight'");
    target.tv_light = Utils.castView(view, R.id.tv_light, "field 'tv_light'", TextView.class);
    tvLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The light toggle takes no view argument, unlike the other handlers.
        target.swtchLight();
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.img_change_mode, "field 'img_change_mode' and method 'onViewClick'");
    target.img_change_mode = Utils.castView(view, R.id.img_change_mode, "field 'img_change_mode'", ImageView.class);
    imgChangeModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // img_back and btn_ok only get a listener and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the check above.
    this.target = null;

    // Only the views that were assigned to activity fields are cleared here; the listener-only
    // views are handled below.
    target.etInputGoods = null;
    target.llInputMode = null;
    target.tvInputGoods = null;
    target.flCameraLayout = null;
    target.viewfinderView = null;
    target.tv_light = null;
    target.surfaceView = null;
    target.img_change_mode = null;

    // Each listener is removed so the views no longer call into the activity after unbind.
    tvInputGoodsView.setOnClickListener(null);
    tvInputGoodsView = null;
    tvLightView.setOnClickListener(null);
    tvLightView = null;
    imgChangeModeView.setOnClickListener(null);
    imgChangeModeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
