/*
 * Payment collection screen. initData reads the amount, order id and pay mode from the launching
 * Intent. The confirm button, and the back arrow after a confirmation dialog, both call
 * requestComfig. Only after the server confirms does it open PaySuccessActivity with the amount
 * and order id, finish any open ComfirgOrderNewActivity, and finish itself.
 */
package com.app.tutwo.shoppingguide.ui.oder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.cash.ComfirgOrderNewActivity;
import com.app.tutwo.shoppingguide.ui.cash.PaySuccessActivity;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.ThreeBounce;

/**
 * 付款
 */
public class CashActivity extends BaseActivity {
   @BindView(R.id.title)
    TitleBar mTitle;
    private String payType;
    private double amount;//总价
    /**
     * Holds -1 when the Intent has no "orderId" extra; that value is still sent in the
     * confirmation request.
     */
    private int orderId;
    @Override
    protected int getContentView() {
        return R.layout.activity_cash_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_white);
        mTitle.setTitle("收款");
        mTitle.setTitleColor(Color.parseColor("#FFFFFF"));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does not simply close the screen. "确定" sends the same
                // confirmation as the button, and "取消" only dismisses the dialog, leaving the user
                // here.
                new AlertDialog(CashActivity.this).builder().setTitle("确认支付状态").setMsg("支付是否已完成?").
                        setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         requestComfig();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        amount = getIntent().getDoubleExtra("amount", 0);
        orderId = getIntent().getIntExtra("orderId",-1);
        payType = getIntent().getStringExtra("payMode");
    }
    private void requestComfig(){
        new OrderRequest().cashComfig(CashActivity.this,new BaseSubscriber<Object>(CashActivity.this,"玩命加载",
                new ThreeBounce()){
            @Override
            public void onNext(Object o) {
                Intent intent = new Intent(CashActivity.this,PaySuccessActivity.class);
                intent.putExtra("money",amount);
                intent.putExtra("orderid",orderId);
                startActivity(intent);
                // Looks up the confirm-order screen through AppManager and finishes it if present,
                // so it is not left in the back stack under the success screen.
                if(AppManager.getActivity(ComfirgOrderNewActivity.class)!=null)
                    AppManager.getActivity(ComfirgOrderNewActivity.class).finish();
                CashActivity.this.finish();
            }
        }, Appcontext.getUser_2().getToken(),orderId);
    }

    @OnClick(R.id.btn_comfig)
    public void comfigOrder(){
        requestComfig();
    }
}
