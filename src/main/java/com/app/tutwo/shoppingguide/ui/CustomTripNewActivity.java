/*
 * Shows a list of trip categories and opens a sub-category screen for the one tapped. The server's
 * top-level categories are filtered down to eight known names and shown in a ListView with icons.
 * A tap requests that category's children. An empty result shows a toast; otherwise the children
 * and the category's index in names are passed to SubCategoryActivity. The children request is
 * kept so onDestroy can cancel it.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TripNewAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.HotMeal;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;

public class CustomTripNewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_trip)
    ListView list_trip;
    private TripNewAdapter tripNewAdapter;
    private List<CategoryBean> catrgoryList = new ArrayList<>();// 一级菜单
    private List<CategoryBean> subcatrgoryList = new ArrayList<>();// 二级分类
    /**
     * Holds only the latest children request. A new tap overwrites it, so onDestroy cancels just
     * the last one.
     */
    private Subscription setGoodsCategory2Sub;

    int[] resources = new int[]{R.mipmap.running, R.mipmap.extreme_sports, R.mipmap.hiking,
            R.mipmap.riding, R.mipmap.water_sports, R.mipmap.camp_out, R.mipmap.fishing, R.mipmap.triveal_service};
    /**
     * Holds the eight titles the filter keeps. A title's index here is what gets sent as postion.
     */
    String[] names = {"跑步运动", "极限运动", "徒步登山", "专业骑行", "水上运动", "自驾露营", "休闲垂钓", "旅行服务"};

    @Override
    protected int getContentView() {
        return R.layout.activity_trip_new_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter shares catrgoryList, so the server callback fills that list in place and
        // then notifies the adapter.
        tripNewAdapter = new TripNewAdapter(this, resources, catrgoryList);
        list_trip.setDividerHeight(0);//设置 ListView分割线的高度
        list_trip.setAdapter(tripNewAdapter);
        list_trip.setOnItemClickListener(this);
        getSetGoodsCategory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (setGoodsCategory2Sub != null && !setGoodsCategory2Sub.isUnsubscribed()) {
            setGoodsCategory2Sub.unsubscribe();
        }
    }

    private void getSetGoodsCategory() {
        HotMeal hotMeal = new HotMeal();
        hotMeal.getSetGoodsCategory(this, new BaseSubscriber<List<CategoryBean>>(this,"玩命加载",new ThreeBounce()) {
            @Override
            public void onNext(List<CategoryBean> category) {
                catrgoryList.clear();
                // Only categories whose name equals one of the eight titles are kept, in the
                // server's order; any other name is dropped. Example: a response of 跑步运动, an
                // unlisted name, and 水上运动 gives two rows.
                for (CategoryBean bean : category) {
                    if ("跑步运动".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    } else if ("极限运动".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    } else if ("徒步登山".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    } else if ("专业骑行".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    } else if ("水上运动".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    } else if ("自驾露营".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    } else if ("休闲垂钓".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    } else if ("旅行服务".equals(bean.getName())) {
                        catrgoryList.add(bean);
                    }
                }
                TLog.i("size", "category size:" + catrgoryList.size());
                tripNewAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken());
    }

    private void getSetGoodsCategory2(int parentId, final int postion) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<List<CategoryBean>>(this,"正在加载",new ThreeBounce()) {
            @Override
            public void onNext(List<CategoryBean> category) {
                TLog.i("二级分类", "" + category.size());
                // When there are no children, a toast is shown and no screen opens.
                if (category.size() == 0) {
                    SimpleToast.show(CustomTripNewActivity.this, "暂无分类");
                } else {
                    subcatrgoryList.clear();
                    subcatrgoryList.addAll(category);
                    Intent intent = new Intent(CustomTripNewActivity.this, SubCategoryActivity.class);
                    // postion is the title's index in names, not the row tapped. Example: if the
                    // server lists 水上运动 first, tapping row 0 sends 4.
                    intent.putExtra("postion", postion);
                    // The list travels as a Serializable extra, so CategoryBean must be
                    // serializable.
                    intent.putExtra("subList", (Serializable) subcatrgoryList);
                    startActivity(intent);
                }
            }
        };
        HotMeal hotMeal = new HotMeal();
       setGoodsCategory2Sub= hotMeal.getSetGoodsCategory2(baseSubscriber, Appcontext.getUser_2().getToken(), parentId);
    }

    @Override
    protected void immersionInit() {
        // statusBarDarkFont(false) keeps light status bar icons, in line with the white back icon
        // and title set in initWidget.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftTextColor(Color.parseColor("#ffffff"));
        mTitle.setLeftImageResource(R.mipmap.left_white);
        mTitle.setTitle("出行定制");
        mTitle.setTitleColor(Color.parseColor("#ffffff"));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (catrgoryList != null) {
            // The filter admits only names present in names, so indexOf here always finds a match
            // and the sent index is between 0 and 7.
            getSetGoodsCategory2(catrgoryList.get(position).getSetgoodsCateId(), Arrays.asList(names).indexOf(catrgoryList.get(position).getName()));
        }
    }


}
