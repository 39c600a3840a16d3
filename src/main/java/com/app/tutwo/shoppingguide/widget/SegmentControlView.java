/*
 * Row of equally wide segments, one for each child declared in the layout, with one segment
 * selected at a time. After inflation each child gets weight 1 and a click listener.
 * updateSegments repaints every child from selectedIndex and gives the selected one a filled blue
 * background whose outer corners match the rounded border. A click changes the selection and
 * notifies the listener, while setSelectedIndex and a linked ViewPager change it without
 * notifying.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段选择器：布局里写在它里面的每个 TextView 是一段，例如
 * <pre>
 * &lt;com.app.tutwo.shoppingguide.widget.SegmentControlView ...&gt;
 *     &lt;TextView android:text="全部" /&gt;
 *     &lt;TextView android:text="进行中" /&gt;
 * &lt;/com.app.tutwo.shoppingguide.widget.SegmentControlView&gt;
 * </pre>
 * 选中段蓝底白字，其余白底蓝字；点击另一段时回调 OnSegmentChangedListener，setSelectedIndex 只改显示不回调
 */
public class SegmentControlView extends LinearLayout {

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }

    /**
     * Used for the border, the selected fill and the text of unselected segments.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#3D7BF7");

    /**
     * Index of the highlighted child; it is not checked against the child count, so an
     * out-of-range value leaves no segment highlighted.
     */
    private int selectedIndex = 0;
    private OnSegmentChangedListener onSegmentChangedListener;
    /**
     * 4dp, shared by the border and the outer corners of the end segments.
     */
    private float radius;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // At least 1px, so a line still shows on low-density screens; a density of 3 gives 3px.
        border.setStroke(Math.max(1, (int) density), COLOR_SELECTED);
        border.setCornerRadius(radius);
        setBackgroundDrawable(border);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once, so only children present at inflation are resized and made clickable.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            View child = getChildAt(i);
            // The cast relies on LinearLayout params, which children inflated inside this layout
            // receive.
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Zero width with weight 1 splits the width evenly: three segments in 300px get 100px
            // each.
            params.width = 0;
            params.weight = 1;
            child.setLayoutParams(params);
            if (child instanceof TextView) {
                ((TextView) child).setGravity(Gravity.CENTER);
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the segment that is already selected does nothing and fires no
                    // callback.
                    if (index != selectedIndex) {
                        setSelectedIndex(index);
                        if (onSegmentChangedListener != null) {
                            onSegmentChangedListener.onSegmentChanged(index);
                        }
                    }
                }
            });
        }
        updateSegments();
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.onSegmentChangedListener = listener;
    }

    /**
     * 选中第 index 段(只改显示，不回调监听)
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        updateSegments();
    }

    /**
     * 跟随 ViewPager：翻页时选中对应的段
     */
    public void setViewPager(ViewPager viewPager) {
        // Matches the current page before listening, so both start in step.
        setSelectedIndex(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Goes through setSelectedIndex, so page changes never reach
                // OnSegmentChangedListener.
                setSelectedIndex(position);
            }
        });
    }

    private void updateSegments() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            boolean selected = i == selectedIndex;
            child.setSelected(selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
            }
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(COLOR_SELECTED);
                // Only outer corners are rounded: the first child gets left corners, the last gets
                // right corners, and a single child gets both.
                float left = i == 0 ? radius : 0;
                float right = i == count - 1 ? radius : 0;
                // The radii run in pairs, top-left, top-right, bottom-right, bottom-left, each as
                // x then y.
                bg.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                child.setBackgroundDrawable(bg);
            } else {
                // Unselected segments show the white bordered background of the row behind them.
                child.setBackgroundDrawable(null);
            }
        }
    }
}
