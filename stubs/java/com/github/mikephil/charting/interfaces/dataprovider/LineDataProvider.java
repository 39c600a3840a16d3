/*
 * Stand-in for MPAndroidChart 3.0.x's interfaces.dataprovider.LineDataProvider: what a line renderer is built on
 * (the chart screens pass their LineChart to widget/ImageLineChartRenderer, a renderer.LineChartRenderer).
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {

    LineData getLineData();
}
