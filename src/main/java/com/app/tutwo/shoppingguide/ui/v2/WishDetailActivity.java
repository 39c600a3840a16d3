/*
 * Displays one wish post and lets the user like it, or delete it when the screen was opened with
 * the origin "my". init reads the wish id and origin, then requestDet loads the wish; its callback
 * stores the result in wishBean, which the like and delete handlers read later. A like updates
 * wishBean's flag and count locally, plays a "+1" through GoodView and posts PariseWishEvent. A
 * delete, after confirmation, posts WishRefrshEvent and closes. Both clicks rely on requestDet
 * having finished, because wishBean stays null until then.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.WishBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.app.tutwo.shoppingguide.utils.GlideCircleTransform;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.app.tutwo.shoppingguide.widget.v2.goodview.GoodView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.ybq.android.spinkit.style.Circle;

import org.greenrobot.eventbus.EventBus;

public class WishDetailActivity extends BaseV2Activity {

    public static final String INDEX = "wishId";

    /**
     * Null until the detail request succeeds; afterwards it holds the like state and count the UI
     * shows.
     */
    private WishBean.ListBean wishBean;
    private GoodView goodView;
    /**
     * Origin tag; the value "my" makes the delete button visible.
     */
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_detail_layout;
    }


    @BindView(R.id.imgPortrait)
    ImageView imgPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.imgThumb)
    ImageView imgThumb;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.img_good)
    ImageView img_good;
    /**
     * Hidden once the detail data arrives.
     */
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.btn_del)
    Button btn_del;

    /**
     * from should be non-null, because requestDet's callback calls from.equals on it.
     */
    public static Intent newIndexIntent(Context context, long wishId, String from) {
        Intent newIntent = new Intent(context, WishDetailActivity.class);
        newIntent.putExtra("from", from);
        newIntent.putExtra(INDEX, wishId);
        return newIntent;
    }

    @Override
    protected String actionBarTitle() {
        return "许愿详情";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // -1 is the fallback when the id extra is missing.
        long wishId = getIntent().getExtras().getLong(INDEX, -1);
        from = getIntent().getExtras().getString("from");
        if (wishId == -1) {
            finish();
        }

        goodView = new GoodView(this);
        requestDet(wishId);
    }


    private void requestDet(long wishId) {
        ReqCallBack<WishBean.ListBean> reqCallBack = new ReqCallBack<WishBean.ListBean>(this, new Circle(), "正在加载") {
            @Override
            public void onNext(WishBean.ListBean listBean) {
                wishBean = listBean;
                llEmpty.setVisibility(View.GONE);
                // Concatenating with "" turns the int into text; TextView.setText(int) would treat
                // a bare int as a resource id.
                tv_praise.setText("" + listBean.getLikeNum());
                GlideApp.with(WishDetailActivity.this).load(listBean.getHeadImage())
                        .transform(new GlideCircleTransform()).placeholder(R.mipmap.touxiang_v2).into(imgPortrait);
                GlideApp.with(WishDetailActivity.this).load(listBean.getMainImageUrl()).placeholder(R.mipmap.img_big_v2)
                        .transforms(new CenterCrop(), new RoundedCorners(6)).into(imgThumb);
                // A wish already liked gets the highlighted icon and an orange count; otherwise
                // the plain icon and a grey count.
                if (listBean.isIflike()) {
                    img_good.setImageResource(R.mipmap.like_selection_v2);
                    tv_praise.setTextColor(Color.parseColor("#f39800"));

                } else {
                    img_good.setImageResource(R.mipmap.like_v2);
                    tv_praise.setTextColor(Color.parseColor("#a1a1a1"));


                }

                tvName.setText(listBean.getCreateUserName());
                tvContent.setText(listBean.getContent());
                tvCreateTime.setText(listBean.getPubTimeTStr());
                // INVISIBLE rather than GONE keeps the button's space in the layout for visitors
                // from other origins.
                if (from.equals("my")) {
                    btn_del.setVisibility(View.VISIBLE);
                } else {
                    btn_del.setVisibility(View.INVISIBLE);

                }

            }
        };
        addRequest(reqCallBack);
        apiRequest.wishDetail(wishId).subscribe(reqCallBack);
    }


    private void pariseRequest(long wishId, View view) {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(this, new Circle(), "") {
            @Override
            public void onNext(String s) {
                // The like is applied locally instead of reloading. For example, a count of 5
                // becomes 6, and because isIflike is now true, the next tap shows the "already
                // liked" toast rather than sending a request.
                wishBean.setIflike(true);
                int likeNum = wishBean.getLikeNum();
                wishBean.setLikeNum(likeNum + 1);

                // Sets a "+1" in orange at size 12, which show(view) then plays anchored on the
                // tapped view.
                goodView.setTextInfo("+1", Color.parseColor("#f39800"), 12);
                tv_praise.setTextColor(Color.parseColor("#f39800"));
                img_good.setImageResource(R.mipmap.like_selection_v2);
                tv_praise.setText("" + wishBean.getLikeNum());
                goodView.show(view);
                EventBus.getDefault().post(new Events.PariseWishEvent());
            }
        };
        addRequest(reqCallBack);
        apiRequest.likeWish(wishId).subscribe(reqCallBack);
    }

    @OnClick({R.id.ll_good, R.id.btn_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                new AlertDialog(WishDetailActivity.this).builder().setTitle("删除提示").setMsg("确定删除该条心愿？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delWishRequest();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.ll_good:
                // wishBean is dereferenced here, so a tap before the detail loads would throw.
                if (!wishBean.isIflike()) {
                    pariseRequest(wishBean.getWishId(), view);
                } else {
                    ToastUtils.makeText(this, "您已经点过赞了");

                }
                break;

            default:
                break;
        }
    }


    private void delWishRequest() {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(this, new Circle(), "正在删除") {
            @Override
            public void onNext(String s) {
                ToastUtils.makeText(WishDetailActivity.this, "删除成功");
                EventBus.getDefault().post(new Events.WishRefrshEvent());
                finish();
            }
        };
        addRequest(reqCallBack);
        // Deletes by the id from the loaded wishBean, not from the Intent extra.
        apiRequest.deleteWish(wishBean.getWishId()).subscribe(reqCallBack);
    }
}
