/*
 * Binds MemberFragment's title bar and more-button to views found in the given root, and routes
 * the button's clicks to showMoreMenu. unbind clears both fields and the click listener; calling
 * it a second time throws IllegalStateException.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    /**
     * Holds the bound button so unbind can detach the listener from that same view.
     */
    private View view2131296686;

    @UiThread
    public MemberFragment_ViewBinding(final MemberFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'showMoreMenu'");
        target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageButton.class);
        view2131296686 = view;
        // ButterKnife's debouncing listener drops further clicks that arrive while one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreMenu();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.img_more = null;

        view2131296686.setOnClickListener(null);
        view2131296686 = null;
    }
}
