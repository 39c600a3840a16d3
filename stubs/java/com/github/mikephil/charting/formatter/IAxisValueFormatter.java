/*
 * Stand-in for MPAndroidChart 3.0.x's formatter.IAxisValueFormatter: the chart screens give the x axis one that
 * turns an x value (the entry's index) into the day's label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
