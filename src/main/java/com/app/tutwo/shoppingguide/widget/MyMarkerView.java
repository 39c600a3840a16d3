/*
 * Chart marker whose text view shows the selected entry's y value with two decimals each time the
 * chart refreshes it.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

/**
 * 折线图选中点上方的提示框：显示该点的金额(布局里的 tvContent)
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Locale.CHINA keeps '.' as the decimal point, so 12.5 shows as "12.50" whatever the
        // device locale.
        tvContent.setText(String.format(Locale.CHINA, "%.2f", e.getY()));
        // super runs after the text is set, so the marker's own refresh sees the new content.
        super.refreshContent(e, highlight);
    }
}
