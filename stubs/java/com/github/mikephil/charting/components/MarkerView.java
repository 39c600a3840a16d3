/*
 * Stand-in for MPAndroidChart 3.0.x's components.MarkerView, which widget/MyMarkerView extends
 * (new MyMarkerView(context, R.layout.custom_marker_view), setChartView(chart), chart.setMarker(marker)).
 * A RelativeLayout holding the given layout. When a touch selects an entry the chart calls refreshContent (a
 * subclass fills its views there, then calls super) and draw(canvas, x, y): the marker is laid out at its own
 * size and drawn centred above the point, kept inside the chart it was given.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    private Chart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart chart) {
        mChart = chart;
    }

    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void draw(Canvas canvas, float posX, float posY) {
        float left = posX - getWidth() / 2f;
        float top = posY - getHeight();
        if (mChart != null) {
            left = Math.max(0f, Math.min(left, mChart.getWidth() - getWidth()));
            top = Math.max(0f, Math.min(top, mChart.getHeight() - getHeight()));
        }
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
