/*
 * Draws border strokes along any of a shape's four edges, with the thickness for each edge taken
 * from the matching field of a RectF. Zero or negative sides are skipped. When both a dash width
 * and a gap are positive, the edges are stroked as dashed lines instead of filled as rectangles.
 * An all-zero border leaves mBorder null, so draw paints nothing.
 */
package com.app.tutwo.shoppingguide.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/***
 * <begin>
 * var shape = new BorderShape(new RectF(0, 5, 10, 0));
 * view.setBackgroundDrawable(new ShapeDrawable(shape));
 * <end>
 */
public class BorderShape extends Shape {

    /**
     * Each field holds a thickness, not a coordinate.
     */
    private RectF mBorder = null;
    /**
     * mPathEffect and mPath are set together, so when the effect is non-null the path is non-null
     * too, which initPath depends on.
     */
    private DashPathEffect mPathEffect = null;
    private Path mPath = null;

    public BorderShape(RectF border, float dash_width, float dash_gap) {
        if (border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0)
            return;
        // Stores the caller's RectF itself, so changes the caller makes to it later show up in
        // drawing. setBorder copies instead.
        mBorder = border;
        if (dash_width > 0 && dash_gap > 0) {
            mPathEffect = new DashPathEffect(new float[]{dash_width, dash_gap}, 0);
            mPath = new Path();
        }
    }

    public BorderShape(RectF border) {
        this(border, 0, 0);
    }

    public void setBorder(RectF border) {
        // An all-zero border turns drawing off. Otherwise the values are copied into a RectF this
        // shape owns.
        if (border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0)
            mBorder = null;
        else if (mBorder == null)
            mBorder = new RectF(border);
        else
            mBorder.set(border);
    }

    public RectF getBorder(RectF border) {
        // Copies into the caller's RectF and returns it. That RectF is left unchanged when no
        // border is set.
        if (mBorder != null && border != null)
            border.set(mBorder);
        return border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mBorder == null)
            return;
        float width = getWidth();
        float height = getHeight();
        if (mPathEffect == null) {
            // A solid side is a filled rectangle as thick as that side, placed flush with the
            // edge.
            if (mBorder.left > 0)
                canvas.drawRect(0, 0, mBorder.left, height, paint);
            if (mBorder.top > 0)
                canvas.drawRect(0, 0, width, mBorder.top, paint);
            if (mBorder.right > 0)
                canvas.drawRect(width - mBorder.right, 0, width, height, paint);
            if (mBorder.bottom > 0)
                canvas.drawRect(0, height - mBorder.bottom, width, height, paint);
        } else {
            // Sets stroke style and the dash effect on the shared paint only when it does not
            // already carry this effect. The paint keeps these changes after drawing.
            if (paint.getPathEffect() != mPathEffect) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(mPathEffect);
            }
            if (mBorder.left > 0) {
                paint.setStrokeWidth(mBorder.left);
                // A stroke is centred on its path, so the line runs at half the thickness from the
                // edge. For example, left = 4 gives a line at x = 2 that covers x from 0 to 4.
                initPath(mBorder.left / 2, 0, mBorder.left / 2, height);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.top > 0) {
                paint.setStrokeWidth(mBorder.top);
                initPath(0, mBorder.top / 2, width, mBorder.top / 2);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.right > 0) {
                paint.setStrokeWidth(mBorder.right);
                initPath(width - mBorder.right / 2, 0, width - mBorder.right / 2, height);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.bottom > 0) {
                paint.setStrokeWidth(mBorder.bottom);
                initPath(0, height - mBorder.bottom / 2, width, height - mBorder.bottom / 2);
                canvas.drawPath(mPath, paint);
            }
        }
    }

    private void initPath(float left, float top, float right, float bottom) {
        mPath.reset();
        mPath.moveTo(left, top);
        mPath.lineTo(right, bottom);
    }
}
