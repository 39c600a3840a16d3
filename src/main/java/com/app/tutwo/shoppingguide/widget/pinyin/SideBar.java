/*
 * Vertical letter bar that draws A to Z and # in equal slots within the padded height.
 * onTouchEvent maps the touch Y to a slot and, when the slot changes, notifies the listener, fills
 * the overlay TextView and redraws with that slot highlighted. Lifting or cancelling the touch
 * clears the highlight, the bar background and the overlay. The choose field is the state that the
 * touch handling and onDraw share.
 */
package com.app.tutwo.shoppingguide.widget.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母条：A-Z 和 #，手指按到或滑过某个字母时回调 OnTouchingLetterChangedListener，
 * 并在 setTextView 设置的 TextView 里显示该字母，抬起手指后隐藏
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * -1 means no letter is highlighted; a value of 0 to 26 is the index of the touched letter.
     */
    private int choose = -1;
    private Paint paint;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 11sp to pixels for the current display.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * 显示当前字母的 TextView(一般在列表中间)
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slot; for example, a height of 540 with no padding gives 20 px
        // per letter.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this offset moves the baseline to put the text centre on the slot
        // centre.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3D7BF7") : Color.parseColor("#8A8F99"));
            // The slot centre is the top padding plus itemHeight × (i + 0.5).
            canvas.drawText(LETTERS[i], getWidth() / 2f, getPaddingTop() + itemHeight * (i + 0.5f) + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // For example, y = 45 with itemHeight 20 gives index 2 ("C"). The cast truncates toward
        // zero, so a point less than one slot above the padding still gives 0.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Tints the bar while the finger is down.
                setBackgroundColor(Color.parseColor("#1A000000"));
                // Repeated moves inside the same slot, and points outside the 27 slots, cause no
                // callback or redraw.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consumes every event, so the view keeps getting move and up events after the first down.
        return true;
    }
}
