/*
 * Stand-in for MPAndroidChart 3.0.x's components.ComponentBase (com.github.mikephil.charting), which no registry
 * here serves. What the chart's parts share as fragment/ChartFragment and ShopChartFragment use them: on/off,
 * text colour and text size (in dp, as the library takes it).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
