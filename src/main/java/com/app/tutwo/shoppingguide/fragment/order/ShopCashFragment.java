/*
 * Shows the shop's cash-desk orders as a paged list filtered by status, following the app-order
 * list but without row actions or bus listening. getExtraData turns the "type" tab label into a
 * status filter. requestList fetches pages of 20 into the dataList shared with the adapter.
 * Tapping a row opens a return or a normal detail screen, depending on the sign of the paid total.
 */
package com.app.tutwo.shoppingguide.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.OrderCashDaoListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.oder.DxOderDetailActivity;
import com.app.tutwo.shoppingguide.ui.oder.DxOderReturnDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopCashFragment extends BaseNewRefreshFragment {

    private OrderCashDaoListAdapter adapter;
    private String requrstType;
    /**
     * Empty means unfiltered; it stays empty when no arguments are passed or the label is not one
     * of the three handled.
     */
    private String orderStatus = "";
    private List<PayCashDeskBean.ListBean> dataList = new ArrayList<PayCashDeskBean.ListBean>();


    @Override
    protected void getExtraData() {
        super.getExtraData();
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
    protected HBaseAdapter getAdapter() {
        // Created once over dataList, so the in-place changes made in requestList appear in the
        // list.
        if (adapter == null) {
            adapter = new OrderCashDaoListAdapter(getActivity(), dataList);
        }
        return adapter;
    }


    @Override
    protected void requestList(final String type) {
        // Arguments are token, page, page size 20, shop id parsed to Integer, then the status
        // filter; this order differs from the app-order request, where the filter comes before the
        // shop id.
        new OrderRequest().cashDeskOrder(this, new BaseSubscriber<PayCashDeskBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            // Total pages are the count over 20, rounded up: 41 orders give 41 / 20 + 1 = 3 pages.
            @Override
            public void onNext(PayCashDeskBean customerListBean) {
                //总页数
                totalpage = customerListBean.getTocalCount() % 20 > 0 ? customerListBean.getTocalCount() / 20 + 1 : customerListBean.getTocalCount() / 20;
                if (totalpage == 1) {//判断是否为最后一页,是则禁止加载更多
                    finishLoadmore();
                } else {
                    laodmore();
                }

                if (customerListBean.getList().size() <= 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                    setEmptyLayout(4);
                }

                // A "load" request replaces the rows and any other type appends. Because equals is
                // called on type, type must not be null.
                if (type.equals("load")) {
                    dataList.clear();
                    dataList.addAll(customerListBean.getList());
                } else {
                    dataList.addAll(customerListBean.getList());
                }
                requestFinish(type);
            }

        }, Appcontext.getUser_2().getToken(), page, 20, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()), orderStatus);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // a negative paid total marks a return order
        if (dataList.get(position).getTtlPayVal() < 0){
            Intent intent = new Intent(getActivity(), DxOderReturnDetailActivity.class);
            // The whole row bean goes into the extra "rlbNum", which putExtra only accepts for a
            // Serializable or Parcelable object.
            intent.putExtra("rlbNum", dataList.get(position));
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), DxOderDetailActivity.class);
            intent.putExtra("rlbNum", dataList.get(position));
            startActivity(intent);
        }

    }
}
