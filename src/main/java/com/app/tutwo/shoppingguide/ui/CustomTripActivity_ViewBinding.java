/*
 * Connects CustomTripActivity's fields and click handler to its layout, and undoes that on unbind.
 * The constructor looks up five views by id and assigns them into the activity. It then attaches a
 * debouncing listener to each of the three clickable views; all three route to onButterClick,
 * which tells them apart by id. unbind clears the fields and listeners once, and calling it again
 * throws.
 */
package com.app.tutwo.shoppingguide.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.CustomGridView;

public class CustomTripActivity_ViewBinding implements Unbinder {
    private CustomTripActivity target;

    /**
     * Kept only so unbind can detach their listeners; the activity has no fields for these three
     * views.
     */
    private View llTripTypeView;
    private View llSeasonView;
    private View btnCustomView;

    @UiThread
    public CustomTripActivity_ViewBinding(CustomTripActivity target) {
        // With no explicit root, lookups start at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomTripActivity_ViewBinding(final CustomTripActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
        target.tvTripType = Utils.findRequiredViewAsType(source, R.id.tv_trip_type, "field 'tvTripType'", TextView.class);
        target.tvSeason = Utils.findRequiredViewAsType(source, R.id.tv_season, "field 'tvSeason'", TextView.class);
        target.grid_meal = Utils.findRequiredViewAsType(source, R.id.grid_meal, "field 'grid_meal'", CustomGridView.class);
        target.tv_no_meal = Utils.findRequiredViewAsType(source, R.id.tv_no_meal, "field 'tv_no_meal'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_trip_type, "method 'onButterClick'");
        llTripTypeView = view;
        // DebouncingOnClickListener drops a rapid repeat click before it reaches onButterClick,
        // which limits duplicate popups, dialogs or requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_season, "method 'onButterClick'");
        llSeasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_custom, "method 'onButterClick'");
        btnCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomTripActivity target = this.target;
        // Nulling target first means a second unbind fails here rather than touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.tvTripType = null;
        target.tvSeason = null;
        target.grid_meal = null;
        target.tv_no_meal = null;

        // Removing the listeners drops the anonymous classes that keep the activity reachable from
        // these views.
        llTripTypeView.setOnClickListener(null);
        llTripTypeView = null;
        llSeasonView.setOnClickListener(null);
        llSeasonView = null;
        btnCustomView.setOnClickListener(null);
        btnCustomView = null;
    }
}
