/*
 * Stand-in for SmartRefreshLayout 1.0.x's header.ClassicsHeader (com.scwang.smartrefresh.layout), which no
 * registry here serves. The header SmartRefreshLayout shows above its content while pulling and refreshing:
 * a title line with the pull state and a line with the last update time. The app gets it with
 * SmartRefreshLayout.getRefreshHeader() and calls setLastUpdateTime(Date) and setTimeFormat(DateFormat).
 * It may also be placed in a layout as a child of SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private Date mLastUpdateTime;
    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        int padding = DensityUtil.dp2px(10);
        setPadding(0, padding, 0, padding);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setText("下拉可以刷新");
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setVisibility(GONE);
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置上次更新时间，显示在标题下方
     */
    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastUpdateTime = time;
        mLastUpdateText.setText(mFormat.format(time));
        mLastUpdateText.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置上次更新时间的显示格式
     */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        if (mLastUpdateTime != null) {
            mLastUpdateText.setText(mFormat.format(mLastUpdateTime));
        }
        return this;
    }

    /**
     * 由 SmartRefreshLayout 调用：显示当前的下拉状态
     */
    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }
}
