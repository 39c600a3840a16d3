/*
 * Binds an activity's base title bar views by id and sets up the left icon either as a button that
 * finishes the activity or as hidden. The activity's content must already be set so the lookups
 * find the views.
 */
package com.app.tutwo.shoppingguide.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

/**
 * BaseV2Activity 的标题栏（布局 activity_base_v2_layout 里的 base_title_bar）：
 * 左边返回图标关闭页面，中间是标题
 */
public class TitleBuilder {

    private TextView mMiddleText;

    public TitleBuilder(final Activity activity, boolean isNeedBackIcon) {
        mMiddleText = (TextView) activity.findViewById(R.id.base_title_middle_tv);
        View leftIcon = activity.findViewById(R.id.base_title_left_iv);
        // With the back icon shown, a tap on it finishes the activity.
        if (isNeedBackIcon) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the icon takes up no space.
            leftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so setters can be chained.
     */
    public TitleBuilder setMiddleTitleText(String text) {
        mMiddleText.setText(text);
        return this;
    }
}
