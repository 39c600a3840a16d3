/*
 * Stand-in for MPAndroidChart 3.0.x's renderer.LineChartRenderer, which widget/ImageLineChartRenderer extends.
 * The stand-in chart draws its lines itself; of its renderer it only calls drawHighlighted, once per draw while a
 * touch has selected an entry. This one draws a thin vertical line there in the data set's highlight colour;
 * a subclass may draw something else (an image) at Highlight.getDrawX()/getDrawY().
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {

    protected LineDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(2f);
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : indices) {
            if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) {
                continue;
            }
            mHighlightPaint.setColor(data.getDataSetByIndex(h.getDataSetIndex()).getHighLightColor());
            c.drawLine(h.getDrawX(), content.top, h.getDrawX(), content.bottom, mHighlightPaint);
        }
    }
}
