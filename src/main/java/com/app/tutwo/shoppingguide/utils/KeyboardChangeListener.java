/*
 * Registers itself for global layout events on the activity's content view when constructed. On
 * each layout pass it compares the visible window frame with the root view height. The listener is
 * called only when the shown/hidden state flips, not on every layout.
 */
package com.app.tutwo.shoppingguide.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：窗口可见区域被挡住超过根视图高度的1/4即视为键盘弹出
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    private boolean mShowing;

    public interface KeyBoardListener {
        /**
         * @param isShow         键盘是否弹出
         * @param keyboardHeight 键盘高度，收起时为0
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mContentView.getRootView().getHeight();
        // Height hidden below the visible frame: a root of 1920 with a visible bottom of 1100
        // gives 820.
        int keyboardHeight = rootHeight - visible.bottom;
        // With a root of 1920 the threshold is 480, so 820 counts as a keyboard, while a 126 px
        // navigation bar does not.
        boolean showing = keyboardHeight > rootHeight / 4;
        // mShowing starts false, so nothing is reported until the keyboard first appears.
        if (showing != mShowing) {
            mShowing = showing;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(showing, showing ? keyboardHeight : 0);
            }
        }
    }
}
