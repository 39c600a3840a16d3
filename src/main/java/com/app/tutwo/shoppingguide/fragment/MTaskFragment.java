/*
 * A refreshable task list backed by MTaskAdapter over dataList. Tapping any row opens
 * TaskProcessActivity with no extras.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.adapter.MTaskAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.entity.manager.TaskListBean;
import com.app.tutwo.shoppingguide.ui.manager.TaskProcessActivity;

import java.util.ArrayList;
import java.util.List;

public class MTaskFragment extends BaseNewRefreshFragment {

    private List<TaskListBean.DataBean> dataList = new ArrayList<>();
    private MTaskAdapter adapter;

    @Override
    protected HBaseAdapter getAdapter() {
        // The adapter is built on the first call and the same instance is returned afterwards.
        if (adapter == null) {
            adapter = new MTaskAdapter(getActivity(), dataList);
        }
        return adapter;
    }

    @Override
    protected void requestList(String type) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(getActivity(), TaskProcessActivity.class));
    }
}
