/*
 * Shows a web page inside a VideoWebFragment. newIndexIntent packs the URL and a title as extras;
 * init puts that title in the title bar and adds the fragment, with the URL in its arguments, into
 * the R.id.webView_fragment container.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.fragment.web.VideoWebFragment;

public class WebViewPreviewActivity extends BaseV2Activity {

    /**
     * Extra keys written by newIndexIntent and read back in init.
     */
    public static final String INDEX = "url";
    public static final String TITLE = "title";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_preview_layout;
    }


    private void initFragment(String url) {
        Bundle mBundle = new Bundle();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The URL is passed on under "url_key", which differs from the Intent extra key INDEX.
        mBundle.putString("url_key", url);
        ft.add(R.id.webView_fragment, VideoWebFragment.getInstance(mBundle), VideoWebFragment.class.getName());
        ft.commit();
    }


    public static Intent newIndexIntent(Context context, String url,String title) {
        Intent newIntent = new Intent(context, WebViewPreviewActivity.class);
        newIntent.putExtra(INDEX,url);
        newIntent.putExtra(TITLE,title);
        return newIntent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String url = getIntent().getExtras().getString(INDEX);
        String title = getIntent().getExtras().getString(TITLE);
        // The title comes from the Intent extra rather than from an actionBarTitle override.
        titleBuilder.setMiddleTitleText(title);
        initFragment(url);
    }
}
