/*
 * Builds and sends signed JSON POST requests for goods data: product lists, categories, hot
 * sellers, brands, shop, activity and RCC listings, specifications and product detail. Each method
 * follows the same path: it fills a JSONObject with the query fields and stamps the current time
 * in milliseconds. It signs the JSON text together with the app id and secret, wraps that same
 * text as a UTF-8 JSON body, and gets a RetrofitClient whose headers carry the signature and
 * timestamp. The resulting observable is tied to the calling activity's lifecycle, given the
 * client's transformers and subscribed with the caller's subscriber. The class holds only two
 * constants, so its methods share no state of their own.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.goods.BrandListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsCatListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsDetailBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsFormatBean;
import com.app.tutwo.shoppingguide.bean.goods.HotSalesBean;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.entity.manager.HotsListBean;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Each public method returns the Subscription from subscribe, which the caller can unsubscribe to
 * drop the response early; results and errors reach the caller only through the Subscriber it
 * passes in.
 */
public class GoodsRequest {

    /**
     * Both constants go into every signature computed in this class; neither is ever placed in the
     * JSON body.
     */
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String APP_ID = "YOUR_APP_ID";


    /**
     *获取商品列表
     * @param context
     * @param subscriber
     * @param token
     * @param keywords   关键字
     * @param priceRange 价格区间
     * @param orderField 排序字段
     * @param orderby   排序方式
     * @param brandId   //品牌Id
     * @param catId     //目录Id
     * @param goodsInfoIsbn //销售国标码
     * @param shopId         //店铺Id
     * @param pageNumber    页码
     * @param pageSize      每页数量
     * @return
     */
    public Subscription getGoodsList(RxFragmentActivity context, Subscriber<GoodListBean> subscriber, String
            token, String goodsInfoIsbn, String shopId,  String brandId, String catId, String orderby,String orderField,
                                     String keywords, String priceRange, int pageNumber, int pageSize) {

        // In org.json, putting a null value removes the key, so any null filter argument is left
        // out of the request rather than sent as null. For example, keywords null and catId "12"
        // yields a body containing "catId":"12" and no "keywords" key at all.
        JSONObject jsonObject = new JSONObject();
        try {
            // Arguments are positional and the declared order (token, goodsInfoIsbn, shopId,
            // brandId, catId, orderby, orderField, keywords, priceRange) differs from the javadoc
            // order. Callers must follow the declaration, because all of these are Strings and a
            // swapped pair still compiles.
            jsonObject.put("token", token);
            jsonObject.put("keywords", keywords);
            jsonObject.put("priceRange", priceRange);
            jsonObject.put("orderField", orderField);
            jsonObject.put("orderby",orderby);
            jsonObject.put("brandId", brandId);
            jsonObject.put("catId",catId);
            jsonObject.put("goodsInfoIsbn",goodsInfoIsbn);
            jsonObject.put("shopId",shopId);
            // pageNumber and pageSize go in as JSON numbers, not strings, unlike the id and filter
            // fields above.
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            // The exception is only printed; the request still goes out with whatever keys were
            // added before the failing put.
            e.printStackTrace();
        }

        // One timestamp string, decimal milliseconds since the epoch, is reused for both the
        // signature and the header map, so the two always agree for this request.
        String timestamp = "" + System.currentTimeMillis();
        // The signature covers the exact text of jsonObject.toString(), and the body below comes
        // from a second toString() of the unchanged object, giving the same text. Any put added
        // after this point would make the body differ from what was signed. The literal "nonce"
        // and the version "v2.0" are the same for every call in this class.
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0", APP_ID, jsonObject
                .toString());

        // MediaType.parse supplies the JSON content type with a UTF-8 charset, and
        // RequestBody.create encodes the string in that charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        // The client is requested with this call's signature and timestamp headers, which change
        // on every call, so the header map cannot be built once and reused.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        // bindUntilEvent(DESTROY) comes first so the stream completes when the activity is
        // destroyed, keeping late responses from reaching a finished screen. The client's
        // scheduler transformer and then its general transformer are applied, and subscribe starts
        // the request.
        return retrofitClient
                .createBaseApi()
                .getGoodsList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }


    /**
     * 获取商品分类列表
     *
     * @param context
     * @param subscriber
     * @param token
     * @param catId
     * @return
     */
    public Subscription getGoodsCatList(RxFragmentActivity context, Subscriber<GoodsCatListBean> subscriber,
                                        String
                                                token,String catId) {

        // Only token and catId are sent; a null catId omits that key, so the request then carries
        // the token alone.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("catId",catId);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0",
                APP_ID, jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));




        // The API method called is queryGoodSorts; the lifecycle binding and transformer chain
        // after it match getGoodsList.
        return retrofitClient
                .createBaseApi()
                .queryGoodSorts(body)

                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取平台热销产品
     * @param context
     * @param subscriber
     * @param token
     * @return
     */
    public Subscription getHotSaleList(RxFragmentActivity context, Subscriber<HotSalesBean> subscriber, String
            token) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The token is the only field, so the signed text is a one-key object, e.g.
            // {"token":"abc"} for token "abc".
            jsonObject.put("token", token);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Computed fresh in each method rather than shared, so the timestamp reflects when this
        // particular request was built.
        String timestamp = "" + System.currentTimeMillis();

        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0", APP_ID, jsonObject
                .toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        return retrofitClient
                .createBaseApi()
                .getHotSaleList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取品牌列表
     *
     * @param context
     * @param subscriber
     * @param token          认证码
     * @param pageNumber     页码
     * @param pageSize       每页数量
     * @return
     */
    public Subscription getBrandList(RxFragmentActivity context, Subscriber<BrandListBean> subscriber, String
            token, int pageNumber, int pageSize) {

        // Paging values come from the caller, while the logo filter below is fixed by this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);

            // logoIsNotEmpty is always true and callers cannot change it, so every brand request
            // carries that filter alongside the paging values.
            jsonObject.put("logoIsNotEmpty",true);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);



        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0", APP_ID, jsonObject
                .toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        // Same lifecycle binding and transformers as the other methods; only the getBrandList API
        // call differs.
        return retrofitClient
                .createBaseApi()
                .getBrandList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }


    /**
     * 获取店铺商品列表
     *
     * @param context
     * @param subscriber
     * @param priceRange 价格区间
     * @param orderby    排序方式
     * @param orderField 排序字段
     * @param catId      分类id
     * @param brandId    品牌id
     * @param keywords   查询关键字
     * @param pageNumber 页码
     * @param pageSize   每页显示数量
     * @param shopid     店铺id
     * @return
     */
    public Subscription getShopGoodsList(RxFragmentActivity context, Subscriber<ShopGoodsListBean> subscriber,
                                         String
                                                 catId, String priceRange, String orderby, String orderField, String
                                                 brandId, String keywords, int pageNumber, int pageSize, String shopid) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The token is read from the user held by Appcontext at call time instead of being
            // passed in, so getUser_2() must return a non-null user before this runs. The same
            // holds for gethotsList, getSpeicalGoodsList and getRccGoodsList.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            // The parameters arrive with catId first and shopid last, which differs from the put
            // order. Since JSON keys are named, only the argument order at the call site matters.
            jsonObject.put("shopId", shopid);
            jsonObject.put("catId", catId);
            jsonObject.put("keywords", keywords);
            jsonObject.put("priceRange", priceRange);
            jsonObject.put("brandId", brandId);
            jsonObject.put("orderby", orderby);
            jsonObject.put("orderField", orderField);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0",
                APP_ID, jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        // getShopGoodsList, gethotsList, getSpeicalGoodsList and getRccGoodsList build identical
        // bodies; only the API method called and the subscriber type tell them apart.
        return retrofitClient
                .createBaseApi()
                .getShopGoodsList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取热销商品列表
     */
    public Subscription gethotsList(RxFragmentActivity context, Subscriber<HotsListBean> subscriber,
                                    String
                                            catId, String priceRange, String orderby, String orderField, String
                                            brandId, String keywords, int pageNumber, int pageSize, String shopid) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Same fields and token source as getShopGoodsList; here the subscriber receives
            // HotsListBean instead of ShopGoodsListBean.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("shopId", shopid);
            jsonObject.put("catId", catId);
            jsonObject.put("keywords", keywords);
            jsonObject.put("priceRange", priceRange);
            jsonObject.put("brandId", brandId);
            jsonObject.put("orderby", orderby);
            jsonObject.put("orderField", orderField);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0",
                APP_ID, jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        // Routed to hotsList on the base API, with the usual lifecycle and transformer chain.
        return retrofitClient
                .createBaseApi()
                .hotsList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取店铺活动商品列表
     *
     * @param context
     * @param subscriber
     * @param priceRange 价格区间
     * @param orderby    排序方式
     * @param orderField 排序字段
     * @param catId      分类id
     * @param brandId    品牌id
     * @param keywords   查询关键字
     * @param pageNumber 页码
     * @param pageSize   每页显示数量
     * @param shopid     店铺id
     * @return
     */
    public Subscription getSpeicalGoodsList(RxFragmentActivity context, Subscriber<ShopGoodsListBean> subscriber,
                                            String
                                                    catId, String priceRange, String orderby, String orderField, String
                                                    brandId, String keywords, int pageNumber, int pageSize, String shopid) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Builds the same body of up to ten keys as getShopGoodsList. A null keywords,
            // brandId, priceRange, orderby or orderField drops that key, while pageNumber and
            // pageSize are always present as numbers.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("shopId", shopid);
            jsonObject.put("catId", catId);
            jsonObject.put("keywords", keywords);
            jsonObject.put("priceRange", priceRange);
            jsonObject.put("brandId", brandId);
            jsonObject.put("orderby", orderby);
            jsonObject.put("orderField", orderField);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0",
                APP_ID, jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        // Only the getSpecialGoodsList API call separates this from getShopGoodsList; both deliver
        // ShopGoodsListBean to the subscriber.
        return retrofitClient
                .createBaseApi()
                .getSpecialGoodsList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }


    /**
     * 获取RCC商品列表
     *
     * @param context
     * @param subscriber
     * @param priceRange 价格区间
     * @param orderby    排序方式
     * @param orderField 排序字段
     * @param catId      分类id
     * @param brandId    品牌id
     * @param keywords   查询关键字
     * @param pageNumber 页码
     * @param pageSize   每页显示数量
     * @param shopid     店铺id
     * @return
     */
    public Subscription getRccGoodsList(RxFragmentActivity context, Subscriber<ShopGoodsListBean> subscriber,
                                        String catId, String priceRange, String orderby, String orderField, String
                                                brandId, String keywords, int pageNumber, int pageSize, String shopid) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The body is identical to the shop and activity lists; with pageNumber 2 and pageSize
            // 10 it carries "pageNumber":2 and "pageSize":10 as numbers.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("shopId", shopid);
            jsonObject.put("catId", catId);
            jsonObject.put("keywords", keywords);
            jsonObject.put("priceRange", priceRange);
            jsonObject.put("brandId", brandId);
            jsonObject.put("orderby", orderby);
            jsonObject.put("orderField", orderField);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0",
                APP_ID, jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        // Sent through getRccGoodsList on the base API with the usual lifecycle and transformer
        // chain.
        return retrofitClient
                .createBaseApi()
                .getRccGoodsList(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }
    /**
     * 获取规格信息
     * @param context
     * @param subscriber
     * @param token
     * @param goodsId
     * @param shopId
     * @return
     */
    public Subscription getGoodsFormat(RxFragmentActivity context, Subscriber<GoodsFormatBean> subscriber, String
            token, String goodsId, int shopId){
        // Three keys at most: token, goodsId and shopId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("goodsId", goodsId);
            // shopId is an int here, so it is written as a JSON number, e.g. "shopId":5.
            // getGoodsDetail and the list methods send shopId as a string such as "shopId":"5".
            jsonObject.put("shopId", shopId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0",
                APP_ID, jsonObject.toString());

        // As elsewhere, the body text equals the signed text because both come from toString() of
        // the same unchanged object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        return retrofitClient
                .createBaseApi()
                .getGoodsFormat(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }



    /**
     * Fetches one product's detail. goodsId, goodsNo, shopId and goodsInfoIsbn are all Strings,
     * and any passed as null is left out of the body.
     */
    public Subscription getGoodsDetail(RxFragmentActivity context, Subscriber<GoodsDetailBean> subscriber, String
            token, String goodsId, String goodsNo, String shopId, String goodsInfoIsbn) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("goodsNo", goodsNo);
            jsonObject.put("shopId", shopId);
            jsonObject.put("goodsInfoIsbn", goodsInfoIsbn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign(APP_SECRET, "nonce", timestamp, "v2.0",
                APP_ID, jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants
                .getHeaderMap(signature, timestamp));

        // Unlike the list methods nothing here is paged; the subscriber receives a single
        // GoodsDetailBean through the same lifecycle-bound chain.
        return retrofitClient
                .createBaseApi()
                .getGoodsDetail(body)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }


}
