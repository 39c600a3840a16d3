/*
 * Lets the user pick one person to assign to and returns that choice to the caller. init reads any
 * current choice from the intent and wires up the list, search and paging callbacks. It then calls
 * getAssignList, which loads the grouped contacts into an ExpandableListView that stays expanded.
 * Load-more pages append further users to the last group through getAllUserAssignList. Typing in
 * the search box swaps the grouped list for a RecyclerView of results, fetched after a 500 ms
 * pause. Tapping a child row or a search result updates tvAssignObj, assignTarget and
 * assignTargetUser, and the confirm button sends the shown name and the id back through setResult.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.AssignMulAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.AssignSearchAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.AllUserAssignBean;
import com.app.tutwo.shoppingguide.bean.v2.AssignBean;
import com.app.tutwo.shoppingguide.bean.v2.AssignUserListBean;
import com.app.tutwo.shoppingguide.bean.v2.TargetAssignBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class AssignObjectsActivity extends BaseV2Activity {

    @BindView(R.id.tvAssignObj)
    TextView tvAssignObj;
    @BindView(R.id.et_search)
    ClearEditView et_search;
    @BindView(R.id.exList)
    ExpandableListView exList;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recSearch)
    RecyclerView recSearch;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    private AssignMulAdapter mulAdapter;
    private AssignSearchAdapter searchAdapter;
    /**
     * Handed to AssignMulAdapter; nothing in this class adds to it.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Groups for the expandable list, built once by getAssignList. The recent-contacts group is
     * added only when it has entries, so the size is 2 or 3.
     */
    private List<AssignBean> list = new ArrayList<>();
    /**
     * Results shown in recSearch, cleared and refilled by each search response.
     */
    private List<AssignUserListBean> searchList = new ArrayList<>();

    public static final String SELECT_RESULT = "result";
    public static final String SELECT_ID = "assignTarget";

    private static final int MSG_SEARCH = 1;
    /**
     * Latest text in the search box, updated on every edit. Both the delayed search and the
     * keyboard search read it.
     */
    private String searchKey = "";
    /**
     * The last page requested for the everyone group. It starts at 1, and the first load-more asks
     * for page 2.
     */
    private int page = 1;
    /**
     * Starts at 2 so the first load-more is allowed before any total is known. Each page response
     * recomputes it.
     */
    private int totalPage = 2;

    /**
     * Id and display name of the current choice. Both start empty until the intent or a tap sets
     * them.
     */
    private String assignTarget = "";
    private String assignTargetUser = "";


    /**
     * Debounce target: any message runs a search with the current searchKey, without a spinner.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            getSearchResult(false);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assign_object_layout;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Preselected values from the caller. The name is shown only when it is non-empty.
        assignTargetUser = getIntent().getExtras().getString("result");
        assignTarget = getIntent().getExtras().getString(AssignObjectsActivity.SELECT_ID);
        if (!TextUtils.isEmpty(assignTargetUser))
            tvAssignObj.setText(assignTargetUser);
        // Pull-to-refresh is off; only load-more paging is used.
        swipeLayout.setEnableRefresh(false);
        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request. onError decrements it again, so a failed
                // page is asked for again on the next load-more.
                if (page < totalPage) {
                    page++;
                    getAllUserAssignList();
                }
            }
        });
        et_search.setOnEditorActionListener(onEditorActionListener);
        et_search.addTextChangedListener(textWatcher);
        et_search.setOnFocusChangeListener(focusChangeListener);

        exList.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        exList.setDividerHeight(0);
        // Returning true consumes group clicks, so groups cannot be collapsed and stay expanded
        // after getAssignList expands them.
        exList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                TLog.i(TAG, "group:" + groupPosition + "child:" + childPosition);
                // The name is kept both on screen and in assignTargetUser, and the id goes to
                // assignTarget.
                tvAssignObj.setText(list.get(groupPosition).getChilidList().get(childPosition).getName());
                assignTarget = list.get(groupPosition).getChilidList().get(childPosition).getUserId();
                assignTargetUser = list.get(groupPosition).getChilidList().get(childPosition).getName();
                // Marks the chosen row in the adapter. clearFocus then fires focusChangeListener,
                // which closes search mode.
                mulAdapter.setSelectPostion(groupPosition, childPosition);
                et_search.clearFocus();
                return false;
            }
        });
        mulAdapter = new AssignMulAdapter(list, selectList, this);
        exList.setAdapter(mulAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recSearch.setLayoutManager(manager);
        searchAdapter = new AssignSearchAdapter(this, searchList);
        recSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                // Clearing focus closes the search UI. setText("") then runs the TextWatcher with
                // empty text, which restores the grouped list and cancels any pending delayed
                // search.
                tvAssignObj.setText(searchList.get(position).getName());
                assignTarget = searchList.get(position).getUserId();
                assignTargetUser = searchList.get(position).getName();
                et_search.clearFocus();
                et_search.setText("");
                searchList.clear();
            }
        });
        // Initial request for the grouped contacts, asking for 20 rows.
        getAssignList(20);
    }

    public void setLoadEnanble(boolean isEnable) {
        // Null check on swipeLayout before changing load-more from a request callback.
        if (swipeLayout != null) {
            swipeLayout.setEnableLoadmore(isEnable);
        }
    }

    @OnClick({R.id.btnSure, R.id.ll_input})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                // Confirmation checks the displayed name, not the id, so a name passed in through
                // the intent is enough to confirm.
                if (TextUtils.isEmpty(tvAssignObj.getText().toString())) {
                    ToastUtils.makeText(this, "请选择指派对象");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(SELECT_RESULT, tvAssignObj.getText().toString());
                data.putExtra(SELECT_ID, assignTarget);
                // Result code 666 carries the name under SELECT_RESULT and the id under SELECT_ID,
                // so the caller must check for that code.
                setResult(666, data);
                finish();
                break;
            case R.id.ll_input:
                // Reveals the search box only while it is hidden, replacing the hint, and moves
                // focus into it.
                if (et_search.getVisibility() == View.GONE) {
                    et_search.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                    et_search.requestFocus();
                    et_search.setFocusable(true);
                    et_search.setFocusableInTouchMode(true);
                }
                break;
        }

    }


    @Override
    protected String actionBarTitle() {
        return "指派给";
    }

    private void getAllUserAssignList() {
        // Requests one page of 20 users for the everyone group with an empty keyword, using the
        // page field as the page number.
        ReqCallBack<AllUserAssignBean> reqCallBack = new ReqCallBack<AllUserAssignBean>(this, null, "") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the page increment after a failure; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                if (swipeLayout != null) {
                    swipeLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(AllUserAssignBean bean) {
                // Ceiling division into pages of 20. A total of 45 gives 45 % 20 = 5, so 45 / 20 +
                // 1 = 3 pages; a total of 40 gives exactly 2.
                totalPage = bean.getTotal() % 20 > 0 ? bean.getTotal() / 20 + 1 : bean.getTotal() / 20;
                AssignBean assignBean;
                // The everyone group is always last: index 2 when the recent group exists,
                // otherwise index 1. This relies on getAssignList having filled list first.
                if (list.size() == 3) {
                    assignBean = list.get(2);
                } else {
                    assignBean = list.get(1);
                }
                List<AssignUserListBean> chilidList = assignBean.getChilidList();
                chilidList.addAll(bean.getList());
                mulAdapter.notifyDataSetChanged();
                // A full page of 20 leaves load-more on, while a shorter page turns it off.
                setLoadEnanble(bean.getList().size() == 20);
                if (swipeLayout != null) {
                    swipeLayout.finishLoadmore();
                }
            }
        };
        addRequest(reqCallBack);
        apiRequest.getAllUserList("", page, 20).subscribe(reqCallBack);
    }

    private void getSearchResult(boolean isShow) {
        // Always fetches the first page of 20 for searchKey. isShow picks the spinner: true for a
        // keyboard search, false for the delayed search while typing.
        ReqCallBack<AllUserAssignBean> reqCallBack = new ReqCallBack<AllUserAssignBean>(this, isShow ? new Circle() : null, "正在搜索") {
            @Override
            public void onNext(AllUserAssignBean bean) {
                searchList.clear();
                searchList.addAll(bean.getList());
                searchAdapter.setList(searchList);
                // No matches show tvNoData in place of the results.
                if (searchList.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
            }
        };
        addRequest(reqCallBack);
        apiRequest.getAllUserList(searchKey, 1, 20).subscribe(reqCallBack);
    }

    private void getAssignList(int rows) {
        // Builds the three possible groups from one response and appends them to list in display
        // order.
        ReqCallBack<TargetAssignBean> reqCallBack = new ReqCallBack<TargetAssignBean>(this, new Circle(), "正在加载") {
            @Override
            public void onNext(TargetAssignBean targetAssignBean) {
                List<AssignUserListBean> recentAssignUserList = targetAssignBean.getRecentAssignUserList();
                List<AssignUserListBean> teamUserList = targetAssignBean.getTeamUserList();
                List<AssignUserListBean> allUserList = targetAssignBean.getAllUserList();
                AssignBean recentBean = new AssignBean();
                AssignBean teamBean = new AssignBean();
                AssignBean allUserBean = new AssignBean();
                recentBean.setGroupName("最近联系人");
                recentBean.setChilidList(recentAssignUserList);
                teamBean.setGroupName("我的团队");
                teamBean.setChilidList(teamUserList);
                allUserBean.setGroupName("所有人");
                allUserBean.setChilidList(allUserList);
                // The recent group is added only when it is non-null and non-empty. The team and
                // everyone groups are always added, whatever their lists hold.
                if (recentAssignUserList != null && recentAssignUserList.size() > 0) {
                    list.add(recentBean);
                }
                list.add(teamBean);
                list.add(allUserBean);
                mulAdapter.notifyDataSetChanged();
                // Every group is expanded after the adapter is notified, so the group count
                // already includes the new groups.
                int groupCount = mulAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    exList.expandGroup(i);
                }
            }
        };
        addRequest(reqCallBack);
        apiRequest.getAssignList(rows).subscribe(reqCallBack);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) {
            // Any change to the text switches to the search-results view; afterTextChanged
            // switches back when the box becomes empty.
            recSearch.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 0) {
                recSearch.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            }
            searchKey = editable.toString();
            // Cancels any pending search and reschedules it, so a search runs only 500 ms after
            // the last edit. For example, three quick keystrokes produce one request for the full
            // text, and clearing the box cancels without scheduling a new one.
            if (mHandler.hasMessages(MSG_SEARCH))
                mHandler.removeMessages(MSG_SEARCH);
            if (editable.length() > 0)
                mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 500);
        }
    };


    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // Losing focus closes search mode. It hides the field and the results, shows the hint
            // and the grouped list, and hides the keyboard, but does not clear the typed text.
            if (!b) {
                et_search.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                recSearch.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
                hideKeyBord();
            }
        }
    };


    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // 3 is EditorInfo.IME_ACTION_SEARCH. It searches immediately with a spinner, or shows
            // a toast when the box is empty; returning false leaves the default editor handling in
            // place.
            if (i == 3) {
                if (searchKey.length() > 0) {
                    getSearchResult(true);
                } else {
                    ToastUtils.makeText(AssignObjectsActivity.this, "请输入搜索内容");
                }
            }
            return false;
        }
    };
}
