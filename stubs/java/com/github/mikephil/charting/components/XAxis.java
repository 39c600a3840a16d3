/*
 * Stand-in for MPAndroidChart 3.0.x's components.XAxis. The chart screens put its labels at the bottom
 * (XAxisPosition.BOTTOM), the only place the stand-in chart draws them.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
