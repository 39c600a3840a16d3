/*
 * Adapts a plain list of strings to the wheel and returns each string unchanged.
 */
package com.app.tutwo.shoppingguide.widget.v2.wheel;

import java.util.List;

public class TimeWheelAdapter implements WheelAdapter {
    private List<String> txtList;

    public TimeWheelAdapter(List<String> list) {
        txtList = list;
    }

    @Override
    public int getItemsCount() {
        return txtList == null ? 0 : txtList.size();
    }

    @Override
    public String getItem(int index) {
        // An index past the end returns null, so a 24-entry list returns null for index 24.
        return index <= txtList.size() - 1 ? txtList.get(index) : null;
    }

    @Override
    public int getMaximumLength() {
        return 20;
    }
}
