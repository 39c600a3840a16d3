/*
 * Lets the user choose which promotions apply. It fetches the current shop's promotion list, shows
 * every entry pre-checked in a multi-choice list and shows the count. The confirm action splits
 * the entries into checked and unchecked lists and returns them with result code 111. initData
 * sets up the list before it starts the request, and the response fills the shared list.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.FavorableAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.cash.PromotionBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 促销策略
 */

public class FavorableActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_fav)
    ListView list_fav;
    @BindView(R.id.tv_fav_num)
    TextView tv_fav_num;

    private FavorableAdapter adapter;
    /**
     * The same list object is passed to the adapter, so the response clears and refills it in
     * place rather than replacing it.
     */
    private List<PromotionBean.ListBean> dataList = new ArrayList<>();
    private List<PromotionBean.ListBean> noSelectList = new ArrayList<>();
    private List<PromotionBean.ListBean> selectList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_favorable_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("促销策略");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // With no promotions loaded, confirm does nothing and the screen stays open.
                if(dataList.size()!=0){
                    // Works only because initData put the list in multiple-choice mode; a position
                    // missing from the array reads as false.
                    SparseBooleanArray checkBoolean = list_fav.getCheckedItemPositions();
                    noSelectList.clear();
                    for (int i = 0; i < dataList.size(); i++) {
                        // Example: with three entries and only position 1 unchecked, noSelectList
                        // gets entry 1 and selectList gets entries 0 and 2.
                        boolean isCheck = checkBoolean.get(i);
                        TLog.i(TAG, "选中：" + i + isCheck);
                        if (isCheck == false) {
                            noSelectList.add(dataList.get(i));
                        }else{
                            selectList.add(dataList.get(i));
                        }
                    }
                    Intent intent = new Intent();
                    // The lists are ArrayLists and so pass as Serializable, but their elements
                    // must serialize too.
                    intent.putExtra("unSelectList", (Serializable) noSelectList);
                    intent.putExtra("SelectList", (Serializable) selectList);
                    // Callers read the two extras only if they check for result code 111.
                    setResult(111, intent);
                    finish();
                }

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new FavorableAdapter(this, dataList);
        // Multiple-choice mode must be set before the response marks rows checked.
        list_fav.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list_fav.setDividerHeight(0);
        list_fav.setAdapter(adapter);
        requestFavorable();
    }

    /**
     * 获取促销列表
     */
    private void requestFavorable() {
        CashRequest request = new CashRequest();
        // BaseSubscriber shows a loading indicator with the given text while the request runs;
        // only onNext is handled here.
        request.getPromotionList(this, new BaseSubscriber<PromotionBean>(FavorableActivity.this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(PromotionBean bean) {
                dataList.clear();
                dataList.addAll(bean.getList());
                for(int i=0;i<bean.getList().size();i++){
                    // Every promotion starts checked, so by default all of them are applied.
                    list_fav.setItemChecked(i,true);
                }
                // Shows how many promotions were fetched, not how many stay checked.
                tv_fav_num.setText(""+bean.getList().size());
                adapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken(),
                Appcontext.getUser_2().getGuider().getShopId());
    }

}
