/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshLoadmoreListener (com.scwang.smartrefresh.layout),
 * which no registry here serves: both listeners in one, set with SmartRefreshLayout.setOnRefreshLoadmoreListener.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
