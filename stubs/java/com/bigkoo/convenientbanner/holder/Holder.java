/*
 * Stand-in for ConvenientBanner's holder.Holder (com.bigkoo.convenientbanner), which no registry here serves.
 * The caller's page holder: ConvenientBanner asks it for a page view, then has it show the page's item.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
