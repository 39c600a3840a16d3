/*
 * Shows a pushed item as a web page, for example when the receiver opens an "info" push.
 * initWidget styles the title bar. initData reads the "type" and "id" extras, sets the title and
 * adds a VideoWebFragment with a URL built from the id. Only "task" and "info" load content; any
 * other type leaves the fragment container empty.
 */
package com.app.tutwo.shoppingguide.receiver;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.web.VideoWebFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class PushActivity  extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_push_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        String type=getIntent().getStringExtra("type");
        String bizId=getIntent().getStringExtra("id");
        if ("task".equals(type)){
            mTitle.setTitle("任务检查");
            // The id is appended as is, so id "12" ends the URL with "taskId=12".
            String url=  "http://portal.example/pass/task/detail?taskId=" + bizId;
            initFragment(url);
        }else if("info".equals(type)){
            mTitle.setTitle("导购资讯");
            String url=  "http://portal.example/pass/info/detail.html?infoId=" + bizId;
            initFragment(url);
        }
    }

    private void initFragment(String url) {
        Bundle mBundle=new Bundle();
        FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
        mBundle.putString("url_key", url);
        // The URL goes into the fragment's arguments under "url_key", and the fragment is tagged
        // with its class name.
        ft.add(R.id.webView_fragment, VideoWebFragment.getInstance(mBundle), VideoWebFragment.class.getName() );
        ft.commit();
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        // The left button closes the screen.
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
