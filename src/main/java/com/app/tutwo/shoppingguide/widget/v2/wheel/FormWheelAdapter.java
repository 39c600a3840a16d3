/*
 * Adapts a list of FormTypeBean.ListBean to the wheel, showing each bean's form name.
 */
package com.app.tutwo.shoppingguide.widget.v2.wheel;

import com.app.tutwo.shoppingguide.bean.v2.FormTypeBean;

import java.util.List;

public class FormWheelAdapter implements WheelAdapter {
    private List<FormTypeBean.ListBean> txtList;

    public FormWheelAdapter(List<FormTypeBean.ListBean> list) {
        txtList = list;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty.
        return txtList == null ? 0 : txtList.size();
    }

    @Override
    public String getItem(int index) {
        // Indexes past the end return null: with three items, index 3 returns null.
        return index <= txtList.size() - 1 ? txtList.get(index).getFormName() : null;
    }

    @Override
    public int getMaximumLength() {
        return 20;
    }
}
