/*
 * Stand-in for MPAndroidChart 3.0.x's interfaces.datasets.ILineDataSet: the line data set as the chart reads it
 * when it draws (the chart screens build a data.LineDataSet and hand the chart a list of these).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    LineDataSet.Mode getMode();

    boolean isDrawIconsEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    boolean isHighlightEnabled();

    int getHighLightColor();
}
