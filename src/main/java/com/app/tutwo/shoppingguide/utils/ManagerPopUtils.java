/*
 * Static builders for the bottom sheets and drop-down popups on manager pages. Most use
 * getPopWindow, which creates a full-width, wrap-height, focusable PopupWindow, dims the activity
 * window to half alpha and restores it when the popup is dismissed. showFilterPop builds its own
 * window and does not dim the activity. Every handler that returns a result dismisses the popup
 * before calling back. Results flow out through the small listener interfaces at the end of the
 * class.
 */
package com.app.tutwo.shoppingguide.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ShopPopAdapter;
import com.app.tutwo.shoppingguide.entity.manager.TaskTypeListBean;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理者页面的弹窗
 */
public class ManagerPopUtils {

    /**
     * 子项操作：重命名（R.id.llRename）/ 删除（R.id.llDelete），点中的View交给listener
     */
    public static void showEditTagPop(Activity context, final OnPopWindowClickListener listener) {
        // Inflated with a null parent, so the PopupWindow's size, not the layout root's params,
        // sets the dimensions.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_manager_edit_item_layout, null);
        final PopupWindow window = getPopWindow(view, context);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // One handler serves both items; the caller receives the clicked view and tells rename
        // from delete by its id.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the caller works with the popup already
                // closed.
                window.dismiss();
                listener.onPopWindowClickListener(v);
            }
        };
        view.findViewById(R.id.llRename).setOnClickListener(onClick);
        view.findViewById(R.id.llDelete).setOnClickListener(onClick);
    }

    /**
     * 门店类型筛选，在anchor下方展开：全部店铺（R.id.tvAll）/ 原店店铺（R.id.tvOragin）/ 特卖专享（R.id.tvSpecial），
     * 当前选中的（文字等于curContent）蓝色显示
     */
    public static void showFilterPop(Activity context, View anchor, String curContent,
                                     final OnPopWindowClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_manager_filter_layout, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        final PopupWindow window = new PopupWindow(view, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key close the popup.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // From API 24 on, the height is set explicitly to the space below the anchor: a screen
        // height of 1920 and an anchor bottom of 600 leave 1320.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            window.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        // Opens directly under the anchor with no offset.
        window.showAsDropDown(anchor, 0, 0);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onPopWindowClickListener(v);
            }
        };
        // All three options share one handler; the caller reads the clicked view's id or text.
        int[] ids = {R.id.tvAll, R.id.tvOragin, R.id.tvSpecial};
        for (int id : ids) {
            TextView textView = (TextView) view.findViewById(id);
            // The option whose label equals curContent is blue and the others gray, so curContent
            // must match a label exactly to be highlighted.
            textView.setTextColor(ContextCompat.getColor(context,
                    textView.getText().toString().equals(curContent) ? R.color.work_blue_bg_color : R.color.gray_title));
            textView.setOnClickListener(onClick);
        }
        // Tapping empty_view only closes the popup; no callback is made.
        view.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * 任务类型单选，值等于curValue的预先选中，确定后回调选中的类型
     */
    public static void showpayPop(final Activity context, final OnSelectResultListener<TaskTypeListBean> listener,
                                  final List<TaskTypeListBean> list, String curValue) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_manager_task_type_layout, null);
        final PopupWindow window = getPopWindow(view, context);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Display strings come from each bean's value in list order, so a ListView position is
        // also an index into list.
        List<String> values = new ArrayList<>();
        for (TaskTypeListBean bean : list) {
            values.add(bean.getValue());
        }
        final ListView listType = (ListView) view.findViewById(R.id.list_task_type);
        // Single choice mode makes the ListView keep one checked position for btn_ok to read.
        listType.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, values));
        // Preselects the first entry whose value equals curValue; with no match, nothing is
        // checked.
        int cur = values.indexOf(curValue);
        if (cur >= 0) {
            listType.setItemChecked(cur, true);
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing checked shows a toast and keeps the popup open.
                // Otherwise the popup closes and the bean at the checked position is returned.
                int checked = listType.getCheckedItemPosition();
                if (checked == ListView.INVALID_POSITION) {
                    SimpleToast.show(context, "请选择任务类型");
                } else {
                    window.dismiss();
                    listener.onResult(list.get(checked));
                }
            }
        });
    }

    /**
     * 多个电话时选择其中一个
     */
    public static void showTellPop(Activity context, final OnTellSelectResultListener listener, final List<String> tels) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_manager_tell_layout, null);
        final PopupWindow window = getPopWindow(view, context);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ListView listTell = (ListView) view.findViewById(R.id.list_tell);
        // Shows each number as a plain one-line row, in the order given.
        listTell.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, tels));
        // A tap on a number closes the popup and returns that number; tv_tell_cancel closes it
        // with no result.
        listTell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                window.dismiss();
                listener.onResult(tels.get(position));
            }
        });
        view.findViewById(R.id.tv_tell_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * 已选门店：逐个取消、清空、全选/取消全选
     *
     * @param isAll 当前是否已全选
     */
    public static void showShopPop(Activity context, final List<TempShopBean> shops, final OnCancelCallBack callBack,
                                   final boolean isAll) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_manager_shop_layout, null);
        final PopupWindow window = getPopWindow(view, context);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ListView listShop = (ListView) view.findViewById(R.id.list_select_shop);
        // The adapter is given the same list object the callback works on, so any change setResult
        // makes to shops shows after notifyDataSetChanged.
        final ShopPopAdapter adapter = new ShopPopAdapter(context, shops);
        adapter.setEditListenter(new ShopPopAdapter.OnEditListenter() {
            @Override
            public void onItmeClick(int position) {
                // After setResult the adapter redraws from the shared list, and the popup closes
                // once that list is empty, for example when setResult removes the last remaining
                // shop.
                callBack.setResult(shops.get(position).getShopId(), position);
                adapter.notifyDataSetChanged();
                if (shops.isEmpty()) {
                    window.dismiss();
                }
            }
        });
        listShop.setAdapter(adapter);
        view.findViewById(R.id.tv_shop_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear closes the popup and asks the caller to drop every selection.
                window.dismiss();
                callBack.clearAll();
            }
        });
        TextView tvAll = (TextView) view.findViewById(R.id.tv_shop_all);
        // The label reflects isAll as passed in and never changes while the popup is open, because
        // every tap on it closes the popup.
        tvAll.setText(isAll ? "取消全选" : "全选");
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // When everything is already selected the button clears all; otherwise it selects
                // all.
                if (isAll) {
                    callBack.clearAll();
                } else {
                    callBack.selectAll();
                }
            }
        });
    }

    /**
     * Shared setup for the bottom popups. The background is dimmed here, before the popup is
     * shown, and only the dismiss listener undoes it. The activity therefore stays dimmed until
     * the popup is dismissed.
     */
    private static PopupWindow getPopWindow(View view, final Activity context) {
        PopupWindow window = new PopupWindow(view, -1, -2);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Applies the custom enter and exit animation style.
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // ADJUST_RESIZE lets the popup resize for the soft keyboard when an input inside it gets
        // focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        backgroundAlpha(context, 0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND and any other value adds it. At 0.5 the
     * activity window shows half transparent behind the popup.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changed attributes take effect only once they are set back on the window.
        context.getWindow().setAttributes(lp);
    }

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(View view);
    }

    /**
     * Bounded by TaskTypeListBean because showpayPop passes beans from its list straight through.
     */
    public interface OnSelectResultListener<T extends TaskTypeListBean> {
        void onResult(T result);
    }

    public interface OnTellSelectResultListener {
        void onResult(String value);
    }

    /**
     * Callback for showShopPop. setResult handles one shop. clearAll comes from the clear button,
     * or from the all button when isAll is true. selectAll comes from the all button otherwise.
     */
    public interface OnCancelCallBack {
        /**
         * 取消一个门店
         *
         * @param key     门店id
         * @param postion 在已选列表中的位置
         */
        void setResult(int key, int postion);

        void clearAll();

        void selectAll();
    }
}
