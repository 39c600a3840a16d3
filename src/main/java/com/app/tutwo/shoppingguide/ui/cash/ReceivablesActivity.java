/*
 * Shows the amount owed on an order and takes payment for it, either by a QR code the customer
 * scans or by scanning the customer's own payment code. initData reads the order from the
 * launching intent, clears the shop's cash desk, fetches the QR code for the chosen pay type and
 * starts polling the order's status every five seconds. Payment ends in PaySuccessActivity,
 * reached from a successful poll, a successful scan or an immediate cash choice. The shared fields
 * payType, orderId, amount and scanAccount feed every request, and the poll subscription lives
 * until a scan succeeds or the activity is destroyed.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.cash.PayListBean;
import com.app.tutwo.shoppingguide.bean.cash.PayQrcodeBean;
import com.app.tutwo.shoppingguide.bean.oder.OrderPayStatusBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.net.request.HotMeal;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.app.tutwo.shoppingguide.zxing.encoding.EncodingHandler;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.zxing.WriterException;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReceivablesActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;
    @BindView(R.id.tv_dx_cash)
    TextView tv_dx_cash;
    @BindView(R.id.line_cash)
    View line_cash;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.title)
    TitleBar mTitle;
    /**
     * The amount, orderId and payType fields are filled once from the intent in initData; payType
     * can later change through the pay-mode popup.
     */
    private double amount;
    private int orderId;
    private String payType;
    /**
     * The ERP order request's subscription, kept so onDestroy can cancel it if the request is
     * still running.
     */
    private Subscription subscriptionErp;
    private ACache mCache;
    /**
     * The five-second status poll; it must be unsubscribed or it keeps requesting after the screen
     * is gone.
     */
    private Subscription pollSubscription;
    private String shopId;
    /**
     * Payer account from a successful barcode scan, used as a fallback when the status poll
     * reports success without an account.
     */
    private String scanAccount;

    /**
     * Request code for the scanner launched from ll_scan_pay; onActivityResult matches on it.
     */
    public static final int REQUEST_CODE = 111;
    @Override
    protected int getContentView() {
        return R.layout.activity_receivables_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_white);
        mTitle.setTitle("收款");
        mTitle.setTitleColor(Color.parseColor("#FFFFFF"));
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
 * Asks the server to clear the cash desk of shopId, so shopId must be set before this is called;
 * the response is ignored.
 */
private void clearCashDesk(){
    new HotMeal().cleraCashDesk(this, new BaseSubscriber(this) {
        @Override
        public void onNext(Object o) {

        }
    }, Appcontext.getUser_2().getToken(),shopId);
}
    @Override
    protected void initData() {
        super.initData();
        // A shopId passed by the caller takes precedence; otherwise the logged-in guider's own
        // shop is used.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("shopId"))){
            shopId=getIntent().getStringExtra("shopId");
        } else {
            shopId=Appcontext.getUser_2().getGuider().getShopId();
        }
        clearCashDesk();
        // Closes the order-confirm and quick-cash screens still on the stack, so leaving this
        // screen does not return to a completed checkout.
        if (AppManager.getActivity(ComfirgOrderNewActivity.class) != null) {
            AppManager.getActivity(ComfirgOrderNewActivity.class).finish();
        }
        if (AppManager.getActivity(QuickCashActivity.class) != null) {
            AppManager.getActivity(QuickCashActivity.class).finish();
        }
        mCache = ACache.get(ReceivablesActivity.this);
        // A missing orderId yields -1, which the check below treats as a reason to close the
        // screen.
        amount = getIntent().getDoubleExtra("amount", 0);
        orderId = getIntent().getIntExtra("orderId", -1);
        payType = getIntent().getStringExtra("payMode");
        if("o2o".equals(getIntent().getStringExtra("datamode"))){
            tv_dx_cash.setVisibility(View.GONE);
            line_cash.setVisibility(View.GONE);
        } else {
            tv_dx_cash.setVisibility(View.VISIBLE);
            line_cash.setVisibility(View.VISIBLE);
        }
        // Always two decimals, e.g. 5.5 shows as "5.50" and 12 as "12.00".
        DecimalFormat fnum = new DecimalFormat("##0.00");
        tv_money.setText("" + fnum.format(amount));
        if (amount == -1 || orderId == -1) {
            finish();
        }
        TLog.i(TAG,"paytype:"+payType);
        // Normalises the mode: "weixin" and "cash" keep their value and anything else becomes
        // "alipay"; cash skips the QR flow and goes straight to success with account "无".
        if (payType.equals("weixin")) {
            payType = "weixin";
            tvMode.setText("微信支付,");
        } else if("cash".equals(payType)){
            payType = "cash";
            tvMode.setText("现金支付,");
            JumpToSuccess("无");//现金支付直接跳转成功界面
        }else {
            payType = "alipay";
            tvMode.setText("支付宝支付,");
        }
        // The QR code fetch and the status polling both run for every mode, including cash.
        requestPayQrcoce();
        pollingPayStatus();
    }

    /**
     * Observable.interval first fires after five seconds, then every five seconds; ticks are
     * delivered on the main thread, where each one sends a status request.
     */
    private void pollingPayStatus() {
        pollSubscription = Observable.interval(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
             @Override
             public void call(Long aLong) {
                 requestPayStatus();
             }
         });

    }

    /**
     * Only "TRADE_SUCCESS" moves on; any other status waits for the next tick. The account from
     * the server is preferred, and scanAccount is used when it is empty.
     */
    private void requestPayStatus() {
        new CashRequest().pollingPayStatus(this, new BaseSubscriber<OrderPayStatusBean>(this){
            @Override
            public void onNext(OrderPayStatusBean orderPayStatusBean) {
                if("TRADE_SUCCESS".equals(orderPayStatusBean.getStatus())){
                    TLog.i("payAccount","payAccount"+orderPayStatusBean.getPayAccount());
                    if(TextUtils.isEmpty(orderPayStatusBean.getPayAccount())){
                        JumpToSuccess(scanAccount);
                    }else{
                        JumpToSuccess(orderPayStatusBean.getPayAccount());
                    }
                }
            }
        }, Appcontext.getUser_2().getToken(), orderId);
    }

    /**
     * Passes amount, orderId and the payer account to the success screen and finishes this one;
     * onDestroy then stops the poll.
     */
    private void JumpToSuccess(String account) {
        TLog.i(TAG,"支付完成");
        Intent intent=new Intent(this, PaySuccessActivity.class);
        intent.putExtra("money",amount);
        intent.putExtra("orderid",orderId);
        intent.putExtra("account",account);
        startActivity(intent);
        finish();
    }

    /**
     * Requests a payment QR string for the current payType and orderId, renders it as a 500dp
     * bitmap, and shows it through Glide as PNG bytes. On an empty string or a WriterException the
     * previous image stays.
     */
    private void requestPayQrcoce() {
        new CashRequest().getPayQrcode(this, new BaseSubscriber<PayQrcodeBean>(this, "正在获取", new ThreeBounce()) {

            @Override
            public void onNext(PayQrcodeBean payQrcodeBean) {
                if (!TextUtils.isEmpty(payQrcodeBean.getQrcode())) {
                    try {
                        Bitmap mBitmap = EncodingHandler.createQRCode(payQrcodeBean.getQrcode(), DensityUtil.dp2px(500));
                        if (mBitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            Glide.with(ReceivablesActivity.this).load(bytes).into(img_qrcode);
                        }
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, Appcontext.getUser_2().getToken(), payType, orderId);
    }


    /**
     * Uses the pay-mode list cached under "payMode" when present; otherwise fetches it, and that
     * fetch also caches it.
     */
    @OnClick(R.id.tv_mode)
    public void changePayMode() {
        if (mCache.getAsObject("payMode") != null) {
            PayListBean payMode = (PayListBean) mCache.getAsObject("payMode");
            showPayMode(payMode.getCodeValues());
        } else {
            requestPayMode();
        }

    }

    /**
     * The tv_dx_cash button is hidden for "o2o" orders, so only other orders can be pushed to ERP
     * as a cash sale.
     */
    @OnClick({R.id.tv_dx_cash, R.id.ll_scan_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan_pay://扫码支付
                Intent intent = new Intent(ReceivablesActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.tv_dx_cash://电销现金
                requestERP(orderId+"");
                break;
        }
    }

    /**
     * On success, shows a toast, returns to MainActivity and closes this screen instead of waiting
     * for a payment status.
     */
    private void requestERP(String id) {
        subscriptionErp = new OrderRequest().orderToErp(new BaseSubscriber(this,"正在下单",new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                SimpleToast.show(ReceivablesActivity.this,"下单成功");
                startActivity(new Intent(ReceivablesActivity.this, MainActivity.class));
                finish();
            }
        }, Appcontext.getUser_2().getToken(),id);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the scanner returns no intent, is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                // The scanner puts the scanned code under "qr_scan_result"; it is sent as the
                // customer's payment auth code.
                String scanResult = data.getExtras().getString("qr_scan_result");
                TLog.i("scanBar", "result:" + scanResult);
                requestScanCode(scanResult);
                break;
        }
    }

    /**
     * Charges the scanned auth code for amount on orderId with the current payType. On success it
     * records the payer account, opens the success screen and stops polling.
     */
    private void requestScanCode(String authCode) {
        new CashRequest().scanCustomBarPay(this, new BaseSubscriber<OrderPayStatusBean>(this, "正在提交", new ThreeBounce()) {
            @Override
            public void onNext(OrderPayStatusBean result) {
                scanAccount = result.getPayAccount();

                JumpToSuccess(scanAccount);
                if(pollSubscription!=null&&!pollSubscription.isUnsubscribed()){
                    pollSubscription.unsubscribe();
                }
            }
             },Appcontext.getUser_2().getToken(),payType,orderId,authCode,amount);
    }

    private void requestPayMode() {
        new CashRequest().getPayList(this, new BaseSubscriber<PayListBean>(this, "获取支付方式", new ThreeBounce()) {
            @Override
            public void onNext(PayListBean payListBean) {
                // Caches the list with an expiry argument of 3600, so later mode changes skip this
                // request until the entry expires.
                mCache.put("payMode", payListBean, 3600);
                showPayMode(payListBean.getCodeValues());
            }
        }, Appcontext.getUser_2().getToken());
    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(pollSubscription!=null&&!pollSubscription.isUnsubscribed()){
            pollSubscription.unsubscribe();
        }
        if (subscriptionErp != null && !subscriptionErp.isUnsubscribed()) {
            subscriptionErp.unsubscribe();
        }
    }
    /**
     * Removes "cash" entries from the list, so the popup offers only QR-based modes. The list is
     * modified in place, so the cached bean's list object is changed too.
     */
    private void showPayMode(List<PayListBean.CodeValuesBean> bean){
        for (int i=0;i<bean.size();i++){
            if (bean.get(i).getValue().equals("cash")){
                bean.remove(i);
            }
        }
        // Picking a mode sets payType and the label, then fetches a new QR code so the code shown
        // matches the new mode; the status poll keeps running on the same orderId.
        PopWindowUtils.showpayPop(ReceivablesActivity.this, new PopWindowUtils.OnPaySelectCallback() {
            @Override
            public void payResult(String value, String chs) {
                payType = value;
                tvMode.setText(chs + "支付,");
                requestPayQrcoce();
            }
        }, bean, tvMode.getText().toString());
    }
}
