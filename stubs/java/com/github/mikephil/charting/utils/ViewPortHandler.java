/*
 * Stand-in for MPAndroidChart 3.0.x's utils.ViewPortHandler: the rectangle, in pixels, that the chart draws its
 * data in (set by the chart on each draw). The chart screens pass it on to widget/ImageLineChartRenderer.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
