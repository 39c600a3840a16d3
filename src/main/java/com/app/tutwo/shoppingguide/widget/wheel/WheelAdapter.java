package com.app.tutwo.shoppingguide.widget.wheel;

/**
 * 选择器适配器
 */
public interface WheelAdapter {

    /**
     * 获取指定选择器下的数据
     *
     * @param index
     *            the item index
     * @return the wheel item value to represent the item the View
     *         provides for the wheel
     */
    public String getItem(int index);

    /**
     * Returns the id behind the item at index. The adapters here return null when the index is
     * past the end.
     */
    public String getCurrentId(int index);
    /**
     * 获取适配器的数量
     *
     * @return the items count
     */
    public int getItemsCount();
    
    /**
     * 获取选择器的长度
     * @return
     */
    public int getMaximumLength();
}
