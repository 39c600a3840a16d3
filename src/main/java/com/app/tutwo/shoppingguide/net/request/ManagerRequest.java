/*
 * Sends the app's manager-side backend requests: shop filtering, follow and registration lists,
 * avatar upload, task publishing, updating, details and approval, quality checks, and delivery or
 * express lookups. Most methods follow one fixed sequence. They build a JSON body with org.json or
 * Gson, take the current millisecond time as a string, sign the exact body text with SignUtils,
 * and wrap that same text as an application/json RequestBody. They then get a RetrofitClient
 * carrying the signature headers and chain a lifecycle binding followed by the client's two
 * transformers. Methods taking a Subscriber subscribe at once and return the Subscription; methods
 * returning an Observable leave subscription to the caller. The class has no fields, so calls
 * share state only through Appcontext and RetrofitClient.
 */
package com.app.tutwo.shoppingguide.net.request;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.AvatorResopnse;
import com.app.tutwo.shoppingguide.bean.CubeUndealBean;
import com.app.tutwo.shoppingguide.bean.ExpressUrlBean;
import com.app.tutwo.shoppingguide.bean.ShelveTypeBean;
import com.app.tutwo.shoppingguide.bean.SingleCheckListBean;
import com.app.tutwo.shoppingguide.bean.mine.ShopRecentWeekStatistic;
import com.app.tutwo.shoppingguide.bean.oder.FansCdoInfoBean;
import com.app.tutwo.shoppingguide.entity.manager.ApproveRemarkBean;
import com.app.tutwo.shoppingguide.entity.manager.AttentionListBean;
import com.app.tutwo.shoppingguide.entity.manager.CheckItemBean;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.entity.manager.MyPubCheckListBean;
import com.app.tutwo.shoppingguide.entity.manager.PassBackTaskBean;
import com.app.tutwo.shoppingguide.entity.manager.PublishCheckQusBody;
import com.app.tutwo.shoppingguide.entity.manager.PublishItemBean;
import com.app.tutwo.shoppingguide.entity.manager.RegistListBean;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean;
import com.app.tutwo.shoppingguide.entity.manager.SubtaskBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskDetailsBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskListBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskPublishBody;
import com.app.tutwo.shoppingguide.entity.manager.TaskTabCountsBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskTypeListBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskUpdateBody;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ManagerRequest {
    /**
     * 获取门店列表
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param orderby
     * @param orderField
     * @param keywords
     * @param shopPreFix
     * @param pageNumber
     * @param pageSize
     * @return
     */
        public Subscription getFilterShopLists(RxFragmentActivity rxFragmentActivity, Subscriber<FilterListBean> listener,
                                               String token, String orderby, String orderField,String keywords, String shopPreFix, int pageNumber, int pageSize) {

            // Shop filter query using the caller's token and paging values, with the result
            // delivered to listener. Android's JSONObject.put removes the key when the value is
            // null. So a null keywords, orderField, orderby or shopPreFix is left out of the body
            // rather than sent as JSON null. pageNumber and pageSize are ints and always appear as
            // JSON numbers.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token",token);
                // The parameter keywords goes out under the singular key keyword, and orderby
                // under orderBy; only these key spellings reach the server.
                jsonObject.put("keyword",keywords);
                jsonObject.put("orderField",orderField);
                jsonObject.put("orderBy",orderby);
                jsonObject.put("shopPreFix",shopPreFix);
                jsonObject.put("pageNumber",pageNumber);
                jsonObject.put("pageSize",pageSize);
            } catch (JSONException e) {
                // put only throws for a null name or a non-finite double. The literal keys and
                // String or int values here give it nothing to reject, so this handler only logs
                // and is not reached for these inputs.
                e.printStackTrace();
            }
            // Logs the exact text that is signed and sent, which lets a request be matched against
            // its signature when debugging.
            TLog.i("body",jsonObject.toString());
            // Millisecond epoch time as a decimal string; for example, 1500000000000L becomes
            // "1500000000000". The signer and the header map both read this one variable, so they
            // always carry the same timestamp.
            String times = "" + System.currentTimeMillis();
            // The signature covers the text produced by this toString call. The object is not
            // changed afterwards, so the toString on the next line yields identical text. A key
            // added after this line would make the sent body differ from the signed one.
            String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

            // The charset parameter makes OkHttp encode the string as UTF-8, so non-ASCII keywords
            // are written as their UTF-8 bytes.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            // The client is obtained with headers built from this call's own signature and
            // timestamp, so the header values match the body just signed.
            RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

            // Composition order: the DESTROY binding comes first, so the stream completes when the
            // activity is destroyed; the client's schedulers transformer and then its response
            // transformer follow. subscribe starts the request and returns a handle the caller can
            // use to unsubscribe earlier.
            return retrofitClient.createBaseApi().getFliterList(body)
                    .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(retrofitClient.schedulersTransformer())
                    .compose(retrofitClient.transformer())
                    .subscribe(listener);

        }

    /**
     * Same request as the Subscriber overload, but the token comes from the user stored in
     * Appcontext, and the composed Observable is returned without subscribing. Body, timestamp and
     * signature are fixed when this method runs, not when the caller subscribes. A late
     * subscription therefore sends the timestamp taken at call time.
     */
    public Observable<FilterListBean> getFilterShopLists(RxFragmentActivity rxFragmentActivity,
                                                         String orderby, String orderField, String keywords, String shopPreFix, int pageNumber, int pageSize) {

        JSONObject jsonObject = new JSONObject();
        try {
            // getUser_2() must return a user when this runs, or getToken() throws a
            // NullPointerException before any request is built.
            jsonObject.put("token",Appcontext.getUser_2().getToken());
            jsonObject.put("keyword",keywords);
            jsonObject.put("orderField",orderField);
            jsonObject.put("orderBy",orderby);
            jsonObject.put("shopPreFix",shopPreFix);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // The binding is still tied to the passed activity's DESTROY event, so even a caller
        // subscribing later stops receiving once that activity is destroyed.
        return retrofitClient.createBaseApi().getFliterList(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());

    }

    /**
     * Variant with no lifecycle owner: it takes no activity, and its chain has no bindUntilEvent.
     * The stream therefore runs until it terminates or the caller unsubscribes, and the caller
     * owns that Subscription. The body matches the other two overloads, with the token read from
     * Appcontext.
     */
    public Observable<FilterListBean> getFilterShopListsV2( String orderby, String orderField, String keywords, String shopPreFix, int pageNumber, int pageSize) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Token read from the stored user at call time, so it must be logged in before this is
            // called.
            jsonObject.put("token",Appcontext.getUser_2().getToken());
            jsonObject.put("keyword",keywords);
            jsonObject.put("orderField",orderField);
            jsonObject.put("orderBy",orderby);
            jsonObject.put("shopPreFix",shopPreFix);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the client's two transformers are applied, in the same order as in the bound
        // variants.
        return retrofitClient.createBaseApi().getFliterList(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * 我的关注
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription attentionList(RxFragmentActivity rxFragmentActivity, Subscriber<AttentionListBean> listener,
                                      String token,int pageNumber, int pageSize) {

        // Follow list paged by pageNumber and pageSize, sent with the caller's token to
        // attentionList and delivered as AttentionListBean. Paging values are sent as given; no
        // check for zero or negative pages happens here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged before signing, with the same text that createSign and RequestBody receive below.
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // attentionList is the Retrofit API method receiving this body; listener gets what the
        // response transformer emits.
        return retrofitClient.createBaseApi().attentionList(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 盛会列表
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription registList(RxFragmentActivity rxFragmentActivity, Subscriber<RegistListBean> listener,
                                      String token,int pageNumber, int pageSize) {

        // Same three-key paging body as attentionList, posted to registList; the result is typed
        // as RegistListBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        // Signature and body are taken from one unchanged JSONObject, which keeps them identical
        // as in every JSON request of this class.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        return retrofitClient.createBaseApi().registList(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 报名
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param imUserId
     * @param openId
     * @return
     */
    public Subscription registerSend(RxFragmentActivity rxFragmentActivity, Subscriber listener,
                                   String token,String imUserId,String openId) {

        // Registration request carrying imUserId and openId with the token. A null imUserId or
        // openId removes that key from the body instead of sending null, so the body may hold only
        // the token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("imUserId",imUserId);
            jsonObject.put("openId",openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        // Signed over the possibly reduced body, so an omitted key is also absent from the signed
        // text and the two still agree.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // listener is a raw Subscriber, so the compiler does not check the type of the value it
        // receives.
        return retrofitClient.createBaseApi().registerSend(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }


    /**
     * Returns, without subscribing, the request for one shop's recent-week statistics, with the
     * token taken from Appcontext. shopId is a String here, so the JSON carries it quoted, unlike
     * the int shopId used by cubeUndeal and getCheckFindById.
     */
    public Observable<ShopRecentWeekStatistic> getShopRecentWeekStatistic(RxFragmentActivity rxFragmentActivity, String shopId) {

        JSONObject jsonObject = new JSONObject();
        try {
            // A null user from getUser_2() throws before the body exists; the caller must be
            // logged in.
            jsonObject.put("token",Appcontext.getUser_2().getToken());
            jsonObject.put("shopId",shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Bound to DESTROY of the passed activity even though the caller subscribes later.
        return retrofitClient.createBaseApi().getShopRecentWeekStatistic(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());

    }

    /**
     * 头像修改
     * @param rxFragment
     * @param listener
     * @param token
     * @param filePath
     * @return
     */
    public Subscription updateAvator(RxFragmentActivity rxFragment, Subscriber<AvatorResopnse> listener,
                                     String token,String filePath) {

        // Only the token is signed; the photo goes as a multipart form part
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One timestamp serves both createSign and the timestamp header, so they cannot drift
        // apart.
        String times = "" + System.currentTimeMillis();

        // FORM sets the content type to multipart/form-data; the request has a single part named
        // photo.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The File is only a path handle; OkHttp reads the file while writing the request, so a
        // missing or unreadable path fails at send time, not at this line.
        File file = new File(filePath);
        builder.addFormDataPart("photo", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        // The built multipart body is what gets uploaded; jsonObject is used only for signing and
        // is never sent.
        RequestBody requestBody = builder.build();
        // By now jsonObject holds just the token, e.g. {"token":"abc"}, so that text is what the
        // signer receives; the multipart bytes play no part in this value.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        // Headers are assembled by hand here rather than through HeaderContants.getHeaderMap, so
        // the upload carries exactly the entries put below. TreeMap keeps them ordered by header
        // name.
        Map<String, String> headers = new TreeMap<String, String>();
        // version, appkey and nonce repeat the literals passed to createSign above; changing one
        // side alone would make the headers disagree with the signature.
        headers.put("version", "v2.0");
        headers.put("appkey", "YOUR_APP_KEY");
        headers.put("nonce", "nonce");
        headers.put("timestamp", times);
        headers.put("signature", signature);
        // source is fixed to android for this upload.
        headers.put("source", "android");
        // The token also travels as a header, since the multipart body has no token field.
        headers.put("token",token);
        // deviceId is read from Appcontext storage with an empty-string default; TextUtils.isEmpty
        // is true for both null and "", so in either case the header is left out rather than sent
        // blank.
        String deviceId = Appcontext.get("deviceId","");
        if(!TextUtils.isEmpty(deviceId)) {
            TLog.i("deviceId",deviceId);
            headers.put("deviceId",deviceId);
        }
        // The client is obtained with this custom map instead of the shared header helper.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), headers);

        // getAvatorUrl receives the multipart body, and the response reaches listener as
        // AvatorResopnse after the same lifecycle and transformer chain as the JSON requests.
        return retrofitClient.createBaseApi().getAvatorUrl(requestBody)
                .compose(rxFragment.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 任务类型
     * @param rxFragmentActivity
     * @param listener
     * @param type
     * @param token
     * @return
     */
    public Subscription getTaskType(RxFragmentActivity rxFragmentActivity, Subscriber<List<TaskTypeListBean>> listener,
                               String type,String token) {

        // Task types for the given type string. listener is typed List<TaskTypeListBean>, so each
        // value it receives is a whole list rather than single entries. A null type removes that
        // key, leaving only the token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        // Signing happens after the last put, as the match between signed and sent text requires.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getTaskType posts the body; composition order matches the other activity-bound requests.
        return retrofitClient.createBaseApi().getTaskType(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 质检列表
     * @param rxFragmentActivity
     * @param listener
     * @param status
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription getMyPubCheckList(RxFragmentActivity rxFragmentActivity, Subscriber<MyPubCheckListBean> listener,
                                  String status,String token,int pageNumber, int pageSize) {

        // Quality-check list filtered by status with paging; a null status removes that key, while
        // pageNumber and pageSize are always present as numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("status",status);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Result typed MyPubCheckListBean, the same type that myManagerList delivers.
        return retrofitClient.createBaseApi().getMyPubCheckList(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 门店质检
     * @param rxFragmentActivity
     * @param listener
     * @param status
     * @param pageNumber
     * @param pageSize
     * @param shopId
     * @return
     */
    public Subscription getCheckFindById(RxFragment rxFragmentActivity, Subscriber<SingleCheckListBean> listener,
                                         String status,int pageNumber, int pageSize, int shopId) {

        // Quality-check list for one shop. It takes an RxFragment, so the chain uses
        // bindToLifecycle, which ends the stream at the lifecycle event opposite to the one
        // current at subscription. For example, a request subscribed in onCreateView stops at
        // onDestroyView. The token comes from Appcontext, not a parameter.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",Appcontext.getUser_2().getToken());
            jsonObject.put("status",status);
            // shopId is an int here and is serialised as a JSON number, e.g. "shopId":12.
            jsonObject.put("shopId",shopId);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // bindToLifecycle takes no event argument, unlike the bindUntilEvent used by the
        // activity-based methods.
        return retrofitClient.createBaseApi().getCheckFindById(body)
                .compose(rxFragmentActivity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 门店质检审批
     * @param rxFragmentActivity
     * @param listener
     * @param approveStatus
     * @param recordId
     * @param shopId
     * @return
     */
    public Subscription checkPassApprove(RxFragmentActivity rxFragmentActivity, Subscriber<String> listener,
                                         String approveStatus,long recordId,int shopId) {

        // Sends an approval decision for one check record: approveStatus as given, recordId as a
        // long number and shopId as an int. listener is typed String, so it receives the
        // transformer's output as a string. The token is read from the stored user, not passed in.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",Appcontext.getUser_2().getToken());
            // recordId is a long, so ids beyond the int range are sent unchanged as JSON numbers.
            jsonObject.put("recordId",recordId);
            jsonObject.put("shopId",shopId);
            jsonObject.put("approveStatus",approveStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        return retrofitClient.createBaseApi().checkPassApprove(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * Returns, without subscribing, a shop's pending-items request typed CubeUndealBean, with the
     * token from Appcontext. Because body and signature are built now, the request carries this
     * call's timestamp whenever it is subscribed.
     */
    public Observable<CubeUndealBean> cubeUndeal(RxFragmentActivity rxFragmentActivity, int shopId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",Appcontext.getUser_2().getToken());
            jsonObject.put("shopId",shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Unsubscribed chain; the caller's subscription still ends at the activity's DESTROY
        // event.
        return retrofitClient.createBaseApi().cubeUndeal(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * Check list parameterised by status, a myCreate flag, paging and an optional shop, bound to
     * the fragment with bindToLifecycle. The result uses the same MyPubCheckListBean type as
     * getMyPubCheckList but goes to a different endpoint, myManagerList.
     */
    public Subscription myManagerList(RxFragment rxFragmentActivity, Subscriber<MyPubCheckListBean> listener,
                                         boolean myCreate, String status,int pageNumber, int pageSize, int shopId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",Appcontext.getUser_2().getToken());
            jsonObject.put("status",status);
            // shopId is sent only when positive. Passing 0 or a negative value leaves the key out,
            // so the body has no shop field, while 37 adds "shopId":37.
            if(shopId>0) {
                jsonObject.put("shopId",shopId);
            }
            // myCreate is always present as a JSON boolean, true or false.
            jsonObject.put("myCreate",myCreate);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        // The conditional shopId key is already settled before signing, so the signed text matches
        // the body whichever branch was taken.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        return retrofitClient.createBaseApi().myManagerList(body)
                .compose(rxFragmentActivity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 发布任务
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param shopIdString
     * @return
     */
    public Subscription publishTask(RxFragmentActivity rxFragmentActivity, Subscriber listener,
                                    String token, String name, int typeId, long startDate, long endDate, long pushDate,
                                    String shopIdString, String description, List<PublishItemBean> itemString) {

        // Body built from a TaskPublishBody and serialised with Gson instead of JSONObject, so key
        // names come from that class's fields. By default Gson leaves out null fields, so a null
        // name or description is absent from the JSON.
        TaskPublishBody requestbody = new TaskPublishBody();
        requestbody.setToken(token);
        requestbody.setName(name);
        requestbody.setTypeId(typeId);
        // createSrc is fixed to app for every task published through this method.
        requestbody.setCreateSrc("app");
        // startDate, endDate and pushDate are copied as longs unchanged; nothing here checks that
        // the start precedes the end or that the push time falls between them.
        requestbody.setStartDate(startDate);
        requestbody.setEndDate(endDate);
        requestbody.setPushDate(pushDate);
        requestbody.setShopIdString(shopIdString);
        requestbody.setDescription(description);
        requestbody.setItemString(itemString);
        // A new Gson per call with default settings, so no custom naming policy or null
        // serialisation applies.
        Gson gson = new Gson();

        // This single string is both signed and sent. toString on a String returns the same text,
        // so the signature and the body bytes correspond.
        String postInfoStr= gson.toJson(requestbody);
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                postInfoStr.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // publishTask receives the body; listener is raw, so the response type is unchecked at
        // compile time.
        return retrofitClient.createBaseApi().publishTask(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 陈列任务
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param name
     * @param typeId
     * @param startDate
     * @param endDate
     * @param pushDate
     * @param shopIdString
     * @param description
     * @param itemString
     * @param passbackImg
     * @return
     */
    public Subscription publishShopTask(RxFragmentActivity rxFragmentActivity, Subscriber listener,
                                        String token, String name, int typeId, long startDate, long endDate, long pushDate,
                                        String shopIdString, String description, List<PublishItemBean> itemString, int passbackImg) {

        // Same construction as publishTask plus passbackImg, posted to publishShopTask instead.
        // createSrc is again fixed to app.
        TaskPublishBody requestbody = new TaskPublishBody();
        requestbody.setToken(token);
        requestbody.setName(name);
        requestbody.setTypeId(typeId);
        requestbody.setCreateSrc("app");
        requestbody.setStartDate(startDate);
        requestbody.setEndDate(endDate);
        requestbody.setPushDate(pushDate);
        requestbody.setShopIdString(shopIdString);
        requestbody.setDescription(description);
        requestbody.setItemString(itemString);
        // passbackImg is the only field that distinguishes this body from publishTask's.
        requestbody.setPassbackImg(passbackImg);
        Gson gson = new Gson();

        String postInfoStr= gson.toJson(requestbody);
        String times = "" + System.currentTimeMillis();
        // Signed after the last setter and serialisation, keeping the signed and sent text
        // identical.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                postInfoStr.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        return retrofitClient.createBaseApi().publishShopTask(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 发起质检
     * @param rxFragmentActivity
     * @param name
     * @param checkDate
     * @param deadline
     * @param shopIdString
     * @param itemString
     * @param itemCount
     * @return
     */
    public Observable<String> publishCheckQus(RxFragmentActivity rxFragmentActivity,
                                              String name,long checkDate,long deadline,String shopIdString,
                                              List<CheckItemBean> itemString, int itemCount) {

        // Builds a PublishCheckQusBody with the current user's token and returns the unsubscribed
        // request to pubCheckQuestion. shopIdString goes into setShopIdList and itemString into
        // setItemList.
        PublishCheckQusBody requestbody = new PublishCheckQusBody();
        requestbody.setToken(Appcontext.getUser_2().getToken());
        requestbody.setCheckDate(checkDate);
        requestbody.setDeadline(deadline);
        // itemCount is sent exactly as passed and not computed from itemString; a list of 3 items
        // with itemCount 5 goes out unchanged.
        requestbody.setItemCount(itemCount);
        requestbody.setName(name);
        requestbody.setShopIdList(shopIdString);
        requestbody.setItemList(itemString);
        Gson gson = new Gson();

        // Gson serialisation under default settings; a null name is omitted rather than sent as
        // null.
        String postInfoStr= gson.toJson(requestbody);
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                postInfoStr.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Returns the chain unsubscribed; the caller subscribes and receives a String, still cut
        // off at the activity's DESTROY event.
        return retrofitClient.createBaseApi().pubCheckQuestion(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());

    }

    /**
     * 修改任务
     * @param rxFragmentActivity
     * @param listener
     * @param id
     * @param token
     * @param name
     * @param typeId
     * @param startDate
     * @param endDate
     * @param pushDate
     * @param shopIdString
     * @param description
     * @param itemString
     * @return
     */
    public Subscription updateTask(RxFragmentActivity rxFragmentActivity, Subscriber listener, long id,
                                    String token, String name, int typeId, long startDate, long endDate, long pushDate,
                                    String shopIdString, String description, List<PublishItemBean> itemString) {
        // Like publishTask, but with a TaskUpdateBody that also carries the task id as a long;
        // every other field is set the same way, with createSrc fixed to app.
        TaskUpdateBody requestbody = new TaskUpdateBody();
        // The id identifies which task is updated; it is the only field not present in the publish
        // request.
        requestbody.setTaskId(id);
        requestbody.setToken(token);
        requestbody.setName(name);
        requestbody.setTypeId(typeId);
        requestbody.setCreateSrc("app");
        requestbody.setStartDate(startDate);
        requestbody.setEndDate(endDate);
        requestbody.setPushDate(pushDate);
        requestbody.setShopIdString(shopIdString);
        requestbody.setDescription(description);
        requestbody.setItemString(itemString);
        Gson gson = new Gson();

        String postInfoStr= gson.toJson(requestbody);
        String times = "" + System.currentTimeMillis();
        // Signature over the Gson text of the update body, computed once all fields are set.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                postInfoStr.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // updateTask posts the body; the raw listener receives an unchecked response type.
        return retrofitClient.createBaseApi().updateTask(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);
    }

    /**
     * 陈列修改
     * @param rxFragmentActivity
     * @param listener
     * @param id
     * @param token
     * @param name
     * @param typeId
     * @param startDate
     * @param endDate
     * @param pushDate
     * @param shopIdString
     * @param description
     * @param itemString
     * @param passbackImg
     * @return
     */
    public Subscription updateShopTask(RxFragmentActivity rxFragmentActivity, Subscriber listener, long id,
                                   String token, String name, int typeId, long startDate, long endDate, long pushDate,
                                   String shopIdString, String description, List<PublishItemBean> itemString, int passbackImg) {
        // Display-task counterpart of updateTask: the same fields plus passbackImg, posted to
        // updateShopTask.
        TaskUpdateBody requestbody = new TaskUpdateBody();
        requestbody.setTaskId(id);
        requestbody.setToken(token);
        requestbody.setName(name);
        requestbody.setTypeId(typeId);
        requestbody.setCreateSrc("app");
        requestbody.setStartDate(startDate);
        requestbody.setEndDate(endDate);
        requestbody.setPushDate(pushDate);
        requestbody.setShopIdString(shopIdString);
        requestbody.setDescription(description);
        requestbody.setItemString(itemString);
        // passbackImg set last, before serialisation; any setter moved after the toJson call below
        // would no longer reach the body.
        requestbody.setPassbackImg(passbackImg);
        Gson gson = new Gson();

        String postInfoStr= gson.toJson(requestbody);
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                postInfoStr.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Same activity-bound chain as updateTask, pointed at the shop-task endpoint.
        return retrofitClient.createBaseApi().updateShopTask(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);
    }

    /**
     * 获取任务详情
     * @param rxFragmentActivity
     * @param listener
     * @param taskId
     * @param token
     * @return
     */
    public Subscription getTaskDetails(RxFragmentActivity rxFragmentActivity, Subscriber<TaskDetailsBean> listener,
                                       long taskId, String token) {

        // One task's details fetched by long taskId with the caller's token; the result is
        // TaskDetailsBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            // taskId is a long here, so it is sent as a JSON number that may exceed the int range.
            jsonObject.put("taskId",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getTaskDetails is the endpoint; the result reaches listener after lifecycle and
        // transformer composition.
        return retrofitClient.createBaseApi().getTaskDetails(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 陈列任务详情
     * @param rxFragmentActivity
     * @param listener
     * @param taskId
     * @param token
     * @return
     */
    public Subscription getShopTaskDetails(RxFragmentActivity rxFragmentActivity, Subscriber<TaskDetailsBean> listener,
                                       long taskId, String token) {

        // Same two-key body as getTaskDetails, sent to getShopTaskDetails and also producing
        // TaskDetailsBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the endpoint differs from getTaskDetails; the body, signing and composition are
        // identical.
        return retrofitClient.createBaseApi().getShopTaskDetails(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 首单详情
     * @param rxFragmentActivity
     * @param listener
     * @param taskId
     * @param token
     * @return
     */
    public Subscription taskTabCounts(RxFragmentActivity rxFragmentActivity, Subscriber<TaskTabCountsBean> listener,
                                           int taskId, String token) {

        // Tab counts for one task. taskId is an int here, unlike the long taskId of
        // getTaskDetails, so an id above Integer.MAX_VALUE cannot be passed through this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // taskTabCounts posts the body and delivers TaskTabCountsBean.
        return retrofitClient.createBaseApi().taskTabCounts(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 陈列详情
     * @param rxFragmentActivity
     * @param listener
     * @param taskId
     * @param token
     * @return
     */
    public Subscription taskShopTabCounts(RxFragmentActivity rxFragmentActivity, Subscriber<TaskTabCountsBean> listener,
                                          int taskId, String token) {

        // Same int-taskId body as taskTabCounts, sent to taskShopTabCounts and delivering the same
        // TaskTabCountsBean type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Endpoint differs from taskTabCounts; everything else matches.
        return retrofitClient.createBaseApi().taskShopTabCounts(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 任务列表
     * @param rxFragmentActivity
     * @param listener
     * @param scopeStatus
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription getManaTaskList(RxFragment rxFragmentActivity, Subscriber<TaskListBean> listener,
                                        String scopeStatus, String token, int pageNumber, int pageSize) {

        // Fragment-bound task list filtered by scopeStatus with paging; a null scopeStatus removes
        // the key. bindToLifecycle stops delivery once the fragment reaches the teardown event
        // matching the one active at subscription.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("scopeStatus",scopeStatus);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getManaTaskList receives the body; the result is TaskListBean.
        return retrofitClient.createBaseApi().getManaTaskList(body)
                .compose(rxFragmentActivity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }
    /**
     * 陈列任务列表
     * @param rxFragmentActivity
     * @param listener
     * @param scopeStatus
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription getManaShopTaskList(RxFragment rxFragmentActivity, Subscriber<TaskListBean> listener,
                                        String scopeStatus, String token, int pageNumber, int pageSize) {

        // Same body and fragment binding as getManaTaskList, sent to getManaShopTaskList and also
        // producing TaskListBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("scopeStatus",scopeStatus);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the endpoint differs from getManaTaskList.
        return retrofitClient.createBaseApi().getManaShopTaskList(body)
                .compose(rxFragmentActivity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 获取任务子门店列表
     * @param rxFragmentActivity
     * @param listener
     * @param progress
     * @param taskId
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription getManaSubTaskList(RxFragment rxFragmentActivity, Subscriber<SubtaskBean> listener,
                                           String progress, int taskId, String token, int pageNumber, int pageSize) {

        // Paged list of a task's sub shops, filtered by progress; taskId is an int and a null
        // progress removes that key. The result is SubtaskBean, bound to the fragment's lifecycle.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
            jsonObject.put("progress",progress);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getManaSubTaskList posts the body.
        return retrofitClient.createBaseApi().getManaSubTaskList(body)
                .compose(rxFragmentActivity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 门店子门店列表
     * @param rxFragmentActivity
     * @param listener
     * @param progress
     * @param taskId
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription getManaSubShopList(RxFragment rxFragmentActivity, Subscriber<SubtaskBean> listener,
                                           String progress, int taskId, String token, int pageNumber, int pageSize) {

        // Same five-key body as getManaSubTaskList, posted to getManaSubShopList with the same
        // SubtaskBean result and fragment binding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
            jsonObject.put("progress",progress);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the endpoint name differs from getManaSubTaskList.
        return retrofitClient.createBaseApi().getManaSubShopList(body)
                .compose(rxFragmentActivity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 首单审批详情
     * @param rxFragmentActivity
     * @param listener
     * @param shopId
     * @param taskId
     * @param token
     * @return
     */
    public Subscription publishTaskDeatials(RxFragmentActivity rxFragmentActivity, Subscriber<PassBackTaskBean> listener,
                                            long shopId, long taskId, String token) {

        // Looks up one shop's record within a task; shopId and taskId are both longs here and are
        // sent as JSON numbers, and the result is PassBackTaskBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
            jsonObject.put("shopId",shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // publishTaskDeatials is the endpoint name as it stands; the chain is activity-bound.
        return retrofitClient.createBaseApi().publishTaskDeatials(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 陈列审批详情
     * @param rxFragmentActivity
     * @param listener
     * @param shopId
     * @param taskId
     * @param token
     * @return
     */
    public Subscription publishShopDeatials(RxFragmentActivity rxFragmentActivity, Subscriber<PassBackTaskBean> listener,
                                            long shopId, long taskId, String token) {

        // Same body as publishTaskDeatials, sent to publishShopDeatials with the same
        // PassBackTaskBean result.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
            jsonObject.put("shopId",shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the endpoint differs from publishTaskDeatials.
        return retrofitClient.createBaseApi().publishShopDeatials(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 首单审批备注
     * @param rxFragmentActivity
     * @param listener
     * @param approveRemark
     * @param recordDetaild
     * @param token
     * @return
     */
    public Subscription approveRemark(RxFragmentActivity rxFragmentActivity, Subscriber<ApproveRemarkBean> listener,
                                      String approveRemark, long recordDetaild, String token) {

        // Attaches a remark to a record. The key is recordDetaild exactly as spelled, and its
        // value is a long. An empty remark string is still sent as "", while a null remark removes
        // the approveRemark key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("recordDetaild",recordDetaild);
            jsonObject.put("approveRemark",approveRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // approveRemark posts the body and delivers ApproveRemarkBean.
        return retrofitClient.createBaseApi().approveRemark(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }
    /**
     * 陈列审批备注
     * @param rxFragmentActivity
     * @param listener
     * @param approveRemark
     * @param recordDetaild
     * @param token
     * @return
     */
    public Subscription approveShopRemark(RxFragmentActivity rxFragmentActivity, Subscriber<ApproveRemarkBean> listener,
                                      String approveRemark, long recordDetaild, String token) {

        // Same body as approveRemark, posted to approveShopRemark and also producing
        // ApproveRemarkBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("recordDetaild",recordDetaild);
            jsonObject.put("approveRemark",approveRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the endpoint differs from approveRemark.
        return retrofitClient.createBaseApi().approveShopRemark(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 首单审批通过/不通过
     * @param rxFragmentActivity
     * @param listener
     * @param approveStatus
     * @param recordId
     * @param token
     * @return
     */
    public Subscription approveTask(RxFragmentActivity rxFragmentActivity, Subscriber listener,
                                    String approveStatus, long recordId, String token) {

        // Sends approveStatus for one record to the taskApprove endpoint; the status string is
        // passed through verbatim, and recordId is a long.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("recordId",recordId);
            jsonObject.put("approveStatus",approveStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // The method name is approveTask, but the API method called is taskApprove; listener is
        // raw.
        return retrofitClient.createBaseApi().taskApprove(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 陈列审批通过/不通过
     * @param rxFragmentActivity
     * @param listener
     * @param approveStatus
     * @param recordId
     * @param token
     * @return
     */
    public Subscription taskShopApprove(RxFragmentActivity rxFragmentActivity, Subscriber listener,
                                    String approveStatus, long recordId, String token) {

        // Same body as approveTask, posted to taskShopApprove.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("recordId",recordId);
            jsonObject.put("approveStatus",approveStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the endpoint differs from approveTask.
        return retrofitClient.createBaseApi().taskShopApprove(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 门店列表
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Subscription getShopLists(RxFragmentActivity rxFragmentActivity, Subscriber<ShopListBean> listener,
                                               String token,int pageNumber, int pageSize) {

        // Plain paged shop list with only token and paging keys, unlike getFilterShopLists, which
        // adds keyword, ordering and prefix fields; the result is ShopListBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("pageNumber",pageNumber);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getShopLists posts the body with the activity-bound chain.
        return retrofitClient.createBaseApi().getShopLists(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * Delivery information for an order. The orderId argument is sent under the key orderCode, and
     * the result is a list of FansCdoInfoBean.
     */
    public Subscription getcodInfo(RxFragmentActivity rxFragmentActivity, Subscriber<List<FansCdoInfoBean>> listner,
                                    String token, String orderId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            // The key name orderCode, not orderId, is what reaches the server.
            jsonObject.put("orderCode",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getO2ODeliInfo is shared with getcodInfoPos; only the body keys distinguish the two
        // lookups.
        return retrofitClient.createBaseApi().getO2ODeliInfo(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listner);

    }

    /**
     * Posts to the same getO2ODeliInfo endpoint as getcodInfo, but identifies the order by shopId
     * and rlbNum rather than orderCode. shopId is a String here, so it is sent quoted.
     */
    public Subscription getcodInfoPos(RxFragmentActivity rxFragmentActivity, Subscriber<List<FansCdoInfoBean>> listener,
                                      String token, String rlbNum, String shopId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("shopId",shopId);
            // A null rlbNum or shopId removes that key, leaving a body with fewer identifiers.
            jsonObject.put("rlbNum",rlbNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        return retrofitClient.createBaseApi().getO2ODeliInfo(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * Deletes a task by int taskId using the caller's token. The raw Subscriber receives whatever
     * the transformer emits.
     */
    public Subscription deleteTask(RxFragmentActivity rxFragmentActivity, Subscriber listener,
                                   String token, int taskId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // deleteTask posts the body with the activity-bound chain.
        return retrofitClient.createBaseApi().deleteTask(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * Same body as deleteTask, posted to deleteShopTask.
     */
    public Subscription deleteShopTask(RxFragmentActivity rxFragmentActivity, Subscriber listener,
                                   String token, int taskId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("taskId",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // Only the endpoint differs from deleteTask.
        return retrofitClient.createBaseApi().deleteShopTask(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 本期重点推广货架类别
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @return
     */
    public Subscription getshelveType(RxFragmentActivity rxFragmentActivity, Subscriber<ShelveTypeBean> listener,String token) {

        // The body holds only the token, so the signature covers just that one key; the result is
        // ShelveTypeBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getshelveType posts the body with the activity-bound chain.
        return retrofitClient.createBaseApi().getshelveType(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }

    /**
     * 获取快递信息接口
     * @param rxFragmentActivity
     * @param listener
     * @param token
     * @param cdoNum
     * @param expressName
     * @param expressNo
     * @return
     */
    public Subscription getExpressInfo(RxFragmentActivity rxFragmentActivity, Subscriber<ExpressUrlBean> listener, String token, String cdoNum,String expressName,String expressNo) {

        // Express tracking lookup by cdoNum plus courier name and number, with the result typed
        // ExpressUrlBean. Each null argument removes its key from the body, so the signed text
        // reflects only the values actually given.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("cdoNum",cdoNum);
            jsonObject.put("expressName",expressName);
            jsonObject.put("expressNo",expressNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body",jsonObject.toString());
        String times = "" + System.currentTimeMillis();
        // Signature over the final four-key body, taken before the same text is wrapped for
        // sending.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // getExpressInfo posts the body; the activity's DESTROY event ends the stream if the
        // response has not arrived.
        return retrofitClient.createBaseApi().getExpressInfo(body)
                .compose(rxFragmentActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(listener);

    }


}
