/*
 * Looks up one product and lists its sellable variants. initData reads a goods number or a
 * goodsinfobn code from the launching intent and sends one detail request. The response fills the
 * header views and the shared datas list that backs the adapter. The size/color popup later
 * rebuilds that list from the stored response. A row's add action is confirmed in a dialog, then
 * its size and color spec pair is posted with quantity 1 together with the goodsId taken from the
 * response.
 */
package com.app.tutwo.shoppingguide.ui.goods;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.QueryDetailAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.body.AddCashBody;
import com.app.tutwo.shoppingguide.bean.cash.AddCashBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsDetailBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsFormatBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoSpecDetailListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.ExceptionHandle;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's callback, which is registered in initData, so a tap on a row's add
 * control reaches addToCash with that row's position.
 */
public class GoodsQueryDetActivity extends BaseActivity implements QueryDetailAdapter.OnAddtoCashListenter {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_goods)
    ListView listGoods;
    @BindView(R.id.tv_form_size)
    TextView tv_form_size;
    @BindView(R.id.tv_cat)
    TextView tv_cat;
    @BindView(R.id.tv_goodName)
    TextView tv_goodName;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * The code only clears and refills this list in place, never reassigns it; the same object is
     * handed to the adapter in initData, and both the response and the filter notify the adapter
     * after changing it.
     */
    List<GoodsInfoBean> datas = new ArrayList<>();

    private QueryDetailAdapter queryAdapter;
    /**
     * Stays 0 until a detail response arrives; it is set before the rows are filled, so any row
     * the user can act on already has it.
     */
    private int goodsId;

    @Override
    protected int getContentView() {
        return R.layout.activity_query_detail_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_white);
        mTitle.setTitle("查询结果");
        mTitle.setTitleColor(Color.parseColor("#FFFFFF"));
        mTitle.setTitleSize(17f);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsQueryDetActivity.this.finish();
            }
        });
    }

    /**
     * initData passes exactly one non-empty key and "" for the other; the token and shop id come
     * from Appcontext.getUser_2() at call time.
     */
    private void requestGoodsDetail(String goodsInfoIsbn, String goodsNo) {
        new GoodsRequest().getGoodsDetail(this, new BaseSubscriber<GoodsDetailBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onError(Throwable e) {
                // Error code tsg_190_001 gets the "goods not found" dialog and any other error
                // gets the network dialog; both are non-cancelable and finish the activity on
                // confirm, so a failed lookup never leaves an empty screen open.
                if("tsg_190_001".equals(((ExceptionHandle.ResponeThrowable) e).code)){
                    new AlertDialog(GoodsQueryDetActivity.this).builder().setTitle("商品信息")
                            .setMsg("未查询到该商品").setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoodsQueryDetActivity.this.finish();
                                }
                            }).show();
                } else {
                    new AlertDialog(GoodsQueryDetActivity.this).builder().setTitle("网络异常")
                            .setMsg("网络不给力，请稍后重试").setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoodsQueryDetActivity.this.finish();
                                }
                            }).show();
                }

            }

            @Override
            public void onNext(GoodsDetailBean goodsDetailBean) {
                goodsId = goodsDetailBean.getGoodsId();
                // Storing the bean is what lets the size/color popup open; before this, onclick
                // does nothing.
                mGoodsBean = goodsDetailBean;
                tv_cat.setText(goodsDetailBean.getBrandName());
                tv_goodName.setText(goodsDetailBean.getGoodsName());
                // Shows the ERP code as the title when present, otherwise restores the default
                // title.
                if(!TextUtils.isEmpty(goodsDetailBean.getErpGoodsCode())){
                    mTitle.setTitle(goodsDetailBean.getErpGoodsCode());
                }else {
                    mTitle.setTitle("查询结果");
                }
                // The shop price wins whenever it is non-null, even if the base price differs;
                // only a null shop price falls back to getGoodsPrice.
                if (goodsDetailBean.getGoodsShopPrice() != null) {
                    tv_price.setText("￥" + goodsDetailBean.getGoodsShopPrice());
                } else {
                    tv_price.setText("￥" + goodsDetailBean.getGoodsPrice());
                }
                // Replaces any earlier filtered view with every variant from the response.
                datas.clear();
                datas.addAll(goodsDetailBean.getGoodsInfo());
                queryAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken(), "", goodsNo, Appcontext.getUser_2().getGuider().getShopId(),goodsInfoIsbn);

    }

    @Override
    protected void immersionInit() {
        mTitle.setImmersive(true);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * A no-op until mGoodsBean is loaded, since the popup needs the spec options and the full
     * variant list.
     */
    @OnClick(R.id.tv_form_size)
    public void onclick() {
        if (mGoodsBean != null) {
            GoodsFormatBean goodsForm = new GoodsFormatBean();
            goodsForm.setGoodsOpenspec(mGoodsBean.getGoodsOpenspec());
            goodsForm.setGoodsInfo(mGoodsBean.getGoodsInfo());
            PopWindowUtils.showQueryPop(this, tv_form_size, goodsForm, new PopWindowUtils.OnSizeSelectListenter() {
                @Override
                public void onResult(String color, String size) {
                    TLog.i("gui","color:"+color+"size:"+size);
                    // Rebuilds from mGoodsBean's full list rather than from datas, so successive
                    // filters do not narrow one another. If both color and size are empty, no
                    // branch matches and the list ends up empty.
                    datas.clear();
                    List<GoodsInfoBean> goodsInfo = mGoodsBean.getGoodsInfo();
                    // spec detail list: index 0 is size, index 1 is color
                    for(GoodsInfoBean bean : goodsInfo){
                        List<GoodsInfoSpecDetailListBean> goodsOpen = bean.getGoodsInfoSpecDetailList();
                        // Each variant must have at least two spec entries, or get(1) throws.
                        // Matching compares spec detail ids: with color "c1" and size "", only
                        // variants whose entry 1 has detail id c1 are kept.
                        String sizeSpecId = goodsOpen.get(0).getSpecDetailId();
                        String colorSpecId = goodsOpen.get(1).getSpecDetailId();
                        if(!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)){
                            if(sizeSpecId.equals(size) && colorSpecId.equals(color)){
                                datas.add(bean);
                            }
                        }else if (!TextUtils.isEmpty(color) && TextUtils.isEmpty(size)){
                            if(colorSpecId.equals(color)){
                                datas.add(bean);
                            }
                        }else if(TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)){
                            if(sizeSpecId.equals(size)){
                                datas.add(bean);
                            }
                        }
                    }
                    // Notify once after the whole rebuild so the ListView redraws from the final
                    // filtered contents.
                    queryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        listGoods.setDividerHeight(0);
        // Created before the request is sent, because onNext calls notifyDataSetChanged on it.
        queryAdapter = new QueryDetailAdapter(this, datas);
        queryAdapter.setOnAddtoCashListenter(this);
        listGoods.setAdapter(queryAdapter);
        String goodsinfobn = getIntent().getStringExtra("goodsinfobn");
        // A non-empty goodsNo takes priority; goodsinfobn is used only when goodsNo is missing or
        // empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsNo"))) {
            String goodsNo = getIntent().getStringExtra("goodsNo");
            requestGoodsDetail("", goodsNo);
        } else {
            requestGoodsDetail(goodsinfobn, "");
        }


    }

    /**
     * The full unfiltered response, kept so the filter can always start again from every variant.
     */
    private GoodsDetailBean mGoodsBean;

    @Override
    public void addToCash(final int position) {
        new AlertDialog(GoodsQueryDetActivity.this).builder().setTitle("添加商品").setMsg("确定要添加到收银台？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spec entries are added size first, then color, following the same index 0/1
                // order the filter relies on.
                List<AddCashBody.GoodsSpec> spec = new ArrayList<>();
                List<GoodsInfoSpecDetailListBean> goodsInfoSpecDetailList = datas.get(position).getGoodsInfoSpecDetailList();
                GoodsInfoSpecDetailListBean sizeSpec = goodsInfoSpecDetailList.get(0);
                GoodsInfoSpecDetailListBean colorSpec = goodsInfoSpecDetailList.get(1);

                AddCashBody.GoodsSpec goodsSpecSize = new AddCashBody.GoodsSpec();
                goodsSpecSize.setSpecId(sizeSpec.getSpecId());
                goodsSpecSize.setSpecDetailId(sizeSpec.getSpecDetailId());
                spec.add(goodsSpecSize);

                AddCashBody.GoodsSpec goodsSpecColor = new AddCashBody.GoodsSpec();
                goodsSpecColor.setSpecId(colorSpec.getSpecId());
                goodsSpecColor.setSpecDetailId(colorSpec.getSpecDetailId());
                spec.add(goodsSpecColor);

                // Adds one unit; the goods id is sent as a string and the shop comes from the
                // current guider.
                addGoodsRequest(goodsId + "", 1, spec, Appcontext.getUser_2().getGuider().getShopId());


            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Only success is overridden here, showing a toast; the cash list itself is not refreshed by
     * this screen.
     */
    private void addGoodsRequest(String goodsId, int num, List<AddCashBody.GoodsSpec> list, String shopId) {
        new CashRequest().addToCash(this, new BaseSubscriber<AddCashBean>(this, "正在添加", new Circle()) {
            @Override
            public void onNext(AddCashBean addCashBean) {
                SimpleToast.show(GoodsQueryDetActivity.this, "添加成功");
            }
        }, goodsId, num, list, shopId);
    }

}
