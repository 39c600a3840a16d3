/*
 * Wraps the app's back-end calls as RxJava Observables, one public method per endpoint, with no
 * state kept between calls. Each method takes a millisecond timestamp, builds a signature, gets a
 * RetrofitClientV2 with a header map that carries that signature, calls the matching method on
 * createBaseApi(), and applies schedulersTransformer() and then transformer(). Two signing schemes
 * appear. dissProduct, getAppVersion and modifyPortrait pass the literal nonce "nonce" and the
 * JSON body text to SignUtils.createSign. The other methods use the utils SignUtils.create with a
 * fresh getRandomStr(4) nonce, pass the office-api base address and get their headers from
 * getHeadMapV2. Signing happens when a method is called, while Retrofit's Rx adapter sends the
 * request only on subscribe.
 */
package com.app.tutwo.shoppingguide.net.request;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.AvatorResopnse;
import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.bean.v2.AllUserAssignBean;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;
import com.app.tutwo.shoppingguide.bean.v2.CalendarTaskBean;
import com.app.tutwo.shoppingguide.bean.v2.DefImageBean;
import com.app.tutwo.shoppingguide.bean.v2.DeptBean;
import com.app.tutwo.shoppingguide.bean.v2.DocumentBean;
import com.app.tutwo.shoppingguide.bean.v2.FileResultBean;
import com.app.tutwo.shoppingguide.bean.v2.FormTypeBean;
import com.app.tutwo.shoppingguide.bean.v2.IdlePeopleBean;
import com.app.tutwo.shoppingguide.bean.v2.InvoiceBean;
import com.app.tutwo.shoppingguide.bean.v2.InvoiceDetBean;
import com.app.tutwo.shoppingguide.bean.v2.LimitResultBean;
import com.app.tutwo.shoppingguide.bean.v2.MyProcessTaskBean;
import com.app.tutwo.shoppingguide.bean.v2.MyProjectBean;
import com.app.tutwo.shoppingguide.bean.v2.NewsColumnBean;
import com.app.tutwo.shoppingguide.bean.v2.OperlogBean;
import com.app.tutwo.shoppingguide.bean.v2.PersonnelBean;
import com.app.tutwo.shoppingguide.bean.v2.ProfileStaticsBean;
import com.app.tutwo.shoppingguide.bean.v2.ProjectStaticsBean;
import com.app.tutwo.shoppingguide.bean.v2.RiskProfileBean;
import com.app.tutwo.shoppingguide.bean.v2.StaticsBean;
import com.app.tutwo.shoppingguide.bean.v2.SubProDetBean;
import com.app.tutwo.shoppingguide.bean.v2.SubProjectBean;
import com.app.tutwo.shoppingguide.bean.v2.SysMsgBean;
import com.app.tutwo.shoppingguide.bean.v2.SysMsgDeleteBean;
import com.app.tutwo.shoppingguide.bean.v2.TargetAssignBean;
import com.app.tutwo.shoppingguide.bean.v2.TaskProfileBean;
import com.app.tutwo.shoppingguide.bean.v2.TaskRelateBean;
import com.app.tutwo.shoppingguide.bean.v2.UnReadBean;
import com.app.tutwo.shoppingguide.bean.v2.WishBean;
import com.app.tutwo.shoppingguide.net.RetrofitClientV2;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.app.tutwo.shoppingguide.utils.StringUtils;
import com.luck.picture.library.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so instances are interchangeable and a caller may create one per request. A
 * subscriber that waits before subscribing still sends the timestamp and signature made when the
 * method was called.
 */
public class ApiRequest {

    /**
     * 驳回商品
     */
    public Observable<String> dissProduct(String content) {
        // The body holds the content text and the current user's token. getUser_2() must return a
        // user here, because a null user throws NullPointerException before any request is built.
        // JSONObject.put with a null value removes the key, so a null content or token is left out
        // of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("token",Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The current time in milliseconds, written as a decimal string. The same string goes into
        // both the signature and the header map, so the server can check one against the other.
        String timestamp = System.currentTimeMillis() + "";
        // This scheme signs the exact JSON text. The body below is built from a second toString()
        // of the same object, so nothing may change jsonObject between these two lines, or the
        // signed text and the text sent would differ.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        // The body is sent as UTF-8 JSON, with the same text that was just signed.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        // This overload takes only the context and the header map, with no base address. The
        // office-api methods further down pass an explicit base address instead. getHeaderMap
        // receives the signature and timestamp that were computed above.
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, timestamp));
        // The request runs only when the Observable is subscribed. schedulersTransformer() is
        // composed before transformer(), and every method in the class keeps that order, so
        // callers see the same kind of stream from each.
        return retrofit.createBaseApi()
                .dissProduct(requestBody)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * app版本号
     */
    public Observable<VersionBean> getAppVersion() {
        // Carries the user's token and a fixed deviceType of "android". With two string values and
        // literal keys, the JSON text stays fixed for a given token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("deviceType", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = System.currentTimeMillis() + "";
        // The signature covers this two-key JSON text. If a key is added to the body later, it
        // must be added before this line so that it is both signed and sent.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        // Headers come from getHeaderMap, the same builder dissProduct uses. modifyPortrait builds
        // its header map by hand instead.
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(),
                HeaderContants.getHeaderMap(signature, timestamp));
        return retrofit.createBaseApi()
                .getAppVersion(requestBody)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 消息未读数量
     */
    public Observable<UnReadBean> msgUnRead() {

        // First of the office-api calls. Each such method builds a timestamp, a nonce, a signature
        // and a header map in this order, then calls the endpoint with its own arguments.
        String timestamp = System.currentTimeMillis() + "";
        // A fresh nonce comes from getRandomStr(4) on every call. The same variable is passed to
        // both the signature and getHeadMapV2, so the nonce that was signed is the nonce sent in
        // the headers.
        String nonce = StringUtils.getRandomStr(4);
        // The inputs to create are only the app key, nonce, timestamp and secret. No request
        // parameter or body is signed, so changing what an endpoint sends never requires changing
        // this line.
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        // The office-api base address is passed explicitly, together with the headers.
        // getHeadMapV2 takes nonce, signature and timestamp in that order, which differs from the
        // order passed to create on the line above.
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));
        // Takes no arguments. The unread count arrives as an UnReadBean once both transformers
        // have been applied.
        return retrofit.createBaseApi()
                .msgUnRead()
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 删除系统消息
     */
    public Observable<SysMsgDeleteBean> msgDel(String ids) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));
        // ids is forwarded as a single string, exactly as given. Whatever format the caller uses
        // to join several ids is passed through untouched.
        return retrofit.createBaseApi()
                .msgDel(ids)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 系统消息
     */
    public Observable<SysMsgBean> getMsgList(int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));
        // page and rows are forwarded as plain ints. This method checks neither sign nor range, so
        // a value of zero or below reaches the server unchanged.
        return retrofit.createBaseApi()
                .getMsgList(page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 获取人员信息
     */
    public Observable<PersonnelBean> getPersonnel() {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));
        // Takes no parameters. The user is identified only through the signed office-api headers.
        return retrofit.createBaseApi()
                .getPersonnel()
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取限制列表
     */
    public Observable<List<LimitResultBean>> getLimitList() {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));
        // Unlike most calls here, the result type is a bare List of LimitResultBean rather than a
        // wrapper bean.
        return retrofit.createBaseApi()
                .getLimitList()
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 修改头像
     */

    public Observable<AvatorResopnse> modifyPortrait(LocalMedia media) {
        // This JSON is used only as the text the signature covers. The multipart body built below
        // does not contain it, and the token reaches the server through the token header set
        // further down.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One timestamp is shared between the signature and the timestamp header, so both must
        // come from this variable.
        String timestamp = System.currentTimeMillis() + "";
        // Multipart请求
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Starts empty and is always replaced by one of the two branches below.
        String imgPath = "";
        // Prefers the compressed file. TextUtils.isEmpty is true for both null and "", so a
        // missing compressed path falls back to the original path.
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            imgPath = media.getCompressPath();//压缩地址
        } else {
            imgPath = media.getPath();//原图地址
        }
        // The file is not checked for existence here. OkHttp reads the file's content when the
        // request body is written, so a missing or unreadable file fails only after the Observable
        // is subscribed.
        File file = new File(imgPath);
        builder.addFormDataPart("photo", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // Signs the token-only JSON with the literal nonce "nonce" and version "v2.0". Both values
        // must match the nonce and version headers put into headMap below.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        // A TreeMap holds the header names sorted by their natural string order, not in the order
        // they are inserted.
        Map<String, String> headMap = new TreeMap<>();
        // The version, appkey and nonce values in the next lines repeat the arguments given to
        // createSign above. If one of them changes in one place, it must change in the other too.
        headMap.put("version", "v2.0");
        headMap.put("appkey", "YOUR_APP_KEY");
        headMap.put("nonce", "nonce");
        headMap.put("timestamp", timestamp);
        headMap.put("signature", signature);
        headMap.put("source", "android");
        // The token is read again here. A null user fails at this point in the same way as it does
        // at the first read.
        headMap.put("token", Appcontext.getUser_2().getToken());
        // The device id is read from app storage with "" as the default. The header is added only
        // when the value is non-empty, so requests without a stored id carry no deviceId header at
        // all.
        String deviceId = Appcontext.get("deviceId", "");//设备id
        if (!TextUtils.isEmpty(deviceId)) {
            headMap.put("deviceId", deviceId);
        }
        // Uses this hand-built header map instead of HeaderContants.getHeaderMap, which is how the
        // extra token and deviceId headers reach the server.
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), headMap);
        // builder.build() freezes the single photo part into the multipart body that the endpoint
        // method sends.
        return retrofit.createBaseApi()
                .modifyPortrait(builder.build())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 获取栏目列表
     */
    public Observable<List<NewsColumnBean>> getNewsColumns() {
        // No keys are ever set, so the body sent is the JSON text "{}".
        JSONObject jsonObject = new JSONObject();

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        System.out.print("nonce:" + nonce);
        // Nothing about the body is signed, so it is fine for the body to be built after the
        // client has been obtained.
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");

        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // An empty JSON object still goes out with a JSON content type, rather than the request
        // having no body.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        return retrofit.createBaseApi()
                .getNewsColumns(requestBody)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    //是否满足许愿授权条件
    public Observable<Boolean> isPubWish() {

        // Takes no arguments. The result is a single Boolean once the transformers have been
        // applied.
        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));
        return retrofit.createBaseApi()
                .isPubWish()
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取栏目下的所有文章
     */
    public Observable<ArticleBean> getArticleList(long columnId, int page, int rows) {
        // Each number is turned into a string before being put into the body. For example,
        // columnId 12, page 1 and rows 20 are sent as {"columnId":"12","page":"1","rows":"20"},
        // with every value quoted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("columnId", columnId + "");
            jsonObject.put("page", page + "");
            jsonObject.put("rows", rows + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        // The endpoint receives the JSON body built above, not separate arguments. getMyWishList
        // further down does the opposite.
        return retrofit.createBaseApi()
                .getArticleList(requestBody)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取请愿列表
     *
     * @param sort 请愿墙排序方式
     */
    public Observable<WishBean> getWishList(String sort, int page, int rows) {
        // sort + "" turns a null sort into the four-letter text null. page and rows are turned
        // into strings in the same way as in getArticleList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sort", sort + "");
            jsonObject.put("page", page + "");
            jsonObject.put("rows", rows + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // No part of this body is signed. Only the key, nonce, timestamp and secret go into create
        // above.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        return retrofit.createBaseApi()
                .getWishList(requestBody)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取我的请愿列表
     *
     * @param sort 请愿墙排序方式
     */
    public Observable<WishBean> getMyWishList(String sort, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes the same three inputs as getWishList, but hands them to the endpoint method as
        // separate arguments instead of a JSON body.
        return retrofit.createBaseApi()
                .getMyWishList(sort, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }
    /**
     * 文章详情
     */
    public Observable<ArticleBean.ListBean> getArticleDet(long articleId) {
        // Sends one key, articleId, as a string. The result is ArticleBean.ListBean, the type of a
        // single entry, not a whole page.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("articleId", articleId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        return retrofit.createBaseApi()
                .getArticleDet(requestBody)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 请愿详情
     */
    public Observable<WishBean.ListBean> wishDetail(long wishId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // wishId goes to the endpoint method as a long. The result is WishBean.ListBean, the type
        // of a single wish.
        return retrofit.createBaseApi()
                .wishDetail(wishId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 发布请愿
     */
    public Observable<String> addWish(String mainImageUrl, int mainImageId, String content) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // All three values are forwarded unchanged. mainImageId is an int here, while updateWish
        // takes the same value as a String.
        return retrofit.createBaseApi()
                .addWish(mainImageUrl, mainImageId, content)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 上传图片/文件
     */

    public Observable<FileResultBean> uploadFile(LocalMedia filePath, String savePath, String savePathName) {

        // The signature and headers are made before the multipart body, which is fine because
        // create does not sign the body.
        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Multipart请求
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Starts empty and is always replaced by the compressed path or the original path in the
        // branch below.
        String imgPath = "";
        // Uses the compressed path when it is non-empty and non-null, and otherwise the original,
        // in the same way as modifyPortrait.
        if (!TextUtils.isEmpty(filePath.getCompressPath())) {
            imgPath = filePath.getCompressPath();//压缩地址
        } else {
            imgPath = filePath.getPath();//原图地址
        }
        File file = new File(imgPath);
        builder.addFormDataPart("photo", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // The full upload address is built here, and savePath and savePathName are appended
        // exactly as given. For example, savePath "wish" and savePathName "cover" give the base
        // address followed by /pass/pub/file/uploadFile?path=wish&pathName=cover.
        String imgUrl = "https://office-api.example" + "/pass/pub/file/uploadFile?" + "path=" + savePath + "&pathName=" + savePathName;

        // The built address is passed to the endpoint together with the body, so the destination
        // folder and name travel in the query string.
        return retrofit.createBaseApi()
                .uploadFile(imgUrl, builder.build())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());

    }

    /**
     * 批量上传图片/文件
     */

    public Observable<List<FileResultBean>> uploadFiles(List<LocalMedia> filePath, String savePath, String savePathName) {

        // Signs once for the whole batch. One request carries every file, so there is one
        // timestamp and one nonce.
        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Multipart请求
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Walks the list in order, adding one part per entry. The parts keep the order of the
        // list.
        for (int i = 0; i < filePath.size(); i++) {
            String imgPath = "";
            // Each entry uses its compressed path when one is present, and its original path
            // otherwise.
            if (!TextUtils.isEmpty(filePath.get(i).getCompressPath())) {
                imgPath = filePath.get(i).getCompressPath();//压缩地址
            } else {
                imgPath = filePath.get(i).getPath();//原图地址
            }

            File file = new File(imgPath);
            // Every part shares the name "photo", so the server tells the files apart only by
            // their filename and their position. Two files with the same name are both sent.
            builder.addFormDataPart("photo", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }

        // Built in the same way as in uploadFile. Every file in the batch goes to the same path
        // and pathName.
        String imgUrl = "https://office-api.example" + "/pass/pub/file/uploadFile?" + "path=" + savePath + "&pathName=" + savePathName;

        // With an empty list the builder has no parts, and OkHttp's MultipartBody.Builder.build()
        // throws IllegalStateException here, before any Observable is returned.
        return retrofit.createBaseApi()
                .uploadFiles(imgUrl, builder.build())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());

    }


    /**
     * 编辑请愿
     */
    public Observable<String> updateWish(long wishId, String mainImageUrl, String mainImageId, String content) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Forwards the id, image URL, image id and content unchanged. Here mainImageId is a
        // String, unlike the int taken by addWish.
        return retrofit.createBaseApi()
                .updateWish(wishId, mainImageUrl, mainImageId, content)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 删除请愿
     */
    public Observable<String> deleteWish(long wishId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Only the wish id is sent. The result is the endpoint's String once the transformers have
        // been applied.
        return retrofit.createBaseApi()
                .deleteWish(wishId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 点赞
     */
    public Observable<String> likeWish(long wishId) {
        // Sends the id as a string inside JSON, so wishId 42 becomes {"wishId":"42"}. deleteWish
        // and wishDetail pass the raw long instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wishId", wishId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // This body is built after the client because the office-api signature does not depend on
        // it.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        return retrofit.createBaseApi()
                .likeWish(requestBody)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 推荐封面
     */
    public Observable<DefImageBean> getDefImage(int page, int rows) {


        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // page and rows go straight through with no defaults, in the same way as getMsgList.
        return retrofit.createBaseApi()
                .getDefImage(page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 发票列表
     */
    public Observable<InvoiceBean> getInvoiceList(String keyword, String status, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // keyword and status are forwarded as given, with no trimming or empty check done here.
        return retrofit.createBaseApi()
                .getInvoiceList(keyword, status, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 发票详情
     */

    public Observable<InvoiceDetBean> getInvoiceDet(long soaInvoiceId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // The invoice id is sent as a long. recvInvoice and applyExcep use the same kind of id.
        return retrofit.createBaseApi()
                .getInvoiceDet(soaInvoiceId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 发票收取
     */
    public Observable<String> recvInvoice(long soaInvoiceId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Only the invoice id is sent. The result comes back as the endpoint's String.
        return retrofit.createBaseApi()
                .recvInvoice(soaInvoiceId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 申请异常
     */
    public Observable<String> applyExcep(long soaInvoiceId, String expcRemark) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Forwards the invoice id together with the free-text remark, unchanged.
        return retrofit.createBaseApi()
                .applyExcep(soaInvoiceId, expcRemark)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 我执行的任务列表
     */

    public Observable<List<MyProcessTaskBean>> getMyProcessTask(String status, String taskType, String searchDateStartStr, String searchDateEndStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // The date bounds are strings passed through as given. This method neither parses nor
        // validates their format. The result is a bare List, unlike myProcessTasklist, which takes
        // the same kind of filters.
        return retrofit.createBaseApi()
                .getMyProcessTask(status, taskType, searchDateStartStr, searchDateEndStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取我发布的所有任务列表
     */

    public Observable<List<MyProcessTaskBean>> getMyPublishTask(String status, String taskType, String searchDateStartStr, String searchDateEndStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes the same filter set as getMyProcessTask but calls the endpoint for published
        // tasks. Both return a List of MyProcessTaskBean.
        return retrofit.createBaseApi()
                .getMyPublishTask(status, taskType, searchDateStartStr, searchDateEndStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 任务详情
     */

    public Observable<MyProcessTaskBean> getTaskDetailV2(long taskId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Returns a single MyProcessTaskBean, the same type as the entries in the task lists
        // above.
        return retrofit.createBaseApi()
                .getTaskDetailV2(taskId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取任务日志
     */
    public Observable<List<OperlogBean>> getOperlog(long taskId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // The log entries for one task come back as a List of OperlogBean.
        return retrofit.createBaseApi()
                .getOperlog(taskId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 任务开始
     */

    public Observable<String> taskStart(long taskId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Only the task id is sent. taskCancel, taskDel and taskWarn use the same id type.
        return retrofit.createBaseApi()
                .taskStart(taskId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取日历下任务
     */
    public Observable<List<CalendarTaskBean>> getTaskCalendar(String startDateStr, String endDateStr) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Both bounds are forwarded as strings, and the result is a List of CalendarTaskBean.
        return retrofit.createBaseApi()
                .getTaskCalendar(startDateStr, endDateStr)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 重新指派目标对象
     */
    public Observable<String> restAssignTarget(String assignTarget, long taskId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // The argument order puts the target first and the task id second. It must match the
        // endpoint method's order, because both parameters are distinct types and swapping them
        // would not compile anyway.
        return retrofit.createBaseApi()
                .restAssignTarget(assignTarget, taskId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 任务表单类型列表
     */
    public Observable<FormTypeBean> getFormList(int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // The form list is paged by page and rows, like the other paged calls.
        return retrofit.createBaseApi()
                .getFormList(page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取任务可选指派对象列表
     */

    public Observable<TargetAssignBean> getAssignList(int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Only a row count is sent, with no page number, so the server can return just a single
        // page of choices.
        return retrofit.createBaseApi()
                .getAssignList(rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 所有人员列表
     */

    public Observable<AllUserAssignBean> getAllUserList(String searchKey, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // searchKey is forwarded unchanged alongside the paging values.
        return retrofit.createBaseApi()
                .getAllUserList(searchKey, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 发布任务
     */
    public Observable<String> taskToPublish(String name, String descript, String assignTarget, String predictStartTimeStr, String endTimeStr, String formId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Forwards six strings in a fixed order, including formId as a String. Callers must supply
        // the time values as strings, in whatever format the endpoint expects.
        return retrofit.createBaseApi()
                .taskToPublish(name, descript, assignTarget, predictStartTimeStr, endTimeStr, formId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }
    /**
     * 风险分析模块
     */
    public Observable<RiskProfileBean> riskProfile() {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes no parameters. The result is a single RiskProfileBean.
        return retrofit.createBaseApi()
                .riskProfile()
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 任务预警
     */

    public Observable<String> taskWarn(long taskId, String reason) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Sends the task id with a free-text reason, unchanged.
        return retrofit.createBaseApi()
                .taskWarn(taskId, reason)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 销毁任务
     */
    public Observable<String> taskDel(long taskId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Only the task id is sent. This is a separate endpoint from taskCancel, which takes the
        // same argument.
        return retrofit.createBaseApi()
                .taskDel(taskId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 任务取消
     */

    public Observable<String> taskCancel(long taskId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes the same single id as taskDel but calls the cancel endpoint.
        return retrofit.createBaseApi()
                .taskCancel(taskId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 任务完成
     */
    public Observable<String> taskCompleted(long taskId, String completeContent, String filesJson) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // filesJson is taken as an already-built string and is not produced here. It is passed
        // through next to the id and completeContent.
        return retrofit.createBaseApi()
                .taskCompleted(taskId, completeContent, filesJson)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 我的项目
     */
    public Observable<MyProjectBean> getMyProjectList(String searchScope, String order, String searchDateStartStr, String searchDateEndStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Forwards scope, order, the date strings and paging in the endpoint's parameter order.
        return retrofit.createBaseApi()
                .getMyProjectList(searchScope, order, searchDateStartStr, searchDateEndStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 进展中项目
     */

    public Observable<MyProjectBean> getDiffList(String depId, String order, String startDateStr, String endDateStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Returns a MyProjectBean, while getIgnoreList and getSlowList, which take the same six
        // arguments, return a SubProjectBean.
        return retrofit.createBaseApi()
                .getDiffList(depId, order, startDateStr, endDateStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 滞留项目
     */

    public Observable<SubProjectBean> getIgnoreList(String depId, String order, String startDateStr, String endDateStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes the same six arguments as getDiffList and getSlowList. Only the endpoint and the
        // result type differ.
        return retrofit.createBaseApi()
                .getIgnoreList(depId, order, startDateStr, endDateStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 缓慢中项目
     */
    public Observable<SubProjectBean> getSlowList(String depId, String order, String startDateStr, String endDateStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Same argument list as getIgnoreList, and the same SubProjectBean result.
        return retrofit.createBaseApi()
                .getSlowList(depId, order, startDateStr, endDateStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 闲置人员列表
     */

    public Observable<IdlePeopleBean> getIdleList(String depId, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Sends depId with the paging values. It is a String here, as it is in the other project
        // lists.
        return retrofit.createBaseApi()
                .getIdleList(depId, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取部门列表
     */

    public Observable<List<DeptBean>> getDepartmentList() {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes no parameters. The departments come back as a List of DeptBean.
        return retrofit.createBaseApi()
                .getDepartmentList()
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 项目统计
     */
    public Observable<ProjectStaticsBean> getProjectStatics(String order, String startDateStr, String endDateStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Unlike the other statistics calls, this one is paged. The order and date range are
        // forwarded with the paging values.
        return retrofit.createBaseApi()
                .getProjectStatics(order, startDateStr, endDateStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 人员统计
     */
    public Observable<ProfileStaticsBean> getProfileStatics(String startDateStr, String endDateStr) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes only the date range. The result is a single ProfileStaticsBean.
        return retrofit.createBaseApi()
                .getProfileStatics(startDateStr, endDateStr)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 部门统计
     */
    public Observable<List<StaticsBean>> getDeptStatics(String startDateStr, String endDateStr) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Returns a List of StaticsBean, the same element type as getPostionStatics.
        return retrofit.createBaseApi()
                .getDeptStatics(startDateStr, endDateStr)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 职位统计
     */
    public Observable<List<StaticsBean>> getPostionStatics(String startDateStr, String endDateStr) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes the same inputs and result type as getDeptStatics, but calls a different endpoint.
        return retrofit.createBaseApi()
                .getPostionStatics(startDateStr, endDateStr)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 个人任务统计
     */
    public Observable<List<TaskProfileBean>> personalTaskPRofile(String startDateStr, String endDateStr) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // The date range is forwarded, and the result is a List of TaskProfileBean.
        return retrofit.createBaseApi()
                .personalTaskPRofile(startDateStr, endDateStr)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 我执行的任务
     */
    public Observable<TaskRelateBean> myProcessTasklist(String status, String taskType, String startDateStr, String endDateStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes the same filters as getMyProcessTask, but the result is a TaskRelateBean wrapper
        // rather than a bare List.
        return retrofit.createBaseApi()
                .myProcessTasklist(status, taskType, startDateStr, endDateStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 我发布的任务
     */
    public Observable<TaskRelateBean> myPublishedTaskList(String status, String taskType, String startDateStr, String endDateStr, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Mirrors myProcessTasklist for published tasks, and likewise returns a TaskRelateBean.
        return retrofit.createBaseApi()
                .myPublishedTaskList(status, taskType, startDateStr, endDateStr, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 获取子项目列表
     */
    public Observable<SubProjectBean> subProjectList(long projectId, int page, int rows) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Pages through the children of one project, identified by its long id.
        return retrofit.createBaseApi()
                .subProjectList(projectId, page, rows)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 子项目详情页
     */
    public Observable<SubProDetBean> subProjectDet(long projectId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Takes the project id and returns a single SubProDetBean.
        return retrofit.createBaseApi()
                .subProjectDet(projectId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 文档列表
     */
    public Observable<List<DocumentBean>> getDocumentsList(long projectId) {

        String timestamp = System.currentTimeMillis() + "";
        String nonce = StringUtils.getRandomStr(4);
        String signature = com.app.tutwo.shoppingguide.utils.SignUtils.create("YOUR_APP_KEY_V2", nonce, timestamp, "YOUR_APP_SECRET_V2");
        RetrofitClientV2 retrofit = RetrofitClientV2.getInstance(Appcontext.context(), "https://office-api.example",
                HeaderContants.getHeadMapV2(nonce, signature, timestamp));

        // Returns a bare List of DocumentBean for one project, with no paging.
        return retrofit.createBaseApi()
                .getDocumentsList(projectId)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }
}
