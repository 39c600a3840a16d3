/*
 * Stand-in for SwitchView (ch.ielse.view.SwitchView), which no registry here serves. An on/off toggle drawn as a
 * rounded track with a sliding knob. A tap first runs the OnClickListener set on it, then asks the
 * OnStateChangedListener (toggleToOn when off, toggleToOff when on), which confirms with toggleSwitch(boolean);
 * without a listener a tap toggles it. toggleSwitch sets the state without calling the listener.
 * The app calls toggleSwitch, setOnStateChangedListener and View.setOnClickListener.
 */
package ch.ielse.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    private static final int ON_COLOR = 0xff53d769;
    private static final int OFF_COLOR = 0xffe3e3e3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    /** 滑块位置：0 为关，1 为开 */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * 切换到开（true）或关（false），不回调监听
     */
    public void toggleSwitch(boolean open) {
        if (mOpened == open) {
            return;
        }
        mOpened = open;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, open ? 1 : 0).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (mListener == null) {
            toggleSwitch(!mOpened);
        } else if (mOpened) {
            mListener.toggleToOff(this);
        } else {
            mListener.toggleToOn(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2;
        mRect.set(left, top, left + width, top + height);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgress > 0.5f ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = height * 0.08f;
        float knobRadius = radius - inset;
        float cx = left + radius + (width - height) * mProgress;
        mPaint.setColor(0xffffffff);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }

    public interface OnStateChangedListener {

        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
