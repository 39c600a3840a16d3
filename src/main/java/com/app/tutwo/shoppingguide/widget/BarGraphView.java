/*
 * Draws a horizontal bar chart from a list of Sale records, with one grey bar (from person) and
 * one blue bar (from score) overlaid in each slot and a date label under every fourth slot. init
 * sizes everything from a single base unit tb (the dp_10 dimension) and sets the view's width to
 * two units per record. onDraw draws the labels first and then the bars, and does nothing when
 * init was given a null or empty list.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.bean.Sale;

import java.util.List;

public class BarGraphView extends View {
    /**
     * tb is the base length for all sizes; interval_left_right is the slot width, 2 * tb.
     */
    private float tb, interval_left_right;
    private Paint paint_date, paint_rectf_gray, paint_rectf_blue;
    private int fineLineColor = 0x5FAAAAAA;
    private int blueLineColor = 0xff037BFF;

    private List<Sale> list;

    public BarGraphView(Context context, List<Sale> list) {
        super(context);
        init(list);
    }

    public void init(List<Sale> list) {
        if (list == null || list.size() == 0)
            return;
        this.list = list;
        // The paints are only created after this point, so an empty list leaves them null;
        // onDraw's own empty check keeps them from being used.
        tb = getResources().getDimension(R.dimen.dp_10);
        interval_left_right = tb * 2;
        paint_date = new Paint();
        paint_date.setStrokeWidth(tb * 0.1f);
        paint_date.setTextSize(tb * 1.2f);
        paint_date.setColor(fineLineColor);
        paint_date.setTextAlign(Paint.Align.CENTER);

        paint_rectf_gray = new Paint();
        paint_rectf_gray.setStrokeWidth(tb * 0.1f);
        paint_rectf_gray.setColor(fineLineColor);
        paint_rectf_gray.setStyle(Paint.Style.FILL); // 实心方式
        paint_rectf_gray.setAntiAlias(true); // 抗锯齿

        paint_rectf_blue = new Paint();
        paint_rectf_blue.setStrokeWidth(tb * 0.1f);
        paint_rectf_blue.setColor(blueLineColor);
        paint_rectf_blue.setStyle(Paint.Style.FILL); // 实心方式
        paint_rectf_blue.setAntiAlias(true); // 抗锯齿


        // The width grows with the record count, for example 30 records with tb = 10px gives
        // 600px. This lets a scrolling parent pan across the chart.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (list.size() * interval_left_right), ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (list == null || list.size() == 0)
            return;

        drawDate(canvas);
        drawRectf(canvas);


    }

    public void drawRectf(Canvas canvas) {
        for (int i = 0; i < list.size(); i++) {
            // Height is the value times tb / 10, so with tb = 10px a person value of 50 gives a
            // 50px bar.
            float gray_height = list.get(i).person * (tb * 10 / 100);
            RectF rectf_gray = new RectF();
            // The bar spans 0.2tb to 1.2tb inside its slot, so it is centred at 0.7tb, the same x
            // used for its label. The bottom sits 1.5tb above the view's bottom edge, which leaves
            // room for the text.
            rectf_gray.set(0.2f * tb + interval_left_right * i, getHeight() - (1.5f * tb + gray_height), 1.2f * tb + interval_left_right * i, getHeight() - 1.5f * tb);
            canvas.drawRoundRect(rectf_gray, tb * 0.3f, tb * 0.3f, paint_rectf_gray);

            float blue_height = list.get(i).score * (tb * 10 / 100);
            RectF rectf_blue = new RectF();
            // The blue bar shares the grey bar's x range and base and is drawn after it. Where
            // score is below person, blue covers the lower part of the grey bar.
            rectf_blue.set(0.2f * tb + interval_left_right * i, getHeight() - (1.5f * tb + blue_height), 1.2f * tb + interval_left_right * i, getHeight() - 1.5f * tb);
            canvas.drawRoundRect(rectf_blue, tb * 0.3f, tb * 0.3f, paint_rectf_blue);
        }
    }


    public void drawDate(Canvas canvas) {
        for (int i = 0; i < list.size(); i++) {
            String date = list.get(i).date;
            // Keeps the text after the first "-", so "a-b-c" becomes "b-c". If there is no "-",
            // indexOf returns -1 and the whole string is kept.
            String str = date.substring(date.indexOf("-") + 1, date.length());
            // Only indices 0, 4, 8, and so on are labelled, but every date is still parsed.
            if (i % 4 == 0)
                canvas.drawText(str, 0.7f * tb + interval_left_right * i, getHeight(), paint_date);
        }
    }


}
