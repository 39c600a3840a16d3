/*
 * Lets the user pick one shop from a city-grouped, expandable list and returns it to the caller as
 * a TempShopBean under the "shopBean" result extra. initData reads any preselected shop, wires up
 * the list and the search box, and then getShopLists fills mLists (the full data) and mSelectList
 * (what the adapter shows). Typing in the search box posts a delayed message to mHandler, which
 * runs filterData to rebuild mSelectList from mLists. A child click replaces shopBean and passes
 * it to the adapter, and the confirm action only finishes once shopBean is set.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.MyShopSingleSelectAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class SelectSingleShopActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.etSearch)
    ClearEditView etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.exlistShop)
    ExpandableListView listShop;
    private TextView rightText;

    /**
     * Full set of city groups from the last load; filterData always filters from this list, never
     * from mSelectList.
     */
    private List<ShopListBean.ListBeanX> mLists = new ArrayList<>();
    /**
     * Groups currently shown. The adapter is built on this same list instance, so it is cleared
     * and refilled in place rather than reassigned, and child clicks index into it.
     */
    private List<ShopListBean.ListBeanX> mSelectList = new ArrayList<>();

    private MyShopSingleSelectAdapter shopSelectAdapter;
    /**
     * Selected shop, null until it is preset by the "shop" extra or set by a child click; the
     * confirm action will not close the screen while it is null.
     */
    private TempShopBean shopBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_select_single_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("门店选择");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // Without a selection the screen stays open and a toast asks the user to pick a
                // shop.
                if (shopBean != null) {
                    Intent data = new Intent();
                    data.putExtra("shopBean", shopBean);
                    setResult(RESULT_OK, data);
                    // Hides the soft keyboard before finishing; peekDecorView returns null if the
                    // window has no decor view yet, which the null check covers.
                    final View view1 = getWindow().peekDecorView();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                    finish();
                } else {
                    SimpleToast.show(SelectSingleShopActivity.this, "请选择一家门店");
                }
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.txt_blue2_deep));
        rightText.setTextSize(14);
    }

    private void getShopLists() {
        ManagerRequest managerRequest = new ManagerRequest();
        // Requests page 1 with a page size of 10000, which loads the whole shop list in one call;
        // the subscriber shows a loading spinner meanwhile.
        managerRequest.getShopLists(this, new BaseSubscriber<ShopListBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ShopListBean shopListBean) {
                // Both lists are cleared first, so a repeated load replaces the data rather than
                // appending to it.
                mLists.clear();
                mSelectList.clear();
                for (ShopListBean.ListBeanX bean : shopListBean.getList()) {
                    // Groups with a null city name are dropped, which lets filterData call
                    // contains on every group's city name.
                    if (bean.getCityName() != null) {
                        mLists.add(bean);
                    }
                }
                // With no filter yet, the shown list starts as a copy of the full list.
                mSelectList.addAll(mLists);
                shopSelectAdapter.notifyDataSetChanged();
                // Groups are expanded after notifyDataSetChanged so that the new group count is
                // used, and every group starts open.
                int groupCount = shopSelectAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    listShop.expandGroup(i);
                }
            }
        }, Appcontext.getUser_2().getToken(), 1, 10000);
    }

    @Override
    protected void initData() {
        // Restores a previously chosen shop, so the adapter can mark it and confirm works without
        // a new click.
        if (getIntent().getSerializableExtra("shop") != null)
            shopBean = (TempShopBean) getIntent().getSerializableExtra("shop");
        listShop.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
        listShop.setDividerHeight(0);
        listShop.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        listShop.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // groupPosition and childPosition refer to the filtered mSelectList, so after a
                // search the shop is looked up in the shown subset, not in the full list.
                ShopListBean.ListBeanX.ListBean listBean = mSelectList.get(groupPosition).getList().get(childPosition);
                TempShopBean tempShopBean = new TempShopBean();
                tempShopBean.setShopName(listBean.getName());
                tempShopBean.setShopCode(listBean.getShopCode());
                tempShopBean.setShopId(listBean.getShopId());
                // Each click replaces the previous selection, so only one shop is held at a time.
                shopBean = tempShopBean;
                shopSelectAdapter.updateShopBean(shopBean);
                shopSelectAdapter.notifyDataSetChanged();
                return false;
            }
        });
        shopSelectAdapter = new MyShopSingleSelectAdapter(mSelectList, this, shopBean);
        listShop.setAdapter(shopSelectAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: any pending search is dropped and a new one is queued 300 ms later.
                // Typing "abc" quickly therefore runs filterData once, with "ABC".
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 300);
            }
        });
        getShopLists();
    }

    @OnClick({R.id.llSearch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                // Only the first tap has an effect: it swaps the label for the edit box, focuses
                // it and forces the keyboard up. Later taps leave the already visible box alone.
                if (etSearch.getVisibility() == View.GONE) {
                    tvSearch.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
                break;
            default:
                break;
        }

    }

    private static final int MSG_SEARCH = 1;
    /**
     * Created on the main thread while the activity is constructed, so filterData runs there and
     * can touch views. Every message, whatever its what value, runs a filter on the current
     * upper-cased text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            filterData(etSearch.getText().toString().toUpperCase());
        }
    };

    /**
     * An empty query shows the full list. Otherwise a group whose city name contains the query is
     * kept whole; any other group is rebuilt with only the shops whose shop code followed by name
     * contains the query, and is dropped if none match. Matching is case-sensitive against the
     * upper-cased query, so the query "1e" becomes "1E" and matches code "A01" plus name "East"
     * across the join.
     */
    private void filterData(String filterStr) {
        List<ShopListBean.ListBeanX> listparent = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // listparent then refers to mLists itself; it is only read below, so mLists is left
            // unchanged.
            listparent = mLists;
        } else {
            listparent.clear();
            for (ShopListBean.ListBeanX filterBean : mLists) {
                String groupName = filterBean.getCityName();
                List<ShopListBean.ListBeanX.ListBean> shopList = filterBean.getList();
                if (groupName.contains(filterStr)) {
                    listparent.add(filterBean);
                } else {
                    List<ShopListBean.ListBeanX.ListBean> tempShopLists = new ArrayList<>();
                    for (ShopListBean.ListBeanX.ListBean shop : shopList) {
                        if ((shop.getShopCode() + shop.getName()).contains(filterStr)) {
                            tempShopLists.add(shop);
                        }
                    }
                    // A fresh group object is built, so the stored group in mLists keeps its full
                    // shop list.
                    ShopListBean.ListBeanX bean = new ShopListBean.ListBeanX();
                    bean.setCityName(groupName);
                    bean.setList(tempShopLists);
                    if (tempShopLists.size() > 0)
                        listparent.add(bean);
                }
            }
        }
        mSelectList.clear();
        mSelectList.addAll(listparent);
        shopSelectAdapter.updateList(mSelectList);
        // Each group is collapsed and then expanded, which leaves every remaining group open after
        // the list changes.
        int groupCount = shopSelectAdapter.getGroupCount();
        for (int k = 0; k < groupCount; k++) {
            listShop.collapseGroup(k);
        }
        for (int i = 0; i < groupCount; i++) {
            listShop.expandGroup(i);
        }
    }
}
