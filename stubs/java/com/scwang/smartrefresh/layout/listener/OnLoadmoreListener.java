/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.OnLoadmoreListener (com.scwang.smartrefresh.layout), which no
 * registry here serves. SmartRefreshLayout calls it when a pull-up, or scrolling the content to its end, loads more.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
