/*
 * Clips a LinearLayout's children to a rounded rectangle. The constructor reads the corner radius
 * from a styleable attribute, onSizeChanged builds the clip path for the new size, and
 * dispatchDraw applies the path built by the latest onSizeChanged while the children draw.
 */
package com.app.tutwo.shoppingguide.widget.v2.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.tutwo.shoppingguide.R;

public class RoundedLinearLayout extends LinearLayout
{
    private Path mClip;
    private float mRoundConner;

    @SuppressLint("NewApi")
    public RoundedLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Drawing moves to a software layer so the path clip in dispatchDraw runs on a software
        // canvas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.roundConner);
        mRoundConner = typeArray.getDimension(0, 0);
        typeArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip = new Path();
        // The rectangle is inset by one pixel on each side, so a 200 by 100 view gets a rectangle
        // from (1,1) to (199,99).
        RectF rect = new RectF(1, 1, w - 1, h - 1);

        // A radius of zero, the value when the attribute is absent, falls back to the round_radius
        // dimension; the result stays in the field for later resizes.
        if (mRoundConner == 0)
            mRoundConner = getResources().getDimensionPixelSize(R.dimen.round_radius);

        mClip.addRoundRect(rect, mRoundConner, mRoundConner, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // The save and restore pair keeps the clip limited to the children's drawing; the filter
        // turns on anti-aliasing and bitmap filtering.
        canvas.save();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(mClip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

}
