/*
 * Lists plain strings in an ActionSheetDialog, all in blue, with an optional title, and passes
 * each click on as its position plus the string. The sheet is built in the constructor, so the
 * setters can be called directly.
 */
package com.app.tutwo.shoppingguide.widget.dialog;

import android.content.Context;

import java.util.List;

/**
 * 底部弹出的文字列表：setTitle()、setSheetItems(列表, 监听)、show()，点击一项回调位置和文字
 */
public class ActionStringListDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which, String value);
    }

    private ActionSheetDialog sheetDialog;

    public ActionStringListDialog(Context context) {
        sheetDialog = new ActionSheetDialog(context).builder();
    }

    public void setTitle(String title) {
        sheetDialog.setTitle(title);
    }

    /**
     * Appends to the sheet; a second call adds the items after the first set.
     */
    public void setSheetItems(final List<String> items, final OnSheetItemClickListener listener) {
        for (final String item : items) {
            sheetDialog.addSheetItem(item, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // which counts every item added so far, in order.
                    listener.onClick(which, item);
                }
            });
        }
    }

    public void show() {
        sheetDialog.show();
    }
}
