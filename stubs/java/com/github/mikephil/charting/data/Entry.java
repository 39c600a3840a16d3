/*
 * Stand-in for MPAndroidChart 3.0.x's data.Entry: one point (x, y) with the icon the chart screens give it
 * (new Entry(i, amount, drawable)); the stand-in chart draws the icon on the point when its data set asks for icons.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

    private final float x;
    private final float y;
    private final Drawable icon;

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        this.icon = icon;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return icon;
    }
}
