/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.model.UIMessage (chat kit, not served here).
 * The message as the kit's conversation screen hands it to a provider; the providers read its direction.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    private final Message message;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }
}
