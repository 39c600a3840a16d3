/*
 * A horizontal quantity stepper built entirely in code: a minus button, the amount text and a plus
 * button inside a rounded grey border. Each click moves the amount by one, staying between 1 and
 * goods_storage, and calls the listener only when the value actually changes. setAmount writes the
 * value and text directly, with no clamping and no callback, so callers can set a starting amount
 * silently.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：“-  数量  +”，数量最少为 1，加到库存(setGoods_storage)为止；数量改变时回调 OnAmountChangeListener
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 1;
    /**
     * With this default maximum, increments are effectively unbounded until a storage is set.
     */
    private int goods_storage = Integer.MAX_VALUE;
    private TextView btnDecrease;
    private TextView btnIncrease;
    private TextView tvAmount;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The stroke is one dp but at least 1 px: density 0.75 truncates to 0 and is raised to 1.
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#E5E9EB"));
        border.setCornerRadius(3 * density);
        setBackgroundDrawable(border);

        btnDecrease = createText(context, "-");
        tvAmount = createText(context, String.valueOf(amount));
        btnIncrease = createText(context, "+");
        int buttonWidth = (int) (30 * density);
        addView(btnDecrease, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));
        // Sizes are in dp scaled by density: at density 2 each button is 60 px wide and the amount
        // 80 px.
        addView(tvAmount, new LayoutParams((int) (40 * density), LayoutParams.MATCH_PARENT));
        addView(btnIncrease, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#15181A"));
        textView.setText(text);
        return textView;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * 库存：数量最多加到这里
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
        // Any value is accepted, including values outside 1 to goods_storage.
        tvAmount.setText(String.valueOf(amount));
    }

    public int getAmount() {
        return amount;
    }

    /**
     * 加减按钮是否可点
     */
    public void setClickState(boolean clickable) {
        // Disabled buttons get no clicks, so the amount cannot change from the UI.
        btnDecrease.setEnabled(clickable);
        btnIncrease.setEnabled(clickable);
        int color = clickable ? Color.parseColor("#15181A") : Color.parseColor("#C4C8CC");
        btnDecrease.setTextColor(color);
        btnIncrease.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            // At 1 a tap on minus does nothing and no callback fires.
            if (amount > 1) {
                setAmount(amount - 1);
                notifyChange();
            }
        } else if (v == btnIncrease) {
            // If goods_storage is below the current amount, plus does nothing while minus still
            // lowers it.
            if (amount < goods_storage) {
                setAmount(amount + 1);
                notifyChange();
            }
        }
    }

    private void notifyChange() {
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
