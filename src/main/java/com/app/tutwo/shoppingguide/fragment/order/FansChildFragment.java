/*
 * Shows one paged list of fan orders for the current user's shop, filtered by a status derived
 * from the tab label in its arguments. getExtraData turns the "type" argument into orderStatus,
 * and getAdapter wraps dataList once. requestList fetches page `page` of 20 orders, replacing
 * dataList on page 1 and appending on later pages. Tapping a row opens the fan order detail screen
 * with that row's order id. The fields page and totalpage, and the load-more and empty-layout
 * calls, come from the base refresh fragment.
 */
package com.app.tutwo.shoppingguide.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.FansListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.oder.CustomerListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.oder.FansOderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝订单列表
 */

public class FansChildFragment extends BaseNewRefreshFragment {
    /**
     * 当前列表的类型（全部，待发货..）
     */
    private String requrstType;
    /**
     * 订单状态
     * （待发货-waitDelivery）
     * （已发货-delivery）
     * （未付款-waitPay）
     * （退货-returnGoods）
     * “” 全部
     */
    private String orderStatus = "";
    /**
     * Backing list for the adapter; requestList changes this same object in place and never
     * reassigns it.
     */
    private List<CustomerListBean.ListBean> dataList = new ArrayList<>();
    private FansListAdapter adapter;

    public FansChildFragment() {
    }

    @Override
    protected HBaseAdapter getAdapter() {
        // Created lazily, so repeated calls return one adapter built over dataList.
        if (adapter == null) {
            adapter = new FansListAdapter(getActivity(), dataList);
        }
        return adapter;
    }

    @Override
    protected void requestList(final String type) {
        new OrderRequest().getCustomerList(this, new BaseSubscriber<CustomerListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(CustomerListBean customerListBean) {
                // Ceiling of the total count over the page size 20: 45 orders give 45/20+1 = 3
                // pages, 40 give exactly 2, and 0 give 0, which takes the else branch below.
                totalpage = customerListBean.getTocalCount() % 20 > 0 ? customerListBean.getTocalCount() / 20 + 1 : customerListBean.getTocalCount() / 20;
                if (totalpage == 1) {
                    finishLoadmore();
                } else {
                    laodmore();
                }
                if (customerListBean.getList().size() <= 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    setEmptyLayout(4);
                    finishLoadMore(true);
                }
                // The first page replaces the list so a refresh does not keep old rows; later
                // pages append to it.
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(customerListBean.getList());
                } else {
                    dataList.addAll(customerListBean.getList());
                }
                requestFinish(type);
            }
        }, Appcontext.getUser_2().getToken(), Appcontext.getUser_2().getGuider().getShopId(), orderStatus, page, 20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FansOderDetailActivity.class);
        // The detail activity reads this value under the key orderid.
        intent.putExtra("orderid", dataList.get(position).getOrderId());
        startActivity(intent);
    }

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle bundle = getArguments();
        // Without arguments, orderStatus keeps its initial empty string and requrstType stays
        // null.
        if (bundle != null) {
            requrstType = bundle.getString("type");

            if ("待发货".equals(requrstType)) {
                orderStatus = "waitDelivery";
            } else if ("已发货".equals(requrstType)) {
                orderStatus = "delivery";
            } else if ("未付款".equals(requrstType)) {
                orderStatus = "waitPay";
            } else if ("退货".equals(requrstType)) {
                orderStatus = "returnGoods";
            } else {
                orderStatus = "";
            }
        }
    }

}
