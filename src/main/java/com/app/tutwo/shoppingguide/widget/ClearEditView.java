/*
 * Text field with a clear icon on its right: the icon shows only while the field has focus and
 * holds text, and lifting a finger over the icon empties the field. The focus listener and a text
 * watcher both call setClearIconVisible, and they share the hasFocus field, so text changes made
 * while the field is unfocused never reveal the icon.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除图标的输入框：有焦点且有内容时右侧显示清除图标，点击清空内容
 */
public class ClearEditView extends EditText implements View.OnFocusChangeListener {

    /**
     * Comes from the right compound drawable given in XML, or else a system clear icon; its bounds
     * stay square at the text size.
     */
    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditView(Context context) {
        this(context, null);
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, since the array runs left, top, right, bottom.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // setCompoundDrawables draws with the drawable's own bounds, so a 42px text size gives a
        // 42x42 icon.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // The view registers itself, so a caller that sets another focus listener replaces this
        // one and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is present only while the icon is visible, so taps where a hidden
        // icon would be never clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the icon plus padding, so the hit area is the icon's
            // column: width 300, paddingRight 10 and a 50px icon area accept x between 250 and
            // 290.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still goes to super, so normal cursor and focus handling continue after
        // clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
