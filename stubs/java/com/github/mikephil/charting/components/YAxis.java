/*
 * Stand-in for MPAndroidChart 3.0.x's components.YAxis: the left axis (labels, line, grid, minimum) and the right
 * one, which the chart screens switch off. The stand-in chart draws the left one and scales the data by it.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
