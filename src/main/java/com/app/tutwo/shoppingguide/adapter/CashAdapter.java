/*
 * Binds the rows of a quick-cash cart that lists goods with price, specs, shop and retail-circle
 * stock, and an AmountView for quantity. The isEdit flag decides whether a row shows read-only
 * spec text or the editable spec area with enabled amount buttons, and setEdit rebinds every row
 * when it changes. The quantity and the spec chosen in a popup are written straight back into the
 * CashListBean, and deletion is passed to the registered OnDeleteCallBack. Choosing a spec fetches
 * the goods format with the current user's token and the parsed shopId, then opens the spec popup.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.cash.CashListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsFormatBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsOpenspecValuesListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.widget.AmountView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.Collection;
import java.util.List;

public class CashAdapter extends HBaseAdapter<CashListBean> {
    private RxFragmentActivity mContext;
    /**
     * Shared by every row: it switches the spec area between its two layouts and enables or
     * disables the amount buttons.
     */
    private boolean isEdit = false;
    private OnDeleteCallBack callBack;
    /**
     * The same list passed to the base adapter, exposed so callers can read the quantities and
     * specs edited in place.
     */
    private Collection<CashListBean> dataList;


    public Collection<CashListBean> getDataList() {
        return dataList;
    }

    /**
     * Parsed with Integer.valueOf when spec data is requested, so a non-numeric value throws
     * NumberFormatException there.
     */
    private String shopId;

    public CashAdapter(RxFragmentActivity c, List<CashListBean> datas,String shopId) {
        super(c, datas);
        mContext = c;
        dataList = datas;
        this.shopId=shopId;
    }

    public interface OnDeleteCallBack {
        void deleteGoods(int position);
    }

    public void setDeleteCallBack(OnDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEdit(boolean edit) {
        // Rebinds all rows so each one switches its layout and button state together.
        isEdit = edit;
        notifyDataSetChanged();
    }

    public boolean getEditState() {
        return isEdit;
    }


    @Override
    public void convert(ViewHolder holder, CashListBean item, final int postion) {
        //商品名称
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        //商品现价
        TextView tv_now_price = (TextView) holder.getView(R.id.tv_now_price);
        tv_title.setText(item.getGoodsInfoName());
        //当前销售价
        final String price;
        // The sale price falls back from shop price to preferential price to market price, with
        // zero meaning unset; for example, shop 0, prefer 0 and market 299 gives "299". The chosen
        // string is also handed to the spec popup.
        if (item.getGoodsShopPrice() == 0) {
            if (item.getGoodsInfoPreferPrice() == 0) {
                price = item.getGoodsInfoMarketPrice() + "";
                tv_now_price.setText("￥" + item.getGoodsInfoMarketPrice());
            } else {
                price = item.getGoodsInfoPreferPrice() + "";
                tv_now_price.setText("￥" + item.getGoodsInfoPreferPrice());
            }
        } else {
            price = item.getGoodsShopPrice() + "";
            tv_now_price.setText("￥" + item.getGoodsShopPrice());
        }
        //商品原价
        TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
        TextView tv_color_norm = (TextView) holder.getView(R.id.tv_color_norm);
        TextView tv_size_norm = (TextView) holder.getView(R.id.tv_size_norm);
        TextView tv_ed_color = (TextView) holder.getView(R.id.tv_ed_color);
        TextView tv_ed_size = (TextView) holder.getView(R.id.tv_ed_size);
        //本店库存
        TextView tv_ours_number = (TextView) holder.getView(R.id.tv_ours_number);
        //零售圈库存
        TextView tv_rcc_number = (TextView) holder.getView(R.id.tv_rcc_number);
        tvOldPrice.setText("￥" + item.getGoodsInfoMarketPrice());
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //第一个规格
        CashListBean.GoodsInfoSpecDetailsBean goodsInfoSpecDetailsBean = item.getGoodsInfoSpecDetails().get(0);
        tv_color_norm.setText(goodsInfoSpecDetailsBean.getSpecName() + ":" + goodsInfoSpecDetailsBean.getSpecValueRemark());
        //第二个规格
        tv_size_norm.setText(item.getGoodsInfoSpecDetails().size() > 1 ? item.getGoodsInfoSpecDetails().get(1).getSpecName() + ":" + item.getGoodsInfoSpecDetails().get(1).getSpecValueRemark() : "");
        tv_ed_color.setText(goodsInfoSpecDetailsBean.getSpecName() + ":" + goodsInfoSpecDetailsBean.getSpecValueRemark());
        //第二个规格
        tv_ed_size.setText(item.getGoodsInfoSpecDetails().size() > 1 ? item.getGoodsInfoSpecDetails().get(1).getSpecName() + ":" + item.getGoodsInfoSpecDetails().get(1).getSpecValueRemark() : "");
        // The shop stock and retail-circle stock labels are prefixed to the raw numbers, and the
        // retail-circle figure is cast to int first.
        tv_ours_number.setText("本店库存" + item.getShopStk());
        tv_rcc_number.setText("零售圈库存" + (int) item.getRccStk());
        //商品图片
        ImageView imgThumb = (ImageView) holder.getView(R.id.img_thumb);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.oder_no_data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext)
                .load(item.getGoodsInfoImg())
                .apply(requestOptions)
                .into(imgThumb);
        //数量view
        AmountView amountView = (AmountView) holder.getView(R.id.amount_view);
        if (isEdit) {
            amountView.setClickState(true);
        } else {
            amountView.setClickState(false);
        }
        // The cap is the sum of both stocks with the retail-circle stock truncated to int; for
        // example, 3 plus 2.0 gives 5.
        amountView.setGoods_storage(item.getShopStk() + (int) item.getRccStk());
        amountView.setAmount(item.getNum());
        // Writes every quantity change back into the bean, so the value survives row recycling and
        // can be read through getDataList.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                item.setNum(amount);
            }
        });
        // Passes the position captured at bind time; nothing happens if no callback has been
        // registered.
        holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.deleteGoods(postion);
                }
            }
        });
        //点击规格的holder
        LinearLayout ll_size_norm = (LinearLayout) holder.getView(R.id.ll_size_norm);
        LinearLayout ll_size_edit = (LinearLayout) holder.getView(R.id.ll_size_edit);
        // Only reachable in edit mode, because ll_size_edit is hidden otherwise.
        ll_size_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getGoodSpec(holder,item,price);
            }
        });
        if (isEdit) {
            ll_size_edit.setVisibility(View.VISIBLE);
            ll_size_norm.setVisibility(View.GONE);
        } else {
            ll_size_edit.setVisibility(View.GONE);
            ll_size_norm.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public int getResId() {
        // The row layout that this adapter supplies to HBaseAdapter.
        return R.layout.qucik_cash_item_layout;
    }


    //获取商品规格并弹出规格选择窗口
    private void getGoodSpec(ViewHolder holder, CashListBean item,String price) {
        // The popup opens only after the goods-format request delivers a result; the goods id and
        // shopId are sent with the current user's token.
        new GoodsRequest().
                getGoodsFormat(mContext, new BaseSubscriber<GoodsFormatBean>(mContext,"玩命加载",new ThreeBounce()) {
                    @Override
                    public void onNext(GoodsFormatBean goodsFormatBean) {
                        // The selection callback overwrites both the normal and the edit spec
                        // labels so that they stay in step whichever layout is visible.
                        PopWindowUtils.showEdCashPopNew(mContext, goodsFormatBean, price, new PopWindowUtils.OnCashSelectResult() {
                            @Override
                            public void setResult(String specName1, String specName2, GoodsOpenspecValuesListBean specbean1, GoodsOpenspecValuesListBean specbean2, String goodsid, int num, String goodsName) {
                                    ((TextView) holder.getView(R.id.tv_color_norm)).setText(specName1 + ":" + specbean1.getSpecDetailName());
                                    ((TextView) holder.getView(R.id.tv_size_norm)).setText(specName2 + ":" + specbean2.getSpecDetailName());
                                    ((TextView) holder.getView(R.id.tv_ed_color)).setText(specName1 + ":" + specbean1.getSpecDetailName());
                                    ((TextView) holder.getView(R.id.tv_ed_size)).setText(specName2 + ":" + specbean2.getSpecDetailName());
                                    //设置数量
                                    AmountView amountView=(AmountView) holder.getView(R.id.amount_view);
                                    amountView.setAmount(num);
                                    // The bean takes the amount read back from the view, so it
                                    // holds whatever value the view kept.
                                    item.setNum(amountView.getAmount());
                                    // The selected goods id replaces the bean's goodsInfoId; a
                                    // non-numeric id throws NumberFormatException.
                                    item.setGoodsInfoId(Integer.valueOf(goodsid));
                                    ((TextView)(holder.getView(R.id.tv_title))).setText(goodsName);
                            }
                        });
                    }
                }, Appcontext.getUser_2().getToken(), String.valueOf(item.getGoodsId()), Integer.valueOf(shopId));
    }

}
