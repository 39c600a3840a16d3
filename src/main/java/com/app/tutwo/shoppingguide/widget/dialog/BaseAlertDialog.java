/*
 * Shared base for the centred alert dialogs. A subclass's builder() calls build(layout), which
 * inflates the view, hides the title, both buttons and the divider, and creates an untitled,
 * transparent window at 80% of screen width. The setters then reveal parts one by one and return
 * T, the subclass type, so calls can be chained. Each button dismisses the dialog before running
 * its listener, and the positive button calls the onPositive hook in between.
 */
package com.app.tutwo.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

/**
 * 提示类对话框的共用部分：标题、确定/取消按钮（点击先关闭对话框，再执行按钮的监听）、两个按钮间的分隔线。
 * 布局里要有 txt_title、btn_neg、btn_pos、img_line；子类在 builder() 里调用 build(布局) 并取自己的控件。
 */
@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> {

    /**
     * Protected so that subclasses can reach the context and the dialog they build.
     */
    protected Context context;
    protected Dialog dialog;
    private TextView txtTitle;
    private TextView btnNeg;
    private TextView btnPos;
    private View imgLine;

    protected BaseAlertDialog(Context context) {
        this.context = context;
    }

    public abstract T builder();

    /**
     * Must be called once, from builder(), before any setter, because the setters use the views
     * and the dialog created here. It returns the view so the subclass can find its own controls.
     */
    protected View build(int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);
        txtTitle.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);

        dialog = new Dialog(context);
        // Android only accepts window feature requests before the content view is set, so this
        // line must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Clears the window background, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen; for example, 1080 px gives 864.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        return view;
    }

    public T setTitle(String title) {
        txtTitle.setText(title);
        // Always shows the title, even when the text is empty.
        txtTitle.setVisibility(View.VISIBLE);
        // The cast holds because each subclass declares itself as T.
        return (T) this;
    }

    public T setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return (T) this;
    }

    /**
     * 点击确定、关闭对话框之后，执行按钮的监听之前
     */
    protected void onPositive() {
    }

    /**
     * The listener must be non-null, because the click calls it without a check.
     */
    public T setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order: close the dialog, let the subclass collect its result, then run the
                // caller's listener.
                dialog.dismiss();
                onPositive();
                listener.onClick(v);
            }
        });
        // Rechecked after each button is shown, so the divider appears only when both buttons are
        // set, whatever the order of the calls.
        updateLine();
        return (T) this;
    }

    public T setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setVisibility(View.VISIBLE);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        updateLine();
        return (T) this;
    }

    // 两个按钮都显示时中间加分隔线
    private void updateLine() {
        boolean both = btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE;
        imgLine.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
