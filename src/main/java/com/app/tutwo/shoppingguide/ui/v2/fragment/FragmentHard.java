/*
 * Hosts a HardProjectFragment under a filter bar. The bar's popup picks one of five sort orders,
 * and each choice is posted over EventBus as a RiskFilterHardEvent carrying an order key. Only the
 * multi row is shown; the branch and time rows are hidden.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class FragmentHard extends BaseNormFragment {

    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;
    @BindView(R.id.ll_branch)
    LinearLayout ll_branch;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    private String order;
    private int selectPostion = 0;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_hard_parent_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ll_multi.setVisibility(View.VISIBLE);
        ll_branch.setVisibility(View.GONE);
        ll_time.setVisibility(View.GONE);
        // Checking for an existing child first stops a second HardProjectFragment being stacked on
        // fl_hard when the view is rebuilt while the child fragment manager still holds the first
        // one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_hard) == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.fl_hard, new HardProjectFragment());
            ft.commit();
        }
    }

    @OnClick({R.id.tv_filter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // selectPostion starts at 0 and is passed back each time the popup opens. The five
                // labels here must match the cases in sendOrderFilter exactly.
                PopWindowUtils.showFilter(getActivity(), ll_filter, selectPostion, Arrays.asList("创建时间最晚", "开始时间最早", "开始时间最晚", "人数最多", "人数最少"), new PopWindowUtils.OnResultListener() {
                    @Override
                    public void onSelect(String result, int postion) {
                        tv_filter.setText(result);
                        selectPostion = postion;
                        sendOrderFilter(result);
                    }
                });
                break;
        }
    }

    private void sendOrderFilter(String result) {
        // Maps a label to its order key by exact text, so "人数最多" gives "peopleMost". A label with
        // no case leaves order at its previous value, which is null before the first match, and
        // that value is still posted.
        switch (result) {
            case "创建时间最晚":
                order = "createDateLatest";
                break;
            case "开始时间最早":
                order = "startDateEarliest";
                break;
            case "开始时间最晚":
                order = "startDateLatest";
                break;
            case "人数最多":
                order = "peopleMost";
                break;
            case "人数最少":
                order = "peopleleast";
                break;
        }
        EventBus.getDefault().post(new Events.RiskFilterHardEvent(order));
    }
}
