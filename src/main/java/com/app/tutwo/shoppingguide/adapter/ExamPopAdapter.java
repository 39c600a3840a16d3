/*
 * Renders a grid of numbered exam question badges and colours each one by its answer state or its
 * result. With isResult false, colours come from the answer map keyed by question number. With
 * isResult true, they come from the list given to setResultData, which must be called before the
 * grid draws because the list is null until then. The number of badges is fixed by count at
 * construction.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.grow.AnswerBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamBean;

import java.util.List;
import java.util.Map;

public class ExamPopAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInfalter;
    /**
     * Returned by getCount. In result mode it must not exceed the result list's size, because
     * getView indexes that list by position.
     */
    private int count;
    /**
     * Keyed by 1-based question number, so badge position 0 looks up key 1.
     */
    private Map<Integer, AnswerBean> map;
    private boolean isResult;
    private List<ExamBean.QuestListBean> list;

    public ExamPopAdapter(Context context, int count, Map<Integer, AnswerBean> map, boolean isResult) {
        super();
        this.context = context;
        this.count = count;
        this.map = map;
        this.isResult = isResult;
        mInfalter = LayoutInflater.from(context);
    }

    public void setResultData(List<ExamBean.QuestListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Returns the position itself; no per-item object is kept.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycles rows by storing the holder as the view's tag on the first inflate and reading
        // it back afterwards.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInfalter.inflate(R.layout.item_exam_check_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isResult){
            // A result of "pass" shows blue and "unpass" shows red. Any other value, including
            // null, shows the grey solid circle.
            if ("pass".equals(list.get(position).getResult())) {
                holder.textView.setBackgroundResource(R.drawable.shape_exam_circle_blue);
            } else if ("unpass".equals(list.get(position).getResult())) {
                holder.textView.setBackgroundResource(R.drawable.shape_exam_circle_red);
            } else {
                holder.textView.setBackgroundResource(R.drawable.shape_exam_circle_solid_g);
            }
        }else {
            // A question counts as answered only if its entry exists and has a non-empty code
            // list. For example, position 2 checks key 3, and a missing entry or empty codes stay
            // grey.
            if (map.get(position+1)==null||TextUtils.isEmpty(map.get(position+1).getCodeList())){
                holder.textView.setBackgroundResource(R.drawable.shape_exam_circle_solid_g);
            }else {
                holder.textView.setBackgroundResource(R.drawable.shape_exam_circle);
            }
        }

        // Shows 1-based numbers, so position 0 displays "1".
        holder.textView.setText(position + 1 + "");
        return convertView;
    }

    static class ViewHolder{
        TextView textView;
    }
}
