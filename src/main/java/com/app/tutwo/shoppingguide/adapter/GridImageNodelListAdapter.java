/*
 * Display-only image grid that shows at most selectMax cells (default 9); for example, 12 images
 * with a maximum of 9 show 9 cells.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;

/**
 * 只展示、不能删除的图片格子，同 {@link GridImageDisplayAdapter}，最多显示 selectMax 张
 */
public class GridImageNodelListAdapter extends GridImageDisplayAdapter {

    private int selectMax = 9;

    public GridImageNodelListAdapter(Context context) {
        super(context);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        return Math.min(list.size(), selectMax);
    }
}
