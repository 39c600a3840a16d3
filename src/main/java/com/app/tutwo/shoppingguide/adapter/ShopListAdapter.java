/*
 * Ties O2O order items to the shop item layout through BaseQuickAdapter, which inflates one row
 * per item and calls convert to bind it.
 */
package com.app.tutwo.shoppingguide.adapter;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.oder.O2OListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopListAdapter extends BaseQuickAdapter<O2OListBean.ListBean,BaseViewHolder> {

    public ShopListAdapter( ) {
        super(R.layout.shop_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, O2OListBean.ListBean item) {
        
    }
}
