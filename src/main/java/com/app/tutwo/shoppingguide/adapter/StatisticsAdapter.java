/*
 * Shows one circular progress row per guider in a RecyclerView, each giving that guider's share of
 * a total as a percentage. setDataList stores the list and the total together and triggers a full
 * rebind. onBindViewHolder then divides each entry's count by that total.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.task.TaskCubeBean;
import com.app.tutwo.shoppingguide.widget.CircleProgressBar;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {

    private List<TaskCubeBean.ListBean.SubListBean> dataList;
    private LayoutInflater mInflater;
    /**
     * Denominator for every row's percentage. It is set only together with the list, in
     * setDataList.
     */
    private int dealCounts;


    public StatisticsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_statistic_progress_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setDataList(List<TaskCubeBean.ListBean.SubListBean> data, int dealCounts) {
        dataList = data;
        this.dealCounts = dealCounts;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskCubeBean.ListBean.SubListBean bean = dataList.get(position);
        holder.tvUserName.setText(bean.getDealGuider());
        int progress;
        if (dealCounts == 0) {
            progress = 0;
        }else {
            // Integer arithmetic truncates: a count of 7 out of a total of 30 gives 700 / 30 = 23.
            // Multiplying before dividing keeps the fraction, whereas dividing first would give 0
            // for any count below the total. The zero-total case above avoids an
            // ArithmeticException.
            progress = bean.getDealNumber() * 100 / dealCounts;
        }
        holder.circular.setProgress(progress, true);
    }


    @Override
    public int getItemCount() {
        // Returns 0 before setDataList has been called, or when the list is null or empty, so no
        // row is bound against a missing list.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleProgressBar circular;
        TextView tvUserName;

        public ViewHolder(View view) {
            super(view);
            circular = (CircleProgressBar) view.findViewById(R.id.circular);
            tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        }
    }
}
