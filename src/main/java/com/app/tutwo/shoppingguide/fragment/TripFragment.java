/*
 * Shows a grid of eight trip-type icons labelled from the trip_type string array and reports each
 * tapped position to the host activity through OnselcteResultListenter.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.WorkbenchAdapter;
import com.app.tutwo.shoppingguide.base.BaseFragment;

public class TripFragment extends BaseFragment {
    @BindView(R.id.trip_grid)
    GridView tripGrid;
    /**
     * Eight icons handed to WorkbenchAdapter together with the trip_type labels.
     */
    int[] resources = {R.mipmap.running, R.mipmap.extreme_sports, R.mipmap.hiking, R.mipmap.riding,
            R.mipmap.water_sports, R.mipmap.camp_out, R.mipmap.fishing, R.mipmap.triveal_service};
    private OnselcteResultListenter listenter;

    @Override
    protected int getlayoutId() {
        return R.layout.grid_view;
    }

    @Override
    protected void initData() {
        // This is a direct cast, so a host that does not implement the listener throws
        // ClassCastException here. The null check below only covers a null activity.
        listenter = (OnselcteResultListenter) getActivity();
        tripGrid.setAdapter(new WorkbenchAdapter(getActivity(), resources, getResources().getStringArray(R.array.trip_type)));
        tripGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listenter!=null){
                    // Passes the grid position, which starts at 0 for the first icon.
                    listenter.selectResult(i);
                }
            }
        });
    }


    public interface OnselcteResultListenter {
        void selectResult(int i);
    }
}
