/*
 * Stand-in for MPAndroidChart 3.0.x's animation.ChartAnimator. The chart screens only pass the chart's animator on
 * to widget/ImageLineChartRenderer; the stand-in chart does not animate, so this carries nothing.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
