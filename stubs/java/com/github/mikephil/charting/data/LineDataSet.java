/*
 * Stand-in for MPAndroidChart 3.0.x's data.LineDataSet: the entries of one line and how the chart screens want it
 * drawn (colour, width, circles, straight or cubic, icons, values, highlight). setValues replaces the entries;
 * the owner then calls LineData.notifyDataChanged and the chart's notifyDataSetChanged, as the library asks.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private List<Entry> values;
    private final String label;
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private int circleColor = Color.BLUE;
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private Mode mode = Mode.LINEAR;
    private boolean drawIcons;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.GRAY;

    public LineDataSet(List<Entry> yVals, String label) {
        this.values = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    /**
     * Only swaps the list, as the constructor only stores it; the library's data set also works
     * out the entries' minimum and maximum.
     */
    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * Stored as given; the library clamps the width to 0.2–10 and converts it from dp to pixels.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Stored as given; the library converts it from dp to pixels and ignores a radius below 1.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * Stored as given, where the library converts it from dp to pixels.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }
}
