package com.app.tutwo.shoppingguide.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TripFragment extends BaseFragment {
    @BindView(R.id.trip_grid)
    GridView tripGrid;
    int[] resources = {R.mipmap.running, R.mipmap.extreme_sports, R.mipmap.hiking, R.mipmap.riding,
            R.mipmap.water_sports, R.mipmap.camp_out, R.mipmap.fishing, R.mipmap.triveal_service};
    private OnselcteResultListenter listenter;

    @Override
    protected int getlayoutId() {
        return R.layout.grid_view;
    }

    @Override
    protected void initData() {
        listenter = (OnselcteResultListenter) getActivity();
        List<Map<String, Integer>> items = new ArrayList<>();
        for (int res : resources) items.add(Collections.singletonMap("img", res));
        tripGrid.setAdapter(new SimpleAdapter(getActivity(), items, R.layout.item_new_trip, new String[]{"img"}, new int[]{R.id.img_item}));
        tripGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listenter!=null){
                    listenter.selectResult(i);
                }
            }
        });
    }


    public interface OnselcteResultListenter {
        void selectResult(int i);
    }
}
