/*
 * Shows one product for a shop guide: a screen that loads a goods record by id, barcode or goods
 * number, and fills a price block, an image banner and a tabbed area switching between a web
 * detail page and a configuration page. initData reads the launch extras, picks the lookup keys
 * and starts two requests: the goods detail and the cash-desk list count. The detail response sets
 * goodsBean, goodsId and the fragment manager, and the tab clicks, share actions and cash button
 * read those fields afterwards. The cash popup adds an item, broadcasts it on the Rx bus and
 * refreshes the cash-desk count.
 */
package com.app.tutwo.shoppingguide.ui.goods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.NetworkImageHolderView;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.cash.CashListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsDetailBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsFormatBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsOpenspecBean;
import com.app.tutwo.shoppingguide.fragment.goods.GoodsConfigFragment;
import com.app.tutwo.shoppingguide.fragment.goods.GoodsInfoWebFragment;
import com.app.tutwo.shoppingguide.net.ExceptionHandle;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.ui.invite.InviteHelper;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SlideDetailsLayout;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class GoodDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;

    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;

    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;

    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;

    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;

    @BindView(R.id.tv_goods_config)
    TextView tvGoodsConfig;

    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;

    @BindView(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;

    @BindView(R.id.v_tab_cursor)
    View vTabCursor;

    @BindView(R.id.btn_cash)
    Button btnCash;

    @BindView(R.id.tv_cash_desk)
    TextView tv_cash_desk;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;

    /**
     * Start x offset of the tab cursor for its next animation; scrollCursor sets it to the end
     * offset of the previous move.
     */
    private float fromX;
    /**
     * Selected tab index, 0 for detail and 1 for configuration; scrollCursor reads it to position
     * the cursor and colour the tab labels.
     */
    private int nowIndex;

    private GoodsInfoWebFragment goodsInfoWebFragment;
    private GoodsConfigFragment goodsConfigFragment;
    private FragmentManager fragmentManager;
    /**
     * Fragment now shown in fl_content; switchFragment compares against it, so callers must update
     * it after each switch.
     */
    private Fragment currentFragment;
    private FragmentTransaction fragmentTransaction;
    private List<TextView> tabTextList;
    private TextView rightText;
    /**
     * Goods record from the detail response; stays null until that response arrives, and onCash
     * checks for that case.
     */
    private GoodsDetailBean goodsBean;

    private UMShareAPI mShareAPI;

    private String shopId;
    private String from;
    private boolean isSpecial;
    private String goodsInfoIsbn;
    private String goodsNo;
    /**
     * Starts at 0, is set from the "goodsId" extra (default -1) on the non-"endless" path, and is
     * replaced by the id in the detail response.
     */
    private int goodsId = 0;

    /**
     * Handle of the latest cash-list request; each requestData call overwrites it, and onDestroy
     * cancels it.
     */
    private Subscription cashListSub;

    @Override
    protected int getContentView() {
        return R.layout.activity_good_details_layout;
    }

    @Override
    protected void initWidget() {
        // Styles the title bar; the back arrow only finishes this screen.
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("商品信息");
        mTitle.setTitleSize(17f);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right text action needs both external storage permissions before it opens the share
        // popup; the popup reports the clicked view, and its id selects the share channel.
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("去赚钱") {
            @Override
            public void performAction(View view) {
                RxPermissions rxPermissions = new RxPermissions(GoodDetailsActivity.this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PopWindowUtils.showShareCardPop(GoodDetailsActivity.this, new PopWindowUtils.OnPopWindowClickListener() {
                                @Override
                                public void onPopWindowClickListener(View view) {
                                    onShareClick(view.getId());
                                }
                            });

                        } else {
                            // Shown only when the permission request result is false, so the user
                            // can still reach the system settings page.
                            showPermissionNeed();
                        }
                    }
                });

            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.txt_blue2_deep));
        rightText.setTextSize(16);

    }

    private void showPermissionNeed() {
        // Non-cancelable dialog: the negative button does nothing beyond closing, and the positive
        // button opens this app's settings page.
        new AlertDialog(GoodDetailsActivity.this).builder().setTitle("权限请求")
                .setMsg(getResources().getString(R.string.string_help)).setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme plus this app's package name points the details-settings intent at
        // this app.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Builds the share payload from goodsBean and the first entry of its goods info list, so it
     * expects the detail response to have arrived with at least one info entry.
     */
    private void onShareClick(int id) {
        GoodsInfoBean infoBean = goodsBean.getGoodsInfo().get(0);
        String jumpUrl = goodsBean.getShareUrl();
        String title = infoBean.getGoodsInfoName();
        String content = goodsBean.getGoodsShareContent();
        String thumbUrl = infoBean.getGoodsInfoImg();
        switch (id) {
            case R.id.tv_card:
                // The card option passes the whole goods record to CardShareActivity as an extra
                // instead of sharing a link directly.
                startActivity(new Intent(this, CardShareActivity.class).putExtra("goodsBean", goodsBean));
                break;
            case R.id.tv_circle:
                InviteHelper helper = new InviteHelper(this);
                // For the moments channel the title sent is the product name joined to the share
                // content, while the chat and QQ channels send the name alone.
                helper.shareInfo(jumpUrl, title + content, content, thumbUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_weichat:
                InviteHelper helper2 = new InviteHelper(this);
                helper2.shareInfo(jumpUrl, title, content, thumbUrl, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_qq:
                InviteHelper helper3 = new InviteHelper(this);
                helper3.shareInfo(jumpUrl, title, content, thumbUrl, SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    private void requestData() {
        CashRequest request = new CashRequest();
        // Fetches the cash-desk list for the current shop with the logged-in user's token; only
        // the list size is used.
        cashListSub = request.getCashList(new BaseSubscriber<List<CashListBean>>(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(List<CashListBean> cashListBeen) {
                // An empty list leaves the label unchanged, so a count is shown only when there is
                // at least one entry.
                if (cashListBeen.size() > 0)
                    tv_cash_desk.setText("收银台" + "(" + cashListBeen.size() + ")");
            }
        }, Appcontext.getUser_2().getToken(), shopId);
    }

    private void requestGoodsDetail(String goodsid, String infoBarCode, String goodsNo) {
        GoodsRequest request = new GoodsRequest();
        // The subscriber is built with a loading label and a ThreeBounce spinner, shown while the
        // request runs.
        request.getGoodsDetail(this, new BaseSubscriber<GoodsDetailBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onError(Throwable e) {
                // The error is cast to the network layer's throwable type to read its code; the
                // code "tsg_190_001" selects a product-not-found dialog, and any other code
                // selects a network-error dialog. Both dialogs finish the screen on confirm.
                if ("tsg_190_001".equals(((ExceptionHandle.ResponeThrowable) e).code)) {
                    new AlertDialog(GoodDetailsActivity.this).builder().setTitle("商品信息")
                            .setMsg("未查询到该商品").setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                } else {
                    new AlertDialog(GoodDetailsActivity.this).builder().setTitle("网络异常")
                            .setMsg("网络不给力，请稍后重试").setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                }

            }

            @Override
            public void onNext(GoodsDetailBean goodsDetailBean) {
                // The response id replaces whatever goodsId was passed in, so the cash popup
                // always gets the id of the loaded record.
                goodsId = goodsDetailBean.getGoodsId();
                goodsBean = goodsDetailBean;
                // Must run before any tab click, because it creates the web fragment and obtains
                // fragmentManager, which switchFragment needs.
                setDetailData(goodsBean.getContentUrl());
                // The shop price is preferred as the current price; when it is null, the base
                // goods price is shown instead.
                if (goodsDetailBean.getGoodsShopPrice() != null)
                    tvNewPrice.setText("" + goodsDetailBean.getGoodsShopPrice());
                else
                    tvNewPrice.setText("" + goodsDetailBean.getGoodsPrice());
                // The base price with a ¥ prefix is the struck-through old price, even when it
                // equals the current price.
                tvOldPrice.setText("￥" + goodsDetailBean.getGoodsPrice());
                tvGoodsTitle.setText(goodsDetailBean.getGoodsName());
                setLoopView(goodsDetailBean.getGoodsImgList());
            }
        }, Appcontext.getUser_2().getToken(), goodsid, goodsNo, shopId, infoBarCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        // The banner auto-turns every 3000 ms after setLoopView, so turning is stopped while the
        // screen is not in front.
        vpItemGoodsImg.stopTurning();
    }

    @OnClick({R.id.ll_goods_detail, R.id.ll_goods_config})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_goods_detail:
                nowIndex = 0;
                scrollCursor();
                // On the detail path the fragment was already built by setDetailData, so this
                // branch only builds one if that never happened.
                if (goodsInfoWebFragment == null) {
                    goodsInfoWebFragment = new GoodsInfoWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", goodsBean.getContentUrl());
                    goodsInfoWebFragment.setArguments(bundle);
                }
                switchFragment(currentFragment, goodsInfoWebFragment);
                currentFragment = goodsInfoWebFragment;

                break;
            case R.id.ll_goods_config:
                nowIndex = 1;
                scrollCursor();
                // The configuration fragment is built once, on first click, with the brand name
                // and goods number as arguments, then reused on later clicks.
                if (goodsConfigFragment == null) {
                    goodsConfigFragment = new GoodsConfigFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("brandName", goodsBean.getBrandName());
                    bundle.putString("goodsNo", goodsBean.getGoodsNo());
                    goodsConfigFragment.setArguments(bundle);
                }
                switchFragment(currentFragment, goodsConfigFragment);
                currentFragment = goodsConfigFragment;
                break;
        }
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Checks the field currentFragment, not the from argument, so clicking the tab already
        // shown does nothing.
        if (currentFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // A fragment not yet added is added to fl_content; one already added is just shown
            // again, which keeps its state across tab switches.
            if (!to.isAdded()) {    // 先判断是否被add过
                fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    private void scrollCursor() {
        // Moves the cursor from its last offset to nowIndex times its own width. Example: width
        // 180 px, switching from tab 0 to tab 1 animates 0 to 180 and stores 180 as the next
        // start.
        Animation anim = new TranslateAnimation(fromX, nowIndex * vTabCursor.getWidth(), 0, 0);
        // Fill-after keeps the cursor at the end offset once the 50 ms animation ends; without it,
        // the cursor would jump back to its layout position.
        anim.setFillAfter(true);
        anim.setDuration(50);
        fromX = nowIndex * vTabCursor.getWidth();
        vTabCursor.startAnimation(anim);
        // The selected tab label gets the blue colour and every other label gets the black text
        // colour.
        for (int i = 0; i < tabTextList.size(); i++) {
            tabTextList.get(i).setTextColor(i == nowIndex ? ContextCompat.getColor(this, R.color.work_blue_bg_color_light) : ContextCompat.getColor(this, R.color.report_text_black));
        }
    }

    @Override
    protected void initData() {

        mShareAPI = UMShareAPI.get(this);

        // Index order here must match nowIndex: detail first at 0, configuration second at 1.
        tabTextList = new ArrayList<>();
        tabTextList.add(tvGoodsDetail);
        tabTextList.add(tvGoodsConfig);

        //加删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        // The "from" extra selects how the goods are looked up: "endless" uses a goods number or
        // barcode, and any other value uses a numeric goods id.
        from = getIntent().getStringExtra("from");
        if (from.equals("endless")) {
            // A non-empty "shopId" extra wins; otherwise the guide's own shop id is used.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("shopId"))) {
                shopId = getIntent().getStringExtra("shopId");
            } else {
                shopId = Appcontext.getUser_2().getGuider().getShopId();
            }
            // The "scan" flag hides the share action and later sends the cash desk into the
            // special mode.
            isSpecial = getIntent().getBooleanExtra("scan", false);
            if (isSpecial) {
                rightText.setVisibility(View.INVISIBLE);
            }
            goodsInfoIsbn = getIntent().getStringExtra("goodsInfoIsbn");

            // A goods number takes precedence; only when it is empty is the barcode from
            // "goodsInfoIsbn" used, with the other keys passed as empty strings.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsNo"))) {
                String goodsNo = getIntent().getStringExtra("goodsNo");
                requestGoodsDetail("", "", goodsNo);
            } else {
                requestGoodsDetail("", goodsInfoIsbn, "");
            }
        } else {
            // Launches from these three sources hide the share action.
            if ("零售圈".equals(from) || "特卖".equals(from) || "本店".equals(from)) {
                rightText.setVisibility(View.INVISIBLE);
            }
            shopId = getIntent().getStringExtra("shopId");
            goodsId = getIntent().getIntExtra("goodsId", -1);
            // The int id is sent as text, so a missing extra is sent as "-1".
            requestGoodsDetail(goodsId + "", "", "");

        }

        // The cash-desk count is requested on every path, alongside the detail request.
        requestData();

    }

    private void setDetailData(String url) {
        // Builds a fresh web fragment for the content URL and replaces whatever fl_content held,
        // so it becomes the current fragment on the detail tab.
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        currentFragment = goodsInfoWebFragment;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        goodsInfoWebFragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_content, currentFragment).commitAllowingStateLoss();
    }

    private void setLoopView(List<String> imgUrls) {
        // An empty URL list shows the empty placeholder, but the banner is still configured with
        // that empty list.
        if (imgUrls.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }

        vpItemGoodsImg.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, imgUrls)                //设置Holder显示数据
                .setPointViewVisible(true)
                .startTurning(3000)         //设置自动翻页时间间隔
                .setPageIndicator(new int[]{R.drawable.shape_banner_dot, R.drawable.shape_banner_dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    private void showCashPop(GoodsFormatBean bean, String price) {
        // The current goodsId is passed as text along with the shop id; after the popup reports an
        // amount, an "add" event is posted under "cash" and the cash-desk count is fetched again.
        PopWindowUtils.showCashPopNew(GoodDetailsActivity.this, bean, price, goodsId + "", new PopWindowUtils.OnCashAmountListenter() {
            @Override
            public void setMount(int mount) {
                RxBusUtils.get().post("cash", "add");
                requestData();
            }
        }, shopId);
    }

    @OnClick(R.id.btn_close)
    public void toNext() {
        // Opens the slide layout's lower details panel with animation.
        svSwitch.smoothOpen(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last cash-list request if it is still running, so its callback does not
        // touch this screen's views after it is destroyed.
        if (cashListSub != null && !cashListSub.isUnsubscribed()) {
            cashListSub.unsubscribe();
        }
    }

    @OnClick(R.id.btn_cash)
    public void onCash() {
        if (goodsBean == null) {
            SimpleToast.show(this, "数据异常");
        } else {
            // Wraps the spec list and info list of the loaded record in one format bean for the
            // cash popup, with the base goods price.
            List<GoodsOpenspecBean> openspeLists = goodsBean.getGoodsOpenspec();
            List<GoodsInfoBean> goodsInfoLists = goodsBean.getGoodsInfo();
            GoodsFormatBean formatBean = new GoodsFormatBean();
            formatBean.setGoodsInfo(goodsInfoLists);
            formatBean.setGoodsOpenspec(openspeLists);
            showCashPop(formatBean, goodsBean.getGoodsPrice());
        }
    }

    @OnClick(R.id.tv_cash_desk)
    public void toCashDesk() {
        Intent intent = new Intent();
        // Launches from "特卖" or with the scan flag open the quick cash screen in "special" mode;
        // all other launches use "shop". This screen finishes in both cases.
        if ("特卖".equals(from) || isSpecial) {
            intent.setClass(this, QuickCashActivity.class);
            intent.putExtra("from", "special");
            startActivity(intent);
            finish();
        } else {
            intent.putExtra("from", "shop");
            intent.setClass(this, QuickCashActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
