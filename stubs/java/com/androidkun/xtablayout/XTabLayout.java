/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which no registry here serves. A horizontally
 * scrolling row of text tabs (sharing the width when they fit) with a line under the selected tab. The first tab
 * added is selected; tapping a tab or Tab.select() selects it and tells the OnTabSelectedListener.
 * setupWithViewPager makes one tab per page of the pager's adapter (titled by getPageTitle) and keeps tab and
 * page in step. The app calls newTab, addTab, getTabAt, setOnTabSelectedListener, setupWithViewPager and
 * Tab.setText/select/getPosition; it uses no XML attributes of the library.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xff3d7bf7;
    private static final int NORMAL_COLOR = 0xff666666;

    private final LinearLayout mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private Tab mSelectedTab;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only HorizontalScrollView, so the indicator and text colours are the fixed
     * constants above. The library instead reads its own tab attributes, such as indicator and
     * selected text colour, from XML.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        if (mSelectedTab == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 按 ViewPager 的页重建标签（标题取 getPageTitle），之后标签与页面互相跟随
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            Tab current = getTabAt(viewPager.getCurrentItem());
            if (current != null) {
                selectTab(current);
            }
        }
        // Only onPageSelected is followed, so the underline jumps once a swipe settles. The
        // library's page listener also slides the indicator along with the scroll offset while the
        // page moves.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != mSelectedTab) {
                    selectTab(tab);
                }
            }
        });
    }

    /**
     * Selecting never scrolls the strip, so a selected tab lying off screen stays hidden. The
     * library scrolls a scrollable strip to bring the selected tab into view.
     */
    private void selectTab(Tab tab) {
        Tab old = mSelectedTab;
        if (old == tab) {
            if (mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        if (old != null) {
            old.mView.setTextColor(NORMAL_COLOR);
            if (mListener != null) {
                mListener.onTabUnselected(old);
            }
        }
        mSelectedTab = tab;
        tab.mView.setTextColor(SELECTED_COLOR);
        invalidate();
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        if (mListener != null) {
            mListener.onTabSelected(tab);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectedTab != null && mSelectedTab.mView.getWidth() > 0) {
            int left = mTabStrip.getLeft() + mSelectedTab.mView.getLeft();
            canvas.drawRect(left, getHeight() - mIndicatorHeight, left + mSelectedTab.mView.getWidth(), getHeight(),
                    mIndicatorPaint);
        }
    }

    public final class Tab {

        private final TextView mView;
        private int mPosition = -1;

        private Tab() {
            mView = new TextView(getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mView.setTextColor(NORMAL_COLOR);
            mView.setSingleLine();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            mView.setPadding(padding, 0, padding, 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public void select() {
            selectTab(this);
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
