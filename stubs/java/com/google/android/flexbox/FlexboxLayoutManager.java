/*
 * Stand-in for flexbox's FlexboxLayoutManager (com.google.android.flexbox), which no registry here serves.
 * A RecyclerView.LayoutManager that puts the items left to right in rows, wraps an item that does not fit on to
 * the next row (FlexWrap.WRAP), shares a row's free width among its items by their flexGrow, and stretches the
 * items to the row's height (AlignItems.STRETCH); the rows scroll vertically. It lays out every item (the app
 * shows short lists of tags). The app calls the constructor, setFlexDirection(ROW), setFlexWrap(WRAP),
 * setAlignItems(STRETCH) and LayoutParams.setFlexGrow(float).
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexDirection = FlexDirection.ROW;
    private int mFlexWrap = FlexWrap.WRAP;
    private int mAlignItems = AlignItems.STRETCH;

    private int mScrollY;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
        // 高度为 wrap_content 的 RecyclerView 按排好的各行定高
        setAutoMeasureEnabled(true);
    }

    /** 只支持 FlexDirection.ROW：从左到右排成行 */
    public void setFlexDirection(int flexDirection) {
        // Stored but never read by onLayoutChildren, so any other direction still gives rows,
        // where the library would lay items out that way.
        mFlexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = outerWidth(child);
            // Without WRAP, every item joins one row, and nothing narrows an overflowing row, so
            // items run past the right edge; the library would shrink them by their flexShrink, 1
            // by default.
            if (mFlexWrap == FlexWrap.WRAP && !row.isEmpty() && rowWidth + childWidth > width) {
                top += layoutRow(row, width - rowWidth, left, top);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += childWidth;
        }
        if (!row.isEmpty()) {
            top += layoutRow(row, width - rowWidth, left, top);
        }
        mContentHeight = top + getPaddingBottom();
        mScrollY = Math.max(0, Math.min(mScrollY, mContentHeight - getHeight()));
        offsetChildrenVertical(-mScrollY);
    }

    /** 排好一行：按 flexGrow 分掉剩余宽度，拉伸到行高，返回行高 */
    private int layoutRow(List<View> row, int freeWidth, int left, int top) {
        float totalGrow = 0;
        for (View child : row) {
            totalGrow += ((LayoutParams) child.getLayoutParams()).mFlexGrow;
        }
        int rowHeight = 0;
        for (View child : row) {
            float grow = ((LayoutParams) child.getLayoutParams()).mFlexGrow;
            if (freeWidth > 0 && grow > 0) {
                measureExactly(child, child.getMeasuredWidth() + (int) (freeWidth * grow / totalGrow),
                        child.getMeasuredHeight());
            }
            rowHeight = Math.max(rowHeight, outerHeight(child));
        }
        int x = left;
        for (View child : row) {
            // Any align value other than STRETCH leaves shorter items at the row's top, where the
            // library would centre or bottom-align them for CENTER or FLEX_END.
            if (mAlignItems == AlignItems.STRETCH && outerHeight(child) < rowHeight) {
                measureExactly(child, child.getMeasuredWidth(),
                        child.getMeasuredHeight() + rowHeight - outerHeight(child));
            }
            int childWidth = outerWidth(child);
            layoutDecoratedWithMargins(child, x, top, x + childWidth, top + outerHeight(child));
            x += childWidth;
        }
        return rowHeight;
    }

    private static void measureExactly(View child, int width, int height) {
        child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    private int outerWidth(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollY = Math.max(0, Math.min(mScrollY + dy, mContentHeight - getHeight()));
        int consumed = scrollY - mScrollY;
        mScrollY = scrollY;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(mContentHeight, getHeight());
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        private float mFlexGrow;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** 行内剩余宽度按各项的 flexGrow 比例分给各项 */
        public void setFlexGrow(float flexGrow) {
            mFlexGrow = flexGrow;
        }
    }
}
