/*
 * Renders each task pass-back item as a BaseQuickAdapter row. The row holds the item's name,
 * remark, approval remark, a one-based position and two nested four-column image grids: submitted
 * photos and approval photos. URL strings are split by StringTools.stringToListN and wrapped as
 * LocalMedia entries, which go to a new grid adapter on every bind. Tapping a thumbnail opens
 * PictureConfig's external preview on that grid's list.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.task.TaskPassBackBean;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class TaskDisplayAdapter extends BaseQuickAdapter<TaskPassBackBean.ItemListBean, BaseViewHolder> {

    private Activity mContext;

    public TaskDisplayAdapter(Activity context) {
        super(R.layout.upload_task_item_layout);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskPassBackBean.ItemListBean item) {
        helper.setText(R.id.tv_type_name, item.getName());
        String remark;
        // A null or empty remark shows the placeholder "无", so the message line is never blank.
        // The approval remark below follows the same rule.
        if (TextUtils.isEmpty(item.getPassBackInfo().getRemark())) {
            remark = "无";
        } else {
            remark = item.getPassBackInfo().getRemark();
        }
        String approveRemark;
        if (TextUtils.isEmpty(item.getPassBackInfo().getApproveRemark())) {
            approveRemark = "无";
        } else {
            approveRemark = item.getPassBackInfo().getApproveRemark();
        }
        // Both message sections are made visible, and the add-message control hidden, on every
        // bind. This resets whatever a reused holder last showed and keeps the row display-only.
        helper.getView(R.id.ll_message).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_approve).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_message, remark);
        helper.setText(R.id.tv_deal_message, approveRemark);
        helper.getView(R.id.tv_add_message).setVisibility(View.GONE);
        // getAdapterPosition is zero-based, so the first item shows "1".
        helper.setText(R.id.tvPostion, "" + (helper.getAdapterPosition() + 1));
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_image);
        RecyclerView recyclerApprove = (RecyclerView) helper.getView(R.id.recyclerApprove);
        // Each grid gets its own layout manager because one LayoutManager cannot be attached to
        // two RecyclerViews.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        FullyGridLayoutManager approvemanager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerApprove.setLayoutManager(approvemanager);
        // These lists are final so the click listeners below can capture them. Each bind builds
        // new lists, so a listener previews only the images of its own item.
        final List<LocalMedia> selectMedia = new ArrayList<>();
        final List<LocalMedia> approveMedia = new ArrayList<>();

        // The submitted URLs are guarded only against null. The approval URLs below also skip an
        // empty string. Submitted entries are set to type 1, while approval entries keep
        // LocalMedia's default type.
        if (item.getPassBackInfo().getImgUrl() != null) {
            String imgUrl = item.getPassBackInfo().getImgUrl();
            List<String> urlList = StringTools.stringToListN(imgUrl);
            for (String url : urlList) {
                LocalMedia bean = new LocalMedia();
                bean.setPath(url);
                bean.setCompressPath(url);
                bean.setType(1);
                selectMedia.add(bean);
            }
        }
        if (!TextUtils.isEmpty(item.getPassBackInfo().getApproveImgUrl())) {
            List<String> approveUrl = StringTools.stringToListN(item.getPassBackInfo().getApproveImgUrl());
            if (approveUrl != null) {
                for (String url : approveUrl) {
                    LocalMedia bean = new LocalMedia();
                    bean.setCompressPath(url);
                    bean.setPath(url);
                    approveMedia.add(bean);
                }
            }
            GridImageDisplayAdapter displayAdapter = new GridImageDisplayAdapter(mContext);
            displayAdapter.setList(approveMedia);
            recyclerApprove.setAdapter(displayAdapter);
            displayAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    PictureConfig.getInstance().externalPicturePreview(mContext, position, approveMedia);
                }
            });
        } else {
            // Clearing the adapter on a reused holder stops an item without approval images from
            // showing the previous item's approval grid.
            recyclerApprove.setAdapter(null);
        }
        GridImageNodelListAdapter imgAdapter = new GridImageNodelListAdapter(mContext);
        imgAdapter.setList(selectMedia);
        imgAdapter.setSelectMax(selectMedia.size());
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new GridImageNodelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureConfig.getInstance().externalPicturePreview(mContext, position, selectMedia);
            }
        });
    }
}
