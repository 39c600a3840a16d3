/*
 * Dialog with a text field. On confirm, BaseAlertDialog dismisses it and calls onPositive, which
 * passes the trimmed text to the callback, and only then runs the button's own listener. builder()
 * must run before setDefaultName.
 */
package com.app.tutwo.shoppingguide.widget.dialog;

import android.content.Context;
import android.widget.EditText;

import com.app.tutwo.shoppingguide.R;

/**
 * 输入对话框：new AlertInputDialog(ctx).builder().setTitle().setDefaultName().setCallBack().setPositiveButton().show()
 * 点击确定先关闭对话框，把输入的文字交给 setCallBack 的监听，再执行按钮的监听
 */
public class AlertInputDialog extends BaseAlertDialog<AlertInputDialog> {

    public interface OnAddGroupListenter {
        void setResult(String groupName);
    }

    private EditText etInput;
    /**
     * Stays null until setCallBack is called; while null, confirming sends no text.
     */
    private OnAddGroupListenter callBack;

    public AlertInputDialog(Context context) {
        super(context);
    }

    @Override
    public AlertInputDialog builder() {
        etInput = (EditText) build(R.layout.view_alert_input_dialog).findViewById(R.id.et_input);
        return this;
    }

    /**
     * 输入框里预先填入的文字
     */
    public AlertInputDialog setDefaultName(String name) {
        etInput.setText(name);
        // Puts the cursor after the pre-filled text.
        etInput.setSelection(etInput.getText().length());
        return this;
    }

    public AlertInputDialog setCallBack(OnAddGroupListenter callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onPositive() {
        if (callBack != null) {
            // Leading and trailing spaces are removed; for example, "  VIP " becomes "VIP".
            callBack.setResult(etInput.getText().toString().trim());
        }
    }
}
