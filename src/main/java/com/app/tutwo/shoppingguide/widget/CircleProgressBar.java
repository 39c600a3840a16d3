/*
 * Draws a ring progress indicator: a grey full circle, a round-capped arc sweeping clockwise from
 * twelve o'clock for 0 to 100, and optionally the percentage in the middle. setProgress either
 * sets the value and redraws, or animates from the current value with a ValueAnimator that
 * rewrites progress and invalidates on every frame. The arc uses one plain colour or a sweep
 * gradient, chosen on each draw by the length of colorArray.
 */
package com.app.tutwo.shoppingguide.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上从顶部顺时针画出进度(0-100)，中间显示百分比；setColorArray 设置进度环的渐变色
 */
public class CircleProgressBar extends View {

    private static final int ANIM_DURATION = 800;

    private int progress;
    /**
     * The two default colours are equal, so the gradient path runs but the ring looks solid.
     */
    private int[] colorArray = {Color.parseColor("#3D7BF7"), Color.parseColor("#3D7BF7")};
    /** 是否在圆环中间画百分比 */
    protected boolean showPercent = true;

    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF oval = new RectF();
    private float strokeWidth;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // A stroke of 5 dp, shared by the grey ring and the progress arc.
        strokeWidth = 5 * density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#E5E9EB"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#15181A"));
    }

    /**
     * 进度环的渐变色
     */
    public void setColorArray(int[] colorArray) {
        // Needs at least one colour; an empty array fails on colorArray[0] when the view draws.
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * @param progress 0-100
     * @param animate  是否从当前进度动画过渡到新进度
     */
    public void setProgress(int progress, boolean animate) {
        if (animator != null) {
            // Cancelling first stops an older animation from overwriting the new value.
            animator.cancel();
        }
        if (!animate) {
            this.progress = progress;
            invalidate();
            return;
        }
        // Starts from the value currently shown, which may be partway through a cancelled
        // animation.
        animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressBar.this.progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is inset by half the stroke so the ring stays inside the view: a 100 px
        // square with a 10 px stroke gives radius 45.
        float radius = size / 2f - strokeWidth / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, bgPaint);

        int value = Math.max(0, Math.min(100, progress));
        if (colorArray.length > 1) {
            SweepGradient gradient = new SweepGradient(cx, cy, colorArray, null);
            Matrix matrix = new Matrix();
            // A SweepGradient starts at three o'clock; rotating it by -90 moves its start to the
            // top, where the arc begins.
            matrix.setRotate(-90, cx, cy);
            gradient.setLocalMatrix(matrix);
            progressPaint.setShader(gradient);
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(colorArray[0]);
        }
        if (value > 0) {
            // The sweep is proportional to progress: 75 gives 270 degrees.
            canvas.drawArc(oval, -90, 360f * value / 100, false, progressPaint);
        }

        if (showPercent) {
            textPaint.setTextSize(size / 5);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the text vertically, since ascent is
            // negative. The text shows the unclamped progress, so 120 draws a full ring labelled
            // "120%".
            canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
