/*
 * Horizontal bar with rounded ends: a grey track, a blue fill for the progress percentage, and the
 * caller's text drawn just past the end of the fill. Each setter stores its value and invalidates,
 * and onDraw recomputes every position from the current size, so the setters can be called in any
 * order. Room for the text is reserved on the right, so the label stays inside the view even at
 * 100.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 横向进度条：按 setProgress(0-100) 画出完成部分，完成部分末端显示 setText 的文字(当前完成值)
 */
public class MProgressView extends View {

    /**
     * A percentage; any int is stored, and onDraw clamps it to the range 0 to 100.
     */
    private int progress;
    private String text = "";
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF rect = new RectF();
    /**
     * Pixels per dp, used to turn the dp sizes below into pixels.
     */
    private float density;

    public MProgressView(Context context) {
        this(context, null);
    }

    public MProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#E5E9EB"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#3D7BF7"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#3D7BF7"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20dp plus vertical padding; resolveSize lets an exact or smaller parent limit
        // win.
        int wantHeight = (int) (20 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text width plus 6dp is cut from the bar's right end, leaving room for the label
        // beyond a full bar.
        float textWidth = textPaint.measureText(text) + 6 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth;
        float barHeight = 6 * density;
        // Vertical centre of the content area; the bar is 6dp tall around it, and using half its
        // height as the radius makes the ends fully round.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = barHeight / 2;
        rect.set(left, cy - radius, right, cy + radius);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // 超出 0-100 的进度按两端画
        int value = Math.max(0, Math.min(100, progress));
        // Example: with the bar spanning 0 to 200px and progress 30, the fill ends at 60px.
        float end = left + (right - left) * value / 100f;
        // At 0 the fill is skipped and the label sits at the bar's start.
        if (value > 0) {
            rect.set(left, cy - radius, end, cy + radius);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The label starts 3dp past the fill's end; subtracting half of ascent plus descent puts
        // the text's middle on cy.
        canvas.drawText(text, end + 3 * density, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
