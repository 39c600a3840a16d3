/*
 * Stand-in for SpinKit's style.Circle (com.github.ybq.android.spinkit), which no registry here serves.
 * The app only creates it (new Circle()) and hands it on as a sprite.SpriteContainer: twelve dots on a ring,
 * pulsing one after another around it.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.PointF;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class Circle extends SpriteContainer {

    private static final int DOTS = 12;

    @Override
    protected int getDotCount() {
        return DOTS;
    }

    @Override
    protected float layoutDot(int index, Rect bounds, PointF out) {
        float half = Math.min(bounds.width(), bounds.height()) / 2f;
        float dot = half * 0.15f;
        float ring = half - dot;
        double angle = 2 * Math.PI * index / DOTS - Math.PI / 2;
        out.set(bounds.exactCenterX() + (float) (ring * Math.cos(angle)),
                bounds.exactCenterY() + (float) (ring * Math.sin(angle)));
        return dot;
    }

    @Override
    protected float getDotDelay(int index) {
        return (float) index / DOTS;
    }
}
