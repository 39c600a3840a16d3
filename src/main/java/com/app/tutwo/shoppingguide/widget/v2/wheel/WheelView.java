/*
 * Vertical picker view that draws adapter items as text rows around a center band and tracks one
 * selected index. Touch moves and Scroller flings both feed moveBy, which adds pixels to
 * scrollOffset and changes currentItem by one each time the offset passes half a row. When motion
 * stops, justify drops the remaining offset. Every index change goes through setCurrentItem, which
 * wraps or rejects out-of-range values and notifies the listeners added with addChangingListener.
 */
package com.app.tutwo.shoppingguide.widget.v2.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或甩动选择一项，停下后选中项落在中间两条线之间
 */
public class WheelView extends View {

    /** 文字大小(px)，调用方可直接赋值 */
    public int TEXT_SIZE;

    private static final int ITEM_PADDING = 10;   // dp，每一项上下留白

    private WheelAdapter adapter;
    /**
     * Index into the adapter, kept within 0..count-1 whenever the adapter has items.
     */
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean isCyclic = false;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private Paint textPaint;
    private Paint linePaint;
    private float density;

    // 拖动中当前项相对中心的偏移(px)，向下为正
    private int scrollOffset;
    /**
     * Y of the previous touch event, so each move applies only the change since then.
     */
    private float lastY;
    private boolean isDragging;
    private VelocityTracker velocityTracker;
    /**
     * Used only for flings; drags move the wheel directly.
     */
    private Scroller scroller;
    /**
     * Last Scroller position read, so computeScroll passes moveBy only the change since the
     * previous frame.
     */
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E5E9EB"));
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // An index past the new list's end is reset to 0, and the listeners are not told of this
        // reset.
        if (currentItem >= count) {
            currentItem = 0;
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中某一项，改变时通知 addChangingListener 加入的监听
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Cyclic wheels wrap: with 12 items, -1 becomes 11 and 13 becomes 1. Non-cyclic wheels
            // ignore out-of-range calls.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            // Listeners are iterated over a copy, so one that adds a listener during its callback
            // does not break the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Row height is TEXT_SIZE plus 10dp above and below: 16sp at density 2 and default font
        // scale is 32px, giving 32 + 40 = 72px. It is recomputed on each use, so a new TEXT_SIZE
        // takes effect at the next layout and draw.
        return (int) (TEXT_SIZE + ITEM_PADDING * 2 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 10 : adapter.getMaximumLength();
        // Width allows at most 10 characters of TEXT_SIZE each plus 20dp; at 32px and density 2, a
        // length of 14 gives 10 × 32 + 40 = 360px. No adapter counts as 10.
        int wantWidth = (int) (Math.min(maxLength, 10) * TEXT_SIZE + 20 * density);
        // Height fits visibleItems rows plus vertical padding, e.g. 5 × 72 = 360px.
        int wantHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        // 中间选中区的两条线
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(TEXT_SIZE);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's vertical middle sits on the row's y.
        float baseOffset = -(fm.ascent + fm.descent) / 2;
        // One row beyond the visible half on each side fills the edge while the wheel is between
        // rows; 5 visible items draws offsets -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // The center row is dark only while it is less than half a row from the center;
            // otherwise every row is gray.
            if (i == 0 && Math.abs(scrollOffset) < itemHeight / 2) {
                textPaint.setColor(Color.parseColor("#15181A"));
            } else {
                textPaint.setColor(Color.parseColor("#8A8F99"));
            }
            // Fades by a quarter per row of distance, down to 30%: one row away gives 0.75 (alpha
            // 191), and three rows away gives 0.3 (alpha 76).
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance * 0.25f)));
            canvas.drawText(text, centerX, y + baseOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Returning false on a disabled or empty wheel leaves the gesture to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling, so the finger takes over at the current
                // position.
                scroller.forceFinished(true);
                lastY = event.getY();
                isDragging = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                moveBy((int) (y - lastY));
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Velocity is in pixels per second; the tracker is recycled here and a new one is
                // obtained on the next touch.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    lastScrollerY = 0;
                    // Flings from 0 with near-unbounded limits; only the per-frame change in
                    // position matters, and computeScroll hands that to moveBy.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (isDragging) {
            // While the finger is down the touch handler owns scrollOffset, so Scroller output is
            // ignored.
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                // At the end of a fling the leftover offset is dropped, so the row snaps to
                // center.
                justify();
            } else {
                invalidate();
            }
        }
    }

    /**
     * 按像素移动：偏移超过半项时换到相邻一项
     */
    private void moveBy(int dy) {
        int itemHeight = getItemHeight();
        scrollOffset += dy;
        // A positive offset means the content moved down, revealing the previous item: with 72px
        // rows an offset of 40 becomes -32 and the index drops by one. The loop repeats for moves
        // longer than a row.
        while (scrollOffset > itemHeight / 2) {
            if (!isCyclic && currentItem <= 0) {
                // A non-cyclic wheel at its first item stops here: the offset is held at half a
                // row and any fling is ended.
                scrollOffset = Math.min(scrollOffset, itemHeight / 2);
                scroller.forceFinished(true);
                break;
            }
            scrollOffset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2) {
            // Same limit at the last item, for upward moves.
            if (!isCyclic && currentItem >= getItemsCount() - 1) {
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2);
                scroller.forceFinished(true);
                break;
            }
            scrollOffset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        invalidate();
    }

    // 停下时让选中项回到正中
    private void justify() {
        // moveBy's half-row rule has already settled the selected index, so only the remaining
        // pixel offset is cleared, without animation.
        scrollOffset = 0;
        invalidate();
    }
}
