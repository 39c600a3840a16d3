/*
 * Shows a one-time list of personal task summaries in a vertical RecyclerView, with an empty
 * layout for the no-data case. initWidget sets up the list and the adapter, then starts the
 * request. The response replaces the list contents and switches the empty layout between its data
 * and no-data states. The back icon in the title closes the host activity.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.v2.TaskShowAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.TaskProfileBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.Circle;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class FragmentSuvery extends BaseV2Fragment {
    @BindView(R.id.rl_task)
    RecyclerView rl_task;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    /**
     * The adapter receives this same list at creation and again after each response.
     */
    private List<TaskProfileBean> list = new ArrayList<>();
    private TaskShowAdapter showAdapter;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_project_suvery;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rl_task.setLayoutManager(layoutManager);
        showAdapter = new TaskShowAdapter(getActivity(), list);
        rl_task.setAdapter(showAdapter);
        // The error type is set to 4 before any data arrives, the same state used later when the
        // list has entries.
        empty_layout.setErrorType(4);
        // The request starts only after the adapter exists, because onNext calls
        // showAdapter.setList.
        getProfileList();
    }

    private void getProfileList() {
        ReqCallBack<List<TaskProfileBean>> callBack = new ReqCallBack<List<TaskProfileBean>>(getActivity(),new Circle(),"正在加载") {
            @Override
            public void onNext(List<TaskProfileBean> taskProfileBeans) {
                // Clearing before adding makes each response replace the list instead of adding to
                // it.
                list.clear();
                list.addAll(taskProfileBeans);
                showAdapter.setList(list);
                if (list.size() == 0) {
                    // With an empty response, type 3 plus a no-data message is shown.
                    empty_layout.setErrorType(3);
                    empty_layout.setErrorMessage("暂无数据");
                } else {
                    empty_layout.setErrorType(4);
                }
            }

        };
        addRequest(callBack);
        // Both query arguments are sent as empty strings.
        apiRequest.personalTaskPRofile("","").subscribe(callBack);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                // Closing the host activity takes this fragment away with it.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The title bar with id suvery_title is registered with the immersion bar, and the
        // navigation bar is coloured with colorAccent.
        ImmersionBar.with(this)
                .titleBar(R.id.suvery_title)
                .navigationBarColor(R.color.colorAccent)
                .init();
    }
}
