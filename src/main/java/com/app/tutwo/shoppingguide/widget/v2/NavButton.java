/*
 * Bottom navigation item built in code: a 24dp icon above an 11sp title, stacked and centered.
 * setSelected drives the title color, init records the icon, the title and a Class, and
 * setFragment and getFragment only hold a Fragment reference for the caller.
 */
package com.app.tutwo.shoppingguide.widget.v2;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航的一个按钮：上图标下文字，选中时文字变蓝(图标可用 selector)。
 * init 设定图标、文字和对应的 Fragment 类，导航条创建 Fragment 后用 setFragment 记下，getFragment 取回
 */
public class NavButton extends LinearLayout {

    private ImageView mIconView;
    private TextView mTitleView;
    private Class<?> mClx;
    private Fragment mFragment;

    public NavButton(Context context) {
        this(context, null);
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        mIconView = new ImageView(context);
        // The icon side converts 24dp to pixels by density, e.g. 48px at density 2.
        addView(mIconView, new LayoutParams((int) (24 * density), (int) (24 * density)));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(11);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Called here so the title starts in the unselected gray color.
        setSelected(false);
    }

    public void init(int iconRes, String title, Class<?> clx) {
        mIconView.setImageResource(iconRes);
        mTitleView.setText(title);
        mClx = clx;
    }

    public Class<?> getClx() {
        return mClx;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public void setSelected(boolean selected) {
        // ViewGroup.setSelected also passes the state to its children, so a selector drawable on
        // the icon follows it; only the title color is set here.
        super.setSelected(selected);
        mTitleView.setTextColor(selected ? Color.parseColor("#3D7BF7") : Color.parseColor("#999999"));
    }
}
