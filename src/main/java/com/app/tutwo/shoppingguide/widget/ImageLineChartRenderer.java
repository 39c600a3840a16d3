/*
 * Line chart renderer that, instead of the usual highlight lines, draws one given bitmap centred
 * on each highlighted point; all other drawing is inherited unchanged.
 */
package com.app.tutwo.shoppingguide.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 折线图选中点不画高亮线，改为在该点画一张图片(居中)
 */
public class ImageLineChartRenderer extends LineChartRenderer {

    private Bitmap image;

    public ImageLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Bitmap image) {
        super(chart, animator, viewPortHandler);
        this.image = image;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            // Centred on the point's draw position: a 40x40 image at (100, 200) gets its top-left
            // corner at (80, 180).
            c.drawBitmap(image, h.getDrawX() - image.getWidth() / 2f, h.getDrawY() - image.getHeight() / 2f, null);
        }
    }
}
