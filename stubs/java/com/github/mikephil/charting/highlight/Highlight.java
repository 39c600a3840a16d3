/*
 * Stand-in for MPAndroidChart 3.0.x's highlight.Highlight: the entry a touch selected (its x, y and data set) and
 * where the chart drew it in pixels, handed to OnChartValueSelectedListener, the marker and the renderer.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final float drawX;
    private final float drawY;

    public Highlight(float x, float y, int dataSetIndex, float drawX, float drawY) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.drawX = drawX;
        this.drawY = drawY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }
}
