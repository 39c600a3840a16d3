/*
 * Renders each pass-back task item as a card with its name, submitted remark, an approval note and
 * a grid of submitted images, and lets the reviewer add or replace the approval note. The activity
 * given to the constructor serves as the context for pop-ups, requests and previews. It also
 * decides, by its type, which endpoint a new note is sent to. Each bind builds a fresh image grid
 * from the item's URL string. Tapping a thumbnail opens a preview of that item's images, starting
 * at the tapped one.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.entity.manager.ApproveRemarkBean;
import com.app.tutwo.shoppingguide.entity.manager.PassBackTaskBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.manager.MShopTaskDetailsActivity;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MTaskDisplayAdapter extends BaseQuickAdapter<PassBackTaskBean.ItemListBean, BaseViewHolder> {

    /**
     * Kept as the lifecycle-aware activity type so it can be handed to BaseSubscriber and
     * ManagerRequest and tested with instanceof when a note is submitted.
     */
    private RxFragmentActivity mContext;

    public MTaskDisplayAdapter(RxFragmentActivity activity) {
        super(R.layout.m_display_task_item_layout);
        mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PassBackTaskBean.ItemListBean item) {
        helper.setText(R.id.tv_type_name, item.getName());
        String remark;
        // A null or empty remark is shown as a fixed placeholder string instead of a blank field.
        if (TextUtils.isEmpty(item.getPassBackInfo().getRemark())) {
            remark = "暂无";
        } else {
            remark = item.getPassBackInfo().getRemark();
        }

        String approveRemark;
        if (TextUtils.isEmpty(item.getPassBackInfo().getApproveRemark())) {

            approveRemark = "暂无";
        } else {
            approveRemark=item.getPassBackInfo().getApproveRemark();
        }

        // The message block is made visible on every bind, whatever state a recycled row had.
        helper.getView(R.id.ll_message).setVisibility(View.VISIBLE);
        TextView tv_deal_message = helper.getView(R.id.tv_deal_message);
        LinearLayout  ll_approve = helper.getView(R.id.ll_approve);
        View tv_add_message = helper.getView(R.id.tv_add_message);
        // The approval section is shown only when a note exists; when it is hidden, the note text
        // view is not written in this bind.
        if (!TextUtils.isEmpty(item.getPassBackInfo().getApproveRemark())){
            ll_approve.setVisibility(View.VISIBLE);
            tv_deal_message.setText(approveRemark);
        }else {
            ll_approve.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_message, remark);
        // Captured as a final value so the click callbacks below can name the detail record the
        // note belongs to.
        final long itemId = Long.valueOf(item.getPassBackInfo().getDetailId());
        tv_add_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is prefilled with the text currently in the note view, and its
                // callback receives the reason the user entered.
                PopWindowUtils.showmsgPop(mContext, new PopWindowUtils.OnSelectResultListenter() {
                    @Override
                    public void onSelectResutListenter(final String reason) {
                        // The section is revealed as soon as a reason is entered, but its text is
                        // replaced only in onNext, after the server answers.
                        ll_approve.setVisibility(View.VISIBLE);
                        // The subscriber is bound to the activity and shows a submitting message
                        // with a Circle spinner while the request runs.
                        BaseSubscriber<ApproveRemarkBean> subscriber = new BaseSubscriber<ApproveRemarkBean>(mContext,"正在提交",new Circle()) {
                            @Override
                            public void onNext(ApproveRemarkBean approveRemarkBean) {

                                tv_deal_message.setText(reason);

                            }
                        };
                        //门店任务的备注走门店接口，陈列任务(MTaskDetailsActivity)的走陈列接口
                        if (mContext instanceof MShopTaskDetailsActivity) {
                            // Both requests take the same arguments: the entered reason, the
                            // detail id and the token from Appcontext.getUser_2().
                            new ManagerRequest().approveShopRemark(mContext, subscriber, reason, itemId, Appcontext.getUser_2().getToken());
                        } else {
                            new ManagerRequest().approveRemark(mContext, subscriber, reason, itemId, Appcontext.getUser_2().getToken());
                        }
                    }
                }, tv_deal_message.getText().toString());
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler_image);
        // A four-column vertical grid, created anew on each bind because rows are recycled across
        // items.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        List<LocalMedia> selectMedia = new ArrayList<>();
        // A null URL string leaves the media list empty, so the grid shows no tiles.
        if (item.getPassBackInfo().getImgUrl() != null) {

            String imgUrl = item.getPassBackInfo().getImgUrl();

            // Each entry from StringTools.stringToListN becomes a LocalMedia with the URL as both
            // path and compressed path, and type 1.
            List<String> urlList = StringTools.stringToListN(imgUrl);

            for (String url : urlList) {

                LocalMedia bean = new LocalMedia();
                bean.setCompressPath(url);
                bean.setPath(url);
                bean.setType(1);
                selectMedia.add(bean);
            }
        }
        GridImageNodelListAdapter imgAdapter = new GridImageNodelListAdapter(mContext);
        imgAdapter.setList(selectMedia);
        // The selection maximum equals the number of images built, so it is zero when there are
        // none.
        imgAdapter.setSelectMax(selectMedia.size());
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new GridImageNodelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // The whole media list of this item plus the tapped index are passed, so the
                // preview covers only this item's images.
                PictureConfig.getInstance().externalPicturePreview(mContext, position, selectMedia);

            }
        });

    }
}
