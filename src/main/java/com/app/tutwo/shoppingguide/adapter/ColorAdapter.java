/*
 * Shows a product's spec values as tappable chips and highlights the chip whose adapter position
 * equals selectPostion. A tap only passes the view and its current position to the listener set
 * through setOnItemClickListener. The caller chooses the selection with setSelectPostion. That
 * setter does not notify the adapter, so rows must be rebound before the highlight moves.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.goods.GoodsOpenspecValuesListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<GoodsOpenspecValuesListBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted chip. The starting value of -1 matches no row, so
     * nothing is highlighted at first.
     */
    private int selectPostion =-1;
    private RecycleTagAdapter.OnItemClickListener mOnItemClickListener = null;
    private List<GoodsOpenspecValuesListBean> list;
    public ColorAdapter(List<GoodsOpenspecValuesListBean> data) {
        super(R.layout.item_color_layout, data);
        this.list = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsOpenspecValuesListBean item) {
        TextView tv_color = (TextView) helper.getView(R.id.tv_color);
        // Both branches set the text color and the background, so a reused chip cannot keep the
        // selected look.
        if(selectPostion ==helper.getAdapterPosition()){
            tv_color.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            tv_color.setBackgroundResource(R.drawable.goods_color_bg);
        }else {
            tv_color.setTextColor(ContextCompat.getColor(mContext,R.color.report_text_gray));
            tv_color.setBackgroundResource(R.drawable.goods_color_bg_norm);
        }
        // The grow factor applies only when a FlexboxLayoutManager lays the list out. With a grow
        // of 1, the chips in a line share that line's leftover width.
        ViewGroup.LayoutParams lp = tv_color.getLayoutParams();
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams)tv_color.getLayoutParams()).setFlexGrow(1f);
        }
        tv_color.setText(item.getSpecDetailName());
        tv_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after rows shift.
                    mOnItemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
    }
    public void setOnItemClickListener(RecycleTagAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setSelectPostion(int postion){
        this.selectPostion = postion;
    }
    public int getSelectPostion(){
        return this.selectPostion;
    }
    /**
     * Returns the list reference that was passed to the constructor.
     */
    public List<GoodsOpenspecValuesListBean> getList(){
        return this.list;
    }
}
