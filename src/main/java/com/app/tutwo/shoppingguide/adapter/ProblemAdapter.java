/*
 * Answer options of an exam question, each shown as its code and name in a CheckedTextView.
 * Whether one or many options can be checked, and which are checked, is left to the ListView's
 * choice mode. setData replaces the options and redraws.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.grow.ExamBean;

import java.util.List;

/**
 * 考题选项：编号 + 内容；单选/多选及选中状态由 ListView 的 choice mode 给出
 */
public class ProblemAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamBean.QuestListBean.OptionListBean> list;

    public ProblemAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ExamBean.QuestListBean.OptionListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The multiple-choice row layout is used for every question; the ListView's choice
            // mode controls checking.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multiple_choice_layout, parent, false);
        }
        ExamBean.QuestListBean.OptionListBean bean = list.get(position);
        ((CheckedTextView) convertView.findViewById(R.id.tv_choice)).setText(bean.getCode() + ". " + bean.getName());
        return convertView;
    }
}
