package com.app.tutwo.shoppingguide.fragment.im;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * 单聊页（ConversationActivity）的内容：IMKit 的会话界面，会话对象取自 activity 的 Uri（targetId）
 */
public class ConversationNewFragment extends ConversationFragment {
}
