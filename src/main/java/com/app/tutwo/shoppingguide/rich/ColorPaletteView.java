/*
 * Palette strip for the rich text editor, which inflates its own layout as its child and binds its
 * fields through ButterKnife.
 */
package com.app.tutwo.shoppingguide.rich;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.tutwo.shoppingguide.R;

import butterknife.ButterKnife;

/**
 * 富文本的调色板条：颜色块放在 llColorContainer 里（视图由已提交的 ColorPaletteView_ViewBinding 绑定）
 */
public class ColorPaletteView extends FrameLayout {

    LinearLayout llColorContainer;

    public ColorPaletteView(Context context) {
        // Delegates so that creation from code and from XML inflate and bind the same way.
        this(context, null);
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout; binding
        // must come after this so the ids exist.
        LayoutInflater.from(context).inflate(R.layout.view_color_palette_layout, this, true);
        ButterKnife.bind(this);
    }
}
