/*
 * Renders each item of a returned task: its name, the left message or an add-message button, any
 * reviewer note, and a four-column photo grid built from comma-separated image URLs. Photos live
 * in selectMedia, a single list held by the adapter. Each convert call appends the row's URLs to
 * that list. The grid adapter, photo picker, deletion and preview all read or replace this same
 * list. After each pick, the grid adapter bound in that row is pointed at the list and refreshed.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.task.TaskPassBackBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 任务打回上传照片的显示
 */

public class TaskUploadAdapter extends BaseQuickAdapter<TaskPassBackBean.ItemListBean, BaseViewHolder> {
    private Activity mContext;
    /**
     * This is one list for the whole adapter, not one per row. convert appends to it and the
     * picker callbacks replace it, so the grid and preview see whatever it holds at that moment.
     */
    List<LocalMedia> selectMedia = new ArrayList<>();

    public TaskUploadAdapter(Activity context) {
        super(R.layout.upload_task_item_layout);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TaskPassBackBean.ItemListBean item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // With no stored remark, the row shows the add-message button and hides the message text.
        // Choosing a reason in the popup swaps the two views.
        if (TextUtils.isEmpty(item.getPassBackInfo().getRemark())) {
            helper.getView(R.id.tv_add_message).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_add_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowUtils.showmsgPop(mContext, new PopWindowUtils.OnSelectResultListenter() {
                        @Override
                        public void onSelectResutListenter(String reason) {
                            // The views are toggled on the holder captured when this row was
                            // bound. The chosen reason is only displayed; it is not written back
                            // into the item.
                            helper.getView(R.id.tv_add_message).setVisibility(View.GONE);
                            helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_message, reason);
                        }
                    }, "");
                }
            });
            helper.getView(R.id.tv_message).setVisibility(View.GONE);
        } else {
            // A stored remark is shown with its label, and the add button is hidden.
            helper.getView(R.id.tv_add_message).setVisibility(View.GONE);
            helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_message, "留言:" + item.getPassBackInfo().getRemark());
        }

        // The reviewer's note view is shown only when that note is present.
        if (TextUtils.isEmpty(item.getPassBackInfo().getApproveRemark())) {
            helper.getView(R.id.tv_deal_message).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_deal_message).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_deal_message, "审阅意见:" + item.getPassBackInfo().getApproveRemark());
        }
        final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_image);
        // A span of 4 lays the photos out four per row, scrolling vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        String imgUrl = item.getPassBackInfo().getImgUrl();
        List<String> urlList = new ArrayList<>();
        // A string without commas becomes a one-element list. For example, "a.jpg,b.jpg" splits
        // into two entries, while "a.jpg" stays as one.
        if (imgUrl.contains(",")) {
            String[] split = imgUrl.split(",");
            Collections.addAll(urlList, split);
        } else {
            urlList.add(imgUrl);
        }
        // Each URL is wrapped as a LocalMedia so the grid adapter and picker, which both work on
        // LocalMedia, can show it.
        for (String url : urlList) {
            LocalMedia bean = new LocalMedia();
            bean.setPath(url);
            bean.setType(1);
            selectMedia.add(bean);
        }

        GridImageListAdapter imgAdapter = new GridImageListAdapter(mContext);
        // This final reference lets the anonymous listener below refresh the same grid adapter.
        final GridImageListAdapter finalImgAdapter = imgAdapter;
        imgAdapter.setOnAddPickClickListenter(new GridImageListAdapter.onAddPicClickListener(){
            @Override
            public void onAddPicClick(int type, int position) {
                // Type 0 opens the album, seeded with the current selection. Type 1 removes the
                // photo at position.
                switch (type) {
                    case 0:
                        // 进入相册
                        PictureConfig.getInstance().init(PictureOptions.getImageOption(mContext,selectMedia)).openPhoto(mContext, new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                // The multi-select result replaces selectMedia outright. Because
                                // only the first item is read next, this callback expects a
                                // non-empty result.
                                selectMedia = resultList;
                                TLog.i("callBack_result", selectMedia.size() + "");
                                LocalMedia media = resultList.get(0);
                                // 压缩过则取压缩路径，否则取原图路径
                                String path = "";
                                if (media.isCompressed()) {
                                    path = media.getCompressPath();
                                } else {
                                    path = media.getPath();
                                }

                                // The grid is re-pointed at the new list because the old reference
                                // no longer matches selectMedia.
                                if (selectMedia != null) {
                                    finalImgAdapter.setList(selectMedia);
                                    finalImgAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onSelectSuccess( LocalMedia localMedia) {
                                selectMedia.add(localMedia);
                                finalImgAdapter.setList(selectMedia);
                                finalImgAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case 1:
                        // 删除图片
                        selectMedia.remove(position);
                        finalImgAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
        imgAdapter.setList(selectMedia);
        imgAdapter.setSelectMax(9);
        recyclerView.setAdapter(imgAdapter);

        imgAdapter.setOnItemClickListener(new GridImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens at the tapped position over the whole of selectMedia.
                PictureConfig.getInstance().externalPicturePreview(mContext,position,selectMedia);
            }
        });

    }
}
