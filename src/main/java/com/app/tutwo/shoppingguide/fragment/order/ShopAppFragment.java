/*
 * Shows a shop's app orders as a paged, pull-to-refresh list, filtered by a status taken from the
 * "type" argument, and lets the guider act on each row. The base refresh fragment drives the flow:
 * getExtraData picks the filter, getAdapter binds the shared dataList, and requestList fetches a
 * page of 20 and merges it into that list. Row callbacks from the adapter cancel an order, send it
 * to the ERP, or open the receivables screen. A bus stream registered in initData and subscribed
 * in onResume reloads the list when "appDetail" is posted, and onDestroy releases every
 * subscription.
 */
package com.app.tutwo.shoppingguide.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.OrderCashListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.cash.ReceivablesActivity;
import com.app.tutwo.shoppingguide.ui.oder.AppOderDetailActivity;
import com.app.tutwo.shoppingguide.ui.oder.AppOderReturnDetailActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ShopAppFragment extends BaseNewRefreshFragment implements OrderCashListAdapter.OnOrderStateListenter {

    private OrderCashListAdapter adapter;
    /**
     * Starts empty, which is the unfiltered value, and stays so when the fragment has no
     * arguments.
     */
    private String orderStatus = "";
    private String requrstType;
    private List<AppOrderBean.ListBean> dataList = new ArrayList<AppOrderBean.ListBean>();
    private Subscription subscripErp;
    private Subscription subscripCancle;
    private Subscription subscripTask;
    /**
     * Bus stream registered under the key "detial"; it has to be unregistered with the same key.
     */
    private Observable<String> task;


    @Override
    protected void getExtraData() {
        super.getExtraData();
        // Maps the tab label to the server status filter; any label other than the three listed,
        // including a missing one, falls through to the empty filter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            requrstType = bundle.getString("type");
            if ("未付款".equals(requrstType)) {
                orderStatus = "waitPayed"; // 未付款
            } else if ("已付款".equals(requrstType)) {
                orderStatus = "payed";  // 已付款
            } else if ("退货".equals(requrstType)) {
                orderStatus = "returnGoods"; //退货
            } else { //全部
                orderStatus = "";
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // onResume subscribes to this stream, so it relies on this call having run first.
        task = RxBusUtils.get().register("detial", String.class);
    }

    @Override
    protected HBaseAdapter getAdapter() {
        // Built once over dataList itself, so the in-place clear and addAll in requestList are
        // what the adapter shows. Registering this fragment as listener routes row buttons to
        // cancleOrder, createToErp and receiptMoney.
        if (adapter == null) {
            adapter = new OrderCashListAdapter(getActivity(), dataList);
            adapter.setStateChangeListenter(this);
        }
        return adapter;
    }


    @Override
    protected void requestList(final String type) {
        // Arguments after the subscriber are token, current page, page size 20, status filter and
        // the guider's shop id; the shop id goes through Integer.valueOf, which throws
        // NumberFormatException if it is not numeric.
        new OrderRequest().appOrderList(this, new BaseSubscriber<AppOrderBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Lets the base class end the refresh or load-more state for this request type.
                requestFailed(type);
            }

            // The page count is the total divided by 20, rounded up: 45 orders give 45 % 20 = 5 >
            // 0, so 45 / 20 + 1 = 3 pages, while 40 orders give exactly 2.
            @Override
            public void onNext(AppOrderBean customerListBean) {
                //总页数
                totalpage = customerListBean.getTocalCount() % 20 > 0 ? customerListBean.getTocalCount() / 20 + 1 : customerListBean.getTocalCount() / 20;
                if (totalpage == 1) {//判断是否为最后一页,是则禁止加载更多
                    finishLoadmore();
                } else {
                    laodmore();
                }

                // An empty page shows layout state 3 and ends load-more as unsuccessful; a
                // non-empty page ends it as successful and shows state 4.
                if (customerListBean.getList().size() <= 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                    setEmptyLayout(4);
                }

                // Page 1 replaces the rows, and later pages append to them.
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(customerListBean.getList());
                } else {
                    dataList.addAll(customerListBean.getList());
                }

                // Runs only after dataList is updated, so the base class works with the new rows.
                requestFinish(type);

            }

        }, Appcontext.getUser_2().getToken(), page, 20, orderStatus, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppOrderBean.ListBean listBean = dataList.get(position);
        // Status codes are compared as strings from the literal side, so a null status matches
        // none of them and opens the plain detail screen.
        String status = listBean.getOrderStatus();
        // these statuses open the return detail screen
        if ("7".equals(status) || "8".equals(status) || "12".equals(status) || "14".equals(status) || "15".equals(status) || "17".equals(status) || "18".equals(status) || "19".equals(status)) {
            // The return screen also receives dataType and the guider's shop, which the plain
            // detail screen is not given.
            Intent intent = new Intent(getActivity(), AppOderReturnDetailActivity.class);
            intent.putExtra("orderid", dataList.get(position).getOrderId());
            intent.putExtra("dataType", dataList.get(position).getDataType());
            intent.putExtra("shopId", dataList.get(position).getGuiderShop());
            intent.putExtra("orderCode", dataList.get(position).getOrderCode());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), AppOderDetailActivity.class);
            intent.putExtra("orderid", dataList.get(position).getOrderId());
            intent.putExtra("orderCode", dataList.get(position).getOrderCode());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops the subscription from the previous resume, so resuming again does not stack a
        // second listener on the same stream.
        if (subscripTask != null && !subscripTask.isUnsubscribed()) {
            subscripTask.unsubscribe();
        }
        subscripTask = task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Any other string posted under this key is ignored.
                if ("appDetail".equals(s)) {
                    refrsh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscripErp != null && !subscripErp.isUnsubscribed()) {
            subscripErp.unsubscribe();
        }
        if (subscripCancle != null && !subscripCancle.isUnsubscribed()) {
            subscripCancle.unsubscribe();
        }
        if (subscripTask != null && !subscripTask.isUnsubscribed()) {
            subscripTask.unsubscribe();
        }

        // Uses the same key and stream object as initData, so this fragment's registration is
        // removed from the bus.
        if (task != null) {
            RxBusUtils.get().unregister("detial", task);
        }
    }

    @Override
    public void cancleOrder(String orderId) {
        // BaseSubscriber shows a progress indicator with the given text, and only success is
        // overridden, so failures get its default handling. The subscription is kept so onDestroy
        // can stop it.
        subscripCancle = new OrderRequest().cancelOrder(new BaseSubscriber(getActivity(), "正在取消", new Circle()) {

            @Override
            public void onNext(Object o) {
                // Reloads the list so the row shows its new status.
                refrsh();
                SimpleToast.show(getActivity(), "取消成功");
            }
        }, Appcontext.getUser_2().getToken(), orderId);
    }

    @Override
    public void createToErp(String orderId) {
        // Follows the same pattern as cancleOrder, but sends the order to the ERP.
        subscripErp = new OrderRequest().orderToErp(new BaseSubscriber(getActivity(), "正在下单", new Circle()) {

            @Override
            public void onNext(Object o) {
                refrsh();
                SimpleToast.show(getActivity(), "下单成功");
            }
        }, Appcontext.getUser_2().getToken(), orderId);
    }

    @Override
    public void receiptMoney(String orderId, double orderPrice, String payMode) {
        Intent intent = new Intent();
        // The order id is sent as an Integer, so a non-numeric id throws NumberFormatException
        // here, before the screen opens.
        intent.putExtra("orderId", Integer.valueOf(orderId));
        intent.putExtra("amount", orderPrice);
        intent.putExtra("payMode", payMode);
        intent.setClass(getActivity(), ReceivablesActivity.class);
        startActivity(intent);
    }
}
