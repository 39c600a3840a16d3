/*
 * Lets the user pick one of a member's saved shipping addresses and return it to the caller.
 * initData reads memberId, attaches an AddressAdapter to the list and loads the addresses through
 * CashRequest into dataList. Tapping a row stores that position as the adapter's selection. The
 * title-bar save action returns the selected AddressListBean as the "address" extra with result
 * code 111. The add button opens AdressActivity, and the list is reloaded when that screen returns
 * a data intent.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.AddressAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.cash.AddressListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.title)
    TitleBar mTitle;
    /**
     * Holds the TextView returned by addAction for the save button, kept so its colour and size
     * can be set.
     */
    private TextView rightText;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.rv_list)
    ListView rvList;
    private AddressAdapter addressAdapter;
    /**
     * The save action reads this list using the adapter's selected index, so the list and the
     * adapter must keep rows in the same order.
     */
    private List<AddressListBean> dataList = new ArrayList<>();

    private String memberId;
    /**
     * The request code that lets onActivityResult recognise the return from the add-address
     * screen.
     */
    private static final int REQ_CODE_ADDRESS = 661;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("添加地址");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                // A selected index of -1 means no row has been tapped yet, so a toast asks the
                // user to choose an address and nothing is returned.
                if (addressAdapter.getSelectIndex() == -1) {
                    SimpleToast.show(AddressListActivity.this, "请选择一个地址");
                } else {
                    Intent intent = new Intent();
                    // The cast succeeds at runtime only if AddressListBean implements
                    // Serializable; otherwise putExtra would fail with a ClassCastException.
                    intent.putExtra("address", (Serializable) dataList.get(addressAdapter.getSelectIndex()));
                    setResult(111, intent);
                    finish();
                }
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(16);

        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_address_list_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        memberId = getIntent().getStringExtra("memberId");
        // finish() does not leave initData, so the adapter setup and the request below still run
        // once before the screen closes.
        if (TextUtils.isEmpty(memberId)) {
            finish();
        }
        addressAdapter = new AddressAdapter(this);
        rvList.setDividerHeight(0);
        rvList.setOnItemClickListener(this);
        rvList.setAdapter(addressAdapter);
        getAddressList();
    }

    private void getAddressList() {
        // Shows a ThreeBounce loading indicator with the text "玩命加载" while loading. memberId + ""
        // turns a null id into the text "null".
        new CashRequest().getAdressList(this, new BaseSubscriber<List<AddressListBean>>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(List<AddressListBean> bean) {
                // Clearing first replaces the old rows, so a reload after adding an address does
                // not duplicate entries.
                dataList.clear();
                dataList.addAll(bean);
                addressAdapter.setData(dataList);
            }
        }, Appcontext.getUser_2().getToken(), memberId + "");
    }

    @OnClick({R.id.btn_add})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(this, AdressActivity.class);
                intent.putExtra("memberId", memberId);
                startActivityForResult(intent, REQ_CODE_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned data intent triggers a reload. AdressActivity
        // sends one only after a successful save (code 22). A plain back press finishes without
        // setResult, so data is null and no reload happens.
        if (data != null) {
            switch (requestCode) {
                case REQ_CODE_ADDRESS:
                    getAddressList();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is stored only as a position; notifyDataSetChanged redraws the rows so the
        // mark moves to the tapped one.
        addressAdapter.setSelectIndex(position);
        addressAdapter.notifyDataSetChanged();
    }
}
