/*
 * Keeps an amount field in money form by passing its text through toMoney after every edit. When
 * the cleaned text differs, the whole content is replaced and the cursor moves to the end. The
 * replace triggers this watcher again, but the second pass finds the text already clean and stops.
 */
package com.app.tutwo.shoppingguide.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入规则：小数点后最多 digits 位(默认 2 位，多输的截掉)，以“.”开头时补成“0.”，整数部分不以多余的 0 开头。
 * 用法：editText.addTextChangedListener(new MoneyTextWatcher(editText).setDigits(1));
 */
public class MoneyTextWatcher implements TextWatcher {

    private EditText editText;
    private int digits = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * 小数点后最多几位
     */
    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = toMoney(text, digits);
        if (!money.equals(text)) {
            // Replacing the Editable re-enters afterTextChanged; the equality check above ends
            // that loop.
            s.replace(0, s.length(), money);
            editText.setSelection(editText.getText().length());
        }
    }

    static String toMoney(String text, int digits) {
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int dot = text.indexOf('.');
        if (dot >= 0) {
            // digits of 0 or less cuts at the dot itself, so no dot remains: "12.5" becomes "12".
            int end = digits > 0 ? dot + 1 + digits : dot;
            if (text.length() > end) {
                // Example: "12.345" with 2 digits has the dot at 2, so end is 5 and the result is
                // "12.34".
                text = text.substring(0, end);
            }
        }
        // Strips leading zeros unless a dot follows: "007" becomes "7", "00.5" becomes "0.5", and
        // a lone "0" stays.
        while (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            text = text.substring(1);
        }
        return text;
    }
}
