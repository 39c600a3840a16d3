/*
 * Pages through one member's purchase records, twenty per page, on top of the base refresh and
 * load-more activity. initData stores memberId from the intent before calling super.initData, so
 * any request that follows sends the right id. requestList sends the token, memberId, the base
 * class's current page and a page size of 20. onNext works out totalpage, toggles load-more and
 * the empty layout, replaces the data on page 1 or appends it otherwise, and then calls
 * requestFinish. onError calls requestFailed with the same type so the base class can end its
 * refresh or load-more state.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ShoppingRecordAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshActivity;
import com.app.tutwo.shoppingguide.bean.ShoppingRecordBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户购买记录列表
 */
public class ShoppingRecordActivity extends BaseNewRefreshActivity{

    private List<ShoppingRecordBean.ListBean> dataList = new ArrayList<>();
    private ShoppingRecordAdapter shoppingAdapter;
    @BindView(R.id.title)
    TitleBar mTitle;
    /**
     * Holds -1 when no "memberId" extra was sent, and that value is then sent to the server as the
     * string "-1".
     */
    private int memberId;

    @Override
    protected HBaseAdapter getAdapter() {
        // Created lazily once, so every call returns the same adapter bound to dataList.
        if (shoppingAdapter == null) {
            shoppingAdapter = new ShoppingRecordAdapter(this, dataList);
        }
        return shoppingAdapter;
    }

    @Override
    protected void requestList(final String type) {
        new ImRequest().getMemberRecordList(this, new BaseSubscriber<ShoppingRecordBean>(this,"玩命加载",new ThreeBounce()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(ShoppingRecordBean shoppingRecordBeen) {
                // Ceiling of total over 20: a count of 45 gives 45 % 20 = 5 > 0, so 2 + 1 = 3
                // pages, while 40 gives exactly 2.
                totalpage = shoppingRecordBeen.getTocalCount() % 20 > 0 ? shoppingRecordBeen.getTocalCount() / 20 + 1 : shoppingRecordBeen.getTocalCount() / 20;
                if (totalpage == 1) {
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                }
                // This check runs after the totalpage one, so its finishLoadMore call is the last
                // one made for each response; an empty list shows layout state 3 and a non-empty
                // one state 4.
                if (shoppingRecordBeen.getList().size() == 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                    setEmptyLayout(4);
                }
                // Page 1 is a refresh and replaces the old rows; later pages are appended to them.
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(shoppingRecordBeen.getList());
                } else {
                    dataList.addAll(shoppingRecordBeen.getList());
                }
                requestFinish(type);
            }
        },Appcontext.getUser_2().getToken(),memberId+"" , page, 20);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("购物记录");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(ContextCompat.getColor(this, R.color.gray_title));
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        memberId = getIntent().getIntExtra("memberId",-1);
        super.initData();
    }
}
