/*
 * Stacks its first two children as full-size pages and switches between them by scrolling itself
 * vertically by one height. onMeasure gives every child the layout's exact size, and onLayout
 * places child 0 at the top and child 1 one height below. isOpen records which page is current. A
 * drag up past the touch slop while the first page can no longer scroll down opens the second
 * page. A drag down while the second page is at its top closes it. Slides run through a Scroller
 * that computeScroll advances frame by frame.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页：第一个子 View 是前页(商品)，第二个是详情页，各占满整个控件。
 * 前页滑到底后继续上拉、或调用 smoothOpen，切到详情页；详情页在顶部时下拉回到前页
 */
public class SlideDetailsLayout extends ViewGroup {

    private static final int DURATION = 400;

    /**
     * Set before a slide starts, so onLayout can restore the right page after a relayout.
     */
    private boolean isOpen;
    private Scroller scroller;
    private int touchSlop;
    /**
     * Y of the last ACTION_DOWN; every move in the gesture is measured from it.
     */
    private float downY;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the parent's sizes as given, so it expects a bounded, exact size from its parent.
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // For example, at 800 px tall, child 0 spans 0 to 800 and child 1 spans 800 to 1600. A
            // third child is measured but never laid out.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // During a slide, the scroll is left to computeScroll. Otherwise the view snaps to the
        // current page, which keeps the second page in place after a size change.
        if (scroller.isFinished()) {
            scrollTo(0, isOpen ? height : 0);
        }
    }

    /**
     * 切到详情页
     *
     * @param smooth 是否滑动过去
     */
    public void smoothOpen(boolean smooth) {
        isOpen = true;
        slideTo(getHeight(), smooth);
    }

    // 回到前页
    private void smoothClose() {
        isOpen = false;
        slideTo(0, true);
    }

    private void slideTo(int y, boolean smooth) {
        // Stops any slide already running, so the new one starts from the current scroll.
        scroller.forceFinished(true);
        if (smooth) {
            // The distance is relative; from scrollY 300, closing scrolls by -300 over 400 ms.
            scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), DURATION);
            invalidate();
        } else {
            scrollTo(0, y);
        }
    }

    @Override
    public void computeScroll() {
        // Keeps scrolling and redrawing until the Scroller reports the slide is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Does nothing with fewer than two pages or while a slide is still running, which also
        // ignores repeated triggers mid-slide.
        if (getChildCount() < 2 || !scroller.isFinished()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A negative dy means the finger moved up. canScroll returning false for direction
                // 1 means the first page is already at its bottom.
                if (!isOpen && dy < -touchSlop && !canScroll(getChildAt(0), 1)) {
                    smoothOpen(true);
                    return true;
                }
                // A positive dy means the finger moved down, and the second page must be at its
                // top before the switch.
                if (isOpen && dy > touchSlop && !canScroll(getChildAt(1), -1)) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reuses the same logic for touches no child consumed. Returning true keeps this view
        // receiving the rest of the gesture, which records downY on ACTION_DOWN.
        onInterceptTouchEvent(event);
        return true;
    }

    /**
     * Checks the view and, recursively, its visible descendants. A scrollable list nested inside a
     * page blocks the switch until it reaches its end.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
