/*
 * Lists the problems found in a store inspection. Each card shows a numbered title, the
 * description and up to three image grids: the problem's own photos, the store's pass-back remark
 * with photos, and the approval note with photos. The store and approval sections are hidden when
 * they have neither text nor images. A leave-message link opens LeaveMessageActivity with the
 * detail id and the current approval content. It shows only when the store has responded and the
 * create flag set through setCreateState is true.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.task.MangerDetQsBean;
import com.app.tutwo.shoppingguide.ui.manager.LeaveMessageActivity;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class ManagerQsAdapter extends BaseQuickAdapter<MangerDetQsBean.ItemListBean, BaseViewHolder> {

    private Activity mContext;
    /**
     * False until setCreateState is called; it decides only whether the leave-message link is
     * shown.
     */
    private boolean isCreate;


    public ManagerQsAdapter(Activity context) {

        super(R.layout.item_qs_det_layout);

        mContext = context;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each link's visibility follows the new flag at
     * once.
     */
    public void setCreateState(boolean create) {
        isCreate = create;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, MangerDetQsBean.ItemListBean item) {

        // The adapter position plus one, so the first card is numbered 1.
        helper.setText(R.id.tvTitle, "巡店问题" + (helper.getAdapterPosition() + 1));

        helper.setText(R.id.tvQsContent, item.getDescription());

        RecyclerView recyclerView = helper.getView(R.id.recycler_image);
        // Each of the three grids gets its own four-column manager, created anew on every bind.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        RecyclerView sDrecycler = helper.getView(R.id.sDrecycler);

        FullyGridLayoutManager sdmanager = new FullyGridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false);
        sDrecycler.setLayoutManager(sdmanager);

        RecyclerView recyclerApprove = helper.getView(R.id.recyclerApprove);

        FullyGridLayoutManager approveManager = new FullyGridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false);
        recyclerApprove.setLayoutManager(approveManager);


        // Read by the click listener at tap time and by both lower sections during the bind.
        MangerDetQsBean.ItemListBean.PassBackInfoBean passBackInfo = item.getPassBackInfo();

        helper.getView(R.id.tvLeaveMsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LeaveMessageActivity.class);
                // The approval note and the approval image URL string go along so the new screen
                // opens with the current approval content.
                intent.putExtra("detailId", passBackInfo.getDetailId());
                intent.putExtra("content", passBackInfo.getApproveRemark());
                intent.putExtra("approveUrl", passBackInfo.getApproveImgUrl());
                mContext.startActivity(intent);
            }
        });

        List<String> qsUrl = StringTools.stringToListN(item.getItemImgUrl());
        final List<LocalMedia> qStMedia = new ArrayList<>();

        // A null or empty list from the split leaves the problem grid with no tiles.
        if (qsUrl != null && qsUrl.size() > 0) {
            for (String url : qsUrl) {
                LocalMedia bean = new LocalMedia();
                bean.setCompressPath(url);
                bean.setPath(url);
                qStMedia.add(bean);
            }

        }

        GridImageDisplayAdapter imgAdapter = new GridImageDisplayAdapter(mContext);
        imgAdapter.setList(qStMedia);
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureConfig.getInstance().externalPicturePreview(mContext, position, qStMedia);

            }
        });


        // The store section appears if either the remark or the image string is non-empty. For
        // example, images with an empty remark still show the section, with empty text.
        if (!TextUtils.isEmpty(passBackInfo.getRemark()) || !TextUtils.isEmpty(passBackInfo.getImgUrl())) {
            helper.getView(R.id.llSd).setVisibility(View.VISIBLE);
            // The link needs both a store response and isCreate true. In the else branch it is
            // always hidden.
            helper.getView(R.id.tvLeaveMsg).setVisibility(isCreate ? View.VISIBLE : View.GONE);

            helper.setText(R.id.tvGuideContent, passBackInfo.getRemark());

            final List<LocalMedia> sDtMedia = new ArrayList<>();

            List<String> sdUrl = StringTools.stringToListN(passBackInfo.getImgUrl());

            if (sdUrl != null && sdUrl.size() > 0) {

                for (String url : sdUrl) {
                    LocalMedia bean = new LocalMedia();
                    bean.setCompressPath(url);
                    bean.setPath(url);
                    sDtMedia.add(bean);
                }

            }

            GridImageDisplayAdapter sDimgAdapter = new GridImageDisplayAdapter(mContext);
            sDimgAdapter.setList(sDtMedia);
            sDrecycler.setAdapter(sDimgAdapter);

            sDimgAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    PictureConfig.getInstance().externalPicturePreview(mContext, position, sDtMedia);

                }
            });

        } else {
            helper.getView(R.id.llSd).setVisibility(View.GONE);
            helper.getView(R.id.tvLeaveMsg).setVisibility(View.GONE);

        }

        // The same either-or rule decides the approval section, using the approval note and
        // approval image string.
        if (!TextUtils.isEmpty(passBackInfo.getApproveRemark())||!TextUtils.isEmpty(passBackInfo.getApproveImgUrl())) {
            helper.getView(R.id.ll_approve).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_deal_message, passBackInfo.getApproveRemark());

            final List<LocalMedia> approveMedia = new ArrayList<>();

            List<String> approveUrl = StringTools.stringToListN(passBackInfo.getApproveImgUrl());

            if (approveUrl != null && approveUrl.size() > 0) {

                for (String url : approveUrl) {
                    LocalMedia bean = new LocalMedia();
                    bean.setCompressPath(url);
                    bean.setPath(url);
                    approveMedia.add(bean);
                }

            }

            GridImageDisplayAdapter approveAdapter = new GridImageDisplayAdapter(mContext);
            approveAdapter.setList(approveMedia);
            recyclerApprove.setAdapter(approveAdapter);

            approveAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Each grid previews its own list, so a tap opens only the images of the
                    // section it belongs to.
                    PictureConfig.getInstance().externalPicturePreview(mContext, position, approveMedia);

                }
            });

        } else {
            helper.getView(R.id.ll_approve).setVisibility(View.GONE);
        }

    }


}
