/*
 * Shows the Rong IM sub-conversation list on this screen and titles it from the launching intent.
 * initWidget sets up the title bar with a back arrow that finishes the activity. initData attaches
 * a SubConversationListFragment, using a SubConversationListAdapterEx, to the rong_content
 * container. It then picks a title string from the "type" query parameter of the intent's data
 * URI.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.SubConversationListAdapterEx;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.SubConversationListFragment;

public class SubConversationActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @Override
    protected int getContentView() {
        return R.layout.activity_rong;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        SubConversationListFragment  subConversationListFragment = new SubConversationListFragment();
        // The adapter is built from the RongContext singleton and set on the fragment before the
        // fragment is added, so one transaction attaches a fragment that already has its adapter.
        SubConversationListAdapterEx adapter = new SubConversationListAdapterEx(RongContext.getInstance());
        subConversationListFragment.setAdapter(adapter);

        FragmentManager  fragmentManager =  getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rong_content, subConversationListFragment);
        transaction.commit();
        Intent intent = getIntent();
        // The fragment is already committed at this point, so returning early still shows the
        // list; only the title styling and text are skipped, which leaves the title unset.
        if (intent.getData() == null) {
            return;
        }
        String type = intent.getData().getQueryParameter("type");

        if (type == null) {
            return;
        }
        // The colour and size are applied only when a type is present, so they always accompany
        // one of the titles below.
        mTitle.setTitleColor(Color.rgb(21,24,26));
        mTitle.setTitleSize(16);
        // equals is case-sensitive. For example, a data URI ending in ?type=private picks
        // de_actionbar_sub_private, while "Private" or an unknown value such as "customer" falls
        // through to de_actionbar_sub_defult.
        if (type.equals("group")) {
            mTitle.setTitle(R.string.de_actionbar_sub_group);
        } else if (type.equals("private")) {
            mTitle.setTitle(R.string.de_actionbar_sub_private);
        } else if (type.equals("discussion")) {
            mTitle.setTitle(R.string.de_actionbar_sub_discussion);
        } else if (type.equals("system")) {
            mTitle.setTitle(R.string.de_actionbar_sub_system);
        } else {
            mTitle.setTitle(R.string.de_actionbar_sub_defult);
        }
    }
}
