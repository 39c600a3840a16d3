/*
 * A LinearLayout subclass that adds no behaviour of its own. It offers the four standard view
 * constructors, so it can be built in code or inflated from XML with optional style attributes.
 */
package com.app.tutwo.shoppingguide.widget.im;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 类描述：会话界面--扩展控件
 */

public class RongExtension extends LinearLayout{


    public RongExtension(Context context) {
        super(context);
    }

    public RongExtension(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RongExtension(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The matching LinearLayout constructor needs API level 21 or newer, so this one does too.
     */
    public RongExtension(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
