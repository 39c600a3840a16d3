/*
 * Panel that inflates view_more_layout into itself, binds it with ButterKnife, and hides itself in
 * onClickDone.
 */
package com.app.tutwo.shoppingguide.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.app.tutwo.shoppingguide.R;

import butterknife.ButterKnife;

/**
 * “更多”面板：点“完成”（btn_ok）收起（视图由已提交的 MoreView_ViewBinding 绑定）
 */
public class MoreView extends FrameLayout {

    public MoreView(Context context) {
        this(context, null);
    }

    public MoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_more_layout, this, true);
        // Binding comes after the inflate so the bound child views already exist.
        ButterKnife.bind(this);
    }

    void onClickDone() {
        // GONE also gives up the panel's layout space.
        setVisibility(GONE);
    }
}
