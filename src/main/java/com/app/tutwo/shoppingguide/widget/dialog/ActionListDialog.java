/*
 * Lists CategoryBean items by name in an ActionSheetDialog, colours the one whose name equals the
 * selected name blue and the rest black, and passes each click on as its position plus the bean.
 * setSheetItems appends to the sheet, so calling it twice adds the items again.
 */
package com.app.tutwo.shoppingguide.widget.dialog;

import android.content.Context;

import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;

import java.util.List;

/**
 * 底部弹出的分类列表：当前选中的分类(按名称)显示为蓝色，点击一项回调位置和分类
 */
public class ActionListDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which, CategoryBean value);
    }

    private ActionSheetDialog sheetDialog;

    public ActionListDialog(Context context) {
        sheetDialog = new ActionSheetDialog(context).builder();
    }

    public void setSheetItems(final List<CategoryBean> items, String selected, final OnSheetItemClickListener listener) {
        for (final CategoryBean item : items) {
            // A null name never matches, and a null selected matches nothing.
            ActionSheetDialog.SheetItemColor color = item.getName() != null && item.getName().equals(selected)
                    ? ActionSheetDialog.SheetItemColor.Blue : ActionSheetDialog.SheetItemColor.Black;
            sheetDialog.addSheetItem(item.getName(), color, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // which is the item's position among all items added to the sheet.
                    listener.onClick(which, item);
                }
            });
        }
    }

    public void show() {
        sheetDialog.show();
    }
}
