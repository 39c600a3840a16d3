/*
 * Shows one paged list of O2O orders for the current user's shop, filtered by a dealStatus chosen
 * from the "type" argument. It reloads itself when the message "o2oDetail" arrives on the RxBus
 * tag "detial". initData registers the bus observable, onResume subscribes to it once, and
 * onDestroy unsubscribes and unregisters. requestList fetches 20 orders per page, replacing
 * dataList on page 1 and appending afterwards. Tapping a row opens the order detail screen with
 * that row's cdoNum.
 */
package com.app.tutwo.shoppingguide.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.ShopAllListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.oder.O2OListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.oder.OderDetailActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 订单子列表
 */
public class O2OchildFragment extends BaseNewRefreshFragment {
    /**
     * 当前列表的类型（全部，待发货..）
     */
    private String requrstType;

    private List<O2OListBean.ListBean> dataList = new ArrayList<>();
    private ShopAllListAdapter allListAdapter;
    /**
     * 订单处理状态
     * （待发货-waitDelivery）
     * （已发货-delivered）
     * （拒单-reject）
     * “” 全部
     */
    private String dealStatus = "";

    /**
     * 订单详情
     */
    private Observable<String> task;
    private Subscription taskSubscription;

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle bundle = getArguments();
        // Without arguments, dealStatus stays empty and requrstType stays null.
        if (bundle != null) {
            requrstType = bundle.getString("type");

            if ("待发货".equals(requrstType)) {
                dealStatus = "waitDelivery";
            } else if ("已发货".equals(requrstType)) {
                dealStatus = "delivered";
            } else if ("拒单".equals(requrstType)) {
                dealStatus = "reject";
            } else {
                dealStatus = "";
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before onResume, which subscribes to task without a null check.
        task = RxBusUtils.get().register("detial", String.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing unsubscribes on pause, so one subscription lasts from the first resume to
        // onDestroy; this guard stops later resumes from adding duplicates.
        if (taskSubscription != null && !taskSubscription.isUnsubscribed()) {
            return;
        }
        taskSubscription = task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Other strings posted under the same tag are ignored.
                if ("o2oDetail".equals(s)) {
                    refrsh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribe first, then release the bus registration made in initData under the same
        // tag.
        if (taskSubscription != null) {
            taskSubscription.unsubscribe();
        }
        RxBusUtils.get().unregister("detial", task);
    }

    @Override
    protected HBaseAdapter getAdapter() {
        // Built once over dataList; requestList updates that same list object.
        if (allListAdapter == null) {
            allListAdapter = new ShopAllListAdapter(getActivity(), dataList);
        }
        return allListAdapter;
    }

    @Override
    protected void requestList(final String type) {
        // type is final so the subscriber can pass it to requestFailed or requestFinish.
        new OrderRequest().getO2Ooder(this, new BaseSubscriber<O2OListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(O2OListBean o2OListBean) {
                // Ceiling of the total over the page size 20: 61 orders give 61/20+1 = 4 pages, 60
                // give 3, and 0 give 0, which goes to the else branch.
                totalpage = o2OListBean.getTocalCount() % 20 > 0 ? o2OListBean.getTocalCount() / 20 + 1 : o2OListBean.getTocalCount() / 20;
                if (totalpage == 1) {
                    finishLoadmore();
                } else {
                    laodmore();
                }

                if (o2OListBean.getList().size() <= 0) {
                    finishLoadMore(false);
                    setEmptyLayout(3);
                } else {
                    setEmptyLayout(4);
                    finishLoadMore(true);
                }
                // Page 1 clears old rows so a refresh starts over; other pages append.
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(o2OListBean.getList());
                } else {
                    dataList.addAll(o2OListBean.getList());
                }
                requestFinish(type);
            }
        }, Appcontext.getUser_2().getToken(), Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()), dealStatus, page, 20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The detail activity reads this value under the key cdoNum.
        intent.putExtra("cdoNum", dataList.get(position).getCdoNum());
        intent.setClass(getActivity(), OderDetailActivity.class);
        startActivity(intent);
    }
}
