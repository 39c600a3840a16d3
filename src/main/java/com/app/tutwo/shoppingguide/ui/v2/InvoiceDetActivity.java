/*
 * Shows one invoice's details and its operation log, fetched by id, and lets the user confirm
 * receipt or report an exception. init registers on EventBus, reads the id, wires the log list and
 * then requests the detail. The response decides which status image and which bottom actions
 * appear. The bottom bar has three states: both buttons for "invoiced", exception text only for
 * "excep" or after an ExcepEvent, or hidden for any other status. Confirming receipt calls the
 * server and, on success, posts InvoiceListEvent for its subscribers.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.v2.OperationAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.InvoiceDetBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvoiceDetActivity extends BaseV2Activity {

    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.tvShopCode)
    TextView tvShopCode;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvInvoiceNum)
    TextView tvInvoiceNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_operation)
    RecyclerView rl_operation;
    @BindView(R.id.btn_unusual)
    Button btn_unusual;
    @BindView(R.id.btn_get)
    Button btn_get;
    @BindView(R.id.llBottom)
    FrameLayout llBottom;
    @BindView(R.id.tvExcept)
    TextView tvExcept;

    /**
     * Extra key for the invoice id. newIndexIntent writes it and init reads it with getLong, which
     * yields 0 if the extra is absent.
     */
    public final static String INDEX = "soaInvoiceId";
    private OperationAdapter operationAdapter;
    /**
     * The activity and operationAdapter share this one list. onNext clears and refills this same
     * list instance, so both always see the same log entries.
     */
    private List<InvoiceDetBean.LogBean> logList = new ArrayList<>();
    /**
     * Kept so that the receive request and the UnusualActivity launch both use the id this screen
     * was opened with.
     */
    private long invoiceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_det_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "发票详情";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        EventBus.getDefault().register(this);
        invoiceId = getIntent().getExtras().getLong(INDEX);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rl_operation.setLayoutManager(manager);
        // Turns off nested scrolling for the log list, so it does not take part in scrolling with
        // a nested-scrolling parent.
        rl_operation.setNestedScrollingEnabled(false);
        operationAdapter = new OperationAdapter(this, logList);
        rl_operation.setAdapter(operationAdapter);
        requestDetail(invoiceId);
    }

    /**
     * Switches the bottom bar to the same state an "excep" status produces, without fetching the
     * detail again.
     */
    @Subscribe
    public void onEventMainThread(Events.ExcepEvent excepEvent) {
        llBottom.setVisibility(View.VISIBLE);
        tvExcept.setVisibility(View.VISIBLE);
        btn_unusual.setVisibility(View.GONE);
        btn_get.setVisibility(View.GONE);
    }

    private void requestDetail(long invoiceId) {
        ReqCallBack<InvoiceDetBean> reqCallBack = new ReqCallBack<InvoiceDetBean>(this,
                new Circle(), "正在加载") {
            @Override
            public void onNext(InvoiceDetBean invoiceDetBean) {
                llEmpty.setVisibility(View.GONE);
                tvShopCode.setText(invoiceDetBean.getShopCode());
                tvShopName.setText(invoiceDetBean.getShopName());
                // A not-yet-invoiced record has no number or date to show, so both fields display
                // "--".
                if ("notinvoice".equals(invoiceDetBean.getStatus())) {
                    tvInvoiceNum.setText("--");
                    tvTime.setText("--");
                } else {
                    tvInvoiceNum.setText(invoiceDetBean.getInvoiceNum());
                    // The invoice date is read as epoch milliseconds and formatted as
                    // year-month-day in the device's default locale.
                    tvTime.setText(TimeUtils.millis2String(invoiceDetBean.getInvoiceDate(),
                            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                }

                logList.clear();
                logList.addAll(invoiceDetBean.getLogs());
                operationAdapter.setList(logList);
                // tvNoData is shown only when the log is empty; llEmpty was already hidden above
                // as soon as a response arrived.
                if (logList.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
                // The status picks the bottom bar. "invoiced" shows both actions, "excep" shows
                // only the exception text, and any other status, including "notinvoice", hides the
                // bar and shows the other status image.
                if ("invoiced".equals(invoiceDetBean.getStatus())) {
                    imgStatus.setImageResource(R.mipmap.bill);
                    llBottom.setVisibility(View.VISIBLE);
                    tvExcept.setVisibility(View.GONE);
                    btn_unusual.setVisibility(View.VISIBLE);
                    btn_get.setVisibility(View.VISIBLE);
                } else {
                    if ("excep".equals(invoiceDetBean.getStatus())) {
                        imgStatus.setImageResource(R.mipmap.bill);
                        llBottom.setVisibility(View.VISIBLE);
                        tvExcept.setVisibility(View.VISIBLE);
                        btn_unusual.setVisibility(View.GONE);
                        btn_get.setVisibility(View.GONE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                        imgStatus.setImageResource(R.mipmap.notbill);
                    }
                }
            }
        };
        addRequest(reqCallBack);
        apiRequest.getInvoiceDet(invoiceId).subscribe(reqCallBack);
    }

    public static Intent newIndexIntent(Context context, long soaInvoiceId) {
        Intent newIntent = new Intent(context, InvoiceDetActivity.class);
        newIntent.putExtra(INDEX, soaInvoiceId);
        return newIntent;
    }

    /**
     * Both actions ask for confirmation first. Only the positive button does anything; the cancel
     * listeners are empty.
     */
    @OnClick({R.id.btn_unusual, R.id.btn_get})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get:
                new AlertDialog(this).builder().setMsg("确认收到发票吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRecevieRequest();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.btn_unusual:
                new AlertDialog(this).builder().setMsg("确认申报异常吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the exception report screen for this invoice. The bottom
                                // bar here changes only when an ExcepEvent later arrives.
                                Intent intent = UnusualActivity.newIndexIntent(InvoiceDetActivity.this,
                                        invoiceId);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    /**
     * Marks the invoice as received on the server. On success, the bar keeps the exception button
     * but drops the receive button, and InvoiceListEvent is posted so list screens subscribed to
     * it can reload.
     */
    private void onRecevieRequest() {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(this,
                new Circle(), "确认收到") {
            @Override
            public void onNext(String s) {
                EventBus.getDefault().post(new Events.InvoiceListEvent());
                llBottom.setVisibility(View.VISIBLE);
                tvExcept.setVisibility(View.GONE);
                btn_unusual.setVisibility(View.VISIBLE);
                btn_get.setVisibility(View.GONE);
            }
        };
        addRequest(reqCallBack);
        apiRequest.recvInvoice(invoiceId).subscribe(reqCallBack);
    }
}
