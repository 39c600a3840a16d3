/*
 * Shows one guide news article in a web fragment. The article ID arrives as the "infoId" int
 * extra, and the screen closes when it is absent. Otherwise the ID goes into the detail page
 * address, which is handed to a VideoWebFragment under "url_key".
 */
package com.app.tutwo.shoppingguide.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.web.VideoWebFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class GuideNewsActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_guide_new_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 is the default for an absent extra. Returning right after finish keeps the fragment
        // from being added.
        int infoId = getIntent().getIntExtra("infoId", -1);
        if (infoId == -1) {
            finish();
            return;
        }
        initFragment(infoId);
    }

    private void initFragment(int infoId) {
        Bundle mBundle = new Bundle();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The ID is appended as the infoId query parameter of the detail page address.
        mBundle.putString("url_key", "http://officeapi.shopguide.example/pass/info/detail.html?infoId=" + infoId);
        // Placed in the webView_fragment container and tagged with the class name, so the fragment
        // manager can find it by that tag.
        ft.add(R.id.webView_fragment, VideoWebFragment.getInstance(mBundle), VideoWebFragment.class.getName());
        ft.commit();
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("导购资讯");
        mTitle.setTitleSize(17f);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
