/*
 * Part of the PictureSelector stand-ins (com.luck.picture.lib 1.x and com.luck.picture.library 2.x), not a class
 * of the library: the preview of pictures (externalPicturePreview / openExternalPreview). A full-screen black
 * dialog that pages through the pictures (local paths or URLs, loaded with Glide), opened at the given position;
 * a tap closes it.
 */
package com.luck.picture.standin;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PreviewDialog extends Dialog {

    public static void show(Activity activity, int position, List<String> paths) {
        new PreviewDialog(activity, position, paths).show();
    }

    private PreviewDialog(Activity activity, int position, final List<String> paths) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                Glide.with(container.getContext()).load(paths.get(index)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        setContentView(pager);
    }
}
