/*
 * Shows a full-screen popup that offers two cash-register choices and opens QuickCashActivity with
 * a "from" extra of "shop" or "special" for the one picked. Callers must construct it, call init
 * to inflate and wire the layout, and only then call showMoreWindow, because mMenu stays null
 * until init runs. A click on either option or on the close icon dismisses the popup.
 */
package com.app.tutwo.shoppingguide.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;

/**
 * 工作台“快速收银”在特卖店铺时的全屏选择窗：本店收银 / 特卖收银（QuickCashActivity 的 from 为 shop / special）
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The activity both inflates the layout and starts QuickCashActivity.
     */
    private final Activity mContext;
    private View mMenu;

    public MoreWindow(Activity context) {
        super(context);
        mContext = context;
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.more_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xe6ffffff));
        mMenu = view.findViewById(R.id.ll_more_menu);
        view.findViewById(R.id.tv_more_shop_cash).setOnClickListener(this);
        view.findViewById(R.id.tv_more_special_cash).setOnClickListener(this);
        view.findViewById(R.id.img_more_close).setOnClickListener(this);
    }

    /**
     * 全屏显示，选项下方留出bottomMargin（dp）
     */
    public void showMoreWindow(View anchor, int bottomMargin) {
        // The menu's layout params must be margin params for this cast. The margin is given in dp,
        // so 60 dp at density 2 becomes 120 px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMenu.getLayoutParams();
        params.bottomMargin = ScreenUtils.dip2px(mContext, bottomMargin);
        mMenu.setLayoutParams(params);
        // Placed at the window's top-left with no offset, so the anchor only supplies the window
        // to attach to.
        showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more_shop_cash) {
            toCash("shop");
        } else if (id == R.id.tv_more_special_cash) {
            toCash("special");
        }
        // This also runs for the close icon, so every handled click closes the popup.
        dismiss();
    }

    private void toCash(String from) {
        Intent intent = new Intent(mContext, QuickCashActivity.class);
        intent.putExtra("from", from);
        mContext.startActivity(intent);
    }
}
