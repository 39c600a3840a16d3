/*
 * Shows parcel tracking details (物流详情) in a web page whose address comes from the server. initData
 * reads the cdoNum, expressName and expressNo extras and sends them with the current user's token
 * through ManagerRequest.getExpressInfo. Only when the subscriber's onNext delivers an
 * ExpressUrlBean does initFragment add a VideoWebFragment loading that URL. If no response
 * arrives, the webView_fragment container stays empty.
 */
package com.app.tutwo.shoppingguide.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.ExpressUrlBean;
import com.app.tutwo.shoppingguide.fragment.web.VideoWebFragment;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;

/**
 * 物流详情
 **/
public class WebExpressActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar mTitle;
    @Override
    protected int getContentView() {
        return R.layout.activity_express_info_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(0);
        mTitle.setDividerColor(Color.parseColor("#e5e9eb"));
        mTitle.setTitle("物流信息");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21,24,26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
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
        // A missing extra comes back as null and is passed to the request unchanged.
        String cdoNum = getIntent().getStringExtra("cdoNum");
        String expressName = getIntent().getStringExtra("expressName");
        String expressNo = getIntent().getStringExtra("expressNo");
        getHtmlUrl(cdoNum,expressName,expressNo);
    }
    private void getHtmlUrl(String cdoNum,String expressName,String expressNo) {
        new ManagerRequest().getExpressInfo(this, new BaseSubscriber<ExpressUrlBean>(this) {
            @Override
            public void onNext(ExpressUrlBean bean) {
                // The fragment is created inside the response callback, so the page is built only
                // after the URL is known.
                initFragment(bean.getUrl());
            }
        }, Appcontext.getUser_2().getToken(),cdoNum,expressName,expressNo);
    }

    private void initFragment(String htmlUrl) {
        Bundle mBundle = new Bundle();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // VideoWebFragment reads the address from this Bundle under "url_key", so the key must
        // match what the fragment expects.
        mBundle.putString("url_key", htmlUrl);
        // The fragment is tagged with its class name, so it can later be found with
        // findFragmentByTag.
        ft.add(R.id.webView_fragment, VideoWebFragment.getInstance(mBundle), VideoWebFragment.class.getName());
        ft.commit();
    }
}
