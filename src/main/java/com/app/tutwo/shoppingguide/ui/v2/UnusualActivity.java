/*
 * Lets the user report a problem with one invoice. The invoice id arrives as an Intent extra. The
 * remark typed into etRemark is length-checked and then sent with that id to
 * apiRequest.applyExcep. On success a toast is shown, an Events.ExcepEvent is posted on the
 * default EventBus, and the screen closes.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.github.ybq.android.spinkit.style.Circle;

import org.greenrobot.eventbus.EventBus;

public class UnusualActivity extends BaseV2Activity {
    /**
     * Extra key under which newIndexIntent stores the invoice id and init reads it back.
     */
    public static final String INDEX = "soaInvoiceId";

    @BindView(R.id.etRemark)
    EditText etRemark;
    private long invoiceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unusual_layout;
    }


    public static Intent newIndexIntent(Context context, long soaInvoiceId) {
        Intent newIntent = new Intent(context, UnusualActivity.class);
        newIntent.putExtra(INDEX, soaInvoiceId);
        return newIntent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getExtras() is dereferenced directly, so the activity must be started with an Intent
        // carrying extras, such as one from newIndexIntent; if this key is absent getLong yields
        // 0.
        invoiceId = getIntent().getExtras().getLong(INDEX);
    }

    @Override
    protected String actionBarTitle() {
        return "申报异常";
    }

    @OnClick({R.id.btn_unusual})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unusual:
                // Only a minimum length is enforced here: a 9-character remark shows the toast and
                // sends nothing, while 10 or more characters go straight to the request.
                if (etRemark.getText().length() < 10) {
                    ToastUtils.makeText(this, "请输入10-100的异常原因");
                } else {
                    onExceptRequest();
                }
                break;
            default:
                break;
        }
    }


    private void onExceptRequest() {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(this, new Circle(), "申报异常") {
            @Override
            public void onNext(String s) {
                ToastUtils.makeText(UnusualActivity.this, "申报成功");
                EventBus.getDefault().post(new Events.ExcepEvent());
                finish();
            }
        };
        addRequest(reqCallBack);
        // The remark is read again at send time, so the field's current text is what gets
        // submitted.
        apiRequest.applyExcep(invoiceId, etRemark.getText().toString()).subscribe(reqCallBack);
    }

}
