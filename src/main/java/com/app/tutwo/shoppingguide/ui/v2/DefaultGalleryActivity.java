/*
 * Lets the user pick one image for a wish, either from a paged list of default images or from the
 * device gallery, and forwards the choice to ToWishActivity. init sets up a three-column grid and
 * loads page 1. Each load-more raises pageNum and appends the next page of ROWS items to
 * imageList, which the adapter displays. A tap on a grid item only marks its position as selected.
 * The next button serialises the selected item to JSON, while a gallery result serialises the
 * returned LocalMedia list. Each path sends a "from" tag of default or local.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.GalleryAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.DefImageBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.luck.picture.library.PictureSelector;
import com.luck.picture.library.config.PictureConfig;
import com.luck.picture.library.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 许愿选图：选一张默认图片，或从相册选一张，再去 ToWishActivity（"url" 为图片的 JSON，"from" 为 default / local）。
 * 发布成功后由 ToWishActivity 关闭本页
 */
public class DefaultGalleryActivity extends BaseV2Activity {
    /**
     * Page size sent to the server, and also the threshold for detecting the last page.
     */
    private static final int ROWS = 20;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GalleryAdapter adapter;
    /**
     * Accumulates every loaded page; the adapter and the next button both index into this same
     * list.
     */
    private List<DefImageBean.ListBean> imageList = new ArrayList<>();
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_gallery_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "选择图片";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GalleryAdapter(this, imageList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                // Selecting only records the position; nothing leaves this page until the next
                // button is pressed.
                adapter.setCurrentPostion(position);
            }
        });
        // Pull-to-refresh is off, so the list only grows through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onError rolls it back.
                pageNum++;
                imageRequest(false);
            }
        });
        imageRequest(true);
    }

    private void imageRequest(boolean isShowDialog) {
        // Only the first load shows the loading dialog; later pages rely on the refresh layout's
        // own footer.
        ReqCallBack<DefImageBean> reqCallBack = new ReqCallBack<DefImageBean>(this, isShowDialog ? new Circle() : null, "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // For example, if loading page 3 fails, pageNum drops back to 2, so the next
                // load-more asks for page 3 again. Page 1 is never lowered because the first load
                // does not raise it.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onNext(DefImageBean defImageBean) {
                // A null list is treated as empty, so the size check below still marks the end of
                // the data.
                List<DefImageBean.ListBean> list = defImageBean.getList() == null
                        ? new ArrayList<DefImageBean.ListBean>() : defImageBean.getList();
                // Pages are appended in arrival order, so adapter positions match imageList
                // indexes.
                imageList.addAll(list);
                adapter.setList(imageList);
                refreshLayout.finishLoadmore();
                // For example, a full page of 20 items leaves load-more enabled, while a page of
                // 7, or an empty page, turns it off.
                refreshLayout.setLoadmoreFinished(list.size() < ROWS);
            }
        };
        addRequest(reqCallBack);
        apiRequest.getDefImage(pageNum, ROWS).subscribe(reqCallBack);
    }

    @OnClick({R.id.btn_local, R.id.btn_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_local:
                // Opens the gallery picker through PictureOptions, starting from an empty
                // selection; the chosen media is handled in onActivityResult.
                PictureOptions.showGallery(this, R.style.picture_default_style, 1, new ArrayList<LocalMedia>());
                break;
            case R.id.btn_next:
                int position = adapter.getCurrentPostion();
                // A negative position is treated as no selection, and the user gets a prompt
                // instead of navigation.
                if (position < 0) {
                    ToastUtils.makeText(this, "请先选择图片");
                } else {
                    // Sends a single default image object as JSON.
                    toWish(new Gson().toJson(imageList.get(position)), "default");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // The whole selected list is serialised here, unlike the default path, which sends
                // one object.
                toWish(new Gson().toJson(selectList), "local");
            }
        }
    }

    /**
     * Both paths end here; "url" carries the JSON and "from" tells the receiver which shape to
     * parse.
     */
    private void toWish(String url, String from) {
        Intent intent = new Intent(this, ToWishActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        startActivity(intent);
    }
}
