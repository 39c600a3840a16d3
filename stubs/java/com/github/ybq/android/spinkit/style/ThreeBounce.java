/*
 * Stand-in for SpinKit's style.ThreeBounce (com.github.ybq.android.spinkit), which no registry here serves.
 * The app only creates it (new ThreeBounce()) and hands it on as a sprite.SpriteContainer: three dots in a row,
 * pulsing from left to right.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.PointF;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class ThreeBounce extends SpriteContainer {

    private static final int DOTS = 3;

    @Override
    protected int getDotCount() {
        return DOTS;
    }

    @Override
    protected float layoutDot(int index, Rect bounds, PointF out) {
        float slot = bounds.width() / (float) DOTS;
        out.set(bounds.left + slot * index + slot / 2f, bounds.exactCenterY());
        return Math.min(slot, bounds.height()) / 2f * 0.8f;
    }

    @Override
    protected float getDotDelay(int index) {
        return index * 0.15f;
    }
}
