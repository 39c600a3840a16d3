/*
 * Lets a guide build a trip package by drilling through three category levels and then submitting
 * the chosen item. Top-level categories come from the cache or the server. Picking one in a popup
 * loads its sub-categories; picking a sub-category in a dialog loads the items shown in the grid;
 * tapping an item marks it selected in the adapter. Each new choice clears the levels below it and
 * resets the selection to -1, which the submit button treats as nothing chosen. Submitting asks
 * whether to clear the cash desk, sends the request, and on success opens QuickCashActivity and
 * closes this screen.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TripMealAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.HotMeal;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.StatusBarUtil;
import com.app.tutwo.shoppingguide.widget.CustomGridView;
import com.app.tutwo.shoppingguide.widget.dialog.ActionListDialog;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CustomTripActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tv_trip_type)
    TextView tvTripType;
    @BindView(R.id.tv_season)
    TextView tvSeason;
    @BindView(R.id.grid_meal)
    CustomGridView grid_meal;
    @BindView(R.id.tv_no_meal)
    TextView tv_no_meal;

    private ACache mCche;
    private TripMealAdapter tripAdapter;
    private List<CategoryBean> catrgoryList = new ArrayList<>();// 一级菜单
    private List<CategoryBean> subcatrgoryList = new ArrayList<>();// 二级分类
    private List<CategoryBean> mList = new ArrayList<>();// 三级菜品
    private static final int REQUEST_CODE_TRIP = 1000;
    /**
     * Holds only the package submission request, so onDestroy can cancel it if the activity closes
     * before it finishes.
     */
    private Subscription subscription;


    /**
     * Icon ids handed, together with catrgoryList, to the trip type popup.
     */
    int[] resources = new int[]{R.mipmap.running, R.mipmap.extreme_sports, R.mipmap.hiking,
            R.mipmap.riding, R.mipmap.water_sports, R.mipmap.camp_out, R.mipmap.fishing, R.mipmap.triveal_service};

    @Override
    protected int getContentView() {
        return R.layout.activity_trip_custom_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("套餐定制");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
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
    protected void initData() {
        super.initData();
        mCche = ACache.get(this);
        // A cached list is used as is, with no network call. On a miss, catrgoryList stays empty
        // until the response arrives.
        if (mCche.getAsObject("custom_trip") != null) {
            // The entry under "custom_trip" must hold a List of CategoryBean; the cast is
            // unchecked, so another type fails only when elements are read.
            List<CategoryBean> category = (List<CategoryBean>) mCche.getAsObject("custom_trip");
            catrgoryList.clear();
            catrgoryList.addAll(category);
        } else {
            getSetGoodsCategory();
        }

        // The adapter shares mList, so the level three callback refreshes the grid by changing
        // this list in place and calling notifyDataSetChanged.
        tripAdapter = new TripMealAdapter(this, mList);
        grid_meal.setAdapter(tripAdapter);
        grid_meal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position becomes the selection that btn_custom later submits.
                tripAdapter.setSelectPostion(position);
                tripAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getSetGoodsCategory() {
        HotMeal hotMeal = new HotMeal();
        hotMeal.getSetGoodsCategory(this, new BaseSubscriber<List<CategoryBean>>(this) {
            @Override
            public void onNext(List<CategoryBean> category) {
                // Clearing before addAll makes a repeated response replace the list rather than
                // append to it.
                catrgoryList.clear();
                catrgoryList.addAll(category);
            }
        }, Appcontext.getUser_2().getToken());
    }

    /**
     * 二三级分类同一个方法
     */
    private void getSetGoodsCategory2(int parentId) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<List<CategoryBean>>(this,"正在加载",new ThreeBounce()) {
            @Override
            public void onNext(List<CategoryBean> category) {
                TLog.i("二级分类", "" + category.size());
                // The season dialog reads subcatrgoryList. After a type change it stays empty
                // until this returns, so opening the dialog sooner only shows the "no categories"
                // toast.
                subcatrgoryList.clear();
                subcatrgoryList.addAll(category);

            }
        };
        HotMeal hotMeal = new HotMeal();
        // Levels two and three use the same endpoint; parentId decides which children come back.
        hotMeal.getSetGoodsCategory2(baseSubscriber, Appcontext.getUser_2().getToken(), parentId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the submit request is tracked here; the category requests are not cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void getSetGoodsCategory3(int parentId) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<List<CategoryBean>>(this,"正在加载",new ThreeBounce()) {
            @Override
            public void onNext(List<CategoryBean> category) {
                // An empty result shows the no-meal hint in place of a blank grid.
                if(category.size()>0){
                    tv_no_meal.setVisibility(View.GONE);
                }else {
                    tv_no_meal.setVisibility(View.VISIBLE);
                }
                mList.clear();
                mList.addAll(category);
                // The old index would point at a different item in the new list, so it is cleared
                // to -1 and the user must pick again.
                tripAdapter.setSelectPostion(-1);
                tripAdapter.notifyDataSetChanged();
            }
        };
        HotMeal hotMeal = new HotMeal();
        hotMeal.getSetGoodsCategory2(baseSubscriber, Appcontext.getUser_2().getToken(), parentId);
    }

    @OnClick({R.id.ll_trip_type, R.id.ll_season,R.id.btn_custom})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.btn_custom:
                // -1 means no grid item is selected. Without this check, mList.get(-1) in
                // requestCustom would throw.
                if(tripAdapter.getCurPostion() == -1){
                    SimpleToast.show(CustomTripActivity.this,"请先选择套餐类型");
                    return;
                }
                // "是" sends "Y" and "否" sends "N" as the clear cash desk flag. Both answers go on
                // to submit.
                new AlertDialog(this).builder().setTitle("定制套餐").setMsg("是否要清空收银台？")
                        .setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestCustom("Y");
                            }
                        }).setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCustom("N");
                    }
                }).show();
                break;
            case R.id.ll_season:
                showSeasonDialog(subcatrgoryList);
                break;
            case R.id.ll_trip_type:
                StatusBarUtil.immersive(this, Color.parseColor("#B312181c"));
                PopWindowUtils.showtripType(this, new PopWindowUtils.OnTripTypeSelectListenter() {
                    @Override
                    public void onTypeSelect(CategoryBean bean) {
                        tvTripType.setText(bean.getName());
                        // A new type invalidates the season text, sub-categories, items and
                        // selection, so all of them are reset before that type's sub-categories
                        // are loaded.
                        subcatrgoryList.clear();
                        tvSeason.setText("");
                        mList.clear();
                        tripAdapter.setSelectPostion(-1);
                        tripAdapter.notifyDataSetChanged();
                        getSetGoodsCategory2(bean.getSetgoodsCateId());
                    }
                }, catrgoryList, resources);
                break;
        }
    }

    private void requestCustom(String clearCashdesk) {
        // The result body is never read. Any successful response moves to the quick cash screen
        // and finishes this one.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this, "正在定制", new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                startActivity(new Intent(CustomTripActivity.this, QuickCashActivity.class));
                finish();
            }
        };
        HotMeal hotMeal = new HotMeal();
        // Example: with the third grid item selected, getCurPostion() is 2. The category id of
        // mList.get(2) is sent as a string, along with the token, the shop id and the Y or N flag.
        subscription = hotMeal.customMeal(baseSubscriber, Appcontext.getUser_2().getToken(), Appcontext.getUser_2().getGuider().getShopId(), mList.get(tripAdapter.getCurPostion()).getSetgoodsCateId()+"", clearCashdesk);
    }

    private void showSeasonDialog(List<CategoryBean> list) {
        ActionListDialog dialog = new ActionListDialog(this);
        // The current season text is passed with the list. The chosen entry becomes the new season
        // text and loads its items.
        dialog.setSheetItems(list,tvSeason.getText().toString(), new ActionListDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, CategoryBean value) {
                tvSeason.setText(value.getName());
                getSetGoodsCategory3(value.getSetgoodsCateId());
            }
        });
        // The dialog opens only when the list has entries. When it is empty, for example before
        // any trip type is picked, a toast is shown instead.
        if(list.size()>0){
            dialog.show();
        }else {
            SimpleToast.show(this, "暂无分类");
        }

    }
}
