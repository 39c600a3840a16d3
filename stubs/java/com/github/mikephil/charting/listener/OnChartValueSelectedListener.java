/*
 * Stand-in for MPAndroidChart 3.0.x's listener.OnChartValueSelectedListener: the chart calls it when a touch
 * selects an entry, and onNothingSelected when a touch selects none.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
