/*
 * Popup that floats a short text above a view. show sizes a transparent, non-touchable PopupWindow
 * to the text and places it just above the anchor. It then runs an upward move and fade on the
 * text and dismisses the popup when the animation ends. Defaults come from the IGoodView
 * constants, and setTextInfo replaces the text, color and size.
 */
package com.app.tutwo.shoppingguide.widget.v2.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞时在按钮上方飘出的文字(如“+1”)：向上移动 DISTANCE dp 并淡出，DURATION 毫秒后消失
 */
public class GoodView extends PopupWindow implements IGoodView {

    private TextView mText;
    private float density;

    public GoodView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setIncludeFontPadding(false);
        setContentView(mText);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height leaves room for the text plus its upward travel: (DISTANCE + 2 × TEXT_SIZE) ×
        // density pixels.
        setHeight((int) ((DISTANCE + TEXT_SIZE * 2) * density));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        // Neither focusable nor touchable, so touches go through to the views underneath.
        setTouchable(false);
        setOutsideTouchable(false);
        setTextInfo(TEXT, TEXT_COLOR, TEXT_SIZE);
    }

    /**
     * @param text     文字
     * @param color    颜色
     * @param textSize 字号(sp)
     */
    public void setTextInfo(String text, int color, int textSize) {
        mText.setText(text);
        mText.setTextColor(color);
        mText.setTextSize(textSize);
        // Bottom gravity keeps the text at the popup's lower edge, next to the anchor, where the
        // animation starts.
        mText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    /**
     * 在 v 的正上方飘出
     */
    public void show(View v) {
        if (isShowing()) {
            // A popup that is still showing is closed first, so a repeated tap restarts the
            // effect.
            dismiss();
        }
        // Width is measured again on every show because setTextInfo may have changed the text.
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int textWidth = mText.getMeasuredWidth();
        setWidth(textWidth);
        // Centers the popup over the anchor: an anchor 100px wide and text 40px wide give an x
        // offset of 30.
        int offsetX = (v.getWidth() - textWidth) / 2;
        // showAsDropDown places the popup below the anchor, so subtracting the anchor height and
        // the popup height lifts its bottom edge to the anchor's top; e.g. 48 and 90 give -138.
        int offsetY = -v.getHeight() - getHeight();
        showAsDropDown(v, offsetX, offsetY);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA * density, -TO_Y_DELTA * density));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        // Keeps the faded end state until dismiss, so the text does not jump back.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss is posted, so the window is removed after the animation callback returns
                // rather than inside it.
                mText.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mText.startAnimation(set);
    }
}
