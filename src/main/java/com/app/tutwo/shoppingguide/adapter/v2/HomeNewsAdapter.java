/*
 * News list in which every row binds a publish time and a title. The last row hides that content
 * and shows a "more" area instead. The base adapter calls bindData per position.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;

import java.util.List;

public class HomeNewsAdapter extends BaseRecyclerViewAdapter<ArticleBean.ListBean> {
    /**
     * Holds the same list reference given to the base class, so its current size decides which row
     * counts as last.
     */
    private List<ArticleBean.ListBean> list;

    public HomeNewsAdapter(Context context, List<ArticleBean.ListBean> datas) {
        super(context, datas, R.layout.item_new_h_v2_layout);
        list = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ArticleBean.ListBean data, int position) {
        LinearLayout llMore = holder.getView(R.id.ll_more);
        LinearLayout llContent = holder.getView(R.id.ll_content);
        holder.setText(R.id.tvTime, data.getPubTimeTStr());
        holder.setText(R.id.tvTitle, data.getTitle());
        // With 4 items, positions 0 to 2 show content and position 3 shows only the more area. The
        // last item's text is still bound, but it stays hidden.
        if (list.size() - 1 == position) {
            llMore.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            llMore.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }
}
