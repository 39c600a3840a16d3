/*
 * Shows a full-width dialog pinned to the bottom of the screen, with two cyclic wheels: hours 00
 * to 23 and minutes 00 to 59, each opened at a given index. The constructor stores both start
 * indexes, then init fills each wheel through its own TimeWheelAdapter over a generated list of
 * two-digit labels. Confirming passes both labels and both indexes to the callback and closes the
 * dialog; cancel only closes it.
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
import com.app.tutwo.shoppingguide.widget.v2.wheel.OnWheelChangedListener;
import com.app.tutwo.shoppingguide.widget.v2.wheel.TimeWheelAdapter;
import com.app.tutwo.shoppingguide.widget.v2.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private WheelView wheelHour, wheelMin;
    private TextView mOk, mBack;
    private OnSelectFinished onSelectFinished;
    private TimeWheelAdapter wheelAdapter, minAdapter;
    /**
     * Start positions for the hour and minute wheels; because both lists begin at 00, an index
     * equals the hour or minute it shows.
     */
    private int selectItem, selectMin;

    private OnWheelChangedListener txtWheelListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            wheelHour.setCurrentItem(newValue);
        }
    };
    private OnWheelChangedListener minWheelListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            wheelMin.setCurrentItem(newValue);
        }
    };

    /**
     * Builds 60 minute labels padded to two digits: 7 becomes "07", and 42 stays "42".
     */
    private List<String> getMinList(){
        List<String> minList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minList.add(i < 10 ? "0" + i : "" + i);
        }
        return minList;
    }

    /**
     * Uses the same padding for 24 hour labels, so index 9 holds "09" and index 23 holds "23".
     */
    private List<String> getHoursList(){
        List<String> hoursList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hoursList.add(i < 10 ? "0" + i : "" + i);
        }
        return hoursList;
    }

    public TimeSelectDialog(Context context, OnSelectFinished onSelectFinished, int item, int min) {
        super(context, R.style.PopBottomDialogStyle);
        setContentView(R.layout.timepick_layout);
        mContext = context;
        this.onSelectFinished = onSelectFinished;
        this.selectItem = item;
        this.selectMin = min;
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
        wheelHour = (WheelView) findViewById(R.id.wheelHour);
        wheelMin = (WheelView) findViewById(R.id.wheelMin);

        // Each wheel has its own change listener, which sets the current item only on that wheel.
        wheelHour.addChangingListener(txtWheelListener);
        wheelMin.addChangingListener(minWheelListener);

        mOk.setOnClickListener(this);
        mBack.setOnClickListener(this);
        wheelAdapter = new TimeWheelAdapter(getHoursList());
        minAdapter = new TimeWheelAdapter(getMinList());
        wheelHour.setAdapter(wheelAdapter);
        wheelMin.setAdapter(minAdapter);
        wheelHour.setCurrentItem(selectItem);
        wheelMin.setCurrentItem(selectMin);
        wheelHour.setVisibleItems(5);
        wheelMin.setVisibleItems(5);
        wheelHour.setCyclic(true);
        wheelMin.setCyclic(true);

        // One pixel text size, read from a dimension resource, is used by both wheels.
        int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_14);
        wheelHour.TEXT_SIZE = textSize;
        wheelMin.TEXT_SIZE = textSize;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_select:
                if (onSelectFinished != null) {
                    // Reports the hour label, hour index, minute label and minute index, in that
                    // order; with the hour wheel at 8 and the minute wheel at 30, the callback
                    // receives "08", 8, "30", 30.
                    onSelectFinished.onSelectFinished(wheelAdapter.getItem(wheelHour.getCurrentItem()), wheelHour.getCurrentItem(), minAdapter.getItem(wheelMin.getCurrentItem()), wheelMin.getCurrentItem());
                }
                dismiss();
                break;
        }
    }

    /**
     * Callback for a confirmed time; h and m are the padded labels, and hi and mi are their wheel
     * indexes.
     */
    public interface OnSelectFinished {
        void onSelectFinished(String h, int hi, String m, int mi);
    }

    public void setOnDateSelectFinished(OnSelectFinished onSelectFinished) {
        this.onSelectFinished = onSelectFinished;
    }
}
