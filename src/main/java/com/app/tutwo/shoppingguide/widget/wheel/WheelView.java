/*
 * Subclass of the v2 WheelView that accepts this package's WheelAdapter and OnWheelChangedListener
 * by wrapping each in the v2 type, leaving scrolling and drawing to the parent. It also keeps the
 * original adapter so the selected row's text and id can be read back.
 */
package com.app.tutwo.shoppingguide.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 省市区选择用的滚轮：滚动与绘制沿用 widget.v2.wheel.WheelView，
 * 这里接收本包的 WheelAdapter(带 id)和 OnWheelChangedListener
 */
public class WheelView extends com.app.tutwo.shoppingguide.widget.v2.wheel.WheelView {

    /**
     * Kept here because the wrapper handed to the parent exposes no ids.
     */
    private WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An overload, not an override: the parameter type differs, so the inner call resolves to the
     * parent's setAdapter.
     */
    public void setAdapter(final WheelAdapter adapter) {
        this.adapter = adapter;
        setAdapter(new com.app.tutwo.shoppingguide.widget.v2.wheel.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public String getItem(int index) {
                return adapter.getItem(index);
            }

            @Override
            public int getMaximumLength() {
                return adapter.getMaximumLength();
            }
        });
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.app.tutwo.shoppingguide.widget.v2.wheel.OnWheelChangedListener() {
            @Override
            public void onChanged(com.app.tutwo.shoppingguide.widget.v2.wheel.WheelView wheel, int oldValue, int newValue) {
                // Passes this subclass instance, so the listener receives this package's WheelView
                // type.
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }

    /**
     * 当前选中项的文字
     */
    public String getCurrentItemValue() {
        // Null when no adapter is set or its list is empty; otherwise reads the row at the
        // parent's current index.
        return adapter == null || adapter.getItemsCount() == 0 ? null : adapter.getItem(getCurrentItem());
    }

    /**
     * 当前选中项的 id
     */
    public String getCurrentItemId() {
        return adapter == null || adapter.getItemsCount() == 0 ? null : adapter.getCurrentId(getCurrentItem());
    }
}
