package com.app.tutwo.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

/**
 * 输入对话框：new AlertInputDialog(ctx).builder().setTitle().setDefaultName().setCallBack().setPositiveButton().show()
 * 点击确定先关闭对话框，把输入的文字交给 setCallBack 的监听，再执行按钮的监听
 */
public class AlertInputDialog {

    public interface OnAddGroupListenter {
        void setResult(String groupName);
    }

    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private EditText etInput;
    private TextView btnNeg;
    private TextView btnPos;
    private View imgLine;
    private OnAddGroupListenter callBack;

    public AlertInputDialog(Context context) {
        this.context = context;
    }

    public AlertInputDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_input_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        etInput = (EditText) view.findViewById(R.id.et_input);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);
        txtTitle.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        return this;
    }

    public AlertInputDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 输入框里预先填入的文字
     */
    public AlertInputDialog setDefaultName(String name) {
        etInput.setText(name);
        etInput.setSelection(etInput.getText().length());
        return this;
    }

    public AlertInputDialog setCallBack(OnAddGroupListenter callBack) {
        this.callBack = callBack;
        return this;
    }

    public AlertInputDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.setResult(etInput.getText().toString().trim());
                }
                listener.onClick(v);
            }
        });
        updateLine();
        return this;
    }

    public AlertInputDialog setNegativeButton(String text, final View.OnClickListener listener) {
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
        return this;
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
