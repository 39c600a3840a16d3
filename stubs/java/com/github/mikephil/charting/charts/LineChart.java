/*
 * Stand-in for MPAndroidChart 3.0.x's charts.LineChart (com.github.mikephil.charting), which no registry here
 * serves; used by fragment/ChartFragment and fragment/ShopChartFragment (layout id line_chart).
 * It keeps the LineData it is given (getData returns it) and draws it plainly in onDraw: the left axis (grid lines,
 * labels, axis line) and the x axis at the bottom, then each data set as a straight or cubic line with its circles,
 * icons and values. The scale follows the data, or the minimum/maximum set on an axis; x labels come every
 * granularity step through the axis' formatter. A touch selects the nearest entry (when touch is enabled):
 * the listener is told, the renderer draws the highlight and the marker is drawn above the point.
 * It shows all values at once: dragging and zooming are not rebuilt (their setters are kept), nor are the legend,
 * the description and the right axis drawn (the chart screens switch them off).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.Locale;

public class LineChart extends Chart implements LineDataProvider {

    /**
     * Labels are always six even splits of the scale, so they can land on uneven values. With data
     * from 0 to 10, the top becomes 11 and the step 2.2, so the labels read 0, 2, 4, 7, 9, 11,
     * rounded because the step is at least 1. MPAndroidChart instead takes the count from the
     * axis' label count and rounds the interval to a tidy value.
     */
    private static final int Y_LABEL_COUNT = 6;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private LineChartRenderer mRenderer;
    private boolean mDrawGridBackground;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;

    private int mHighlightSet = -1;
    private int mHighlightIndex = -1;
    private float mXMin, mXMax, mYMin, mYMax;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlightSet = -1;
        mHighlightIndex = -1;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setRenderer(LineChartRenderer renderer) {
        mRenderer = renderer;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float toPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / (mXMax - mXMin) * c.width();
    }

    private float toPixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / (mYMax - mYMin) * c.height();
    }

    private static String label(AxisBase axis, float value, float step) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        if (step >= 1f) {
            return String.valueOf(Math.round(value));
        }
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }

        prepare();
        RectF content = mViewPortHandler.getContentRect();
        float yStep = (mYMax - mYMin) / (Y_LABEL_COUNT - 1);
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();

        if (mDrawGridBackground) {
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mFillPaint);
        }

        drawYAxis(canvas, content, yStep, yLabels);
        drawXAxis(canvas, content, xLabels);

        for (int s = 0; s < mData.getDataSetCount(); s++) {
            drawDataSet(canvas, mData.getDataSetByIndex(s));
        }

        Highlight h = currentHighlight();
        if (h != null) {
            if (mRenderer != null) {
                mRenderer.drawHighlighted(canvas, new Highlight[]{h});
            }
            if (mMarker != null) {
                mMarker.refreshContent(highlightedEntry(), h);
                mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
            }
        }
    }

    /** Works out the scale of both axes and the content rectangle, from the data, the axes and the view's size. */
    private void prepare() {
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        if (!mAxisLeft.isAxisMaxCustom()) {
            // Only the top gets this 10% room, and the bottom stays at the data minimum. The
            // library's default also leaves 10% below the lowest point.
            mYMax += (mYMax - mYMin) * 0.1f; // room above the highest point
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }

        // the content rectangle: the view less a margin, the left labels and the bottom labels
        float margin = dp(10f);
        float left = getPaddingLeft() + margin;
        float top = getPaddingTop() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        float yStep = (mYMax - mYMin) / (Y_LABEL_COUNT - 1);
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        if (yLabels) {
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            float widest = 0f;
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                widest = Math.max(widest, mTextPaint.measureText(label(mAxisLeft, mYMin + i * yStep, yStep)));
            }
            left += widest + dp(4f);
        }
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (xLabels) {
            bottom -= dp(mXAxis.getTextSize()) + dp(4f);
        }
        RectF content = mViewPortHandler.getContentRect();
        content.set(left, top, right, bottom);
    }

    private void drawYAxis(Canvas canvas, RectF content, float yStep, boolean yLabels) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(dp(1f));
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = mYMin + i * yStep;
            float py = toPixelY(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, py, content.right, py, mLinePaint);
            }
            if (yLabels) {
                canvas.drawText(label(mAxisLeft, value, yStep), content.left - dp(4f),
                        py + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, boolean xLabels) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Granularity is used as the exact label step here. For example, granularity 1 over x from
        // 0 to 30 gives first = 0 and draws 31 labels. In the library, granularity is only the
        // smallest allowed interval, and the label count (default 6) sets the spacing.
        float step = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : (mXMax - mXMin) / 5f;
        float first = (float) Math.ceil(mXMin / step) * step;
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(dp(1f));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; first + i * step <= mXMax + step * 0.001f; i++) {
            float value = first + i * step;
            float px = toPixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, content.top, px, content.bottom, mLinePaint);
            }
            // Labels always go below the content rectangle. In the library the x axis is placed by
            // its position setting, which defaults to the top.
            if (xLabels) {
                canvas.drawText(label(mXAxis, value, step), px,
                        content.bottom + dp(4f) + mTextPaint.getTextSize(), mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = toPixelX(e.getX());
            ys[i] = toPixelY(e.getY());
        }

        mPath.reset();
        mPath.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // control points follow the slope through the neighbouring points
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, count - 1);
                float c1x = xs[i - 1] + (xs[i] - xs[before]) * 0.2f;
                float c1y = ys[i - 1] + (ys[i] - ys[before]) * 0.2f;
                float c2x = xs[i] - (xs[after] - xs[i - 1]) * 0.2f;
                float c2y = ys[i] - (ys[after] - ys[i - 1]) * 0.2f;
                mPath.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
            } else {
                mPath.lineTo(xs[i], ys[i]);
            }
        }
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mLinePaint);

        float radius = dp(set.getCircleRadius());
        mTextPaint.setColor(set.getColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (radius > 0f) {
                mFillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], radius, mFillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mFillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], radius / 2f, mFillPaint);
                }
            }
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(12f);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(12f);
                icon.setBounds((int) (xs[i] - w / 2f), (int) (ys[i] - h / 2f),
                        (int) (xs[i] + w / 2f), (int) (ys[i] + h / 2f));
                icon.draw(canvas);
            }
            if (set.isDrawValuesEnabled()) {
                // Values are formatted through the left axis' formatter, or with two decimals when
                // it has none. The library formats them with the data set's own value formatter
                // instead.
                canvas.drawText(label(mAxisLeft, e.getY(), 0.01f), xs[i], ys[i] - radius - dp(3f), mTextPaint);
            }
        }
    }

    private Entry highlightedEntry() {
        if (mData == null || mHighlightSet < 0 || mHighlightSet >= mData.getDataSetCount()) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlightSet);
        if (mHighlightIndex < 0 || mHighlightIndex >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(mHighlightIndex);
    }

    private Highlight currentHighlight() {
        Entry e = highlightedEntry();
        if (e == null) {
            return null;
        }
        return new Highlight(e.getX(), e.getY(), mHighlightSet, toPixelX(e.getX()), toPixelY(e.getY()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        prepare();
        int bestSet = -1;
        int bestIndex = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = toPixelX(e.getX()) - event.getX();
                float dy = toPixelY(e.getY()) - event.getY();
                float distance = Math.abs(dx) + Math.abs(dy) * 0.01f; // nearest by x, then by y
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestSet = s;
                    bestIndex = i;
                }
            }
        }
        // The nearest highlight-enabled entry is taken however far away the touch is, and touching
        // the highlighted entry again keeps it. In the library, a tap on the highlighted value, or
        // one beyond the maximum highlight distance, clears the highlight and calls
        // onNothingSelected.
        if (bestSet != mHighlightSet || bestIndex != mHighlightIndex) {
            mHighlightSet = bestSet;
            mHighlightIndex = bestIndex;
            if (mSelectionListener != null) {
                if (bestSet < 0) {
                    mSelectionListener.onNothingSelected();
                } else {
                    mSelectionListener.onValueSelected(highlightedEntry(), currentHighlight());
                }
            }
            invalidate();
        }
        return true;
    }
}
