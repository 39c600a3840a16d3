/*
 * Stand-in for MPAndroidChart 3.0.x's components.Legend. The chart screens only switch it off
 * (getLegend().setEnabled(false)); the stand-in chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
