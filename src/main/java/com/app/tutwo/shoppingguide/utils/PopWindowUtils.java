/*
 * Builds and shows the app's pop-up windows: bottom sheets for choosing a goods variant and
 * quantity, payment method, reject reason, message, points, share target, area and trip type, plus
 * drop-down filter panels anchored under a view. Each public show method inflates a layout, wraps
 * it in a PopupWindow (usually from one of the private factory methods, which dim the activity and
 * undim it on dismiss), wires click handlers, and hands the user's choice back through one of the
 * nested callback interfaces before dismissing. Brand paging and the category panel keep their
 * state in static fields, so those panels share state across calls. Network-backed panels fill
 * their adapters asynchronously through request classes and BaseSubscriber callbacks.
 */
package com.app.tutwo.shoppingguide.utils;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static android.widget.AbsListView.CHOICE_MODE_SINGLE;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.BrandAdapter;
import com.app.tutwo.shoppingguide.adapter.ColorAdapter;
import com.app.tutwo.shoppingguide.adapter.TripNewAdapter;
import com.app.tutwo.shoppingguide.adapter.ExamPopAdapter;
import com.app.tutwo.shoppingguide.adapter.MyLeftAdapter;
import com.app.tutwo.shoppingguide.adapter.MySubAdapter;
import com.app.tutwo.shoppingguide.adapter.PayAdapter;
import com.app.tutwo.shoppingguide.adapter.ReasonAdapter;
import com.app.tutwo.shoppingguide.adapter.RecycleTagAdapter;
import com.app.tutwo.shoppingguide.adapter.SizeAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.FilterAdapter;
import com.app.tutwo.shoppingguide.bean.body.AddCashBody;
import com.app.tutwo.shoppingguide.bean.cash.AddCashBean;
import com.app.tutwo.shoppingguide.bean.cash.PayListBean;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;
import com.app.tutwo.shoppingguide.bean.goods.BrandListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsCatListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsFormatBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoSpecDetailListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsOpenspecBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsOpenspecValuesListBean;
import com.app.tutwo.shoppingguide.bean.grow.AnswerBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamBean;
import com.app.tutwo.shoppingguide.bean.oder.TsgOrderCdoBean;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.utils.bar.StatusBarUtil;
import com.app.tutwo.shoppingguide.widget.AmountView;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.CustomGridView;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.widget.wheel.AreasWheel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Static-only helper; every show method builds a fresh window, so callers never hold an instance.
 */
public class PopWindowUtils {
    /**
     * Label of the radio button most recently checked in showbottomRadioPop; the OK handler there
     * reads it and passes it to the listener.
     */
    private static String resul;

    /**
     * Variant picker that adds the goods to the cart. Spec list index 0 is treated as size and
     * index 1 as colour, both here and in each variant's spec detail list; picking a colour or
     * size looks up the matching variant and refreshes image, name, stock and price. On a
     * successful add-to-cart request, the chosen quantity goes to the listener.
     */
    public static void showCashPopNew(final RxFragmentActivity context, final GoodsFormatBean goodsDetailBean, String price,
                                      final String goodsid, final OnCashAmountListenter listenter, final String shopId) {

        // The layout is inflated with a null parent because the PopupWindow becomes its container.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_place_oder_layout, null);
        // getPopWindow dims the activity now, so the window must be dismissed through the same
        // object to restore the background.
        final PopupWindow window = getPopWindow(view, context, true);
        // Showing before the child views are looked up is fine because findViewById works on the
        // inflated tree whether or not it is attached.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Quantity stepper; its current value is what gets sent to the cart request and to the
        // listener.
        final AmountView amount = (AmountView) view.findViewById(R.id.amount_view);
        RecyclerView rv_color = (RecyclerView) view.findViewById(R.id.rv_color);
        CustomGridView gridSize = (CustomGridView) view.findViewById(R.id.grid_size);
        final TextView tvGoodName = (TextView) view.findViewById(R.id.tv_goodsName);
        final TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        final ImageView imgThumb = (ImageView) view.findViewById(R.id.img_thumb);
        TextView tv_color = (TextView) view.findViewById(R.id.tv_color);
        TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
        // Variants of the goods; the first entry seeds the header until the user picks a colour or
        // size.
        final List<GoodsInfoBean> goodsInfo = goodsDetailBean.getGoodsInfo();

        // Shared image options reused by the click handlers so each reload keeps the same crop,
        // placeholder and caching.
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.goods_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(goodsInfo.get(0).getGoodsInfoImg())
                .apply(options)
                .into(imgThumb);
        // The header shows the first variant's name and image before any selection.
        tvGoodName.setText(goodsInfo.get(0).getGoodsInfoName());
        // A price of 0 counts as absent, so the shown price falls back from shop price to
        // preferred price to market price and finally to the price string passed in. For example,
        // shop 0, preferred 89.5 shows "89.5".
        if (goodsInfo.get(0).getGoodsShopPrice() != 0f) {
            tvPrice.setText("" + goodsInfo.get(0).getGoodsShopPrice());
        } else {
            if (goodsInfo.get(0).getGoodsInfoPreferPrice() != 0f) {
                tvPrice.setText("" + goodsInfo.get(0).getGoodsInfoPreferPrice());
            } else {
                if (goodsInfo.get(0).getGoodsInfoMarketPrice() != 0f) {
                    tvPrice.setText("" + goodsInfo.get(0).getGoodsInfoMarketPrice());
                } else {
                    tvPrice.setText(price);
                }
            }

        }
        // Starts with a fixed storage cap of 10000; a variant pick replaces it with that variant's
        // summed stock.
        amount.setClickState(true);
        // Replaced per variant in the click handlers.
        amount.setGoods_storage(10000);
        // Spec groups: index 0 feeds the size grid and index 1 feeds the colour list, so the bean
        // must have at least two groups.
        final List<GoodsOpenspecBean> goodsOpenspecBean = goodsDetailBean.getGoodsOpenspec();
        // Section titles come from the spec names rather than fixed text.
        tv_color.setText(goodsOpenspecBean.get(1).getSpecName());
        tv_size.setText(goodsOpenspecBean.get(0).getSpecName());
        // Colour values go to a RecyclerView adapter and size values to a grid adapter, each
        // tracking its own selected position.
        final ColorAdapter colorAdapter = new ColorAdapter(goodsOpenspecBean.get(1).getGoodsOpenspecValuesList());
        final SizeAdapter sizeAdapter = new SizeAdapter(context, goodsOpenspecBean.get(0).getGoodsOpenspecValuesList());
        // Flexbox layout wraps colour tags onto new rows when they overflow the width.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rv_color.setLayoutManager(layoutManager);
        // Both selectors start on their first value, so a colour and a size are selected from the
        // moment the window opens.
        colorAdapter.setSelectPostion(0);
        sizeAdapter.setSelectPostion(0);
        rv_color.setAdapter(colorAdapter);
        gridSize.setAdapter(sizeAdapter);
        // Colour tap: the clicked position is used directly because the adapter's selection is
        // only updated after the lookup.
        colorAdapter.setOnItemClickListener(new RecycleTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // New colour id from the tapped position, paired with the size currently selected
                // in the size adapter.
                String specDetailIdColor = goodsOpenspecBean.get(1).getGoodsOpenspecValuesList().get(position).getSpecDetailId();
                String specDetailIdSize = goodsOpenspecBean.get(0).getGoodsOpenspecValuesList().get(sizeAdapter.getSelectPostion()).getSpecDetailId();
                // Linear scan over every variant; a variant matches when its spec detail index 0
                // equals the size id and index 1 equals the colour id. Any matching variant
                // updates the header, so with several matches the last one wins.
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String specDetailIdS = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(0).getSpecDetailId();
                    String specDetailIdC = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(1).getSpecDetailId();
                    if (specDetailIdColor.equals(specDetailIdC) && specDetailIdS.equals(specDetailIdSize)) {
                        Glide.with(context)
                                .load(goodsInfo.get(i).getGoodsInfoImg())
                                .apply(options)
                                .into(imgThumb);
                        tvGoodName.setText(goodsInfo.get(i).getGoodsInfoName());
                        // Storage is shop stock plus the other stock figure, each parsed from the
                        // text before its first '.', e.g. "12.00" and "3.00" give 12 + 3 = 15.
                        amount.setGoods_storage(Integer.valueOf(goodsInfo.get(i).getShopStk().substring(0,goodsInfo.get(i).getShopStk().indexOf(".")))+
                                Integer.valueOf(goodsInfo.get(i).getRccStk().substring(0,goodsInfo.get(i).getRccStk().indexOf("."))));
                        // Same zero-means-absent price fallback as the header, applied to the
                        // matched variant.
                        if (goodsInfo.get(i).getGoodsShopPrice() != 0f) {
                            tvPrice.setText(goodsInfo.get(i).getGoodsShopPrice() + "");

                        } else {
                            if (goodsInfo.get(i).getGoodsInfoPreferPrice() != 0f) {
                                tvPrice.setText(goodsInfo.get(i).getGoodsInfoPreferPrice() + "");
                            } else {
                                if (goodsInfo.get(i).getGoodsInfoMarketPrice() != 0f) {
                                    tvPrice.setText(goodsInfo.get(i).getGoodsInfoMarketPrice() + "");
                                } else {
                                    tvPrice.setText(price);
                                }
                            }

                        }
                    }
                }
                // Selection is stored after the lookup and the adapter redrawn so the highlighted
                // tag moves.
                colorAdapter.setSelectPostion(position);
                colorAdapter.notifyDataSetChanged();
            }
        });
        // Size tap mirrors the colour tap: the tapped size pairs with the colour adapter's current
        // selection.
        gridSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Colour id from the existing selection; the size id comes from the tapped grid
                // position below.
                String specDetailIdColor = goodsOpenspecBean.get(1).getGoodsOpenspecValuesList().get(colorAdapter.getSelectPostion()).getSpecDetailId();
                String specDetailIdSize = goodsOpenspecBean.get(0).getGoodsOpenspecValuesList().get(position).getSpecDetailId();
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String specDetailIdS = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(0).getSpecDetailId();
                    String specDetailIdC = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(1).getSpecDetailId();
                    if (specDetailIdColor.equals(specDetailIdC) && specDetailIdS.equals(specDetailIdSize)) {
                        Glide.with(context)
                                .load(goodsInfo.get(i).getGoodsInfoImg())
                                .apply(options)
                                .into(imgThumb);
                        tvGoodName.setText(goodsInfo.get(i).getGoodsInfoName());
                        amount.setGoods_storage(Integer.valueOf(goodsInfo.get(i).getShopStk().substring(0,goodsInfo.get(i).getShopStk().indexOf(".")))+
                                Integer.valueOf(goodsInfo.get(i).getRccStk().substring(0,goodsInfo.get(i).getRccStk().indexOf("."))));
                        if (goodsInfo.get(i).getGoodsShopPrice() != 0f) {
                            tvPrice.setText(goodsInfo.get(i).getGoodsShopPrice() + "");

                        } else {
                            if (goodsInfo.get(i).getGoodsInfoPreferPrice() != 0f) {
                                tvPrice.setText(goodsInfo.get(i).getGoodsInfoPreferPrice() + "");
                            } else {
                                if (goodsInfo.get(i).getGoodsInfoMarketPrice() != 0f) {
                                    tvPrice.setText(goodsInfo.get(i).getGoodsInfoMarketPrice() + "");
                                } else {
                                    tvPrice.setText(price);
                                }
                            }

                        }
                    }
                }
                sizeAdapter.setSelectPostion(position);
                sizeAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.btn_palce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.btn_palce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both adapters start selected at 0, so these prompts only appear if an adapter's
                // selection is later set to NO_POSITION.
                if (colorAdapter.getSelectPostion() == RecyclerView.NO_POSITION) {
                    SimpleToast.show(context, "请先选择颜色");
                } else if (sizeAdapter.getSelectPostion() == RecyclerView.NO_POSITION) {
                    SimpleToast.show(context, "请先选择尺码");
                } else {
                    // Values are read from each adapter's own list at its selected position,
                    // matching what is highlighted.
                    GoodsOpenspecValuesListBean goodsOpenspecValuesColor = colorAdapter.getList().get(colorAdapter.getSelectPostion());
                    GoodsOpenspecValuesListBean goodsOpenspecValuesSize = sizeAdapter.getList().get(sizeAdapter.getSelectPostion());
                    // Spec list order is colour first, then size; the request receives it in that
                    // order.
                    List<AddCashBody.GoodsSpec> spec = new ArrayList<>();
                    AddCashBody.GoodsSpec goodsSpecColor = new AddCashBody.GoodsSpec();
                    goodsSpecColor.setSpecDetailId(goodsOpenspecValuesColor.getSpecDetailId());
                    goodsSpecColor.setSpecId(goodsOpenspecValuesColor.getSpecId());
                    AddCashBody.GoodsSpec goodsSpecSize = new AddCashBody.GoodsSpec();
                    goodsSpecSize.setSpecDetailId(goodsOpenspecValuesSize.getSpecDetailId());
                    goodsSpecSize.setSpecId(goodsOpenspecValuesSize.getSpecId());
                    spec.add(goodsSpecColor);
                    spec.add(goodsSpecSize);

                    // The request shows a Circle progress indicator with a loading message while
                    // it runs; only onNext is overridden here.
                    new CashRequest().addToCash(context, new BaseSubscriber<AddCashBean>(context, "正在添加", new Circle()) {
                        @Override
                        public void onNext(AddCashBean addCashBean) {
                            SimpleToast.show(context, "添加成功");
                            // The listener is optional; the window closes after a successful add
                            // regardless.
                            if (listenter != null) {
                                listenter.setMount(amount.getAmount());
                            }
                            window.dismiss();
                        }
                    }, goodsid, amount.getAmount(), spec, shopId);
                }
            }
        });
    }

    /**
     * Edit version of the variant picker: same colour and size lookup, but confirming returns the
     * chosen specs, the matched variant id, name and quantity to the caller instead of sending a
     * request.
     */
    public static void showEdCashPopNew(final Activity context, GoodsFormatBean goodsDetailBean, String goodsPrice, final OnCashSelectResult listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_edit_oder_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final AmountView amount = (AmountView) view.findViewById(R.id.amount_view);
        RecyclerView rv_color = (RecyclerView) view.findViewById(R.id.rv_color);
        CustomGridView gridSize = (CustomGridView) view.findViewById(R.id.grid_size);
        final TextView tvGoodName = (TextView) view.findViewById(R.id.tv_goodsName);
        final TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        final ImageView imgThumb = (ImageView) view.findViewById(R.id.img_thumb);
        TextView tv_color = (TextView) view.findViewById(R.id.tv_color);
        TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
        // Variants; index 0 seeds the header and the initial storage cap.
        final List<GoodsInfoBean> goodsInfo = goodsDetailBean.getGoodsInfo();

        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.oder_no_data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(goodsInfo.get(0).getGoodsInfoImg())
                .apply(options).into(imgThumb);
        tvGoodName.setText(goodsInfo.get(0).getGoodsInfoName());
        // Header price falls back from shop to preferred to market price, then to the goodsPrice
        // argument when all three are 0.
        if (goodsInfo.get(0).getGoodsShopPrice() != 0f) {
            tvPrice.setText("" + goodsInfo.get(0).getGoodsShopPrice());
        } else {
            if (goodsInfo.get(0).getGoodsInfoPreferPrice() != 0f) {
                tvPrice.setText("" + goodsInfo.get(0).getGoodsInfoPreferPrice());
            } else {
                if (goodsInfo.get(0).getGoodsInfoMarketPrice() != 0f) {
                    tvPrice.setText("" + goodsInfo.get(0).getGoodsInfoMarketPrice());
                } else {
                    tvPrice.setText(goodsPrice);
                }
            }

        }
        amount.setClickState(true);
        // Initial storage is the first variant's two stock strings summed from their integer
        // parts, e.g. "5.00" and "0.00" give 5.
        amount.setGoods_storage(Integer.valueOf(goodsInfo.get(0).getShopStk().substring(0,goodsInfo.get(0).getShopStk().indexOf(".")))+
                Integer.valueOf(goodsInfo.get(0).getRccStk().substring(0,goodsInfo.get(0).getRccStk().indexOf("."))));
        final List<GoodsOpenspecBean> goodsOpenspecBean = goodsDetailBean.getGoodsOpenspec();
        tv_color.setText(goodsOpenspecBean.get(1).getSpecName());
        tv_size.setText(goodsOpenspecBean.get(0).getSpecName());
        final ColorAdapter colorAdapter = new ColorAdapter(goodsOpenspecBean.get(1).getGoodsOpenspecValuesList());
        final SizeAdapter sizeAdapter = new SizeAdapter(context, goodsOpenspecBean.get(0).getGoodsOpenspecValuesList());
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rv_color.setLayoutManager(layoutManager);
        // Both selectors start on their first value, matching the first variant shown in the
        // header.
        colorAdapter.setSelectPostion(0);
        sizeAdapter.setSelectPostion(0);
        rv_color.setAdapter(colorAdapter);
        gridSize.setAdapter(sizeAdapter);
        colorAdapter.setOnItemClickListener(new RecycleTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapped colour paired with the selected size; the handler reuses the outer image
                // options.
                String specDetailIdColor = goodsOpenspecBean.get(1).getGoodsOpenspecValuesList().get(position).getSpecDetailId();
                String specDetailIdSize = goodsOpenspecBean.get(0).getGoodsOpenspecValuesList().get(sizeAdapter.getSelectPostion()).getSpecDetailId();
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String specDetailIdS = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(0).getSpecDetailId();
                    String specDetailIdC = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(1).getSpecDetailId();
                    if (specDetailIdColor.equals(specDetailIdC) && specDetailIdS.equals(specDetailIdSize)) {
                        Glide.with(context)
                                .load(goodsInfo.get(i).getGoodsInfoImg())
                                .apply(options)
                                .into(imgThumb);
                        tvGoodName.setText(goodsInfo.get(i).getGoodsInfoName());
                        amount.setGoods_storage(Integer.valueOf(goodsInfo.get(i).getShopStk().substring(0,goodsInfo.get(i).getShopStk().indexOf(".")))+
                                Integer.valueOf(goodsInfo.get(i).getRccStk().substring(0,goodsInfo.get(i).getRccStk().indexOf("."))));
                        // Unlike the header, this fallback stops at market price and never uses
                        // goodsPrice, so a variant with all three prices 0 shows "0.0".
                        if (goodsInfo.get(i).getGoodsShopPrice() != 0f) {
                            tvPrice.setText(goodsInfo.get(i).getGoodsShopPrice() + "");

                        } else {
                            if (goodsInfo.get(i).getGoodsInfoPreferPrice() != 0f) {
                                tvPrice.setText(goodsInfo.get(i).getGoodsInfoPreferPrice() + "");
                            } else {
                                // Shown as is, even when it is 0.
                                tvPrice.setText(goodsInfo.get(i).getGoodsInfoMarketPrice() + "");
                            }

                        }

                    }
                }
                colorAdapter.setSelectPostion(position);
                colorAdapter.notifyDataSetChanged();
            }
        });
        gridSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Size tap pairs the tapped size with the selected colour, the mirror of the
                // colour handler.
                String specDetailIdColor = goodsOpenspecBean.get(1).getGoodsOpenspecValuesList().get(colorAdapter.getSelectPostion()).getSpecDetailId();
                String specDetailIdSize = goodsOpenspecBean.get(0).getGoodsOpenspecValuesList().get(position).getSpecDetailId();
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String specDetailIdS = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(0).getSpecDetailId();
                    String specDetailIdC = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(1).getSpecDetailId();
                    if (specDetailIdColor.equals(specDetailIdC) && specDetailIdS.equals(specDetailIdSize)) {
                        // Rebuilds the same options as the outer ones; this local shadows the
                        // outer variable inside the loop.
                        final RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.oder_no_data)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context)
                                .load(goodsInfo.get(i).getGoodsInfoImg())
                                .apply(options)
                                .into(imgThumb);
                        tvGoodName.setText(goodsInfo.get(i).getGoodsInfoName());
                        amount.setGoods_storage(Integer.valueOf(goodsInfo.get(i).getShopStk().substring(0,goodsInfo.get(i).getShopStk().indexOf(".")))+
                                Integer.valueOf(goodsInfo.get(i).getRccStk().substring(0,goodsInfo.get(i).getRccStk().indexOf("."))));
                        if (goodsInfo.get(i).getGoodsShopPrice() != 0f) {
                            tvPrice.setText(goodsInfo.get(i).getGoodsShopPrice() + "");

                        } else {
                            if (goodsInfo.get(i).getGoodsInfoPreferPrice() != 0f) {
                                tvPrice.setText(goodsInfo.get(i).getGoodsInfoPreferPrice() + "");
                            } else {
                                tvPrice.setText(goodsInfo.get(i).getGoodsInfoMarketPrice() + "");
                            }

                        }

                    }
                }
                sizeAdapter.setSelectPostion(position);
                sizeAdapter.notifyDataSetChanged();
            }
        });
        // Cancel only closes the window; no callback fires.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // Confirm resolves the selected colour and size to a variant id before reporting back.
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either selector without a selection blocks confirmation with a prompt.
                if (colorAdapter.getSelectPostion() == RecyclerView.NO_POSITION || sizeAdapter.getSelectPostion() == RecyclerView.NO_POSITION) {
                    SimpleToast.show(context, "请选择颜色和尺码");
                } else {
                    GoodsOpenspecValuesListBean goodsOpenspecValuesColor = colorAdapter.getList().get(colorAdapter.getSelectPostion());
                    GoodsOpenspecValuesListBean goodsOpenspecValuesSize = sizeAdapter.getList().get(sizeAdapter.getSelectPostion());
                    // Stays empty when no variant carries this colour and size pair; the listener
                    // still receives the empty id and name.
                    String goodsInfoId = "";
                    String goodsName = "";
                    List<GoodsInfoBean> goodsInfo = goodsDetailBean.getGoodsInfo();
                    // Same matching rule as the click handlers: detail index 1 is colour, index 0
                    // is size; if several match, the last one wins.
                    for (int i = 0; i < goodsInfo.size(); i++) {
                        String specDetailIdS = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(0).getSpecDetailId();
                        String specDetailIdC = goodsInfo.get(i).getGoodsInfoSpecDetailList().get(1).getSpecDetailId();
                        // Compares the chosen values' detail ids against each variant's detail
                        // ids.
                        if (goodsOpenspecValuesColor.getSpecDetailId().equals(specDetailIdC) && goodsOpenspecValuesSize.getSpecDetailId().equals(specDetailIdS)) {
                            goodsInfoId = goodsInfo.get(i).getGoodsInfoId();
                            goodsName = goodsInfo.get(i).getGoodsInfoName();
                        }
                    }
                    // Spec names are passed colour first, then size, followed by the two value
                    // beans, the matched id, quantity and name.
                    if (listenter != null) {
                        listenter.setResult(goodsOpenspecBean.get(1).getSpecName(),
                                goodsOpenspecBean.get(0).getSpecName(), goodsOpenspecValuesColor,
                                goodsOpenspecValuesSize, goodsInfoId, amount.getAmount(), goodsName);
                    }

                    window.dismiss();
                }
            }
        });
    }

    /**
     * Generic radio sheet: any layout with a RadioGroup radio_group_reason and a Button btn_ok
     * works. OK stays disabled until a button is checked, then returns that button's text.
     */
    public static void showbottomRadioPop(Activity context, int layout, OnSelectResultListenter listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The layout must use these ids; the radio group drives the result text.
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group_reason);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);

        // Disabled until the first check so the listener always gets the text of a checked button.
        btnOk.setEnabled(false);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is resolved within the inflated view to read the button's label.
                RadioButton radioButton = (RadioButton) view.findViewById(checkedId);
                resul = radioButton.getText().toString();
                btnOk.setEnabled(true);
            }
        });

        // Passes the stored label and closes; the listener must not be null here.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenter.onSelectResutListenter(resul);
                window.dismiss();
            }
        });
    }

    /**
     * Payment method sheet: a single-choice list where entries whose label occurs in curStr start
     * checked. Confirm returns the checked entry's value and label.
     */
    public static void showpayPop(final Activity context, final OnPaySelectCallback listenter,
                                  final List<PayListBean.CodeValuesBean> list, String curStr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_pay_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        final ListView listPay = (ListView) view.findViewById(R.id.list_pay);
        // Removes the list divider.
        listPay.setDividerHeight(0);
        // Single choice means setItemChecked replaces any previous check, and
        // getCheckedItemPosition returns the one checked row.
        listPay.setChoiceMode(CHOICE_MODE_SINGLE);
        final PayAdapter adapter = new PayAdapter(context, list);
        listPay.setAdapter(adapter);
        // Preselects by substring: an entry is checked when its label appears anywhere in curStr.
        // If several labels match, the last one stays checked in single-choice mode.
        for (int i = 0; i < list.size(); i++) {
            // curStr must be non-null; contains is called on it for each entry.
            if (curStr.contains(list.get(i).getChs())) {
                listPay.setItemChecked(i, true);
                adapter.notifyDataSetChanged();
            }
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm is refused with a prompt until a row is checked.
                if (listPay.getCheckedItemCount() <= 0) {
                    SimpleToast.show(context, "请选择支付方式");
                } else {
                    // In single-choice mode this is the sole checked row.
                    int checkedItemPosition = listPay.getCheckedItemPosition();
                    listenter.payResult(list.get(checkedItemPosition).getValue(),
                            list.get(checkedItemPosition).getChs());
                    window.dismiss();
                }
            }
        });

    }

    /**
     * Reject-reason sheet: a single-choice list of coded reasons, where the entry with text 其他
     * reveals a free-text box whose content replaces the reason text. The listener gets the reason
     * text and the entry's code.
     */
    public static void showReasonPop(Activity context, OnReasonSelect listenter, List<TsgOrderCdoBean> list) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_rejust_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        final ListView listReason = (ListView) view.findViewById(R.id.list_reasons);
        final ClearEditView etInput = (ClearEditView) view.findViewById(R.id.et_cust_input);
        final LinearLayout llCutom = (LinearLayout) view.findViewById(R.id.ll_custom_input);
        listReason.setDividerHeight(0);
        listReason.setChoiceMode(CHOICE_MODE_SINGLE);
        final ReasonAdapter adapter = new ReasonAdapter(context, list);
        listReason.setAdapter(adapter);
        // Shows the custom input only while 其他 is the tapped row; any other row hides it again.
        listReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Literal comparison against the entry text; the same literal decides the result
                // on confirm.
                if ("其他".equals(list.get(position).getText())) {
                    llCutom.setVisibility(View.VISIBLE);
                } else {
                    llCutom.setVisibility(View.GONE);
                }
            }
        });

        // Confirm requires a checked row, otherwise it prompts and stays open.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With single choice, the count is 0 or 1.
                if (listReason.getCheckedItemCount() > 0) {
                    int checkedItemPosition = listReason.getCheckedItemPosition();
                    TsgOrderCdoBean bean = list.get(checkedItemPosition);
                    // For 其他 the typed text is returned, possibly empty, with the entry's own
                    // code.
                    if ("其他".equals(bean.getText())) {
                        listenter.onReasonResult(etInput.getText().toString(), bean.getValue());
                    } else {
                        listenter.onReasonResult(bean.getText(), bean.getValue());
                    }

                    window.dismiss();
                } else {
                    SimpleToast.show(context, "请选择拒单原因");
                }
            }
        });
    }

    /**
     * Text-entry sheet prefilled with defualtMsg, caret at the end, keyboard opened; confirm
     * returns the text as typed, even if empty.
     */
    public static void showmsgPop(Activity context, final OnSelectResultListenter listenter, String defualtMsg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_message_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final ClearEditView inputEd = (ClearEditView) view.findViewById(R.id.ed_msg_input);
        // A null or empty default leaves the field blank.
        if (!TextUtils.isEmpty(defualtMsg)) {
            inputEd.setText(defualtMsg);
            inputEd.setSelection(defualtMsg.length());
        }
        // Focus is requested before toggling the keyboard so the input method attaches to this
        // field.
        inputEd.setFocusable(true);
        inputEd.setFocusableInTouchMode(true);
        inputEd.requestFocus();
        // The input method is toggled because the popup has only just been shown.
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggle with HIDE_NOT_ALWAYS; the keyboard shows if it was hidden.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        view.findViewById(R.id.btn_input_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listenter.onSelectResutListenter(inputEd.getText().toString());
                window.dismiss();
            }
        });

    }

    /**
     * Points sheet: computes the most points usable on this order (a multiple of 10 capped by the
     * balance), preselects that or the earlier choice, shows the money value as points / 100, and
     * accepts only inputs up to the cap that are multiples of 10.
     */
    public static void showIntegralPop(final Activity context, final OnSelectResultListenter listenter,
                                       float integral, double totalMoney, int selectIntegral) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_integral_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        final TextView tv_current_integral = (TextView) view.findViewById(R.id.tv_current_integral);
        final TextView tv_exchange_money = (TextView) view.findViewById(R.id.tv_exchange_money);
        final EditText clearEdit = (EditText) view.findViewById(R.id.ed_integral);
        final TextView tv_use_integral = (TextView) view.findViewById(R.id.tv_use_integral);
        TLog.i("totalmoney", "total:" + totalMoney + "0.3 total:" + (double) (totalMoney) * 0.3);
        // Order limit is totalMoney × 0.3 × 100, truncated, e.g. 100.0 gives 3000 and 12.34 gives
        // 370.
        final int oderIntegral = (int) ((double) (totalMoney) * 0.3 * 100);
        TLog.i("oderIntegral", "oderIntegral" + oderIntegral);
        // Cap used both for the label and for validating the typed amount on confirm.
        final int tempIntegral;
        // The smaller of the order limit and the truncated balance is taken, then rounded down to
        // a multiple of 10.
        if (oderIntegral <= (int)integral) {
            if (oderIntegral % 10 == 0) {
                tempIntegral = oderIntegral;
                tv_use_integral.setText(context.getResources().getString(R.string.use_integral, oderIntegral + ""));
            } else {
                // Rounds down to a multiple of 10, e.g. 2345 becomes 2340.
                tempIntegral = oderIntegral - oderIntegral % 10;
                tv_use_integral.setText(context.getResources().getString(R.string.use_integral, oderIntegral - oderIntegral % 10 + ""));
            }
        } else {
            // Balance is smaller: its truncated value rounded down to a multiple of 10, e.g. a
            // balance of 2345.0 against a limit of 3000 gives 2340.
            if ((int)integral % 10 == 0) {
                tempIntegral = (int)integral;
                tv_use_integral.setText(context.getResources().getString(R.string.use_integral, (int)integral + ""));
            } else {
                tempIntegral = (int)integral - (int)integral % 10;
                tv_use_integral.setText(context.getResources().getString(R.string.use_integral, (int)integral - (int)integral % 10 + ""));

            }
        }
        // Preset value: a previous positive selection wins; otherwise the computed cap.
        int pres;
        if (selectIntegral > 0) {
            pres = selectIntegral;
        } else {
            pres = tempIntegral;
        }
        // Caret goes after the preset so typing appends.
        clearEdit.setText("" + pres);
        clearEdit.setSelection(("" + pres).length());
        // Money shown is points / 100.0, e.g. 2340 gives "23.4".
        tv_exchange_money.setText(context.getResources().getString(R.string.exchange_integral, pres / 100.0 + ""));
        tv_current_integral.setText(context.getResources().getString(R.string.current_integral, integral + ""));
        // Only afterTextChanged is used; the other two callbacks are empty.
        clearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-derives the money each edit; an empty field shows "0". The field's content is
                // parsed as an integer.
                if (s.length() > 0) {
                    int input = Integer.valueOf(s.toString());
                    tv_exchange_money.setText(context.getResources().getString(R.string.exchange_integral, input / 100.0 + ""));
                } else {
                    tv_exchange_money.setText(context.getResources().getString(R.string.exchange_integral, "0"));
                }
            }
        });
        // Confirm: empty input prompts; otherwise the amount must not exceed the cap and must be a
        // multiple of 10.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parsing runs only after the emptiness check.
                if (!TextUtils.isEmpty(clearEdit.getText().toString())) {
                    int inputInteger = Integer.valueOf(clearEdit.getText().toString());
                    // Over the cap clears the field, resets the money text and prompts.
                    if (inputInteger <= tempIntegral) {
                        // A non-multiple of 10 clears the field and prompts; the window closes
                        // only when a listener is present.
                        if (inputInteger % 10 == 0) {
                            if (listenter != null) {
                                listenter.onSelectResutListenter(inputInteger + "");
                                window.dismiss();
                            }
                        } else {
                            // Resetting the money label keeps it consistent with the cleared
                            // field.
                            clearEdit.setText("");
                            tv_exchange_money.setText(context.getResources().getString(R.string.exchange_integral, "0"));
                            SimpleToast.show(context, "输入积分必须为10的倍数");
                        }
                    } else {
                        clearEdit.setText("");
                        tv_exchange_money.setText(context.getResources().getString(R.string.exchange_integral, "0"));
                        SimpleToast.show(context, "输入积分不能超过此单可用积分");
                    }
                } else {
                    SimpleToast.show(context, "请输入积分");
                }
            }
        });
    }

    /**
     * Share target sheet: each target row dismisses the window and passes the clicked view so the
     * caller can branch on its id.
     */
    public static void showSharePop(Activity context, final OnPopWindowClickListener listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_share_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Cancel closes without a callback.
        view.findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // Dismiss runs before the callback so any screen the caller opens is not under the dimmed
        // popup.
        view.findViewById(R.id.tv_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_weichat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });

        view.findViewById(R.id.tv_vip_tutwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });

    }

    /**
     * Same as showSharePop with an extra card target; every target row hands its own view to the
     * listener.
     */
    public static void showShareCardPop(Activity context, final OnPopWindowClickListener listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_share_card_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.tv_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_weichat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });

        view.findViewById(R.id.tv_vip_tutwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });

    }


    /**
     * Current brand page, shared by every showGoodsMore call; reset to 1 each time the panel
     * opens.
     */
    private static int page = 1;
    /**
     * Page count derived from the server's total count at 15 per page; load-more stops once page
     * reaches it.
     */
    private static int totalpage = 1;
    /**
     * Brand list shared with the adapter; page 1 results replace it, later pages append.
     */
    private static List<BrandListBean.ListBean> datalist = new ArrayList<>();

    /**
     * Brand and price filter drop-down under a view. While open it highlights textView with an up
     * arrow, restoring colour and arrow on dismiss. Brands load page by page into the static list;
     * confirm reports the selected brand id, position and a price range string, requiring at least
     * one of them.
     */
    public static void showGoodsMore(final RxFragmentActivity context, View view, final TextView textView, final OnBrandClickListenter listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View inflate = inflater.inflate(R.layout.more_filter_layout, null);
        // Full width, wrap height; showAsDropDown may then stretch the height to the space below
        // the anchor.
        final PopupWindow window = new PopupWindow(inflate, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // Marks the filter tab active; the dismiss listener reverts it.
        textView.setTextColor(ContextCompat.getColor(context, R.color.work_blue_bg_color_light));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filter_up, 0);
        final EditText etMin = (EditText) inflate.findViewById(R.id.et_min);
        final EditText etMax = (EditText) inflate.findViewById(R.id.et_max);
        final EmptyLayout emptyLayout = (EmptyLayout) inflate.findViewById(R.id.lay_emptyLayout);
        RecyclerView mRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_list);
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setEnabled(false);
        // The adapter is built on the shared static list, so requestBrandData can refill it in
        // place.
        final BrandAdapter brandAdapter = new BrandAdapter(datalist, context);
        // Reset clears the brand selection and both price fields but leaves the panel open.
        inflate.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandAdapter.setSelectPosition(-1);
                brandAdapter.notifyDataSetChanged();
                etMin.setText("");
                etMax.setText("");
            }
        });
        // Confirm builds the brand id and price range from the current state.
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = "";
                String priceRange = "";
                // Brand id is empty when no brand is selected.
                if (brandAdapter.getSelectPosition() != RecyclerView.NO_POSITION) {
                    id = datalist.get(brandAdapter.getSelectPosition()).getBrandId() + "";
                }
                // Both prices filled and min < max gives "min-max", e.g. 50 and 200 give "50-200".
                if (!TextUtils.isEmpty(etMin.getText().toString()) && !TextUtils.isEmpty(etMax.getText().toString()) && Integer.valueOf(etMin.getText().toString()) < Integer.valueOf(etMax.getText().toString())) {
                    priceRange = etMin.getText().toString() + "-" + etMax.getText().toString();
                } else {
                    // Both fields empty leaves the range empty.
                    if (TextUtils.isEmpty(etMin.getText().toString()) && TextUtils.isEmpty(etMax.getText().toString())) {

                    } else {
                        // Min present but max empty or not larger gives "min-max" as typed, e.g.
                        // "50-" or "200-100".
                        if (!TextUtils.isEmpty(etMin.getText().toString())) {
                            priceRange = etMin.getText().toString() + "-" + etMax.getText().toString();
                        } else {
                            // Only max present gives "0-max", e.g. "0-300".
                            if (!TextUtils.isEmpty(etMax.getText().toString())) {
                                priceRange = "0-" + etMax.getText().toString();
                            }
                        }

                    }
                }
                // At least a brand or a range is required before reporting and closing.
                if (TextUtils.isEmpty(id) && TextUtils.isEmpty(priceRange)) {
                    SimpleToast.show(context, "请至少选择一项");
                } else {
                    listenter.onItem(id, brandAdapter.getSelectPosition(), priceRange);
                    window.dismiss();
                }
            }
        });

        // Load-more fetches the next page while pages remain; otherwise it marks the end.
        brandAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                TLog.i("pinpai", "paipai:" + page);
                // With a total of 31, totalpage is 3, so pages 2 and 3 are fetched and then
                // loading ends.
                if (page < totalpage) {
                    page++;
                    brandAdapter.loadMoreEnd(true);
                    requestBrandData(context, page, brandAdapter, emptyLayout);
                } else if (page >= totalpage) {
                    brandAdapter.loadMoreEnd(true);
                }
            }
        }, mRecyclerView);

        // Brands lay out three per row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(manager);
        // A tap only moves the highlight; the choice is reported on confirm. Nothing is
        // highlighted when no listener is given.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listenter != null) {
                    brandAdapter.setSelectPosition(position);
                    brandAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setAdapter(brandAdapter);
        // The transparent area below the content closes the panel.
        inflate.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // Restores the tab's colour and arrow and clears any dimming when the panel closes.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setTextColor(ContextCompat.getColor(context, R.color.report_text_black));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filter_down_black, 0);
                backgroundAlpha(context, 1f);
            }
        });
        // Resize mode lets the price fields stay visible when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAsDropDown(window, view, 0, 0);

        // Each opening restarts paging; the page-1 request clears the shared list.
        page = 1;
        requestBrandData(context, 1, brandAdapter, emptyLayout);
    }


    /**
     * Loads one page of 15 brands, recomputes totalpage, switches the empty layout between type 3
     * (total count 0 or less) and type 4, and refreshes the adapter.
     */
    private static void requestBrandData(RxFragmentActivity activity, int page, BrandAdapter adapter, EmptyLayout emptyLayout) {
        new GoodsRequest().getBrandList(activity, new BaseSubscriber<BrandListBean>(activity) {
            @Override
            public void onNext(BrandListBean brandListBean) {
                // Ceiling of count / 15, e.g. 45 gives 3 and 46 gives 4.
                totalpage = brandListBean.getTocalCount() % 15 > 0 ? brandListBean.getTocalCount() / 15 + 1 : brandListBean.getTocalCount() / 15;
                TLog.i("pinpai", "total:" + totalpage + "totalcount:" + brandListBean.getTocalCount());
                // Layout state follows the server's total count, not this page's size.
                if (brandListBean.getTocalCount() <= 0) {
                    emptyLayout.setErrorType(3);
                } else {
                    emptyLayout.setErrorType(4);
                }
                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    datalist.clear();
                }
                datalist.addAll(brandListBean.getList());
                // The same list object is handed back so the adapter and datalist stay in step.
                adapter.setNewData(datalist);
            }
        }, Appcontext.getUser_2().getToken(), page, 15);

    }

    /**
     * Sort drop-down with six fixed options; the current index is highlighted and a tap returns
     * the option text and index.
     */
    public static void showProjectFilter(Context context, View view, int selectPostion, final OnResultListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View inflate = inflater.inflate(R.layout.pop_filter_project_layout, null);
        final PopupWindow window = new PopupWindow(inflate, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);

        // Option order defines the indexes callers pass as selectPostion and receive in onSelect.
        final List<String> list = Arrays.asList("创建时间最晚","创建时间最早","任务最多","任务最少","人数最多","人数最少");
        RecyclerView recyclerItem = (RecyclerView) inflate.findViewById(R.id.recyclerItem);
        inflate.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerItem.setLayoutManager(linearLayoutManager);
        FilterAdapter filterAdapter = new FilterAdapter(context, list);
        // Highlight is set before the adapter is attached so the first draw shows it.
        filterAdapter.setCurrentPostion(selectPostion);
        recyclerItem.setAdapter(filterAdapter);
        // Without a listener, taps neither report nor close; only the empty area closes it.
        filterAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                if (listener != null) {
                    listener.onSelect(list.get(position), position);
                    window.dismiss();
                }
            }
        });
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAsDropDown(window, view, 0, 0);
    }


    /**
     * Same drop-down as showProjectFilter but with the caller's own option list.
     */
    public static void showFilter(Context context, View view, int selectPostion, final List<String> list, final OnResultListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View inflate = inflater.inflate(R.layout.pop_filter_project_layout, null);
        final PopupWindow window = new PopupWindow(inflate, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);

        RecyclerView recyclerItem = (RecyclerView) inflate.findViewById(R.id.recyclerItem);
        inflate.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerItem.setLayoutManager(linearLayoutManager);
        // selectPostion indexes into the given list.
        FilterAdapter filterAdapter = new FilterAdapter(context, list);
        filterAdapter.setCurrentPostion(selectPostion);
        recyclerItem.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                if (listener != null) {
                    listener.onSelect(list.get(position), position);
                    window.dismiss();
                }
            }
        });
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAsDropDown(window, view, 0, 0);
    }

    /**
     * Two-level category drop-down: the left list holds top categories, the grid holds
     * sub-categories of the tapped one. Confirm reports the selected sub-category, or the selected
     * top category if none, and writes its name into textView.
     */
    public static void showGoodsClass(RxFragmentActivity context, View view, final TextView textView, final OnSortSelectListenter listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View inflate = inflater.inflate(R.layout.pop_sort_layout, null);
        final PopupWindow window = new PopupWindow(inflate, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // Marks the tab active; the dismiss listener restores it.
        textView.setTextColor(ContextCompat.getColor(context, R.color.work_blue_bg_color_light));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filter_up, 0);

        ListView listView = (ListView) inflate.findViewById(R.id.lv_left);
        GridView subGridView = (GridView) inflate.findViewById(R.id.gv_right);
        EmptyLayout emptylayout = (EmptyLayout) inflate.findViewById(R.id.empty_layout);
        // Stored in static fields because requestLeftData and requestRightData read them from
        // their callbacks.
        leftAdapter = new MyLeftAdapter(context);
        subAdapter = new MySubAdapter(context);
        listView.setAdapter(leftAdapter);
        subGridView.setAdapter(subAdapter);
        // First top category is preselected, matching requestLeftData, which loads its children.
        leftAdapter.setSelectedPosition(0);
        // Must run after the static adapters are assigned.
        requestLeftData(context, emptylayout);
        // Tapping a top category reloads the grid with its children.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                requestRightData(context, leftAdapter.getData().get(position).getCatId() + "", emptylayout);
            }
        });
        // Grid tap only moves the highlight.
        subGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subAdapter.setSelectedPosition(position);
                subAdapter.notifyDataSetChanged();
            }
        });
        inflate.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        inflate.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset returns to the first top category, clears the sub selection and reloads
                // its children.
                if (leftAdapter.getData() != null) {
                    int catId = leftAdapter.getData().get(0).getCatId();
                    leftAdapter.setSelectedPosition(0);
                    leftAdapter.notifyDataSetChanged();
                    subAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
                    requestRightData(context, catId + "", emptylayout);
                }
            }
        });
        // Confirm prefers a selected sub-category over the selected top category.
        inflate.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and id come from the sub adapter's data at its selected index.
                if (subAdapter.getSelectedPosition() != RecyclerView.NO_POSITION) {
                    if (listenter != null) {
                        listenter.onSelectResult(subAdapter.getData().get(subAdapter.getSelectedPosition()).getCatId(),
                                subAdapter.getData().get(subAdapter.getSelectedPosition()).getCatName());
                    }
                    textView.setText(subAdapter.getData().get(subAdapter.getSelectedPosition()).getCatName());
                    window.dismiss();
                } else {
                    // Top category fallback; the text is set even without a listener.
                    if (listenter != null) {
                        if (leftAdapter.getSelectedPosition() != RecyclerView.NO_POSITION) {
                            listenter.onSelectResult(leftAdapter.getData().get(leftAdapter.getSelectedPosition()).getCatId(),
                                    leftAdapter.getData().get(leftAdapter.getSelectedPosition()).getCatName());
                        }
                    }
                    textView.setText(leftAdapter.getData().get(leftAdapter.getSelectedPosition()).getCatName());
                    window.dismiss();
                }
            }
        });
        // Reverts the tab's colour and arrow on close.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setTextColor(ContextCompat.getColor(context, R.color.report_text_black));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filter_down_black, 0);
            }
        });
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAsDropDown(window, view, 0, 0);
    }

    /**
     * Drop-down helper: on API 24 and above it first sets the popup height to the screen height
     * minus the anchor's visible bottom, e.g. 1920 − 400 = 1520 px, so the panel fills the space
     * below the anchor; older versions show it directly.
     */
    private static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Global visible rect gives the anchor's bottom in screen coordinates, the same frame
            // as heightPixels.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }

    }


    /**
     * Category adapters shared between showGoodsClass and the two request helpers; each
     * showGoodsClass call replaces them.
     */
    private static MyLeftAdapter leftAdapter;
    private static MySubAdapter subAdapter;

    /**
     * Loads the top categories into leftAdapter, then requests the first one's children.
     */
    private static void requestLeftData(RxFragmentActivity activity, final EmptyLayout layout) {
        new GoodsRequest().getGoodsCatList(activity, new BaseSubscriber<GoodsCatListBean>(activity) {
            @Override
            public void onNext(GoodsCatListBean goodsCatListBean) {
                leftAdapter.setData(goodsCatListBean.getList());
                leftAdapter.notifyDataSetChanged();
                // Assumes a non-empty list; index 0 matches the preselected left row.
                requestRightData(activity, goodsCatListBean.getList().get(0).getCatId() + "", layout);
            }
        }, Appcontext.getUser_2().getToken(), "");
    }

    /**
     * Loads children of catId into subAdapter and sets the empty layout to 3 for no data or 4
     * otherwise.
     */
    private static void requestRightData(RxFragmentActivity activity, String catId, final EmptyLayout emptyLayout) {
        // Type 2 is shown until the response replaces it.
        emptyLayout.setErrorType(2);
        new GoodsRequest().getGoodsCatList(activity, new BaseSubscriber<GoodsCatListBean>(activity) {
            @Override
            public void onNext(GoodsCatListBean goodsCatListBean) {
                // A null or empty list both count as no data.
                if (goodsCatListBean.getList() == null || goodsCatListBean.getList().size() == 0) {
                    emptyLayout.setErrorType(3);
                } else {
                    emptyLayout.setErrorType(4);
                }
                subAdapter.setData(goodsCatListBean.getList());
                subAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken(), catId);
    }

    /**
     * 在线考试答题卡
     */
    public static void showExamResultPop(Activity context, View view, int size,
                                         Map<Integer, AnswerBean> answerMap, OnExamItemClickListenter listenter,
                                         boolean isResult, List<ExamBean.QuestListBean> list) {
        // Answer-card drop-down: a grid of size question cells built from answerMap; in result
        // mode the question list is also passed for the result view. Tapping a cell reports its
        // index and closes.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View inflate = inflater.inflate(R.layout.pop_exam_result_layout, null);
        final PopupWindow window = new PopupWindow(inflate, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown before the adapter is attached; the grid fills once the adapter is set.
        showAsDropDown(window, view, 0, 0);

        GridView gridExam = (GridView) inflate.findViewById(R.id.ex_grid);

        gridExam.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listenter != null) {
                    listenter.onExamItemClick(position);
                    window.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // Result mode is fixed at construction and the list is added only in that mode.
        ExamPopAdapter examPopAdapter = new ExamPopAdapter(context, size, answerMap, isResult);
        gridExam.setAdapter(examPopAdapter);
        // Result data is set only in result mode, so list may be null otherwise.
        if (isResult) {
            examPopAdapter.setResultData(list);
        }

    }

    /**
     * Tag action sheet with edit and delete rows; each dismisses and passes the tapped view to the
     * listener.
     */
    public static void showEditTagPop(Activity context, final OnPopWindowClickListener listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_edit_tag_layout, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.tv_edit_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_del_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });

    }


    /**
     * Goods share card: fills name, prices and image before building the window, then the share
     * button calls back and closes.
     */
    public static void showgoodsPop(Activity context, final OnSendGoodListenter listenter, ShopGoodsListBean.GoodsBean bean) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_share_goods_layout, null);
        TextView tv_goodName = (TextView) view.findViewById(R.id.tv_goodName);
        TextView tv_now_price = (TextView) view.findViewById(R.id.tv_now_price);

        TextView tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
        ImageView imgThumb = (ImageView) view.findViewById(R.id.img_thumb);
        tv_goodName.setText(bean.getGoodsName());
        tv_now_price.setText("￥" + bean.getGoodsPrice());
        tv_old_price.setText("￥" + bean.getGoodsPrice());
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Without a shop price, goods price shows in both fields with the old one struck through;
        // if both are 0 the old price is hidden.
        if (bean.getGoodsShopPrice() == 0f) {
            if (bean.getGoodsPrice() != 0f) {
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("￥" + bean.getGoodsPrice());
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_now_price.setText(bean.getGoodsPrice() + "");
            } else {
                tv_old_price.setVisibility(View.GONE);
            }
        } else {
            // With a shop price, the old-price field shows the struck-through goods price unless
            // that is 0.
            if (bean.getGoodsPrice() != 0f) {
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("￥" + bean.getGoodsPrice());
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_now_price.setText(bean.getGoodsPrice() + "");
            } else {
                tv_old_price.setVisibility(View.GONE);
            }
            // Runs last in this branch, so the current price always ends as the shop price, e.g.
            // shop 79 and goods 99 show 79 over struck ￥99.
            tv_now_price.setText(bean.getGoodsShopPrice() + "");

        }
        // Loads with a placeholder drawable while the image is fetched.
        ImageLoader.loadImage(Glide.with(context),imgThumb, bean.getGoodsImg(), R.drawable.qrcode_place_bg);
        // Window is created after the view is filled so it opens already populated.
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenter != null) {
                    listenter.sendgood();
                }
                window.dismiss();
            }
        });
    }

    /**
     * Full-screen grid of trip types using the given icons and categories; a tap reports the
     * category, resets the status bar and closes.
     */
    public static void showtripType(final Activity context, final OnTripTypeSelectListenter listenter, final List<CategoryBean> datalist,int[] resources) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.grid_view, null);
        // Full-screen factory, so the grid covers the whole activity.
        final PopupWindow window = getTripPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        GridView  gridView = (GridView)view.findViewById(R.id.trip_grid);
        gridView.setAdapter(new TripNewAdapter(context,resources,datalist) );
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listenter!=null){
                    listenter.onTypeSelect(datalist.get(position));
                }
                // Status bar is set back to white before the dimmed window closes.
                StatusBarUtil.immersive(context, Color.parseColor("#ffffff"));
                window.dismiss();
            }
        });

    }

    /**
     * Area picker: the confirm button reads province, city and district names and ids from the
     * wheel and passes them names first within each pair.
     */
    public static void showZonePop(Activity context, final OnAddressSelectResult listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_zone_pick, null);
        final PopupWindow window = getPopWindow(view, context, true);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final AreasWheel areaWheel = (AreasWheel) view.findViewById(R.id.aw_location_selector_wheel);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // Values are read at confirm time, so they reflect where the wheel stopped.
        view.findViewById(R.id.tv_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String provinId = areaWheel.getProvinceId();
                String cityId = areaWheel.getCityId();
                String distrctId = areaWheel.getDistrctId();
                String provinceName = areaWheel.getProvinceName();
                String cityName = areaWheel.getCityName();
                String distrctName = areaWheel.getDistrctName();
                listenter.setAddressInfo(provinceName, provinId, cityName, cityId, distrctName, distrctId);
                window.dismiss();
            }
        });
    }

    /**
     * Wrap-content menu window: transparent background so outside touches close it, activity
     * dimmed to 0.5 until dismissed, optional slide animation.
     */
    private static PopupWindow getMenuWindow(View view, final Activity context, boolean isAnim) {
        // -2 is WRAP_CONTENT for both width and height.
        PopupWindow window = new PopupWindow(view, -2, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // Dimming happens at creation, so the returned window should always be shown and later
        // dismissed to undim.
        backgroundAlpha(context, 0.5f);
        if(isAnim){
            window.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores full opacity and clears the dim flag on any dismissal.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    /**
     * Bottom-sheet window: full width, wrap height, otherwise set up like getMenuWindow.
     */
    private static PopupWindow getPopWindow(View view, final Activity context, boolean isAnim) {
        // -1 is MATCH_PARENT for width; height wraps content.
        PopupWindow window = new PopupWindow(view, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        backgroundAlpha(context, 0.5f);
        if(isAnim){
            window.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    /**
     * Full-screen window used for the trip-type grid; same dim and restore behaviour as the
     * others.
     */
    private static PopupWindow getTripPopWindow(View view, final Activity context, boolean isAnim) {
        // MATCH_PARENT in both directions.
        PopupWindow window = new PopupWindow(view, -1, -1);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        backgroundAlpha(context, 0.5f);
        if(isAnim){
            window.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    /**
     * Small menu under v with invite, tag and address-book rows; each dismisses and passes its
     * view to the listener.
     */
    public static void showTagPop(Activity context, View v, final OnPopWindowClickListener listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_tag_layout, null);
        final PopupWindow window = getMenuWindow(view, context, false);
        // Offset 200 px left and 30 px up from the anchor's bottom-left, in raw pixels.
        window.showAsDropDown(v, -200, -30);
        view.findViewById(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        view.findViewById(R.id.tv_address_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });

    }

    /**
     * Stock query menu: optional colour and size grids with no initial selection; confirm needs at
     * least one and returns the chosen detail ids, empty for the side not chosen.
     */
    public static void showQueryPop(Activity context, View v, GoodsFormatBean goodsForm, final OnSizeSelectListenter listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_query_layout, null);
        final PopupWindow window = getMenuWindow(view, context, false);
        window.showAsDropDown(v, 15, 0);
        final List<GoodsOpenspecBean> goodsOpenspec = goodsForm.getGoodsOpenspec();
        CustomGridView gridSize = (CustomGridView) view.findViewById(R.id.grid_size);
        CustomGridView gridColor = (CustomGridView) view.findViewById(R.id.grid_color);
        // Index 0 is size and index 1 is colour, as in the cart pickers.
        final SizeAdapter sizeAdapter = new SizeAdapter(context, goodsOpenspec.get(0).getGoodsOpenspecValuesList());
        // Colour also uses SizeAdapter so both grids share the same look and selection API.
        final SizeAdapter colorAdapter = new SizeAdapter(context, goodsOpenspec.get(1).getGoodsOpenspecValuesList());
        gridSize.setAdapter(sizeAdapter);
        gridColor.setAdapter(colorAdapter);
        gridColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                colorAdapter.setSelectPostion(position);
                colorAdapter.notifyDataSetChanged();
            }
        });
        gridSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sizeAdapter.setSelectPostion(position);
                sizeAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String colorId = "";
                String sizeId = "";
                // Both unselected blocks confirm with a prompt.
                if (colorAdapter.getSelectPostion() == RecyclerView.NO_POSITION && sizeAdapter.getSelectPostion() == RecyclerView.NO_POSITION) {
                    SimpleToast.show(context, "请至少选择一项");
                } else {
                    // Each id is looked up only for a selected side, so the other stays "".
                    if (colorAdapter.getSelectPostion() != RecyclerView.NO_POSITION) {
                        colorId = goodsOpenspec.get(1).getGoodsOpenspecValuesList().get(colorAdapter.getSelectPostion()).getSpecDetailId();
                    }
                    if (sizeAdapter.getSelectPostion() != RecyclerView.NO_POSITION) {
                        sizeId = goodsOpenspec.get(0).getGoodsOpenspecValuesList().get(sizeAdapter.getSelectPostion()).getSpecDetailId();
                    }
                    if (listenter != null) {
                        listenter.onResult(colorId, sizeId);
                    }
                    window.dismiss();
                }
            }
        });
    }

    /**
     * Dims or undims the activity window: any value other than 1f sets FLAG_DIM_BEHIND, 1f clears
     * it.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exact float compare; callers pass only 0.5f or 1f.
        if (bgAlpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Attributes must be reapplied for the alpha change to take effect.
        context.getWindow().setAttributes(lp);

    }

    /**
     * Order source drop-down with two rows; the row whose text equals curcontent is blue, the
     * other gray, and a tap passes the view back.
     */
    public static void showOderPop(Activity context, View v, String curcontent, final OnPopWindowClickListener listenter) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View inflate = inflater.inflate(R.layout.pop_oder_new_layout, null);
        final PopupWindow window = new PopupWindow(inflate, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAsDropDown(window, v, 0, 0);
        final TextView tvOur = (TextView) inflate.findViewById(R.id.tv_our);
        TextView tvFans = (TextView) inflate.findViewById(R.id.tv_fans);
        // Compares against the layout text of each row, so curcontent must match that text
        // exactly.
        if (curcontent.equals(tvOur.getText().toString())) {
            tvOur.setTextColor(ContextCompat.getColor(context, R.color.work_blue_bg_color));
        } else {
            tvOur.setTextColor(ContextCompat.getColor(context, R.color.gray_title));
        }
        if (curcontent.equals(tvFans.getText().toString())) {
            tvFans.setTextColor(ContextCompat.getColor(context, R.color.work_blue_bg_color));
        } else {
            tvFans.setTextColor(ContextCompat.getColor(context, R.color.gray_title));
        }
        inflate.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // Dismiss first, then callback with the tapped row so the caller can tell the rows apart
        // by id.
        inflate.findViewById(R.id.tv_our).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });
        inflate.findViewById(R.id.tv_fans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                listenter.onPopWindowClickListener(view);
            }
        });

    }

    /**
     * Returns a single string: the radio label, the typed message or the chosen point amount.
     */
    public interface OnSelectResultListenter {
        void onSelectResutListenter(String result);
    }

    /**
     * Receives the tapped row view; callers branch on its id.
     */
    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(View view);
    }

    /**
     * Receives the quantity after a successful add-to-cart.
     */
    public interface OnCashAmountListenter {
        void setMount(int amount);
    }

    /**
     * Called by showEdCashPopNew with colour and size in that order; goodsInfoId and goodsName are
     * empty when no variant matched.
     */
    public interface OnCashSelectResult {
        void setResult(String colorName, String sizeName, GoodsOpenspecValuesListBean colorSpec,
                       GoodsOpenspecValuesListBean sizeSpec, String goodsInfoId, int amount, String goodsName);
    }

    /**
     * brandId is empty with position NO_POSITION when only a price range was chosen; priceRange is
     * empty when only a brand was chosen.
     */
    public interface OnBrandClickListenter {
        void onItem(String brandId, int position, String priceRange);
    }

    /**
     * Option text and its index in the list shown.
     */
    public interface OnResultListener {
        void onSelect(String value, int position);
    }

    /**
     * Category id and name, from the sub-category if one was selected, else the top category.
     */
    public interface OnSortSelectListenter {
        void onSelectResult(int parentId, String name);
    }

    /**
     * Index of the tapped answer-card cell.
     */
    public interface OnExamItemClickListenter {
        void onExamItemClick(int position);
    }

    /**
     * Detail ids, either one possibly empty but never both.
     */
    public interface OnSizeSelectListenter {
        void onResult(String colorId, String sizeId);
    }

    public interface OnSendGoodListenter {
        void sendgood();
    }

    /**
     * The tapped category from the list passed to showtripType.
     */
    public interface OnTripTypeSelectListenter{
        void onTypeSelect(CategoryBean bean);
    }

    public interface OnCashListenter {
        void onCashListenter();
    }

    /**
     * Reason text (typed text for 其他) and the entry's code.
     */
    public interface OnReasonSelect {
        void onReasonResult(String reason, String code);
    }

    /**
     * Value and label of the checked payment entry.
     */
    public interface OnPaySelectCallback {
        void payResult(String value, String lableName);
    }

    /**
     * Argument order alternates name then id for province, city and district.
     */
    public interface OnAddressSelectResult{
        void setAddressInfo(String provinceName,String provinceId,String cityName,String cityId,String districtName,String districtId);
    }

}
