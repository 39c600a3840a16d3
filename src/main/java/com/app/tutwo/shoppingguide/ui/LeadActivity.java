/*
 * Intro screen shown on first launch. The PageFrameLayout shows three guide images, and when they
 * are done the activity stores isfirst as false in Appcontext, opens the login screen and finishes
 * itself.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.widget.PageFrameLayout;

/**
 * 首次启动的引导页，看完后进入登录
 */
public class LeadActivity extends BaseActivity {

    PageFrameLayout contentFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_lead_layout;
    }

    @Override
    protected void initData() {
        contentFragment.setPages(new int[]{R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3},
                new PageFrameLayout.OnPageFinishListener() {
                    @Override
                    public void onPageFinish() {
                        Appcontext.set("isfirst", false);
                        startActivity(new Intent(LeadActivity.this, LoginActivityV2.class));
                        // Finishing removes this screen from the back stack, so Back from login
                        // does not return here.
                        finish();
                    }
                });
    }
}
