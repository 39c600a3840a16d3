/*
 * Placeholder that lies over a list and shows one of four states chosen by setErrorType: an error
 * image and message, a spinner with loading text, a no-data image with custom text, or nothing at
 * all. The inflated layout supplies the spinner, image and text views, and each state shows, hides
 * or refills them. The no-data text is kept in a field, so a later switch to the no-data state
 * reuses whatever setErrorMessage last set.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

/**
 * 列表上的占位层：setErrorType(1 网络错误 / 2 加载中 / 3 无数据 / 4 隐藏)。
 * 显示时盖住下面的列表并接收点击（网络错误时点击可重新加载）。
 */
public class EmptyLayout extends LinearLayout {

    /**
     * Values accepted by setErrorType; any other value only makes the layout visible and leaves
     * its previous contents.
     */
    private static final int NETWORK_ERROR = 1;
    private static final int NETWORK_LOADING = 2;
    private static final int NODATA = 3;
    private static final int HIDE_LAYOUT = 4;

    private ProgressBar mLoading;
    private ImageView mImg;
    private TextView mText;
    private String mNoDataContent = "暂无数据";

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.white);
        // Clickable so that, while visible, touches stop here instead of reaching the list below.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        mLoading = (ProgressBar) findViewById(R.id.empty_progress);
        mImg = (ImageView) findViewById(R.id.empty_img);
        mText = (TextView) findViewById(R.id.empty_text);
        mText.setText(mNoDataContent);
    }

    public void setErrorType(int type) {
        // Every state but HIDE_LAYOUT leaves the layout visible; HIDE_LAYOUT overrides this below.
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                mLoading.setVisibility(View.GONE);
                mImg.setVisibility(View.VISIBLE);
                mImg.setImageResource(R.mipmap.icon_error);
                mText.setText("网络错误，点击重新加载");
                break;
            case NETWORK_LOADING:
                mLoading.setVisibility(View.VISIBLE);
                // The image resource is not cleared here, so the error and no-data states set
                // their drawable again each time.
                mImg.setVisibility(View.GONE);
                mText.setText("加载中...");
                break;
            case NODATA:
                mLoading.setVisibility(View.GONE);
                mImg.setVisibility(View.VISIBLE);
                mImg.setImageResource(R.mipmap.oder_no_data);
                mText.setText(mNoDataContent);
                break;
            case HIDE_LAYOUT:
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 无数据时显示的文字
     */
    public void setErrorMessage(String msg) {
        // Stored so that the next NODATA state shows this text again after loading or error text
        // has replaced it.
        mNoDataContent = msg;
        mText.setText(msg);
    }
}
