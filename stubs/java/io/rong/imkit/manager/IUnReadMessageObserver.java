/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.manager.IUnReadMessageObserver (chat kit, not served here).
 * MemberFragment implements it; RongIM.addUnReadMessageCountChangedObserver calls it.
 */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {

    void onCountChanged(int count);
}
