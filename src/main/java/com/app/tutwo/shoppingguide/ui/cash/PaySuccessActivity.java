/*
 * Confirms a finished payment by showing the formatted amount and the account text passed in the
 * intent. When the account is the cash-payment marker, it also asks the server to clear that
 * shop's cash desk. Buttons open the order detail, only when an order id was passed, or go to the
 * main screen, and either way this screen closes.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.HotMeal;
import com.app.tutwo.shoppingguide.ui.oder.AppOderDetailActivity;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import java.text.DecimalFormat;

/**
 * 支付成功
 */

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Read from intent extras in initData; an absent value gives 0, -1 or null.
     */
    private double money;
    private int orderid;
    private String account;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_success_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void clearCashDesk(String shopId){
        HotMeal meal = new HotMeal();
        // The response is ignored; only the request's effect on the server matters.
        meal.cleraCashDesk(this, new BaseSubscriber(this) {
            @Override
            public void onNext(Object o) {

            }
        },Appcontext.getUser_2().getToken(),
                shopId);
    }


    @Override
    protected void initData() {
        super.initData();
        money = getIntent().getDoubleExtra("money",0);
        orderid = getIntent().getIntExtra("orderid",-1);
        account = getIntent().getStringExtra("account");
        TLog.i("account","account"+account);
        // Only this exact account text triggers the cash-desk clear; any other value skips it.
        if("现金支付".equals(account)){
            //收银台情况，成功后会清除所有收银信息
            String shopId = null ;
            // A non-empty shopId extra takes priority; otherwise the logged-in guider's shop is
            // cleared.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("shopId"))){
                shopId = getIntent().getStringExtra("shopId");
            }else{
                shopId = Appcontext.getUser_2().getGuider().getShopId();
            }
            clearCashDesk(shopId);
        }
        // Always two decimals: 5 shows as 5.00 and 1234.5 as 1234.50. DecimalFormat rounds
        // half-even, so 0.125 shows as 0.12.
        DecimalFormat fnum = new DecimalFormat("##0.00");
        tv_pay_money.setText(""+fnum.format(money));
        // The account string fills the phone field as it is, null included.
        tv_phone.setText(account);
    }

    @OnClick({R.id.btn_check_order,R.id.btn_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_order:
                // With no orderid extra the value stays -1, and this button does nothing and
                // leaves the screen open.
                if(orderid !=-1){
                    Intent intent = new Intent(PaySuccessActivity.this,AppOderDetailActivity.class);
                    // The order id is sent as a String, not an int.
                    intent.putExtra("orderid", String.valueOf(orderid));
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_home:
                // Opens the main screen and closes this one.
                startActivity(new Intent(PaySuccessActivity.this,MainActivity.class));
                finish();
                break;
        }


    }
}
