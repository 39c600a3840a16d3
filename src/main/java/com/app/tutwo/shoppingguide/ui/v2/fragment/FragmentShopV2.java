/*
 * Shows the paged list of shops a manager oversees, with pull-to-refresh, load-more, a filter
 * screen and shortcuts to other manager screens. initData reads the saved sort field, prefix and
 * keywords from Appcontext and listens on the RxBus "filter" channel. It then builds the adapter
 * over mData and starts the first load through managerRefresh. Later loads go through requestList,
 * which shares page, totalpage, mData and the filter fields with managerRefresh. Both replace
 * mData on page 1 and append on later pages. Tapping an item opens a report for that shop, and
 * onDestroy unregisters the bus subscription.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ManagerFilterAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Fragment;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.ManagerReportActivity;
import com.app.tutwo.shoppingguide.ui.manager.GrowsActivity;
import com.app.tutwo.shoppingguide.ui.manager.InspectionTaskActivity;
import com.app.tutwo.shoppingguide.ui.manager.MShopListActivity;
import com.app.tutwo.shoppingguide.ui.manager.MTaskListActivity;
import com.app.tutwo.shoppingguide.ui.manager.ManagerFilterActivity;
import com.app.tutwo.shoppingguide.ui.manager.PublishTaskNewActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.github.ybq.android.spinkit.style.Circle;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class FragmentShopV2 extends BaseV2Fragment implements AdapterView.OnItemClickListener{

    @BindView(R.id.listCardView)
    MyListView listCardView;
    @BindView(R.id.nestScrollview)
    NestedScrollView nestScrollview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.btnFliter)
    Button btnFliter;
    @BindView(R.id.tvShopCount)
    TextView tvShopCount;

    /**
     * The subscription to the "filter" channel is kept so onDestroy can unregister the same
     * observable.
     */
    private Observable<String> task;

    private ManagerFilterAdapter filterAdapter;
    /**
     * These query parameters go with every list request. orderBy stays "desc", and the other three
     * are re-read from Appcontext at start and on each "managerfilter" event.
     */
    private String orderBy="desc",orderField="",keywords="",shopPreFix = "";
    /**
     * page is the 1-based page to load next, and totalpage is the page count taken from the last
     * response. Load-more compares the two.
     */
    private int page = 1,totalpage = 1;
    /**
     * The adapter's backing list is cleared and refilled in place, so the adapter keeps the same
     * reference.
     */
    private List<FilterListBean.ShopListBean> mData = new ArrayList<>();

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_shop_v2_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        empty_layout.setErrorType(4);
        task = RxBusUtils.get().register("filter", String.class);
        task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only the "managerfilter" message restarts from page 1 with freshly read filter
                // values. Any other string on the channel is ignored.
                if ("managerfilter".equals(s)) {
                    page = 1;
                    orderField = Appcontext.get("orderField", "");
                    shopPreFix = Appcontext.get("shopPreFix","");
                    keywords = Appcontext.get("shopkeywords", "");
                    requestList("");
                }
            }
        });
        shopPreFix = Appcontext.get("shopPreFix", "");
        orderField = Appcontext.get("orderField", "");
        keywords = Appcontext.get("shopkeywords","");

        listCardView.setDividerHeight(0);
        filterAdapter = new ManagerFilterAdapter(getActivity(),mData);
        listCardView.setAdapter(filterAdapter);
        listCardView.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: 45 shops give totalpage 3, so load-more fetches pages 2 and 3. The next
                // pull marks loading finished instead of sending a request.
                if (page < totalpage){
                    page++;
                    requestList("");
                }else{
                    if (mRefreshLayout!=null) {
                        mRefreshLayout.setLoadmoreFinished(true);
                        mRefreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               if (mRefreshLayout != null){
                   // Refresh turns load-more back on, since the last-page branch above switched it
                   // off.
                   mRefreshLayout.setLoadmoreFinished(false);
               }
               page = 1;
                requestList("");
            }
        });
        managerRefresh();
    }

    private void requestList(String msg) {

        BaseSubscriber<FilterListBean> req = new BaseSubscriber<FilterListBean>(getActivity(),msg,new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more steps page back so the same page is retried next time. page
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run whatever the outcome, so the header or footer indicator
                // stops spinning either way.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(FilterListBean filterListBean) {
                // This is ceiling division by the page size of 20. 41 shops give 41 % 20 = 1, so
                // 41 / 20 + 1 = 3 pages, while 40 gives exactly 2. Zero shops give 0 pages, which
                // is not 1, so load-more is enabled.
                totalpage = filterListBean.getTotalCount() % 20 > 0 ? filterListBean.getTotalCount() / 20 + 1 : filterListBean.getTotalCount() / 20;
                if (totalpage == 1){
                    mRefreshLayout.setEnableLoadmore(false);
                }else{
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // Page 1 (first load, refresh or new filter) replaces the list. Later pages append
                // to it.
                if (page == 1) {
                    mData.clear();
                    mData.addAll(filterListBean.getShopList());
                }else{
                    mData.addAll(filterListBean.getShopList());
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                filterAdapter.notifyDataSetChanged();
            }
        };
        // The page size of 20 here must match the 20 in the page-count formula above.
        new ManagerRequest().getFilterShopListsV2(orderBy,orderField,keywords,shopPreFix,page,20).subscribe(req);
    }

    private void managerRefresh() {
        // Sends the same request as requestList, but with a loading message and extra handling of
        // the shop count, filter button and empty state. Only initData calls it, for the first
        // load.
        Subscriber<FilterListBean> callback = new BaseSubscriber<FilterListBean>(getActivity(),"正在加载",new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                empty_layout.setErrorType(1);
            }

            @Override
            public void onNext(FilterListBean filterListBean) {
                // Scrolls back to the top before the fresh results are shown.
                nestScrollview.scrollTo(0, 0);
                tvShopCount.setText("管理门店:" + filterListBean.getTotalCount() + "家");
                // With no shops, the filter button is hidden and the empty layout shows a message
                // in place of the list.
                if (filterListBean.getTotalCount() > 0) {
                    btnFliter.setVisibility(View.VISIBLE);
                    empty_layout.setErrorType(4);
                } else {
                    btnFliter.setVisibility(View.GONE);
                    empty_layout.setErrorType(3);
                    empty_layout.setErrorMessage("您当前没有管理的门店");
                }
                totalpage = filterListBean.getTotalCount() % 20 > 0 ? filterListBean.getTotalCount() / 20 + 1 : filterListBean.getTotalCount() / 20;
                if (totalpage == 1){
                    mRefreshLayout.setEnableLoadmore(false);
                }else{
                    mRefreshLayout.setEnableLoadmore(true);
                }
                if (page == 1){

                    mData.clear();
                    mData.addAll(filterListBean.getShopList());

                }else{
                    mData.addAll(filterListBean.getShopList());
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                filterAdapter.notifyDataSetChanged();
            }
        };
        new ManagerRequest().getFilterShopListsV2(orderBy,orderField,keywords,shopPreFix,page,20).subscribe(callback);
    }

    @OnClick({R.id.btnFliter, R.id.tvList, R.id.tvNews, R.id.tvTaskLs, R.id.tvShopLs, R.id.tvPublish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnFliter:
                Intent filterIntent = new Intent(getActivity(), ManagerFilterActivity.class);
                // Passes only the shops loaded so far, not every page. The cast works because
                // mData holds an ArrayList.
                filterIntent.putExtra("defaultData", (Serializable) mData);
                startActivity(filterIntent);
                break;
            case R.id.tvList:
                // Three entries go through isPermission with a permission key and a target screen.
                // The task list and publish entries open directly.
                isPermission("office_appmrg_shop_check_task",InspectionTaskActivity.class);
                break;
            case R.id.tvNews:
                isPermission("office_appmrg_shop_course_info",GrowsActivity.class);
                break;
            case R.id.tvTaskLs:
                startActivity(new Intent(getActivity(), MTaskListActivity.class));
                break;
            case R.id.tvShopLs:
                isPermission("office_appmrg_shop_duty_task",MShopListActivity.class);
                break;
            case R.id.tvPublish:
                startActivity(new Intent(getActivity(), PublishTaskNewActivity.class));
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.shop_title).navigationBarColor(R.color.colorAccent)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, using the same channel name and observable.
        RxBusUtils.get().unregister("filter", task);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),ManagerReportActivity.class);
        // position indexes mData directly, which holds because the adapter was built over this
        // same list.
        intent.putExtra("shop",mData.get(position));
        startActivity(intent);
        // The slide-in animation must be set right after startActivity to apply to that
        // transition.
        getActivity().overridePendingTransition(R.anim.right_in, 0);
    }
}
