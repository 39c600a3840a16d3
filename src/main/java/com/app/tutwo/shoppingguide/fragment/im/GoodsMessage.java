/*
 * Custom RongIM message carrying a goods item: content, current price, image link and an extra
 * string. encode writes the four fields into a UTF-8 JSON object, and the byte[] constructor reads
 * the same keys back. writeToParcel and the private Parcel constructor copy the fields in one
 * fixed order. The tag registers the message under SG:GoodsMsg as counted and persisted.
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
 * 自定义消息：商品（provider/GoodsMessageItemProvider 显示）
 */
@MessageTag(value = "SG:GoodsMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GoodsMessage extends MessageContent {

    private String content;
    private String nowPrice;
    private String imgUrl;
    // 会员信息（MemberFragment 从最后一条消息的 extra 读取昵称、头像）
    private String extra;

    /**
     * optString turns a missing key into an empty string; input that is not valid JSON is only
     * logged, which leaves all four fields null.
     */
    public GoodsMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            content = json.optString("content");
            nowPrice = json.optString("nowPrice");
            imgUrl = json.optString("imgUrl");
            extra = json.optString("extra");
        } catch (JSONException e) {
            Log.e("GoodsMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    private GoodsMessage(Parcel in) {
        content = in.readString();
        nowPrice = in.readString();
        imgUrl = in.readString();
        extra = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("nowPrice", nowPrice);
            json.put("imgUrl", imgUrl);
            // extra has no getter here, but it is still encoded and parcelled, so it survives both
            // round trips.
            json.put("extra", extra);
        } catch (JSONException e) {
            Log.e("GoodsMessage", "JSONException " + e.getMessage());
        }
        // If a put fails, the error is logged and whatever was already added is still encoded.
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    public String getContent() {
        return content;
    }

    public String getNowPrice() {
        return nowPrice;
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
        dest.writeString(content);
        dest.writeString(nowPrice);
        dest.writeString(imgUrl);
        dest.writeString(extra);
    }

    /**
     * CREATOR lets Android rebuild a GoodsMessage from a Parcel through the private constructor.
     */
    public static final Creator<GoodsMessage> CREATOR = new Creator<GoodsMessage>() {
        @Override
        public GoodsMessage createFromParcel(Parcel source) {
            return new GoodsMessage(source);
        }

        @Override
        public GoodsMessage[] newArray(int size) {
            return new GoodsMessage[size];
        }
    };
}
