/*
 * Stand-in for RongCloud IMLib 2.x's io.rong.message.RichContentMessage (chat library, not served here).
 * The card the plugins in widget/im send: title, text, image and link. Encodes to JSON (the keys of the cards
 * bean/im/GroupContentBean reads) and is Parcelable like every MessageContent; the kit stand-in shows its title and
 * text in a conversation. Nothing is received here, so it is never decoded.
 */
package io.rong.message;

import android.os.Parcel;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RichContentMessage extends MessageContent {

    private String title;
    private String content;
    private String imgUrl;
    private String url;

    public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
        RichContentMessage message = new RichContentMessage();
        message.title = title;
        message.content = content;
        message.imgUrl = imgUrl;
        message.url = url;
        return message;
    }

    private RichContentMessage() {
    }

    private RichContentMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        imgUrl = in.readString();
        url = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("imageUri", imgUrl);
            json.put("url", url);
        } catch (JSONException e) {
            Log.e("RichContentMessage", "cannot encode", e);
        }
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imgUrl);
        dest.writeString(url);
    }

    public static final Creator<RichContentMessage> CREATOR = new Creator<RichContentMessage>() {
        @Override
        public RichContentMessage createFromParcel(Parcel source) {
            return new RichContentMessage(source);
        }

        @Override
        public RichContentMessage[] newArray(int size) {
            return new RichContentMessage[size];
        }
    };
}
