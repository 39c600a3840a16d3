/*
 * Builds a bottom, full-width list dialog. builder() inflates the layout, hides the title, wires
 * the cancel button and creates the window, so it must run before setTitle, setCancelable and the
 * other setters. addSheetItem only records a name, colour and listener in three parallel lists.
 * show() turns those lists into rows, with separators and a height cap, and then opens the dialog.
 */
package com.app.tutwo.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表：new ActionSheetDialog(ctx).builder().setTitle().addSheetItem(...).show()
 * 点击选项先关闭对话框，再执行选项的监听；底部“取消”只关闭
 */
public class ActionSheetDialog {

    /**
     * Each colour holds a hex string that is parsed when its row is drawn.
     */
    public enum SheetItemColor {
        Blue("#3D7BF7"), Black("#15181A");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Receives the item's index in the order it was added.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    // 选项超过这个数时列表改为滚动
    private static final int MAX_VISIBLE_ITEMS = 7;

    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtCancel;
    private ScrollView sLayoutContent;
    private LinearLayout lLayoutContent;
    /**
     * The three lists are parallel and share one index per item; only addSheetItem adds to them,
     * so their sizes stay equal.
     */
    private List<String> itemNames = new ArrayList<>();
    private List<SheetItemColor> itemColors = new ArrayList<>();
    private List<OnSheetItemClickListener> itemListeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        sLayoutContent = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayoutContent = (LinearLayout) view.findViewById(R.id.lLayout_content);
        // The title stays hidden until setTitle is given non-empty text.
        txtTitle.setVisibility(View.GONE);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.PopBottomDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the title again.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener must be non-null, because the row's click calls it without a check.
     */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        itemNames.add(name);
        itemColors.add(color);
        itemListeners.add(listener);
        return this;
    }

    private void setSheetItems() {
        // Clears old rows so that calling show() again does not duplicate them.
        lLayoutContent.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 45dp to pixels; for example, density 3 gives 135 px.
        int itemHeight = (int) (45 * density);
        for (int i = 0; i < itemNames.size(); i++) {
            // A final copy is needed so the click listener keeps this row's own index.
            final int index = i;
            // Draws a 1px line above every row except the first; the first also gets one when the
            // title is visible.
            if (i > 0 || txtTitle.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E9EB"));
                lLayoutContent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(itemNames.get(i));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor(itemColors.get(i).getColor()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the item's listener runs.
                    dialog.dismiss();
                    itemListeners.get(index).onClick(index);
                }
            });
            lLayoutContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // With more than seven items, the scroll view is limited to seven rows; for example, 10
        // items at density 2 gives 630 px and the rest scroll. The cast requires the scroll view's
        // parent to be a LinearLayout.
        if (itemNames.size() > MAX_VISIBLE_ITEMS) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayoutContent.getLayoutParams();
            params.height = MAX_VISIBLE_ITEMS * itemHeight;
            sLayoutContent.setLayoutParams(params);
        }
    }

    public void show() {
        // Rows are rebuilt from the lists on each show, so items added before this call all
        // appear.
        setSheetItems();
        dialog.show();
    }
}
