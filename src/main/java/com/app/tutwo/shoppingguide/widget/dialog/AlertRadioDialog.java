package com.app.tutwo.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

import java.util.List;

/**
 * 单选对话框：new AlertRadioDialog(ctx, 选项).builder().setTitle().setOnChoiceListenter().setPositiveButton().show()
 * 点击确定先关闭对话框，选了一项时把它交给 setOnChoiceListenter 的监听，再执行按钮的监听
 */
public class AlertRadioDialog {

    public interface OnChoicesListenter {
        void onChoice(String result);
    }

    private Context context;
    private List<String> choices;
    private Dialog dialog;
    private TextView txtTitle;
    private RadioGroup rgChoice;
    private TextView btnNeg;
    private TextView btnPos;
    private View imgLine;
    private OnChoicesListenter choiceListenter;

    public AlertRadioDialog(Context context, List<String> choices) {
        this.context = context;
        this.choices = choices;
    }

    public AlertRadioDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_radio_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        rgChoice = (RadioGroup) view.findViewById(R.id.rg_choice);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);
        txtTitle.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);
        for (int i = 0; i < choices.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setId(i + 1);
            radioButton.setText(choices.get(i));
            radioButton.setTextSize(15);
            radioButton.setTextColor(Color.parseColor("#4A5055"));
            rgChoice.addView(radioButton);
        }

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

    public AlertRadioDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertRadioDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertRadioDialog setOnChoiceListenter(OnChoicesListenter listenter) {
        this.choiceListenter = listenter;
        return this;
    }

    public AlertRadioDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int checked = rgChoice.getCheckedRadioButtonId();
                if (checked > 0 && choiceListenter != null) {
                    choiceListenter.onChoice(choices.get(checked - 1));
                }
                listener.onClick(v);
            }
        });
        updateLine();
        return this;
    }

    public AlertRadioDialog setNegativeButton(String text, final View.OnClickListener listener) {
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
