/*
 * Lists the user's contacts from an IM request, sorted by the pinyin initial of each nickname,
 * with a letter side bar for jumping and a search box for filtering. Each response is processed
 * twice. First, every contact's VIP flag, nickname, avatar and IM id are merged into a map keyed
 * by IM user id and saved as JSON under "vip_flag_v1.0". Second, a copy of each contact with
 * empty-string defaults is collected for display, given sort letters, sorted and put in a
 * SortAdapter, and search later filters that same source list. Tapping a contact opens
 * VipDataActivity unless its open id or IM id is empty.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.SortAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.im.ContactBean;
import com.app.tutwo.shoppingguide.bean.im.TargetIdBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.utils.GsonUtil;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.pinyin.CharacterParser;
import com.app.tutwo.shoppingguide.widget.pinyin.PinyinComparator;
import com.app.tutwo.shoppingguide.widget.pinyin.SideBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.search)
    ClearEditView search;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.sidrbar)
    SideBar mSidBar;
    @BindView(R.id.dialog)
    TextView groupDialog;
    @BindView(R.id.show_no_friend)
    TextView showNoFriend;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Full sorted contact list; the filter always starts from it and shows it unchanged when the
     * query is empty.
     */
    private List<ContactBean> SourceDateList = new ArrayList<>();
    private TextView dialog;
    private PinyinComparator pinyinComparator;
    /**
     * Maps an IM user id to the last saved TargetIdBean, loaded from and written back to the
     * "vip_flag_v1.0" setting.
     */
    private HashMap<String, TargetIdBean> hashMapData = null;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setTitle("通讯录");
        mTitle.setTitleColor(Color.parseColor("#15181A"));
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActivity.this.finish();
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_layout;
    }

    private void getContactList() {
        // An empty setting starts a new empty map, so the merge below always has a map to read and
        // write.
        if (!TextUtils.isEmpty(Appcontext.get("vip_flag_v1.0", ""))) {
            hashMapData = GsonUtil.getHashMapData("vip_flag_v1.0", TargetIdBean.class);
        } else {
            hashMapData = new HashMap<>();
        }
        new ImRequest().getContactList(this, new BaseSubscriber<List<ContactBean>>(this, "玩命加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(List<ContactBean> contactBean) {
                TLog.i("success", "result:" + contactBean.toString());
                List<ContactBean> temp = new ArrayList<>();
                for (ContactBean bean : contactBean) {
                    TargetIdBean saveBean = new TargetIdBean();
                    // A contact counts as VIP when it has a non-empty member id.
                    if (bean != null && !TextUtils.isEmpty(bean.getMemberId())) {
                        saveBean.setVip(true);
                    } else {
                        saveBean.setVip(false);
                    }
                    // Name, avatar and target id are copied only when all three are present;
                    // otherwise the saved bean carries just the VIP flag.
                    if (!TextUtils.isEmpty(bean.getNickname()) && !TextUtils.isEmpty(bean.getAvatar()) && !TextUtils.isEmpty(bean.getImUserId())) {
                        saveBean.setNickName(bean.getNickname());
                        saveBean.setAvator(bean.getAvatar());
                        saveBean.setTargetId(bean.getImUserId());
                    }
                    //状态变化之后保存本地的数据
                    if (!TextUtils.isEmpty(bean.getImUserId())) {
                        if (hashMapData.get(bean.getImUserId()) == null) {
                            TLog.i(TAG, "首次保存状态");
                            //当前不包含任何信息
                            hashMapData.put(bean.getImUserId(), saveBean);
                        } else {
                            //之前已包含该条信息,对比状态是否与之前相同
                            TargetIdBean targetIdBean = hashMapData.get(bean.getImUserId());
                            // An existing entry is replaced only when the contact has turned from
                            // non-VIP to VIP; a VIP entry is never downgraded, and a change of
                            // name or avatar alone does not replace it.
                            if (saveBean.isVip() && !targetIdBean.isVip()) {
                                //相同状态则不保存最新数据，否则更新
                                TLog.i(TAG, "状态变更");
                                hashMapData.put(bean.getImUserId(), saveBean);
                            }
                        }
                    }
                    // Runs inside the loop, so the whole map is serialized and stored again after
                    // each contact.
                    Appcontext.set("vip_flag_v1.0", new Gson().toJson(hashMapData));
                    ContactBean sortModel = new ContactBean();
                    // Missing fields become empty strings and a missing nickname becomes "图粉".
                    // This lets filterData call methods on every nickname and gives every entry a
                    // sort letter in filledData.
                    if (TextUtils.isEmpty(bean.getOpenId())) {
                        sortModel.setOpenId("");
                    } else {
                        sortModel.setOpenId(bean.getOpenId());
                    }
                    if (TextUtils.isEmpty(bean.getMemberId())) {
                        sortModel.setMemberId("");
                    } else {
                        sortModel.setMemberId(bean.getMemberId());
                    }
                    if (TextUtils.isEmpty(bean.getImUserId())) {
                        sortModel.setImUserId("");
                    } else {
                        sortModel.setImUserId(bean.getImUserId());
                    }
                    if (TextUtils.isEmpty(bean.getAvatar())) {
                        sortModel.setAvatar("");
                    } else {
                        sortModel.setAvatar(bean.getAvatar());
                    }
                    if (TextUtils.isEmpty(bean.getNickname())) {
                        sortModel.setNickname("图粉");
                    } else {
                        sortModel.setNickname(bean.getNickname());
                    }
                    temp.add(sortModel);
                }
                // filledData sets sort letters on the same beans and returns them; the comparator
                // needs those letters, so this must run before the sort.
                SourceDateList = filledData(temp);
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                // A new adapter is built for each response; the side bar and filter do nothing
                // until it exists.
                adapter = new SortAdapter(ContactActivity.this, SourceDateList);
                listview.setAdapter(adapter);
            }
        }, Appcontext.getUser_2().getToken(), -1);
    }

    @Override
    protected void initData() {
        super.initData();
        // The parser and comparator must exist before getContactList, whose response handler uses
        // both.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mSidBar.setTextView(groupDialog);
        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter == null) {
                    return;
                }
                // The adapter maps the touched letter to the first row in that section; -1 means
                // no contact is filed under it, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries whose open id or IM id came back empty were stored as "", so they are
                // treated as temporary accounts and only get a toast.
                if (TextUtils.isEmpty(((ContactBean) adapter.getItem(position)).getOpenId()) || TextUtils.isEmpty(((ContactBean) adapter.getItem(position)).getImUserId())) {
                    SimpleToast.show(ContactActivity.this, "临时账户无法查看资料信息");
                } else {
                    Intent intent = new Intent(ContactActivity.this, VipDataActivity.class);
                    intent.putExtra("from", "contact");
                    intent.putExtra("targetId", ((ContactBean) adapter.getItem(position)).getImUserId());
                    startActivity(intent);
                }
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, including deleting back to empty, which restores the
                // full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getContactList();
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactBean> filledData(List<ContactBean> date) {
        List<ContactBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            // Takes the bean itself rather than a copy, so the sort letter is set on the objects
            // in the input list.
            ContactBean sortModel = date.get(i);
            // With the caller's default nickname every entry passes this check; an entry that
            // failed it would keep no sort letter.
            if (!TextUtils.isEmpty(date.get(i).getNickname())) {
                //汉字转换成拼音
                String sortString = characterParser.getSelling(date.get(i).getNickname()).substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @OnClick(R.id.tv_search)
    public void filterSearch() {
        //启动键盘搜索框
        search.setVisibility(View.VISIBLE);
        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        search.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard for the field that just took focus; the tv_search
        // label is then hidden so the edit box takes its place.
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        tvSearch.setVisibility(View.GONE);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<ContactBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query reuses the source list itself, so the sort below reorders
            // SourceDateList in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (ContactBean sortModel : SourceDateList) {
                String name = sortModel.getNickname();
                // A contact matches when the query appears anywhere in its nickname, ignoring
                // case, or begins its pinyin spelling. For example, with a spelling "zhangsan",
                // "zhang" matches, but "san" matches only if the nickname itself contains it.
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Typing before the contacts arrive changes nothing, since there is no adapter to update
        // yet.
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }
    }
}
