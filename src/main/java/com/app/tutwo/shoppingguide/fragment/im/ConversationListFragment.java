package com.app.tutwo.shoppingguide.fragment.im;

/**
 * 会员页签里的会话列表：IMKit 的会话列表，显示哪些会话类型、是否聚合由 MemberFragment 给的 Uri 决定
 */
public class ConversationListFragment extends io.rong.imkit.fragment.ConversationListFragment {
}
