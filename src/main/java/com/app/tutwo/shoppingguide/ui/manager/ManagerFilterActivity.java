/*
 * Shows a filterable, sortable list of shops, seeded from a list passed in the intent and from
 * choices saved in Appcontext. Each change (shop prefix from the popup, sort field from the radio
 * group, or search keywords) is saved back to Appcontext, resets paging to page 1, marks the
 * screen as changed and requests the list again. Pull-to-refresh and load-more fetch pages of 20
 * into the shared mData list that the adapter renders. Closing with the confirm button or back
 * posts a "filter" event on RxBusUtils only when something changed, and tapping a row opens
 * ManagerReportActivity for that shop.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ManagerFilterAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.ManagerReportActivity;
import com.app.tutwo.shoppingguide.utils.KeyboardChangeListener;
import com.app.tutwo.shoppingguide.utils.KeybordUtils;
import com.app.tutwo.shoppingguide.utils.ManagerPopUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ManagerFilterActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.btnFliter)
    Button btnFliter;
    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.listCardView)
    ListView listCardView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.titleLine)
    View titleLine;
    @BindView(R.id.rdbtnSellers)
    RadioButton rdbtnSellers;
    @BindView(R.id.rdbtnTasks)
    RadioButton rdbtnTasks;
    @BindView(R.id.ftRadioGroup)
    RadioGroup ftRadioGroup;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.flContentLayout)
    FrameLayout flContentLayout;

    /**
     * Always "desc"; nothing in this class changes it, so only orderField controls the sort.
     */
    private String orderBy = "desc";
    /**
     * orderField, keywords and shopPreFix are overwritten in initData from values saved in
     * Appcontext, so filter state carries over between openings.
     */
    private String orderField = "";
    private String keywords = "";
    private String shopPreFix = "";
    /**
     * page is 1-based and is the page the next request asks for; totalpage is recomputed from each
     * successful response.
     */
    private int page = 1;
    private int totalpage = 1;
    private ManagerFilterAdapter filterAdapter;
    private List<FilterListBean.ShopListBean> mData = new ArrayList<>();
    /**
     * Set by any filter, sort or search change and never reset here; it decides whether closing
     * the screen posts the "filter" refresh event.
     */
    private boolean isDeal = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_manager_filter_layout;
    }

    @Override
    protected void initData() {
        title.setImmersive(true);
        shopPreFix = Appcontext.get("shopPreFix", "");
        orderField = Appcontext.get("orderField", "");
        keywords = Appcontext.get("shopkeywords", "");
        // With saved keywords, the search field is shown holding them, the cursor is put at the
        // end and the keyboard is opened.
        if (!TextUtils.isEmpty(keywords)) {
            etSearch.setText(keywords);
            etSearch.setSelection(keywords.length());
            changeInputMode();
        }

        // Only "S" and "Q" change the label; an empty prefix keeps whatever label the layout sets.
        if ("S".equals(shopPreFix)) {
            tvSelect.setText("原店店铺");
        } else if ("Q".equals(shopPreFix)) {
            tvSelect.setText("特卖专享");
        }

        // The radio state is restored before initRadioGroup attaches its listener, so restoring it
        // here sends no request and leaves isDeal false.
        if ("saleAmount".equals(orderField)) {
            rdbtnSellers.setChecked(true);
            rdbtnTasks.setChecked(false);
        } else if ("taskNum".equals(orderField)) {
            rdbtnSellers.setChecked(false);
            rdbtnTasks.setChecked(true);
        }

        // The caller's list is shown at first without a network call; it is copied into mData, the
        // same list the adapter is built on later.
        List<FilterListBean.ShopListBean> data = (List<FilterListBean.ShopListBean>) getIntent().getSerializableExtra("defaultData");
        mData.clear();
        mData.addAll(data);
        initSearch();
        initRefeshLayout();
        initRadioGroup();
    }

    private void initRadioGroup() {
        // Runs on every check change, so each sort switch reloads page 1 with the new field and
        // saves it for next time.
        ftRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rdbtnSellers) {
                    orderField = "saleAmount";
                } else if (checkedId == R.id.rdbtnTasks) {
                    orderField = "taskNum";
                }
                // Restyles the bottom button as the confirm button; the search and popup handlers
                // apply the same three settings.
                btnFliter.setText("确定");
                btnFliter.setTextColor(Color.parseColor("#ffffff"));
                btnFliter.setBackgroundResource(R.drawable.circle_float_button_blue_bg);
                Appcontext.set("orderField", orderField);
                isDeal = true;
                // Resetting to page 1 makes onNext replace mData instead of appending to it.
                page = 1;
                requestList("正在加载");
            }
        });
    }

    private void initRefeshLayout() {
        listCardView.setDividerHeight(0);
        // The adapter keeps a reference to mData; requestList changes that list in place and then
        // calls notifyDataSetChanged.
        filterAdapter = new ManagerFilterAdapter(this, mData);
        listCardView.setAdapter(filterAdapter);
        listCardView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with totalpage 3 and page 2, page becomes 3 and is fetched; a further
                // load-more at page 3 marks loading as finished instead.
                if (page < totalpage) {
                    page++;
                    requestList("");
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setLoadmoreFinished(true);
                        mRefreshLayout.finishLoadmore();
                    }

                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the finished flag set at the last page so load-more works again after a
                // refresh.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoadmoreFinished(false);
                }
                //刚下来时，设置page为第一页
                page = 1;
                requestList("");
            }
        });
    }

    /**
     * msg is the loading text given to BaseSubscriber; refresh and load-more pass "". The request
     * carries the current token, sort, keywords, prefix, page and a page size of 20.
     */
    private void requestList(String msg) {
        ManagerRequest request = new ManagerRequest();
        request.getFilterShopLists(this, new BaseSubscriber<FilterListBean>(this, msg, new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from onLoadmore so the same page is asked for again next
                // time; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(FilterListBean filterListBean) {
                //计算出上下拉刷新所需要的页;
                totalpage = filterListBean.getTotalCount() % 20 > 0 ? (filterListBean.getTotalCount() / 20) + 1 : (filterListBean.getTotalCount() / 20);
                // Load-more is switched off only when there is exactly one page.
                if (totalpage == 1) {
                    mRefreshLayout.setEnableLoadmore(false);
                } else {
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // Page 1 replaces the whole list; later pages are appended after what is already
                // shown.
                if (page == 1) {
                    mData.clear();
                    mData.addAll(filterListBean.getShopList());
                } else {
                    mData.addAll(filterListBean.getShopList());
                }
                // The empty view depends on the combined list, not just on the latest page.
                if (mData.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                filterAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken(), orderBy, orderField, keywords, shopPreFix, page, 20);
    }

    @Override
    protected void onPause() {
        // Removes the default transition when this screen pauses.
        overridePendingTransition(0, 0);
        super.onPause();

    }

    private void initSearch() {
        // The listener reports keyboard show and hide to onKeyboardChange, which swaps between the
        // search placeholder and the text field.
        KeyboardChangeListener keyListener = new KeyboardChangeListener(this);
        keyListener.setKeyBoardListener(this);
    }

    @OnClick({R.id.tvSelect, R.id.tvSearch, R.id.llSearch, R.id.btnFliter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelect:
                // The popup receives the current label; the clicked item's view is handed to
                // onshow.
                ManagerPopUtils.showFilterPop(this, titleLine, tvSelect.getText().toString(), new ManagerPopUtils.OnPopWindowClickListener() {
                    @Override
                    public void onPopWindowClickListener(View view) {
                        onshow(view);
                    }
                });
                break;
            case R.id.tvSearch:
                isDeal = true;
                // The trimmed text is saved even when empty, which clears the saved keywords.
                keywords = etSearch.getText().toString().trim();
                Appcontext.set("shopkeywords", keywords);
                page = 1;
                requestList("正在加载");

                btnFliter.setText("确定");
                btnFliter.setTextColor(Color.parseColor("#ffffff"));
                btnFliter.setBackgroundResource(R.drawable.circle_float_button_blue_bg);
                break;
            case R.id.llSearch:
                changeInputMode();
                break;
            case R.id.btnFliter:
                // The event goes out before the exit animations start; finish is delayed 500 ms so
                // the animations can run on screen.
                if (isDeal) {
                    RxBusUtils.get().post("filter", "managerfilter");
                }
                llTopLayout.startAnimation(AnimationUtils.loadAnimation(this,R.anim.top_out1000));
                flContentLayout.startAnimation(AnimationUtils.loadAnimation(this,R.anim.out_from_top1000));
                rootLayout.startAnimation(AnimationUtils.loadAnimation(this,R.anim.alpha_to_zero500));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                break;

        }
    }

    /**
     * Swaps the placeholder for the editable field, focuses it and toggles the soft keyboard so
     * the user can type at once.
     */
    private void changeInputMode() {
        llSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * v is the popup item that was clicked; an unmatched id leaves shopPreFix as it was but still
     * reloads page 1.
     */
    private void onshow(View v) {
        switch (v.getId()) {
            case R.id.tvAll:
                tvSelect.setText("全部店铺");
                shopPreFix = "";
                break;
            case R.id.tvOragin:
                tvSelect.setText("原店店铺");
                shopPreFix = "S";
                break;
            case R.id.tvSpecial:
                tvSelect.setText("特卖专享");
                shopPreFix = "Q";

                break;
        }
        page = 1;
        requestList("正在加载");

        btnFliter.setText("确定");
        btnFliter.setTextColor(Color.parseColor("#ffffff"));
        btnFliter.setBackgroundResource(R.drawable.circle_float_button_blue_bg);
        isDeal = true;
        Appcontext.set("shopPreFix", shopPreFix);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // When the keyboard hides, the field is hidden and the placeholder shown again, so typed
        // text stays hidden until the keyboard returns.
        if (isShow) {
            llSearch.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            KeybordUtils.hideKeybord(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted after super.onBackPressed, with the same isDeal condition as the
        // confirm button, followed by a slide-out transition.
        super.onBackPressed();
        if (isDeal) {
            RxBusUtils.get().post("filter", "managerfilter");
        }
        overridePendingTransition(0, R.anim.out_from_top);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ManagerReportActivity.class);
        // position indexes mData directly, so it matches the adapter's rows only while the adapter
        // and mData hold the same list.
        intent.putExtra("shop",mData.get(position));
        startActivity(intent);
        overridePendingTransition(R.anim.right_in,0);
    }
}
