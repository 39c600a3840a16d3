/*
 * Lets a shop guide ship an order. The screen takes a logistics company picked in
 * ExpressagesActivity, a tracking number that is typed or scanned through CaptureActivity, and a
 * fee, then submits them with OrderRequest.consignOder. The order number arrives as the "cdoNum"
 * intent extra in initData and is kept until submission. Both pickers report back through
 * onActivityResult, which tells them apart by REQ_CODE_EX and REQUEST_CODE; the company result
 * fills expressageas and the tv_company label in the same step.
 */
package com.app.tutwo.shoppingguide.ui.oder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.oder.LogisticsListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MoneyTextWatcher;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.github.ybq.android.spinkit.style.ThreeBounce;

public class DeliverGoodsActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar mTitle;
    /**
     * Request code for the barcode scan; onActivityResult copies the returned "qr_scan_result"
     * string into the tracking number field.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Request code for the logistics company picker, whose result comes back as a serializable
     * LogisticsListBean under "result".
     */
    private static final int REQ_CODE_EX = 1222;
    @BindView(R.id.et_tracking_number)
    EditText et_tracking_number;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_company)
    TextView tv_company;
    /**
     * Company chosen in the picker; it is assigned only in onActivityResult, and deliverGoods
     * sends its code.
     */
    private LogisticsListBean expressageas;
    /**
     * Order number from the "cdoNum" extra, passed unchanged to the shipment request.
     */
    private String cdoNum;


    @Override
    protected int getContentView() {
        return R.layout.activity_deliver_goods_layout;
    }

    @Override
    protected void initWidget() {

        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("全渠道订单");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        cdoNum = getIntent().getStringExtra("cdoNum");
        et_money.addTextChangedListener(new MoneyTextWatcher(et_money).setDigits(1));
    }

    @OnClick({R.id.ll_expressages, R.id.btn_deliver, R.id.img_btn_scan,})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_expressages:
                Intent intent = new Intent(this, ExpressagesActivity.class);
                startActivityForResult(intent, REQ_CODE_EX);
                break;
            case R.id.img_btn_scan:
                Intent intent1 = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent1, REQUEST_CODE);
                break;
            case R.id.btn_deliver:
                // Fields are checked in the order company, tracking number, fee, and only the
                // first missing one is toasted. The company label is set in the same step that
                // stores expressageas, so a non-empty label means deliverGoods has a company code
                // to read. Only the fee is trimmed before its emptiness check.
                if (TextUtils.isEmpty(tv_company.getText().toString())) {
                    SimpleToast.show(this, "请先选择物流公司");
                } else if (TextUtils.isEmpty(et_tracking_number.getText().toString())) {
                    SimpleToast.show(this, "请先输入运单号");
                } else if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    SimpleToast.show(this, "请先输入费用");
                } else {
                    deliverGoods();
                }
                break;
            default:
                break;
        }
    }

    private void deliverGoods() {
        // After the subscriber come the token, company code, tracking number, order number and
        // fee, all taken as raw field text.
        new OrderRequest().consignOder(this, new BaseSubscriber(this, "出货中", new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                // If AppManager still holds an order detail screen, that screen is closed first.
                // The "detial"/"o2oDetail" pair is then posted on RxBus before this screen
                // finishes.
                if (AppManager.getActivity(OderDetailActivity.class) != null) {
                    AppManager.getActivity(OderDetailActivity.class).finish();
                }
                RxBusUtils.get().post("detial", "o2oDetail");
                finish();
            }
        }, Appcontext.getUser_2().getToken(), expressageas.getCode(), et_tracking_number.getText().toString(), cdoNum, et_money.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as when the picker or scanner is left without choosing,
        // returns here and leaves the fields unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                String result = data.getExtras().getString("qr_scan_result");
                TLog.i("scanBar", "result:" + result);
                et_tracking_number.setText(result);
                // Places the cursor after the scanned text: for a 12-character code,
                // setSelection(12) puts it after the last character.
                et_tracking_number.setSelection(result.length());
                break;
            case REQ_CODE_EX:
                LogisticsListBean result1 = (LogisticsListBean) data.getSerializableExtra("result");
                this.expressageas = result1;
                tv_company.setText(expressageas.getName());
                break;
        }
        // 根据上面发送过去的请求吗来区别
    }

}
