/*
 * Shrinks each tab of an XTabLayout to the width of its text, so the indicator matches the text.
 */
package com.app.tutwo.shoppingguide.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;

/**
 * XTabLayout指示器宽度调成文字宽度：布局完成后（tabLayout.post）调用。
 * 每个标签视图的宽度改为文字宽度，原来多出的宽度平分为左右边距，指示器随标签视图变窄。
 */
public class TabUtils {

    public static void setXIndicatorWith(XTabLayout tabLayout) {
        // The first child of the XTabLayout is taken as the strip that holds one view per tab.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            TextView textView = findTextView(tabView);
            // A tab with no TextView is left as it is.
            if (textView == null) {
                continue;
            }
            // Read before the layout params change. It stays 0 until the tab has been laid out.
            int tabWidth = tabView.getWidth();
            int textWidth = (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = textWidth;
            // Weight 0 stops the strip from stretching the view back out.
            params.weight = 0;
            // Example: a 120 px tab with 60 px text becomes 60 px wide with 30 px margins on each
            // side. An odd difference loses a pixel, and text wider than the tab gives negative
            // margins.
            params.leftMargin = (tabWidth - textWidth) / 2;
            params.rightMargin = (tabWidth - textWidth) / 2;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    /**
     * Searches depth-first and returns the first TextView found, or null.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
