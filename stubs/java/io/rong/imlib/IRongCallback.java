/*
 * Stand-in for RongCloud IMLib 2.x's io.rong.imlib.IRongCallback (chat library, not served here).
 * ISendMessageCallback is what RongIM.sendMessage reports to (the plugins in widget/im pass null).
 * Without a chat server a send cannot fail here, so the stand-in reports only attachment and success.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {

        void onAttached(Message message);

        void onSuccess(Message message);
    }
}
