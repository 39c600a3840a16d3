/*
 * Ring progress view that reuses CircleProgressBar with showPercent turned off and adds a
 * one-argument setProgress.
 */
package com.app.tutwo.shoppingguide.widget.progress;

import android.content.Context;
import android.util.AttributeSet;

import com.app.tutwo.shoppingguide.widget.CircleProgressBar;

/**
 * 圆环进度(不画百分比，中间的文字由布局里的 TextView 显示)：setProgress(0-100)
 */
public class CircleProgressView extends CircleProgressBar {

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super returns, so it overrides whatever the parent constructor assigned to
        // showPercent.
        showPercent = false;
    }

    public void setProgress(int progress) {
        // Forwards to the inherited two-argument overload, always passing false as the second
        // argument.
        setProgress(progress, false);
    }
}
