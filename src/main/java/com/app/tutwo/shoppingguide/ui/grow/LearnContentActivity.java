/*
 * Course detail page: reads a course id from the intent and adds a web fragment that loads the
 * course page for that id. The id is kept in a static field, which the nested JavaScript bridge
 * also reads when the page calls back to open DependenceTestActivity for the same course. The
 * title bar's back image closes the activity.
 */
package com.app.tutwo.shoppingguide.ui.grow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.web.VideoWebFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class LearnContentActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar mTitle;

    /**
     * Static so the static AndroidInterface can read it; it holds the id loaded most recently by
     * any instance.
     */
    private static int courseId;

    @Override
    protected int getContentView() {
        return R.layout.activity_learn_content_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("课程详情");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnContentActivity.this.finish();
            }
        });

    }


    private void initFragment() {
        Bundle mBundle = new Bundle();
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        // The course id is appended as the courseId query parameter of the page URL passed to the
        // fragment under "url_key".
        mBundle.putString(
                "url_key",
                "https://api.learning.example/pass/course/info.html?courseId=" + courseId);
        // The fragment is tagged with its class name so it can be found later through the fragment
        // manager.
        ft.add(R.id.webView_fragment, VideoWebFragment.getInstance(mBundle),
                VideoWebFragment.class.getName());
        ft.commit();
    }


    @Override
    protected void initData() {
        courseId = getIntent().getIntExtra("courseId", -1);
        // -1 is the default when no "courseId" extra was supplied.
        if (courseId == -1) {
            finish();
        }
        initFragment();
    }

    public static class AndroidInterface {
        private Context context;

        public AndroidInterface(Context context) {
            this.context = context;
        }

        //定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void callAndroid() {
            // Starts DependenceTestActivity from the stored context, passing the static courseId.
            Intent intent = new Intent();
            intent.putExtra("courseId", courseId);
            intent.setClass(context, DependenceTestActivity.class);
            context.startActivity(intent);
        }
    }
}
