/*
 * Custom RongIM message for an invitation: title, orgin, image link and an extra string. encode
 * and the byte[] constructor convert these four fields to and from UTF-8 JSON under matching keys.
 * writeToParcel and the private Parcel constructor keep one shared field order. The tag registers
 * the message under SG:InviteMsg as counted and persisted.
 */
package com.app.tutwo.shoppingguide.fragment.im;

import android.os.Parcel;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息：邀请（provider/InviteMessageItemProvider 显示）
 */
@MessageTag(value = "SG:InviteMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InviteMessage extends MessageContent {

    private String title;
    private String orgin;
    private String imgUrl;
    // 会员信息（MemberFragment 从最后一条消息的 extra 读取昵称、头像）
    private String extra;

    /**
     * Missing keys become empty strings through optString; bytes that do not parse as JSON are
     * only logged, leaving every field null.
     */
    public InviteMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            title = json.optString("title");
            orgin = json.optString("orgin");
            imgUrl = json.optString("imgUrl");
            extra = json.optString("extra");
        } catch (JSONException e) {
            Log.e("InviteMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * The field order must match writeToParcel exactly, or values end up in the wrong fields after
     * unparcelling.
     */
    private InviteMessage(Parcel in) {
        title = in.readString();
        orgin = in.readString();
        imgUrl = in.readString();
        extra = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("orgin", orgin);
            json.put("imgUrl", imgUrl);
            // extra has no getter in this class, yet it is written here and in the parcel, so it
            // is kept when the message is stored or passed on.
            json.put("extra", extra);
        } catch (JSONException e) {
            Log.e("InviteMessage", "JSONException " + e.getMessage());
        }
        // A put failure is logged, and the JSON built so far is still returned as UTF-8 bytes.
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    public String getTitle() {
        return title;
    }

    public String getOrgin() {
        return orgin;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(orgin);
        dest.writeString(imgUrl);
        dest.writeString(extra);
    }

    /**
     * CREATOR is what Android uses to turn a Parcel back into an InviteMessage.
     */
    public static final Creator<InviteMessage> CREATOR = new Creator<InviteMessage>() {
        @Override
        public InviteMessage createFromParcel(Parcel source) {
            return new InviteMessage(source);
        }

        @Override
        public InviteMessage[] newArray(int size) {
            return new InviteMessage[size];
        }
    };
}
