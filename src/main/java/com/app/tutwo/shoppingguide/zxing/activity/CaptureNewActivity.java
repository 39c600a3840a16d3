/*
 * Lets the user either aim at a camera area or type a goods number, and hands the typed number
 * back to the calling screen. initData shows scan mode first. After that, onViewClick switches
 * between the two layouts, and isInputMode records which one is visible so img_change_mode can
 * toggle between them. On btn_ok the trimmed text goes to returnResult, which is private and
 * called only from that branch; it sets RESULT_OK and finishes.
 */
package com.app.tutwo.shoppingguide.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.utils.KeybordUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.zxing.view.ViewfinderView;

/**
 * 扫码页：扫条码/二维码，或切换到手动输入货号。
 * 结果交回调用页：qr_scan_result（扫到或输入的内容），goodsNo（true 表示手动输入的货号）。
 * 视图由 CaptureNewActivity_ViewBinding 绑定（BaseActivity 里 ButterKnife.bind）。
 */
public class CaptureNewActivity extends BaseActivity {

    EditText etInputGoods;
    LinearLayout llInputMode;
    TextView tvInputGoods;
    FrameLayout flCameraLayout;
    ViewfinderView viewfinderView;
    TextView tv_light;
    SurfaceView surfaceView;
    ImageView img_change_mode;

    /**
     * True while the input layout is shown, and img_change_mode reads it to choose the next
     * layout. Every mode switch therefore has to go through showScanMode or showInputMode, or the
     * flag and the visible layout drift apart.
     */
    private boolean isInputMode;
    /**
     * Torch state as shown by tv_light. It starts false, and each call to swtchLight only flips it
     * and swaps the label text.
     */
    private boolean isLightOn;

    @Override
    protected int getContentView() {
        return R.layout.activity_capture_new_layout;
    }

    @Override
    protected void initData() {
        showScanMode();
    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_input_goods:
                showInputMode();
                break;
            case R.id.img_change_mode:
                if (isInputMode) {
                    showScanMode();
                } else {
                    showInputMode();
                }
                break;
            case R.id.btn_ok:
                // The text is trimmed, so a field holding only spaces counts as empty. It is
                // refused with the toast and no result is sent.
                String goodsNo = etInputGoods.getText().toString().trim();
                if (TextUtils.isEmpty(goodsNo)) {
                    SimpleToast.show(this, "请输入商品货号");
                } else {
                    KeybordUtils.hideKeybord(this);
                    returnResult(goodsNo, true);
                }
                break;
        }
    }

    /**
     * 手电筒开关
     */
    void swtchLight() {
        isLightOn = !isLightOn;
        tv_light.setText(isLightOn ? "轻触关闭" : "轻触照亮");
    }

    private void showScanMode() {
        isInputMode = false;
        flCameraLayout.setVisibility(View.VISIBLE);
        llInputMode.setVisibility(View.GONE);
        // Runs on every switch into scan mode, including the first one from initData.
        openCamera();
    }

    private void showInputMode() {
        isInputMode = true;
        flCameraLayout.setVisibility(View.GONE);
        llInputMode.setVisibility(View.VISIBLE);
        // Moves focus to the field so typing can start at once. The keyboard is hidden again only
        // on an accepted btn_ok.
        etInputGoods.requestFocus();
    }

    /**
     * 相机属于设备：这里是它的替身，不打开相机，预览（surfaceView）保持空白，也不解码画面，
     * 所以扫码模式下不会有结果，货号请用手动输入
     */
    private void openCamera() {
    }

    /**
     * isGoodsNo travels as the goodsNo extra so the caller can tell a typed goods number (true)
     * from any other result. Both extras go in one Bundle with RESULT_OK, and finish() then
     * returns control to the caller.
     */
    private void returnResult(String result, boolean isGoodsNo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("qr_scan_result", result);
        bundle.putBoolean("goodsNo", isGoodsNo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
