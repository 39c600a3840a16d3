package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.HouseWorkAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.app.tutwo.shoppingguide.ui.v2.HouseDetActivity;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class FragmentHouse extends BaseRefreshV2Fragment {
    private HouseWorkAdapter houseWorkAdapter;
    private List<ArticleBean.ListBean> houseList = new ArrayList<>();

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        ReqCallBack<ArticleBean> reqCallBack = new ReqCallBack<ArticleBean>(getActivity(),
                isShowDialog ? new Circle() : null, isShowDialog ? "正在加载" : "") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(ArticleBean articleBean) {
                totalPage = articleBean.getTotalCount() % 20 > 0 ? articleBean.getTotalCount() / 20 + 1 : articleBean.getTotalCount() / 20;

                if (pageNum == 1) {
                    houseList.clear();
                    houseList.addAll(articleBean.getList());
                } else {
                    houseList.addAll(articleBean.getList());
                }

                if (totalPage == 1) {
                    setLoadEnanble(false);
                } else {
                    if (articleBean.getList().size() < 20) {
                        setLoadEnanble(false);
                    } else {
                        if (pageNum == totalPage) {
                            setLoadEnanble(false);
                        } else {
                            setLoadEnanble(true);
                        }
                    }
                }

                if (houseList == null || houseList.size() <= 0) {
                    setEmptyLayout(3, "暂无数据");
                } else {
                    setEmptyLayout(4, "");
                }

                finishLoading();
                houseWorkAdapter.setList(houseList);
            }
        };
        addRequest(reqCallBack);
        new ApiRequest().getArticleList(2L, pageNum, 20).subscribe(reqCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if (houseWorkAdapter == null) {
            houseWorkAdapter = new HouseWorkAdapter(getActivity(), houseList);
        }
        return houseWorkAdapter;
    }

    @Override
    public void onItemClickListner(int position) {
        super.onItemClickListner(position);
        Intent intent = HouseDetActivity.newIndexIntent(getActivity(), houseList.get(position).getArticleId());
        startActivity(intent);
    }

}
