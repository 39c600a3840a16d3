/*
 * Shows a goods item's brand name and goods number. initBundle copies both strings from the
 * arguments, and initWidget writes them into the two bound TextViews.
 */
package com.app.tutwo.shoppingguide.fragment.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;

/**
 * 商品详情页的"规格参数"页签：品牌（参数 brandName）和货号（参数 goodsNo）
 */
public class GoodsConfigFragment extends BaseNormFragment {

    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_goods_no)
    TextView tvGoodsNo;

    private String brandName;
    private String goodsNo;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_goods_config_layout;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Without arguments both fields stay null, and TextView.setText(null) then shows empty
        // text.
        if (bundle != null) {
            brandName = bundle.getString("brandName");
            goodsNo = bundle.getString("goodsNo");
        }
    }

    @Override
    protected void initWidget(View root) {
        // The text is set once here; a later change to brandName or goodsNo does not reach the
        // view.
        tvBrandName.setText(brandName);
        tvGoodsNo.setText(goodsNo);
    }
}
