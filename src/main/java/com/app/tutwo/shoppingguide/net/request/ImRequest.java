/*
 * Wraps each instant-messaging and member-tag endpoint of the shopping-guide backend as a signed
 * JSON POST that is returned as an RxJava stream. Every method follows the same path. It builds a
 * JSON string from its arguments, either with org.json or with Gson over a body object. It signs
 * that exact string with SignUtils.createSign together with a millisecond timestamp, and gets a
 * RetrofitClient whose headers carry that signature and timestamp. It then calls one
 * createBaseApi() endpoint and composes an RxLifecycle binding to the activity's DESTROY event,
 * then the client's schedulersTransformer and then its transformer. The Subscriber overloads
 * subscribe at once and return the Subscription. The Observable overloads return the stream
 * unsubscribed.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.ShoppingRecordBean;
import com.app.tutwo.shoppingguide.bean.body.GroupMessageGoodsBody;
import com.app.tutwo.shoppingguide.bean.body.GroupMessageTextBody;
import com.app.tutwo.shoppingguide.bean.body.ImBindIdBody;
import com.app.tutwo.shoppingguide.bean.im.BindMemberBean;
import com.app.tutwo.shoppingguide.bean.im.ContactBean;
import com.app.tutwo.shoppingguide.bean.im.GroupMessageBean;
import com.app.tutwo.shoppingguide.bean.im.ImBean;
import com.app.tutwo.shoppingguide.bean.im.InviteInfoBean;
import com.app.tutwo.shoppingguide.bean.im.MemberBean;
import com.app.tutwo.shoppingguide.bean.im.StatisticsByGuiderBean;
import com.app.tutwo.shoppingguide.bean.im.TagListBean;
import com.app.tutwo.shoppingguide.bean.im.TagMember;
import com.app.tutwo.shoppingguide.bean.im.VipInfoTagbean;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Holds no fields, so instances share no state and each call builds its own JSON, timestamp,
 * signature and client from its arguments alone. Whenever a method takes both a token argument and
 * an activity, the token goes into the JSON body, while the signature and timestamp travel only in
 * the headers built by HeaderContants.getHeaderMap.
 */
public class ImRequest {
    /**
     * 获取 im token
     *
     * @param activity
     * @param subscriber
     * @param token
     * @return
     */
    public Subscription getImToken(RxFragmentActivity activity, Subscriber<ImBean> subscriber, String token) {
        // Sends a body with the single key token. With org.json, a null token does not create the
        // key, so the request carries an empty object. If put throws a JSONException, the stack
        // trace is printed and the request still goes out with whatever keys were added before the
        // failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The timestamp is read once and then used in two places: as an argument to the signature
        // and as a header value through getHeaderMap. Both must hold the same string for the pair
        // to match, so it must not be re-read between the two uses.
        String times = System.currentTimeMillis() + "";
        // The signature covers the exact JSON text later sent as the body. Both come from calling
        // toString on the same JSONObject, which is not modified in between. If a key were added
        // after this line, the body would no longer match what was signed.
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A client is fetched for every call with a header map built for this request, because
        // each request has its own signature and timestamp. Reusing headers from an earlier call
        // would pair a stale signature with a new body.
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        // Lifecycle binding comes first. When the activity reaches DESTROY, the stream completes
        // and the subscriber receives nothing more. The returned Subscription can also be
        // unsubscribed earlier to drop the result.
        return retrofit.createBaseApi()
                .getImToken(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取 im token
     *
     * @param activity
     * @param token
     * @return
     */
    public Observable<ImBean> getImToken(RxFragmentActivity activity, String token) {
        // Same request as the Subscriber overload above, except that nothing is sent until the
        // caller subscribes to the returned Observable. The caller owns that subscription. The
        // lifecycle binding is still attached, so a subscription made after the activity is
        // destroyed ends without a result.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The timestamp and signature are fixed here when the Observable is built, not when it is
        // subscribed. A caller that holds the Observable and subscribes later sends the older
        // timestamp.
        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getImToken(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 批量绑定会员
     *
     * @param context
     * @param token
     * @param imUserId
     * @return
     */
    public Subscription getBindMemberId(RxFragmentActivity context, Subscriber<List<BindMemberBean>> subscriber, String token, List<String> imUserId) {
        //时间戳
        String times = System.currentTimeMillis() + "";
        // The JSON keys come from the fields of ImBindIdBody as Gson names them, not from string
        // literals in this method. Renaming a field in that class therefore changes what is sent
        // and what is signed. By default Gson leaves out null fields, so a null token or list is
        // omitted rather than sent as null.
        ImBindIdBody bindIdBody = new ImBindIdBody();
        bindIdBody.setToken(token);
        bindIdBody.setImUserId(imUserId);
        Gson gson = new Gson();
        // The serialized string is built once and used both as the body and as the signed text. An
        // empty imUserId list is serialized as an empty JSON array and still sent.
        String postInfoStr = gson.toJson(bindIdBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);

        // Here the body is created before the signature, the reverse of getImToken. The order does
        // not matter, because both read the same immutable string. The call to toString on a
        // String returns the same text.
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                postInfoStr.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        //返回接口调用
        return retrofit.createBaseApi()
                .getbindMemberId(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 批量绑定会员
     *
     * @param context
     * @param imUserId
     * @return
     */
    public Observable<List<BindMemberBean>> getBindMemberId(RxFragmentActivity context, List<String> imUserId) {
        //时间戳
        String times = System.currentTimeMillis() + "";
        // Unlike the Subscriber overload, the token is read from Appcontext.getUser_2() when this
        // method runs. A user must therefore be available at that moment, or the call throws
        // before any request is built.
        ImBindIdBody bindIdBody = new ImBindIdBody();
        bindIdBody.setToken(Appcontext.getUser_2().getToken());
        bindIdBody.setImUserId(imUserId);
        Gson gson = new Gson();
        String postInfoStr = gson.toJson(bindIdBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);

        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                postInfoStr.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        //返回接口调用
        return retrofit.createBaseApi()
                .getbindMemberId(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * Requests one page of a member's records. The four values are written as JSON: token and
     * memberId as strings, pageNumber and pageSize as numbers. The page numbering base and the
     * allowed page size are set by the server and are not checked here.
     */
    public Subscription getMemberRecordList(RxFragmentActivity context, Subscriber<ShoppingRecordBean> subscriber, String token, String memberId, int pageNumber, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("memberId", memberId);
            jsonObject.put("pageNumber", pageNumber);
            // The argument order is pageNumber then pageSize. getGroupMessageList takes the same
            // two ints in the reverse order, so callers must match each signature. For example,
            // passing 1, 20 here asks for page 1 of 20 records.
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //时间戳
        String times = System.currentTimeMillis() + "";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        //返回接口调用
        return retrofit.createBaseApi()
                .getRecordList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 向某个标签的用户组发送文本消息
     *
     * @param context
     * @param token
     * @param imUserId
     * @param text
     * @param tagId
     * @return
     */
    public Subscription publishText(RxFragmentActivity context, Subscriber subscriber, String token, List<String> imUserId, String text, String deviceName, String deviceType, long tagId) {
        //时间戳
        String times = System.currentTimeMillis() + "";
        // Every field is copied into GroupMessageTextBody before Gson runs, so the JSON key names
        // come from that class. tagId is a long, so it serializes as a JSON number. The tag
        // methods further down, which take a String tagId, send it as a string.
        GroupMessageTextBody textBody = new GroupMessageTextBody();
        textBody.setContent(text);
        textBody.setDeviceName(deviceName);
        textBody.setDeviceType(deviceType);
        textBody.setTagId(tagId);
        textBody.setToken(token);
        textBody.setImUserIds(imUserId);
        // Gson omits null fields by default. A null text, deviceName or deviceType is therefore
        // absent from both the body and the signed string, and is not sent as null.
        Gson gson = new Gson();
        String postInfoStr = gson.toJson(textBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);

        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                postInfoStr.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        //返回接口调用
        return retrofit.createBaseApi()
                .publishText(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * Builds a goods message for the users in imUserId and the tag tagId. goodsPrice is passed
     * through as a String and sent without parsing, so its format, such as "19.90", reaches the
     * server exactly as given. The Subscriber is a raw type, so the result type is not checked at
     * compile time.
     */
    public Subscription publishGoods(RxFragmentActivity context, Subscriber subscriber, String token, List<String> imUserId, String goodsImgUrl, String goodsName, long tagId, String goodsPrice, String shopId, String goodsId, String shareUrl) {
        //时间戳
        String times = System.currentTimeMillis() + "";
        // Setter order does not decide the JSON key order. Gson writes the fields in the order the
        // body class declares them. Either way, the signature stays consistent because it is
        // computed over the same serialized string that is sent.
        GroupMessageGoodsBody goodsBody = new GroupMessageGoodsBody();
        goodsBody.setImUserIds(imUserId);
        goodsBody.setTagId(tagId);
        goodsBody.setGoodsId(goodsId);
        goodsBody.setGoodsImgUrl(goodsImgUrl);
        goodsBody.setToken(token);
        goodsBody.setGoodsName(goodsName);
        goodsBody.setGoodsPrice(goodsPrice);
        goodsBody.setShopId(shopId);
        goodsBody.setShareUrl(shareUrl);
        Gson gson = new Gson();
        String postInfoStr = gson.toJson(goodsBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);

        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                postInfoStr.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        //返回接口调用
        return retrofit.createBaseApi()
                .publishGoodsMsg(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取会员所有标签
     *
     * @param activity
     * @param subscriber
     * @param token
     * @param openId
     * @return
     */
    public Subscription getVipTag(RxFragmentActivity activity, Subscriber<List<VipInfoTagbean>> subscriber, String token, String openId) {
        // Sends token and openId as JSON strings to the getVipTag endpoint. A JSONException is
        // printed and then ignored, so a partly filled object would still be signed and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        // Signs the JSON text before the RequestBody is created from a second toString call on the
        // same object. The two texts are identical because nothing is put into the object between
        // the calls.
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getVipTag(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取会员所有标签
     *
     * @param activity
     * @param openId
     * @return
     */
    public Observable<List<VipInfoTagbean>> getVipTag(RxFragmentActivity activity, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The token comes from the current user held by Appcontext instead of an argument, so
            // this overload needs a user to be present when it is called. Like the other
            // Observable overloads, it sends nothing until subscribed.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getVipTag(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * The ints arrive as pageSize then pageNumber but are written as pageNumber then pageSize.
     * Swapping them at the call site asks for a different page without any error. For example, (…,
     * 10, 2) asks for page 2 with 10 per page.
     */
    public Subscription getGroupMessageList(RxFragmentActivity activity, Subscriber<List<GroupMessageBean>> subscriber, String token, long tagId, int pageSize, int pageNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // tagId is a long, so it is written as a JSON number, such as 7. getMemberByTag writes
            // its String tagId as "7". The signed text differs between the two forms.
            jsonObject.put("tagId", tagId);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getGroupMessageList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取所有标签列表
     *
     * @param activity
     * @param subscriber
     * @param token
     * @param openId     会员id
     * @return
     */
    public Subscription getVipTagList(RxFragmentActivity activity, Subscriber<List<TagListBean>> subscriber, String token, String openId) {
        // Sends both token and openId, and the result type is a list of TagListBean, so the tags
        // returned may depend on the member given by openId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getTagList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 向会员添加标签
     *
     * @param activity
     * @param subscriber
     * @param token
     * @param openId     会员id
     * @param tagId      标签id
     * @return
     */
    public Subscription addVipTag(RxFragmentActivity activity, Subscriber<TagListBean.TagBean> subscriber, String token, String openId, String tagId) {
        // Adds a tag to a member. tagId is a String and is written as a JSON string, so a numeric
        // id is sent as "12", not 12. The subscriber receives the single TagBean emitted after the
        // client's transformer runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("openId", openId);
            // All three keys are written before the signature is computed. Adding a key after
            // signing would leave the body and the signature out of step.
            jsonObject.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .addVipTag(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * Takes the same three inputs as addVipTag but calls detachVipTag. The Subscriber is raw, so
     * it accepts whatever the transformed stream emits.
     */
    public Subscription detachVipTag(RxFragmentActivity activity, Subscriber subscriber, String token, String openId, String tagId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("openId", openId);
            jsonObject.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .detachVipTag(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * Sends a tag name instead of a tag id, together with token and openId. The subscriber
     * receives a TagBean, so the caller gets back the created tag's data, including any id the
     * server assigns.
     */
    public Subscription customeVipTag(RxFragmentActivity activity, Subscriber<TagListBean.TagBean> subscriber, String token, String openId, String tagName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("openId", openId);
            // tagName is sent exactly as given. An empty name is still signed and sent, because
            // this method does not check it.
            jsonObject.put("tagName", tagName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .customeTag(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 删除标签
     *
     * @param activity
     * @param subscriber
     * @param token
     * @param openId
     * @param tagId
     * @return
     */
    public Subscription delcustomeVipTag(RxFragmentActivity activity, Subscriber subscriber, String token, String openId, String tagId) {
        // Removes a tag through the delcustomeTag endpoint using token, openId and tagId. Its body
        // is built the same way as in detachVipTag; only the endpoint called differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("openId", openId);
            jsonObject.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .delcustomeTag(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取导购下标签分组会员人数统计
     *
     * @param activity
     * @param subscriber
     * @param token
     * @return
     */
    public Subscription getVipTagStatistic(RxFragmentActivity activity, Subscriber<List<StatisticsByGuiderBean>> subscriber, String token) {
        // The body holds only the token, so the statistics returned depend on whatever the server
        // links to that token. The result is a list of StatisticsByGuiderBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getTagGroupVip(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 根据标签获取相关会员
     *
     * @param activity
     * @param subscriber
     * @param token
     * @param tagId
     * @return
     */
    public Subscription getMemberByTag(RxFragmentActivity activity, Subscriber<List<TagMember>> subscriber, String token, String tagId) {
        // Sends tagId as a JSON string, together with token, and receives the list of TagMember
        // for that tag. No paging keys are sent, so paging, if any, is left to the server.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getMemberByTag(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * Loads one member by openId with an explicit token. The Observable overload below does the
     * same but reads the token from Appcontext.
     */
    public Subscription getMemberInfo(RxFragmentActivity activity, Subscriber<MemberBean> subscriber, String token, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getMemberInfo(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    public Observable<MemberBean> getMemberInfo(RxFragmentActivity activity, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // getUser_2() must return a user here. Otherwise the call fails before the timestamp,
            // the signature or the request are made.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getMemberInfo(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * Sends a body with only the token and delivers one InviteInfoBean to the subscriber. A null
     * token leaves the JSON object empty, and the empty object is signed and sent.
     */
    public Subscription getRegisterInfo(RxFragmentActivity activity, Subscriber<InviteInfoBean> subscriber, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        return retrofit.createBaseApi()
                .getRegisterInfo(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * The int argument named pageSize is written under the key page. For example, a value of 3 is
     * sent as {"token":…,"page":3}. The server reads it by that key, whatever the parameter is
     * called.
     */
    public Subscription getContactList(RxFragmentActivity activity,Subscriber<List<ContactBean>> subscriber,String token,int pageSize){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // Like every other int or long put into a JSONObject here, page is written as a JSON
            // number, not a string. That number form is part of the signed text.
            jsonObject.put("page", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = System.currentTimeMillis() + "";
        String signature = SignUtils.createSign("YOUR_APP_KEY",
                "nonce",
                times,
                "v2.0",
                "YOUR_APP_SECRET",
                jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, times));
        // Returns the Subscription from subscribe, so a caller can unsubscribe to stop receiving
        // the contact list. The DESTROY binding ends the stream anyway when the activity is
        // destroyed.
        return retrofit.createBaseApi()
                .getContactList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

}
