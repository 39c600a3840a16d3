/*
 * Shows one image, loaded by Glide from a URL passed in the launching Intent. Callers build that
 * Intent with newIndexIntent, so the extra key matches what init reads back.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.utils.GlideApp;

public class ImagePreviewActivity extends BaseV2Activity {

    @BindView(R.id.imgDisplay)
    ImageView imgDisplay;

    public final static String INDEX = "url";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "文件预览";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        String url = getIntent().getExtras().getString(INDEX);

        // The same drawable is shown while the image loads and again if loading fails. centerCrop
        // fills the view and trims whatever overflows it.
        GlideApp.with(this).load(url).placeholder(R.mipmap.img_big_v2)
                .error(R.mipmap.img_big_v2).centerCrop().into(imgDisplay);
    }

    /**
     * Stores the URL under INDEX, the same key init reads.
     */
    public static Intent newIndexIntent(Context context, String url) {
        Intent newIntent = new Intent(context, ImagePreviewActivity.class);
        newIntent.putExtra(INDEX, url);
        return newIntent;
    }
}
