/*
 * Shows the shops returned by the manager shop-list request as an expandable list grouped by city,
 * with a search box that narrows it. initData builds the adapter over mLists and shopLists,
 * installs the list listeners and the text watcher, then starts the request. onNext refills mLists
 * in place, refreshes the adapter, expands every group and updates the selected-shop counter. Each
 * edit of the search box schedules one delayed MSG_SEARCH message on mHandler, whose handler runs
 * filterData to give the adapter a narrowed group list and open its groups again.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ShopMulitisAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class SelectMulitShopActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    private TextView rightText;//右边文字
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.etSearch)
    ClearEditView etSearch;
    @BindView(R.id.exlistShop)
    ExpandableListView listShop;
    @BindView(R.id.llbttom)
    LinearLayout llbttom;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.btnSelectAll)
    Button btnSelectAll;
    private ShopMulitisAdapter shopSelectAdapter;//门店选择适配器
    /**
     * Selected shops; the same list object is given to the adapter in initData, and its size is
     * what the bottom counter shows.
     */
    private List<ShopListBean.ListBeanX.ListBean> shopLists = new ArrayList<>();//选中的门店List
    private boolean isAll = false;//门店是否全选
    /**
     * City groups from the last response, holding only groups whose city name is non-null; cleared
     * and refilled in place, never reassigned.
     */
    private List<ShopListBean.ListBeanX> mLists = new ArrayList<>();//所有门店
    private int totalCount = 0;//总门店
    /**
     * The only message mHandler is sent; at most one of them is kept pending at a time.
     */
    private static final int MSG_SEARCH = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_select_layout;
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

        // The confirm text action is added on the right of the title bar, and the returned view is
        // kept so its color and size can be set below.
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.txt_blue2_deep));
        rightText.setTextSize(14);

    }


    /**
     * 获取门店列表
     */
    private void getShopLists() {
        new ManagerRequest().getShopLists(this, new BaseSubscriber<ShopListBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ShopListBean shopListBean) {
                totalCount = shopListBean.getTotalCount();
                // Clearing and refilling mLists instead of assigning a new list keeps the object
                // passed to the adapter as the one that changes, so notifyDataSetChanged sees the
                // new groups.
                mLists.clear();
                for (ShopListBean.ListBeanX bean : shopListBean.getList()) {
                    // Groups without a city name are dropped; filterData calls contains on the
                    // city name, so a null name would throw there.
                    if (bean.getCityName() != null) {
                        mLists.add(bean);
                    }
                }
                shopSelectAdapter.notifyDataSetChanged();
                int groupCount = shopSelectAdapter.getGroupCount();
                // Every group is opened after a load, because group clicks are consumed and a tap
                // cannot open one.
                for (int i = 0; i < groupCount; i++) {
                    listShop.expandGroup(i);
                }
                tvSelectCount.setText(String.format(getResources().getString(R.string.select_shop_count2), shopLists.size()));
            }
        }, Appcontext.getUser_2().getToken(), 1, 10000);
    }


    @Override
    protected void initData() {
        tvSelectCount.setText(String.format(getResources().getString(R.string.select_shop_count2), 0));
        listShop.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
        listShop.setDividerHeight(0);
        listShop.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true marks the click as handled, so ExpandableListView skips its own
                // expand or collapse and the groups stay open.
                return true;
            }
        });

        listShop.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        // The adapter must exist before getShopLists runs, since onNext calls notifyDataSetChanged
        // and getGroupCount on it.
        shopSelectAdapter = new ShopMulitisAdapter(mLists, shopLists, this);
        listShop.setAdapter(shopSelectAdapter);

        //注册监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: any pending search is dropped and a new one is scheduled 300 ms later,
                // so quickly typing three letters filters once, on the full text, rather than
                // three times.
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 300);
            }
        });

        getShopLists();
    }

    @OnClick({R.id.btnSelectAll, R.id.llSearch, R.id.tvClear, R.id.tvSelectCount})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectAll://全选-取消全选
                isAll = !isAll;
                break;
            case R.id.llSearch://搜索
                // Runs only while the edit box is hidden; toggleSoftInput would hide a keyboard
                // that is already showing, so a second tap on the search row must not reach it.
                if (etSearch.getVisibility() == View.GONE) {
                    tvSearch.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tvClear:
                // The confirmation dialog is offered only when at least one shop is selected.
                if (shopLists.size() > 0) {
                    new AlertDialog(this).builder()
                            .setTitle("清空门店")
                            .setMsg("确定要清除选择门店？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (shopLists.size() > 0) {

                                    }
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
                break;

            case R.id.tvSelectCount:

                if (shopLists.size() > 0) {

                }
                break;
            default:
                break;
        }
    }


    /**
     * Built with the default constructor while the activity is constructed, so messages are
     * handled on the main thread's looper; any message, whatever its what, re-runs the filter on
     * the current text.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The text is upper-cased and contains is case-sensitive, so typing "ab" matches only
            // names and codes that contain "AB".
            filterData(etSearch.getText().toString().toUpperCase());
        }
    };

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<ShopListBean.ListBeanX> listparent = new ArrayList<>();//父布局数据集合
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter shows the full list; listparent then refers to mLists itself, not a
            // copy.
            listparent = mLists;
        } else {
            listparent.clear();
            for (ShopListBean.ListBeanX bean : mLists) {
                // 城市名
                String groupName = bean.getCityName();
                List<ShopListBean.ListBeanX.ListBean> childShopList = bean.getList();

                // A matching city keeps its original group with all its shops; for example, filter
                // "HZ" against city "HZ-EAST" keeps every shop in that city.
                if (groupName.contains(filterStr)) {//分组名称含有匹配的字符，则该组全部显示
                    listparent.add(bean);
                } else {
                    //过滤子门店列表
                    List<ShopListBean.ListBeanX.ListBean> tempShopLists = new ArrayList<>();
                    for (ShopListBean.ListBeanX.ListBean childbean : childShopList) {
                        // Code and name are joined before matching, so code "S01" with name "MALL"
                        // is searched as "S01MALL", and a filter such as "1M" that spans both
                        // still matches.
                        if ((childbean.getShopCode() + childbean.getName()).contains(filterStr)) {
                            tempShopLists.add(childbean);
                        }
                    }
                    // A new group object holds only the matching shops, so the groups in mLists
                    // keep their full child lists; a group with no match is left out.
                    ShopListBean.ListBeanX tempBean = new ShopListBean.ListBeanX();
                    tempBean.setCityName(groupName);
                    tempBean.setList(tempShopLists);
                    if (tempShopLists.size() > 0) {
                        listparent.add(tempBean);
                    }

                }
            }
        }

        shopSelectAdapter.updateList(listparent);

        int groupCount = shopSelectAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            // Every group is collapsed and then expanded again, so each group of the new data ends
            // up open.
            listShop.collapseGroup(i);
        }
        for (int i = 0; i < groupCount; i++) {
            listShop.expandGroup(i);
        }
    }


}
