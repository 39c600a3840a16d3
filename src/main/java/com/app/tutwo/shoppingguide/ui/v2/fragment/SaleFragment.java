/*
 * Shows one tab of a paged invoice list, 20 per request, filtered by a search keyword and by a
 * status code chosen from the tab label in the arguments. Search, invoice-list and exception
 * events mark the list stale. A visible fragment reloads from page one at once; a hidden one waits
 * until setUserVisibleHint reports it visible. The adapter's status listener offers two row
 * actions: confirming receipt calls recvInvoice and then posts an InvoiceListEvent, and reporting
 * an exception opens UnusualActivity. Tapping a row opens InvoiceDetActivity.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.SaleInvoiceAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.InvoiceBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.InvoiceDetActivity;
import com.app.tutwo.shoppingguide.ui.v2.UnusualActivity;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SaleFragment extends BaseRefreshV2Fragment implements SaleInvoiceAdapter.OnStatusClickListenter {

    private SaleInvoiceAdapter saleInvoiceAdapter;
    /**
     * Tab label, read from the arguments under the key "type".
     */
    private String requrstType;
    private String status = "";
    /**
     * Each event sets this and whichever reload consumes it clears it, so at most one deferred
     * reload waits for the fragment to become visible.
     */
    private boolean isNeedRefresh;
    private List<InvoiceBean.ListBean> saleList = new ArrayList<>();
    /**
     * Search text from the latest SearchEvent. While it is empty, the global Appcontext.keyWord is
     * sent instead.
     */
    private String keyWord = "";

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(Events.SearchEvent event) {
        keyWord = event.getKeyWord();
        isNeedRefresh = true;
        // isVisiableToUser comes from the base class. When it is false, the reload is left to
        // setUserVisibleHint.
        if(isVisiableToUser){
            isNeedRefresh = false;
            pageNum = 1;
            requestList("",true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.InvoiceListEvent event) {
        // onRecevieRequest posts this event after a receipt is confirmed, and every registered
        // subscriber receives it, this fragment included.
        isNeedRefresh = true;
        if(isVisiableToUser){
            isNeedRefresh = false;
            pageNum = 1;
            requestList("",true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.ExcepEvent excepEvent) {
        isNeedRefresh = true;
        if(isVisiableToUser){
            isNeedRefresh = false;
            pageNum = 1;
            requestList("",true);
        }
    }

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle bundle = getArguments();
        // With no arguments, status keeps its initial empty value. A label that matches none of
        // the four cases also yields an empty status.
        if (bundle != null) {
            requrstType = bundle.getString("type");
            if ("未开票".equals(requrstType)) {
                status = "notinvoice";
            } else if ("已开票".equals(requrstType)) {
                status = "invoiced";
            } else if ("有异常".equals(requrstType)) {
                status = "excep";
            } else if ("已收到".equals(requrstType)) {
                status = "received";
            } else {
                status = "";
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoadData from the base class keeps this from firing before the first load. After that,
        // a pending refresh runs once; for example, a search made while this tab is hidden reloads
        // it when the user switches to it.
        if (isLoadData && isNeedRefresh && isVisibleToUser) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        ReqCallBack<InvoiceBean> reqCallBack = new ReqCallBack<InvoiceBean>(getActivity(), isShowDialog ? new Circle() : null, "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(InvoiceBean invoiceBean) {
                // Total rounded up to pages of 20: 21 invoices gives 2 pages, and 20 gives 1.
                totalPage = invoiceBean.getTotal() % 20 > 0 ? invoiceBean.getTotal() / 20 + 1 : invoiceBean.getTotal() / 20;

                if (pageNum == 1) {
                    saleList.clear();
                    saleList.addAll(invoiceBean.getList());
                } else {
                    saleList.addAll(invoiceBean.getList());
                }

                // Load-more stays on only after a full page that is not the last one.
                if (totalPage == 1 || invoiceBean.getList().size() < 20 || pageNum == totalPage) {
                    setLoadEnanble(false);
                } else {
                    setLoadEnanble(true);
                }

                // 4 hides the empty layout, 3 shows it with a message
                if (saleList != null && saleList.size() > 0) {
                    setEmptyLayout(4, "");
                } else {
                    setEmptyLayout(3, "暂无数据");
                }

                finishLoading();
                saleInvoiceAdapter.setList(saleList);
            }
        };
        addRequest(reqCallBack);
        apiRequest.getInvoiceList(keyWord.length() > 0 ? keyWord : Appcontext.keyWord, status, pageNum, 20).subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if (null == saleInvoiceAdapter) {
            saleInvoiceAdapter = new SaleInvoiceAdapter(getActivity(), saleList);
            // The listener is registered once, when the adapter is first built, so onRecevied and
            // onExcept receive the adapter's row positions.
            saleInvoiceAdapter.setOnStatusClickListenter(this);
        }
        return saleInvoiceAdapter;
    }

    @Override
    public void onItemClickListner(int position) {
        super.onItemClickListner(position);
        // position indexes saleList, the list the adapter shows, so the invoice id of the tapped
        // row is opened.
        Intent intent = InvoiceDetActivity.newIndexIntent(getActivity(), saleList.get(position).getSoaInvoiceId());
        startActivity(intent);
    }

    /**
     * Asks for confirmation before sending anything. Cancelling does nothing.
     */
    @Override
    public void onRecevied(final int pos) {
        new AlertDialog(getActivity()).builder()
                .setMsg("确定收到发票？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pos is read at click time, so the id comes from whatever saleList holds
                        // at that index when the user confirms.
                        onRecevieRequest(saleList.get(pos).getSoaInvoiceId());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    @Override
    public void onExcept(final int pos) {
        new AlertDialog(getActivity()).builder()
                .setMsg("确定要申报异常？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming only opens UnusualActivity; no request is sent from here.
                        Intent intent = UnusualActivity.newIndexIntent(getActivity(), saleList.get(pos).getSoaInvoiceId());
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

    }

    private void onRecevieRequest(long soaInvoiceId) {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(getActivity(), new Circle(), "确认收到") {
            @Override
            public void onNext(String s) {
                // The posted event reaches this fragment's own InvoiceListEvent handler, so the
                // list reloads from page one after a successful receipt.
                EventBus.getDefault().post(new Events.InvoiceListEvent());
            }
        };
        addRequest(reqCallBack);
        apiRequest.recvInvoice(soaInvoiceId).subscribe(reqCallBack);
    }
}
