/*
 * Lets the guide switch the shop they work in. Every shop of the logged-in user appears in a
 * single-choice list, with the current shop checked in advance. The confirm action writes the
 * chosen shop into the user's guider record, stores the whole user as JSON, and returns the shop
 * name with result code 666. If no row is checked, it simply closes.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ExchangeShopAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ExchangeShopActivity extends BaseActivity {
    @BindView(R.id.list_shop)
    ListView list_shop;
    @BindView(R.id.title)
    TitleBar mTitle;
    /**
     * Backs the adapter; the positions ListView reports as checked are indexes into this list.
     */
    private List<User.ShopListBean> dataList = new ArrayList<>();
    private ExchangeShopAdapter adapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("切换门店");
        mTitle.setTitleSize(17f);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                int checkedItemPosition = list_shop.getCheckedItemPosition();
                // -1 means no row is checked, so the screen closes without setting a result.
                if (checkedItemPosition == -1)
                    finish();
                else {
                    User.ShopListBean shopListBean = dataList.get(checkedItemPosition);
                    TLog.i("selectshopid", "" + shopListBean.getShopId());
                    Intent data = new Intent();
                    // The guider object is updated in place and the whole user is serialised back
                    // under "userinfo_v2.0", so the new shop is kept with the stored user.
                    User user = Appcontext.getUser_2();
                    User.GuiderBean guider = user.getGuider();
                    guider.setShopName(shopListBean.getShopName());
                    guider.setShopId(shopListBean.getShopId());
                    user.setGuider(guider);
                    Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                    data.putExtra("shopName", shopListBean.getShopName());
                    // Callers receive result code 666 with the chosen shop's name in "shopName".
                    setResult(666, data);
                    finish();
                }
            }
        }))
                .setTextColor(Color.parseColor("#2c99ec"));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exhcange_shop_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        list_shop.setDividerHeight(0);
        // Single-choice mode is what makes getCheckedItemPosition in the confirm action return one
        // row or -1.
        list_shop.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dataList.clear();
        dataList.addAll(Appcontext.getUser_2().getShopList());
        adapter = new ExchangeShopAdapter(ExchangeShopActivity.this, dataList);
        list_shop.setAdapter(adapter);
        // Checks the row whose shop ID equals the guider's current shop ID. If IDs repeat, each
        // match is checked in turn, and single-choice mode leaves the last one checked.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getShopId().equals(Appcontext.getUser_2().getGuider().getShopId())) {
                list_shop.setItemChecked(i, true);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
