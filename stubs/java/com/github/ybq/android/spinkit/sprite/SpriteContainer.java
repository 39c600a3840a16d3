/*
 * Stand-in for SpinKit's sprite.SpriteContainer (com.github.ybq.android.spinkit), which no registry here serves.
 * Written from the app's callers: BaseSubscriber, ReqCallBack and LoadingDialogV2 take one (style.Circle or
 * style.ThreeBounce), set it as a view's background and start()/stop() it with the loading dialog.
 * It draws a few dots that pulse one after another while it runs.
 */
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class SpriteContainer extends Drawable implements Animatable {

    private static final long CYCLE_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF center = new PointF();
    private ValueAnimator animator;
    private float fraction;

    protected SpriteContainer() {
        paint.setColor(Color.GRAY);
    }

    /** How many dots this sprite draws. */
    protected abstract int getDotCount();

    /** Puts the centre of dot {@code index} inside {@code bounds} into {@code out}; returns the dot's full radius. */
    protected abstract float layoutDot(int index, Rect bounds, PointF out);

    /** Where in the cycle (0..1) dot {@code index} starts to grow. */
    protected abstract float getDotDelay(int index);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        for (int i = 0; i < getDotCount(); i++) {
            float radius = layoutDot(i, bounds, center);
            float t = fraction - getDotDelay(i);
            if (t < 0) {
                t += 1;
            }
            // grows over the first half of its cycle, shrinks over the second
            float scale = t < 0.5f ? t * 2 : (1 - t) * 2;
            canvas.drawCircle(center.x, center.y, radius * scale, paint);
        }
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
