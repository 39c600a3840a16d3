/*
 * Alert dialog that adds a message line to the shared title-and-buttons layout of BaseAlertDialog.
 * builder() must run before setMsg, because it looks up the message view.
 */
package com.app.tutwo.shoppingguide.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

/**
 * 提示对话框：new AlertDialog(ctx).builder().setTitle().setMsg().setPositiveButton().show()
 * 点击按钮先关闭对话框，再执行按钮的监听
 */
public class AlertDialog extends BaseAlertDialog<AlertDialog> {

    private TextView txtMsg;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public AlertDialog builder() {
        // build() inflates the layout and sets up the shared parts; the message view comes from
        // the same inflated view.
        txtMsg = (TextView) build(R.layout.view_alert_dialog).findViewById(R.id.txt_msg);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }
}
