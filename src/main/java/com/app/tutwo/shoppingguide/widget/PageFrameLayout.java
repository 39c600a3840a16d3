/*
 * Full-screen image pager. setPages installs an adapter built from resource ids; each page is an
 * image filling the view, and the last page also gets a start button. The ViewPager handles
 * swipes, and a tap on any page goes through onPageClick, which moves to the next page or, on the
 * last one, calls the finish listener. The pages array and listener are shared by setPages and the
 * inner adapter, so setPages must run before anything is shown.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首次启动的引导页：左右滑动或点击翻到下一页，点击最后一页时通知监听者引导结束。
 * contentFragment.setPages(new int[]{R.mipmap.guide1, ...}, listener);
 */
public class PageFrameLayout extends FrameLayout {

    /**
     * Called when the last page is tapped.
     */
    public interface OnPageFinishListener {
        void onPageFinish();
    }

    private ViewPager mViewPager;
    /**
     * Empty until setPages, so getCount returns 0 rather than failing on null.
     */
    private int[] mPages = new int[0];
    private OnPageFinishListener mListener;

    public PageFrameLayout(Context context) {
        this(context, null);
    }

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置引导页图片和引导结束的监听
     */
    public void setPages(int[] imageResIds, OnPageFinishListener listener) {
        mPages = imageResIds;
        mListener = listener;
        // A new adapter on each call makes the pager rebuild from the new array.
        mViewPager.setAdapter(new GuideAdapter());
    }

    private void onPageClick(int position) {
        // Example with 3 pages: a tap on index 1 shows index 2, and a tap on index 2 calls the
        // listener; with no listener the tap does nothing.
        if (position < mPages.length - 1) {
            mViewPager.setCurrentItem(position + 1);
        } else if (mListener != null) {
            mListener.onPageFinish();
        }
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(mPages[position]);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (position == mPages.length - 1) {
                TextView start = new TextView(context);
                start.setText("立即体验");
                start.setTextColor(Color.WHITE);
                start.setTextSize(16);
                start.setGravity(Gravity.CENTER);
                start.setBackgroundColor(Color.rgb(0x3D, 0x7B, 0xF7));
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        context.getResources().getDisplayMetrics());
                // The button is 160dp by 40dp (four times 40dp wide), centred horizontally and
                // raised 80dp from the bottom.
                LayoutParams lp = new LayoutParams(px * 4, px, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                lp.bottomMargin = px * 2;
                // The button has no click handling of its own, so a tap on it reaches the page's
                // listener and ends the guide like any tap on the last page.
                page.addView(start, lp);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final and captured per page, so each page reports its own index.
                    onPageClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
