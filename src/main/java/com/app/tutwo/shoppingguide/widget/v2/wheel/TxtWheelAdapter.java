/*
 * Adapts a list of DeptBean to the wheel using each bean's name; a null list reports zero items.
 */
package com.app.tutwo.shoppingguide.widget.v2.wheel;

import com.app.tutwo.shoppingguide.bean.v2.DeptBean;

import java.util.List;

public class TxtWheelAdapter implements WheelAdapter {
    private List<DeptBean> txtList;

    public TxtWheelAdapter(List<DeptBean> list) {
        txtList = list;
    }

    @Override
    public int getItemsCount() {
        return txtList == null ? 0 : txtList.size();
    }

    @Override
    public String getItem(int index) {
        // An index beyond the last entry returns null instead of reading the list.
        return index <= txtList.size() - 1 ? txtList.get(index).getName() : null;
    }

    @Override
    public int getMaximumLength() {
        return 40;
    }
}
