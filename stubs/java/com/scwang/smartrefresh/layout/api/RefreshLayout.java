/*
 * Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout (com.scwang.smartrefresh.layout), which no registry
 * here serves. The listeners receive the layout as this interface; the app only calls setLoadmoreFinished on it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * 设置是否已全部加载完成：完成后上拉只显示"没有更多数据了"，不再回调加载更多
     */
    RefreshLayout setLoadmoreFinished(boolean finished);
}
