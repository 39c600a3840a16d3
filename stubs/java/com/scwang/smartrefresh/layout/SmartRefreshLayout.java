/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry
 * here serves. A ViewGroup that lays out its content child (the first child that is not a header) filling it,
 * with a header.ClassicsHeader above it (the one in the layout, else its own) and a "load more" footer below it.
 * Pulling the content down past the header's height starts a refresh (OnRefreshListener); pulling it up past
 * the footer's height, or scrolling the content to its end, loads more (OnLoadmoreListener) unless load-more is
 * disabled or finished. The app calls the members below; it uses no XML attributes of the library.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Date;
import java.util.LinkedList;

/**
 * Unlike the library's class, this one implements no nested-scrolling interfaces (the library's
 * class is also a nested-scrolling parent and child), so a pull starts only from the touches that
 * onInterceptTouchEvent and onTouchEvent see here.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private ClassicsHeader mHeader;
    private TextView mFooter;
    private View mContent;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private int mState = IDLE;
    /** 内容下移（正）或上移（负）的距离 */
    private float mOffset;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    /** 内容滚动到底部时自动加载更多 */
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mState == IDLE && !mDragging && mEnableLoadmore && !mLoadmoreFinished && mLoadmoreListener != null
                    && canScroll(-1) && !canScroll(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Unlike the library, which uses a refresh-footer view and picks up one declared in the
        // layout, the footer here is always this plain TextView. Any layout child after the
        // content that is not a ClassicsHeader is never measured or laid out here, though
        // setOffset still moves it.
        mFooter = new TextView(getContext());
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(0xff666666);
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mFooter.setText("上拉加载更多");
        addView(mFooter, LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- 测量与布局

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width += mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            measureChild(mHeader, childWidthSpec, childHeightSpec);
        }
        if (mFooter != null) {
            measureChild(mFooter, childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
        setOffset(mOffset);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- 拖动

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                if (mDragging) {
                    // 阻尼：内容只移动手指移动距离的一半
                    float offset = (ev.getY() - mDownY) / 2;
                    if (mState == PULL_DOWN) {
                        offset = Math.max(0, offset);
                        mHeader.setTitle(offset >= headerHeight() ? "释放立即刷新" : "下拉可以刷新");
                    } else {
                        offset = Math.min(0, offset);
                        mFooter.setText(mLoadmoreFinished ? "没有更多数据了"
                                : -offset >= footerHeight() ? "释放立即加载" : "上拉加载更多");
                    }
                    setOffset(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void checkStartDrag(float y) {
        if (mDragging || mState != IDLE || mContent == null) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(-1)) {
            mDragging = true;
            mState = PULL_DOWN;
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(1)) {
            mDragging = true;
            mState = PULL_UP;
            mDownY -= mTouchSlop;
        }
    }

    private void release() {
        if (mState == PULL_DOWN && mOffset >= headerHeight()) {
            startRefresh();
        } else if (mState == PULL_UP && !mLoadmoreFinished && -mOffset >= footerHeight()) {
            startLoadmore();
        } else {
            mState = IDLE;
            animateOffset(0);
        }
    }

    /** 内容（或内容里第一个可见的列表、滚动视图）能否朝 direction 方向（负为向上）继续滚动 */
    private boolean canScroll(int direction) {
        if (mContent == null) {
            return false;
        }
        LinkedList<View> queue = new LinkedList<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                    || view instanceof WebView) {
                return view.canScrollVertically(direction);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent.canScrollVertically(direction);
    }

    private int headerHeight() {
        return Math.max(mHeader.getMeasuredHeight(), DensityUtil.dp2px(60));
    }

    private int footerHeight() {
        return Math.max(mFooter.getMeasuredHeight(), DensityUtil.dp2px(50));
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateOffset(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, to).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.setTitle("正在刷新...");
        animateOffset(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        mState = LOADING;
        mFooter.setText("正在加载...");
        animateOffset(-footerHeight());
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    // ---------------------------------------------------------------- 调用者使用的成员

    /**
     * 自动刷新：布局完成后展开头部并回调 OnRefreshListener（在此之后设置的监听也会收到）
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == IDLE && mEnableRefresh) {
                    startRefresh();
                }
            }
        });
    }

    /**
     * Unlike the library's no-argument finishRefresh, which can hold the header open for a short
     * delay, this one closes the header at once. The result text shows only during the 250 ms
     * slide back.
     */
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * 结束刷新，success 为 false 表示刷新失败
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == REFRESHING) {
            mState = IDLE;
            mHeader.setTitle(success ? "刷新完成" : "刷新失败");
            if (success) {
                mHeader.setLastUpdateTime(new Date());
            }
            animateOffset(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    /**
     * 结束加载更多，success 为 false 表示加载失败
     */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (mState == LOADING) {
            mState = IDLE;
            mFooter.setText(!success ? "加载失败" : mLoadmoreFinished ? "没有更多数据了" : "加载完成");
            animateOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter != null && mState != LOADING) {
            mFooter.setText(finished ? "没有更多数据了" : "上拉加载更多");
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public boolean isLoading() {
        return mState == LOADING;
    }

    /**
     * 刷新头部（布局里的 ClassicsHeader，没有时为自带的一个）
     */
    public ClassicsHeader getRefreshHeader() {
        return mHeader;
    }
}
