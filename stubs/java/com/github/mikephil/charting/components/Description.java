/*
 * Stand-in for MPAndroidChart 3.0.x's components.Description. The chart screens only switch it off
 * (getDescription().setEnabled(false)); the stand-in chart draws no description text.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
