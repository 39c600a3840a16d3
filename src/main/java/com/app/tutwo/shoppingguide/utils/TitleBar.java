/*
 * A title bar view built entirely in code: a vertical LinearLayout holding a 48dp FrameLayout bar
 * with a divider below it. Inside the bar, a left text view acts as the back button, a centred
 * frame holds the title text or a custom view, and a right horizontal row collects the views that
 * addAction creates. Actions are described by the Action interface; ImageAction fixes only a
 * drawable and TextAction only a text, leaving performAction to the caller. Action text colour and
 * size are stored, so later actions pick them up, and their setters also restyle existing text
 * actions.
 */
package com.app.tutwo.shoppingguide.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回按钮、居中标题（或自定义标题View）、右侧动作按钮、底部分割线。
 * 沉浸式时在顶部留出状态栏高度。布局中高度用wrap_content。
 */
public class TitleBar extends LinearLayout {

    /**
     * Shared starting colour for the back text, the title and text actions.
     */
    private static final int DEFAULT_TEXT_COLOR = Color.rgb(0x15, 0x18, 0x1a);

    private TextView mLeftText;
    private FrameLayout mCenterLayout;
    private TextView mTitleText;
    private LinearLayout mRightLayout;
    private View mDivider;

    /**
     * Applied to each text action when it is created, and pushed to existing ones by the two
     * action setters.
     */
    private int mActionTextColor = DEFAULT_TEXT_COLOR;
    private float mActionTextSize = 15;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The bar is added before the divider so the divider sits below it. Within the FrameLayout,
     * later children draw on top, so the right row overlaps the centre and left views.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = dp2px(12);

        FrameLayout bar = new FrameLayout(context);
        // Fixed bar height; at density 2.0 that is 96 px.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(48)));

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        mLeftText.setTextSize(15);
        mLeftText.setTextColor(DEFAULT_TEXT_COLOR);
        bar.addView(mLeftText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        // Wrap-content width, centred within the whole bar rather than in the space between the
        // side views.
        mCenterLayout = new FrameLayout(context);
        bar.addView(mCenterLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setSingleLine();
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title at the screen width minus 160dp so it stays clear of the side views. For
        // example, 1080 px at density 3 leaves 600 px. The cap is computed once, here.
        mTitleText.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp2px(160));
        mTitleText.setTextSize(17);
        mTitleText.setTextColor(DEFAULT_TEXT_COLOR);
        mCenterLayout.addView(mTitleText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(HORIZONTAL);
        // A small right inset so the last action is not flush against the edge.
        mRightLayout.setPadding(0, 0, dp2px(4), 0);
        bar.addView(mRightLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mDivider = new View(context);
        // The divider starts at zero height and takes up no space until setDividerHeight gives it
        // one.
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * 标题栏延伸到状态栏时，顶部留出状态栏高度
     */
    public void setImmersive(boolean immersive) {
        // Replaces all four paddings, so the left, right and bottom paddings are reset to 0.
        setPadding(0, immersive ? getStatusBarHeight() : 0, 0, 0);
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setTitle(int resId) {
        mTitleText.setText(resId);
    }

    /**
     * Also recolours the back text so both sides match.
     */
    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
        mLeftText.setTextColor(color);
    }

    public void setTitleSize(float size) {
        mTitleText.setTextSize(size);
    }

    /**
     * 用自定义View代替居中标题
     */
    public void setCustomTitle(View titleView) {
        // The built-in title view is removed, so later setTitle calls change text that is no
        // longer shown.
        mCenterLayout.removeAllViews();
        mCenterLayout.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLeftImageResource(int resId) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // The back button shows the icon together with the label "返回".
        mLeftText.setText("返回");
    }

    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener l) {
        mLeftText.setOnClickListener(l);
    }

    public void setDividerColor(int color) {
        mDivider.setBackgroundColor(color);
    }

    /**
     * 分割线高度（px）
     */
    public void setDividerHeight(int height) {
        // The height is in pixels. The layout params exist because the divider was added with
        // params in init.
        mDivider.getLayoutParams().height = height;
        mDivider.requestLayout();
    }

    /**
     * Only TextView children change; image actions keep their look.
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View child = mRightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void setActionTextSize(float size) {
        mActionTextSize = size;
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View child = mRightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(size);
            }
        }
    }

    /**
     * 在右侧添加一个动作按钮，返回它的View（文字动作为TextView，图片动作为ImageView）
     */
    public View addAction(final Action action) {
        View view;
        // An ImageView is used only when there is a drawable and no text. Any action with text,
        // even one with a drawable too, becomes a TextView with the drawable on its left.
        if (action.getDrawable() != 0 && action.getText() == null) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(action.getDrawable());
            img.setScaleType(ImageView.ScaleType.CENTER);
            view = img;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            // A drawable of 0 means no left drawable.
            text.setCompoundDrawablesWithIntrinsicBounds(action.getDrawable(), 0, 0, 0);
            text.setTextColor(mActionTextColor);
            text.setTextSize(mActionTextSize);
            view = text;
        }
        // Same 8dp horizontal padding for both kinds, so actions are spaced evenly.
        int padding = dp2px(8);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    private int getStatusBarHeight() {
        // Reads the framework's status_bar_height dimension; returns 0 if it cannot be found.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    private int dp2px(float dp) {
        // applyDimension returns a float and the cast truncates; 12dp at density 2.625 is 31.5,
        // which becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 标题栏右侧动作
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * getText returns null, so a non-zero drawable always takes the ImageView branch of addAction.
     */
    public static abstract class ImageAction implements Action {
        private int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * getDrawable returns 0, so addAction always builds a plain TextView.
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
