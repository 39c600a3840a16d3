/*
 * Image carousel built from a horizontal RecyclerView with a PagerSnapHelper, with page dots drawn
 * over it. currentIndex is shared: the scroll listener sets it from the snapped view when
 * scrolling stops, the auto-play task advances it, and dispatchDraw reads it to pick the white
 * dot. Auto-play is a Runnable that reposts itself on this view. It is removed before every post
 * so only one copy is queued; it is paused on touch down, restarted on release, removed on detach
 * and restarted on attach.
 */
package com.app.tutwo.shoppingguide.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 轮播图：横向一页一张(RecyclerView + 整页吸附)，底部圆点指示当前页；
 * setAutoPlaying(true) 后每隔 3 秒翻到下一张，最后一张后回到第一张，手指按住时暂停
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 3000;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * Kept so that attaching and touch handling know whether to restart the task.
     */
    private boolean isAutoPlaying;
    private int currentIndex;
    private Paint dotPaint;
    private float density;

    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself even with 0 or 1 items, so turning resumes once enough items
            // exist.
            int count = getItemCount();
            if (count > 1) {
                // With 4 items, index 3 wraps to 0.
                currentIndex = (currentIndex + 1) % count;
                if (currentIndex == 0) {
                    // The wrap back to the first page jumps without animation; every other step
                    // scrolls smoothly.
                    recyclerView.scrollToPosition(0);
                } else {
                    recyclerView.smoothScrollToPosition(currentIndex);
                }
                invalidate();
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only once scrolling settles is the snapped view the page on screen, so swipes
                // and automatic scrolls both end by updating the dot.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        currentIndex = layoutManager.getPosition(snapView);
                        invalidate();
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        currentIndex = 0;
        // Each new adapter starts at the first page and the first dot.
        recyclerView.scrollToPosition(0);
        invalidate();
    }

    public void setAutoPlaying(boolean autoPlaying) {
        isAutoPlaying = autoPlaying;
        // Removing first keeps repeated calls from queueing a second copy.
        removeCallbacks(autoPlayTask);
        if (autoPlaying) {
            postDelayed(autoPlayTask, INTERVAL);
        }
    }

    private int getItemCount() {
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only while auto-play is on; otherwise touches pass through untouched.
        if (isAutoPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press pauses; release or cancel restarts with a full interval.
                removeCallbacks(autoPlayTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoPlayTask);
                postDelayed(autoPlayTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoPlaying) {
            // Restarts the timer that was removed on detach.
            setAutoPlaying(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    // 底部居中的圆点
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getItemCount();
        // No dots for 0 or 1 items.
        if (count < 2) {
            return;
        }
        float radius = 3 * density;
        float gap = 8 * density;
        // startX is the centre of the first dot: at density 1 the radius is 3, the gap 8 and the
        // step 14, so 3 dots in 300px sit at 136, 150 and 164.
        float startX = (getWidth() - (count - 1) * (radius * 2 + gap)) / 2f;
        // Dots sit 10dp above the bottom edge.
        float y = getHeight() - 10 * density;
        for (int i = 0; i < count; i++) {
            // The current page's dot is solid white, the others translucent white.
            dotPaint.setColor(i == currentIndex ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(startX + i * (radius * 2 + gap), y, radius, dotPaint);
        }
    }
}
