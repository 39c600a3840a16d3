/*
 * Builds a shareable product card from the GoodsDetailBean passed in the launching intent, showing
 * its name, price, shop name, a QR code of its share URL and its first product image. The card
 * container llContent is rendered into a bitmap through its drawing cache. That bitmap is either
 * saved to the gallery once storage permissions are granted, or handed to InviteHelper for a
 * target picked from a share popup. The drawing cache is rebuilt for each save or share, and
 * destroyed when saving ends or when InviteHelper calls back through onResult. A refused
 * permission opens a dialog that can jump to the app's system settings page.
 */
package com.app.tutwo.shoppingguide.ui.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.goods.GoodsDetailBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoBean;
import com.app.tutwo.shoppingguide.ui.invite.InviteHelper;
import com.app.tutwo.shoppingguide.utils.ImgUtils;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.QrcodeBitmapUtils;
import com.app.tutwo.shoppingguide.utils.ScreenUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CardShareActivity extends Activity implements InviteHelper.OnShareCallback {

    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.imgShopCode)
    ImageView imgShopCode;
    @BindView(R.id.llContent)
    LinearLayout llContent;//这个控件里的布局显示出来最终要保存的效果
    @BindView(R.id.goodsThumb)
    ImageView goodsThumb;
    private Unbinder unbinder;
    private GoodsDetailBean goodsBean;
    /**
     * Owned by this activity: it is shown in imgShopCode and recycled in onDestroy.
     */
    private Bitmap qrBitmap;
    /**
     * Prefix for the settings URI, giving for example "package:" followed by this app's package
     * name.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, otherwise Android throws,
        // so this stays ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_share_layout);
        // Binding runs after setContentView so the views exist and every bound field is non-null
        // before initData uses it.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        // The launching intent must carry a GoodsDetailBean under "goodsBean"; without it
        // goodsBean is null and the next line throws.
        goodsBean = (GoodsDetailBean) getIntent().getSerializableExtra("goodsBean");
        tvGoodsName.setText(goodsBean.getGoodsName());
        // The shop price wins when present: a shop price of 88 shows "￥88", otherwise the plain
        // goods price is shown.
        if (goodsBean.getGoodsShopPrice()!=null){
            tvPrice.setText("￥"+goodsBean.getGoodsShopPrice());
        }else{
            tvPrice.setText("￥"+goodsBean.getGoodsPrice());
        }
        String shareUrl = goodsBean.getShareUrl();
        // Encodes the share URL at 108 by 108 so that scanning the saved or shared card leads to
        // the same link.
        qrBitmap = QrcodeBitmapUtils.Create2DCode(shareUrl, 108, 108);
        imgShopCode.setImageBitmap(qrBitmap);
        // The shop name comes from the guider record of the user held by Appcontext, not from the
        // goods data.
        tvShop.setText(Appcontext.getUser_2().getGuider().getShopName());

        //加载产品的缩略图
        List<GoodsInfoBean> goodsInfo = goodsBean.getGoodsInfo();
        // Only the first GoodsInfoBean's image is used; with a null or empty list the thumbnail
        // keeps whatever the layout defines.
        if(goodsInfo!=null&&goodsInfo.size()>0) {
            RequestOptions options = new RequestOptions().centerCrop();
            // Glide loads asynchronously and is tied to this activity, so the callback can arrive
            // after the card is already on screen.
            Glide.with(this).asBitmap().apply(options).load(goodsInfo.get(0).getGoodsInfoImg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    //调整图片的宽度和高度
                    int height = ScreenUtils.dip2px(CardShareActivity.this,214);
                    int width = ScreenUtils.dip2px(CardShareActivity.this,300);
                    ViewGroup.LayoutParams para;
                    para = goodsThumb.getLayoutParams();
                    para.height = height;
                    para.width = width;
                    goodsThumb.setImageBitmap(resource);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Recycling the QR bitmap and unbinding happen after super.onDestroy, once the views no
        // longer draw it.
        super.onDestroy();
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.rightClose, R.id.tvSave, R.id.tvShare})
    public void OnViewCLick(final View view) {
        switch (view.getId()) {
            case R.id.rightClose:
                finish();
                break;
            case R.id.tvSave:
                // The cache is built at tap time, so the bitmap captures the card as it looks now;
                // each branch of the permission callback destroys it afterwards.
                llContent.setDrawingCacheEnabled(true);
                llContent.buildDrawingCache();
                final Bitmap bmp = llContent.getDrawingCache();
                final RxPermissions permissions = new RxPermissions(this);
                // RxPermissions emits a single true only when every requested permission is
                // granted.
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //保存图片
                            boolean res = ImgUtils.saveImageToGallery(CardShareActivity.this, bmp);
                            if (res) {
                                SimpleToast.show(CardShareActivity.this, "保存成功");
                                llContent.destroyDrawingCache();
                            } else {
                                SimpleToast.show(CardShareActivity.this, "保存失败");
                                llContent.destroyDrawingCache();
                            }
                        } else {
                            showPermissionNeed();
                            llContent.destroyDrawingCache();
                        }
                    }
                });
                break;
            case R.id.tvShare:
                // This permission check does not gate the popup, which is shown right away; a
                // refusal only brings up the help dialog.
                final RxPermissions requestwritePermissions = new RxPermissions(this);
                requestwritePermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            showPermissionNeed();
                        }
                    }
                });
                //邀请分享
                PopWindowUtils.showSharePop(this, new PopWindowUtils.OnPopWindowClickListener() {
                    @Override
                    public void onPopWindowClickListener(View v) {
                        onShareClick(v.getId());
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 警告用户权限不够
     */
    private void showPermissionNeed() {
        // The dialog cannot be cancelled by tapping outside; "Settings" opens this app's system
        // details page, while the cancel handler does nothing.
        new AlertDialog(CardShareActivity.this).builder().setTitle("帮助")
                .setMsg(getResources().getString(R.string.string_help)).setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppSettings();
            }
        }).show();
    }

    /**
     * 启动App详情页
     */
    private void startAppSettings() {
        // Opens the system details page for this app's package, where the user can grant the
        // refused storage permissions.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Renders the card first, then maps the popup item id to a share target; an unknown id shares
     * nothing and leaves the built cache in place.
     */
    private void onShareClick(int id) {
        // go to share
        llContent.setDrawingCacheEnabled(true);
        llContent.buildDrawingCache();
        final Bitmap bmp = llContent.getDrawingCache();
        switch (id) {
            case R.id.tv_weichat:
                // Each share uses a new InviteHelper with this activity as its callback, so
                // onResult can release the cache.
                InviteHelper h = new InviteHelper(this, this);
                h.shareImage(bmp, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_circle:
                InviteHelper h2 = new InviteHelper(this, this);
                h2.shareImage(bmp, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_qq:
                InviteHelper i = new InviteHelper(this, this);
                i.shareImage(bmp, SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult() {
        // Frees the drawing cache built in onShareClick once InviteHelper reports back.
        llContent.destroyDrawingCache();
    }
}
