/*
 * Paints an overlay that dims everything outside a square frame and marks the frame's corners.
 * onDraw gets the frame from getFramingRect, which recomputes it from the view's current size on
 * every pass, so it follows layout changes. It then fills four translucent bands around the frame
 * and draws two bars at each corner, sized in dp through the density read once in the constructor.
 */
package com.app.tutwo.shoppingguide.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：盖在相机预览上，中间留出正方形扫描框，框外半透明遮罩，框四角画蓝色角标
 */
public class ViewfinderView extends View {

    private Paint maskPaint;
    private Paint cornerPaint;
    /**
     * Reused by getFramingRect on every draw rather than allocated per frame, so the Rect it
     * returns is always this shared instance.
     */
    private Rect frame = new Rect();
    /**
     * Pixels per dp, read once at construction and used only to size the corner bars.
     */
    private float density;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        maskPaint = new Paint();
        // The alpha byte makes the black mask partly transparent, so the preview behind it stays
        // visible.
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.parseColor("#3D7BF7"));
    }

    /**
     * 扫描框：宽度的 3/5 的正方形，水平居中，略偏上
     */
    private Rect getFramingRect() {
        // Integer arithmetic, e.g. for a 1080×1920 view: size 648, left (1080−648)/2 = 216, top
        // (1920−648)/3 = 424, giving 216,424–864,1072. Dividing the spare height by 3 rather than
        // 2 leaves twice as much room below the frame as above it.
        int size = getWidth() * 3 / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 3;
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        // The four bands cover the areas above, left of, right of and below the frame without
        // overlapping. The mask therefore has one even opacity and the frame itself is never
        // dimmed.
        canvas.drawRect(0, 0, width, rect.top, maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, maskPaint);
        canvas.drawRect(0, rect.bottom, width, height, maskPaint);

        // Each corner mark is two bars drawn inside the frame edges, 18 dp long and 3 dp thick; at
        // density 3 that is 54 px by 9 px.
        float length = 18 * density;
        float thick = 3 * density;
        // 左上
        canvas.drawRect(rect.left, rect.top, rect.left + length, rect.top + thick, cornerPaint);
        canvas.drawRect(rect.left, rect.top, rect.left + thick, rect.top + length, cornerPaint);
        // 右上
        canvas.drawRect(rect.right - length, rect.top, rect.right, rect.top + thick, cornerPaint);
        canvas.drawRect(rect.right - thick, rect.top, rect.right, rect.top + length, cornerPaint);
        // 左下
        canvas.drawRect(rect.left, rect.bottom - thick, rect.left + length, rect.bottom, cornerPaint);
        canvas.drawRect(rect.left, rect.bottom - length, rect.left + thick, rect.bottom, cornerPaint);
        // 右下
        canvas.drawRect(rect.right - length, rect.bottom - thick, rect.right, rect.bottom, cornerPaint);
        canvas.drawRect(rect.right - thick, rect.bottom - length, rect.right, rect.bottom, cornerPaint);
    }
}
