/*
 * Single-choice dialog. builder() adds one radio button per choice string and gives it id index +
 * 1. onPositive maps the checked id back to its string and reports it before the button listener
 * runs. The choices are read only in builder(), so they must be set first.
 */
package com.app.tutwo.shoppingguide.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.tutwo.shoppingguide.R;

import java.util.List;

/**
 * 单选对话框：new AlertRadioDialog(ctx, 选项).builder().setTitle().setOnChoiceListenter().setPositiveButton().show()
 * 点击确定先关闭对话框，选了一项时把它交给 setOnChoiceListenter 的监听，再执行按钮的监听
 */
public class AlertRadioDialog extends BaseAlertDialog<AlertRadioDialog> {

    public interface OnChoicesListenter {
        void onChoice(String result);
    }

    private List<String> choices;
    private RadioGroup rgChoice;
    private OnChoicesListenter choiceListenter;

    public AlertRadioDialog(Context context, List<String> choices) {
        super(context);
        // Kept for builder(), which makes the buttons, and for onPositive, which maps ids back to
        // strings.
        this.choices = choices;
    }

    @Override
    public AlertRadioDialog builder() {
        rgChoice = (RadioGroup) build(R.layout.view_alert_radio_dialog).findViewById(R.id.rg_choice);
        for (int i = 0; i < choices.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            // Ids start at 1 so that -1, which RadioGroup returns when nothing is checked, never
            // matches a choice; for example, id 2 maps to choices.get(1).
            radioButton.setId(i + 1);
            radioButton.setText(choices.get(i));
            radioButton.setTextSize(15);
            radioButton.setTextColor(Color.parseColor("#4A5055"));
            rgChoice.addView(radioButton);
        }
        return this;
    }

    public AlertRadioDialog setOnChoiceListenter(OnChoicesListenter listenter) {
        this.choiceListenter = listenter;
        return this;
    }

    @Override
    protected void onPositive() {
        int checked = rgChoice.getCheckedRadioButtonId();
        // No selection, or no listener, means nothing is reported.
        if (checked > 0 && choiceListenter != null) {
            choiceListenter.onChoice(choices.get(checked - 1));
        }
    }
}
