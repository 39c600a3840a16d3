/*
 * Shows a full-width dialog pinned to the bottom of the screen, for picking one DeptBean from a
 * single non-cyclic wheel of names opened at a given index. It uses the same layout as form
 * picking, but init writes a fixed title text. The constructor stores the list and start index and
 * sizes the window before init builds a TxtWheelAdapter. Confirming reports the chosen name and
 * index; cancelling only closes the dialog.
 */
package com.app.tutwo.shoppingguide.widget.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.v2.DeptBean;
import com.app.tutwo.shoppingguide.widget.v2.wheel.OnWheelChangedListener;
import com.app.tutwo.shoppingguide.widget.v2.wheel.TxtWheelAdapter;
import com.app.tutwo.shoppingguide.widget.v2.wheel.WheelView;

import java.util.List;

public class TxtSelectDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private WheelView txt_wheel;
    private TextView mOk, mBack;
    private OnSelectFinished onSelectFinished;
    private TxtWheelAdapter wheelAdapter;
    private List<DeptBean> list;
    /**
     * Start index of the wheel, applied once in init.
     */
    private int selectItem;

    private OnWheelChangedListener txtWheelListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            txt_wheel.setCurrentItem(newValue);
        }
    };

    public TxtSelectDialog(Context context, OnSelectFinished onSelectFinished, List<DeptBean> members, int item) {
        super(context, R.style.PopBottomDialogStyle);
        // The content view must be in place before init, which looks up views by id.
        setContentView(R.layout.txt_pick_layout);
        mContext = context;
        this.onSelectFinished = onSelectFinished;
        this.list = members;
        this.selectItem = item;
        Window mDialogWindow = getWindow();
        mDialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialogWindow.setAttributes(lp);

        init();
    }

    private void init() {
        mOk = (TextView) findViewById(R.id.tv_select);
        mBack = (TextView) findViewById(R.id.tv_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText("选择部门");
        txt_wheel = (WheelView) findViewById(R.id.txt_wheel);

        txt_wheel.addChangingListener(txtWheelListener);

        mOk.setOnClickListener(this);
        mBack.setOnClickListener(this);
        wheelAdapter = new TxtWheelAdapter(list);
        txt_wheel.setAdapter(wheelAdapter);
        txt_wheel.setCurrentItem(selectItem);
        txt_wheel.setVisibleItems(5);
        txt_wheel.setCyclic(false);

        int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_14);
        txt_wheel.TEXT_SIZE = textSize;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_select:
                if (onSelectFinished != null) {
                    // Passes the adapter's name at the current index, plus that index; given
                    // departments X and Y with index 0, the callback receives X's name and 0. The
                    // dialog closes even when no callback is set.
                    onSelectFinished.onSelectFinished(wheelAdapter.getItem(txt_wheel.getCurrentItem()), txt_wheel.getCurrentItem());
                }
                dismiss();
                break;
        }
    }

    public interface OnSelectFinished {
        /**
         * dept receives the wheel index, not a field of the bean.
         */
        void onSelectFinished(String name, int dept);
    }

    public void setOnDateSelectFinished(OnSelectFinished onSelectFinished) {
        this.onSelectFinished = onSelectFinished;
    }
}
