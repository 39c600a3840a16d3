/*
 * Hub screen for browsing goods. Its tiles open a goods list for this store, the retail circle or
 * special sales, a hot-items list, or a barcode scanner. On start it uses the logged-in user's
 * shop lists to decide whether the special-sale tile and its divider are shown. It then asks the
 * server for shelf types to label the hot-items tile. A scan result comes back through
 * onActivityResult and opens the goods detail screen with the scanned code.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.ShelveTypeBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsHotActivity;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureNewActivity;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.List;

public class EndlessAisleActivity extends BaseActivity {
    /**
     * Request code for the scanner launch; onActivityResult only acts on results carrying this
     * code.
     */
    public static final int REQUEST_CODE = 111;
    @BindView(R.id.ll_special_sale)
    LinearLayout ll_special_sale;
    @BindView(R.id.line_special)
    View line_special;
    @BindView(R.id.tvHots)
    TextView tvHots;
    @BindView(R.id.title)
    TitleBar mTitle;

    @Override
    protected void initData() {
        super.initData();
        //判断用户是否有特卖权限
        if (Appcontext.getUser_2().getSpecialShopList() != null && Appcontext.getUser_2().getSpecialShopList().size() > 0) {
            // Finds the code of the shop the guide is currently assigned to by matching shop IDs;
            // if several shops match, the last one wins.
            List<User.ShopListBean> shopList = Appcontext.getUser_2().getShopList();
            String shopcode = "";
            for (User.ShopListBean shopbean : shopList) {
                if (shopbean.getShopId().equals(Appcontext.getUser_2().getGuider().getShopId()))
                    shopcode = shopbean.getShopCode();
            }
            for (User.SpecialShopListBean bean : Appcontext.getUser_2().getSpecialShopList()) {
                // Any special-sale shop whose code contains the current shop code reveals the tile
                // and divider; later iterations never hide them again.
                if (bean.getShopCode().contains(shopcode)) {
                    ll_special_sale.setVisibility(View.VISIBLE);
                    line_special.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after the visibility check; the hot-items label is filled asynchronously when the
        // response arrives.
        getshelveType();
    }
   private void getshelveType(){
        ManagerRequest mManager =new ManagerRequest();
        // The subscriber is given a loading message and a Circle spinner style, and the user's
        // token is sent with the request.
        mManager.getshelveType(this, new BaseSubscriber<ShelveTypeBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ShelveTypeBean shelveTypeBean) {
                // The hot-items tile shows the text of the first code value in the response.
                tvHots.setText(shelveTypeBean.getCodeValues().get(0).getText());
            }
        }, Appcontext.getUser_2().getToken());
   }
    @Override
    protected int getContentView() {
        return R.layout.activity_endless_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("无限货架");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * One handler serves all five tiles; the three goods-list tiles differ only in the type label
     * they pass on.
     */
    @OnClick({R.id.ll_our_store, R.id.ll_retaial, R.id.ll_special_sale, R.id.btn_query,R.id.llhots})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.ll_our_store:
                ToGoodsActivity("本店");
                break;
            case R.id.ll_retaial:
                ToGoodsActivity("零售圈");
                break;
            case R.id.ll_special_sale:
                ToGoodsActivity("特卖");
                break;
            case R.id.btn_query:
                Intent intent = new Intent(EndlessAisleActivity.this, CaptureNewActivity.class);
                // Started for a result so the scanned code returns to onActivityResult with
                // REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.llhots:
                ToHotsActivity("爆款");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored.
        if (null != data) {
            switch (requestCode) {
                case REQUEST_CODE:
                    Bundle bundle = data.getExtras();
                    // The scanner returns the code under "qr_scan_result" and, under "goodsNo", a
                    // flag saying whether it is a goods number.
                    String scanResult = bundle.getString("qr_scan_result");
                    TLog.i("scanBar", "result:" + scanResult);
                    Intent intent = new Intent();
                    // "from" tells the detail screen that it was opened from this screen.
                    intent.putExtra("from", "endless");
                    boolean isCode = bundle.getBoolean("goodsNo");
                    // The scanned value is always sent as goodsInfoIsbn, and is also sent as
                    // goodsNo only when the scanner flagged it.
                    intent.putExtra("goodsInfoIsbn", scanResult);
                    if (isCode) intent.putExtra("goodsNo", scanResult);
                    intent.setClass(EndlessAisleActivity.this, GoodDetailsActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Opens the goods list; the "type" extra names which source to list.
     */
    private void ToGoodsActivity(String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(EndlessAisleActivity.this, GoodsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the hot-items list, passing the label under "type" the same way as ToGoodsActivity.
     */
    private void ToHotsActivity(String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(EndlessAisleActivity.this, GoodsHotActivity.class);
        startActivity(intent);
    }
}
