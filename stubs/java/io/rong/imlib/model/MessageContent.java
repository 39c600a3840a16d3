/*
 * Stand-in for RongCloud IMLib 2.x's io.rong.imlib.model.MessageContent (chat library, not served here).
 * The body of a message: the app's own messages (fragment/im/GoodsMessage, InviteMessage) extend it, encode
 * themselves to the bytes a chat server would carry and are Parcelable. MemberFragment serialises one with Gson.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();
}
