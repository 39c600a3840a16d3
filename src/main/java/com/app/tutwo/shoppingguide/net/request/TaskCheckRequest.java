/*
 * Wraps each task-module backend call as a signed JSON POST. Every method builds a request body
 * from its arguments plus the current user's token, signs that exact body text together with a
 * millisecond timestamp, and hands the body to the matching RetrofitClient API method. The body is
 * either a JSONObject filled key by key or a request-body bean serialised with Gson. The signature
 * and timestamp feed the header map passed to RetrofitClient.getInstance, so in every method the
 * client is obtained only after the body text is final. Each observable is tied to the caller's
 * lifecycle first and then passed through RetrofitClient's scheduler and response transformers;
 * methods taking a Subscriber subscribe at once and return the Subscription, while methods
 * returning Observable leave subscribing to the caller.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.CourseSortBean;
import com.app.tutwo.shoppingguide.bean.TaskSummaryBean;
import com.app.tutwo.shoppingguide.bean.body.CheckShopItemBody;
import com.app.tutwo.shoppingguide.bean.body.ShopItemListBody;
import com.app.tutwo.shoppingguide.bean.body.UpdateShopItemBody;
import com.app.tutwo.shoppingguide.bean.task.CalendarRecordBean;
import com.app.tutwo.shoppingguide.bean.task.DailyTaskListBean;
import com.app.tutwo.shoppingguide.bean.task.DaliyTaskDetBean;
import com.app.tutwo.shoppingguide.bean.task.ExamHistoryBean;
import com.app.tutwo.shoppingguide.bean.task.MangerDetQsBean;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskDetBean;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskListBean;
import com.app.tutwo.shoppingguide.bean.task.ShopItemBean;
import com.app.tutwo.shoppingguide.bean.task.ShopTaskDetBean;
import com.app.tutwo.shoppingguide.bean.task.ShopTaskListBean;
import com.app.tutwo.shoppingguide.bean.task.ShoptTaskPassBackBean;
import com.app.tutwo.shoppingguide.bean.task.TaskBean;
import com.app.tutwo.shoppingguide.bean.task.TaskCubeBean;
import com.app.tutwo.shoppingguide.bean.task.TaskItem;
import com.app.tutwo.shoppingguide.bean.task.TaskListBean;
import com.app.tutwo.shoppingguide.bean.task.TaskPassBackBean;
import com.app.tutwo.shoppingguide.entity.manager.MyPubCheckListBean;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**任务模块网络请求封装类
 */

public class TaskCheckRequest {

    /**
     * 任务表-分页
     * @param activity
     * @param subscriber
     * @param approveStatus
     * @param dealStatus
     * @return
     */
    public Subscription getTaskList(final RxFragment activity, Subscriber<TaskListBean> subscriber, String approveStatus, String dealStatus, int page, int pageSize) {
        // The JSON key names are the request contract, so renaming one changes what is sent.
        // pageNumber and pageSize go out exactly as given, with no range check here. For example,
        // approveStatus "1", dealStatus null, page 1 and pageSize 10 yield a body carrying
        // approveStatus, token, pageNumber 1 and pageSize 10, but no dealStatus key, because
        // JSONObject.put with a null value removes the key instead of writing JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("approveStatus", approveStatus);
            jsonObject.put("dealStatus", dealStatus);
            // Appcontext.getUser_2() is read at call time, so the token belongs to whoever is
            // signed in when the request is built. If getUser_2() returns null, getToken() throws
            // a NullPointerException, which the JSONException catch does not stop, so no request
            // is made.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("pageNumber", page);
            jsonObject.put("pageSize", pageSize);
        }catch (JSONException e) {
            // A JSONException is only printed. The method still signs and sends the body with
            // whatever keys were added before the failure.
            e.printStackTrace();
        }
        // Milliseconds since the epoch as a decimal string. The same value is signed and placed in
        // the header map, so the two cannot disagree. The signature covers jsonObject.toString(),
        // the same text that becomes the body.
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // getInstance receives the header map built from this call's signature and timestamp,
        // which is why the client is fetched only after the body and signature exist.
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // bindToLifecycle ends the subscription at the fragment's corresponding teardown event, so
        // a late response is not delivered to a gone fragment. Order matters: lifecycle binding
        // first, then schedulersTransformer, then transformer. Calling subscribe here starts the
        // request immediately.
        return retrofit.createBaseApi().getTaskList(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 根据表名获取字段分类
     */
    public Observable<List<CourseSortBean>> getCourseSort(final RxFragment activity) {
        // The type key is fixed to courseCate, so this always asks for that one category list. The
        // caller supplies only the fragment used for lifecycle binding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "courseCate");
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Returns the composed Observable without subscribing. With Retrofit's RxJava adapter
        // nothing is sent until the caller subscribes, and each subscription sends the signed body
        // again with the timestamp fixed when this method ran.
        return retrofit.createBaseApi().getCourseSort(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }


    /**
     * 关闭店铺名称列表-分页
     * @param activity
     * @param subscriber
     * @param status
     * @param shopId
     * @return
     */
    public Subscription getDiskTaskList(final RxFragment activity, Subscriber<TaskListBean> subscriber, String status, int shopId, int page, int pageSize) {
        // Same paging keys as getTaskList, but filtered by status and shopId. shopId is an int, so
        // it always serialises as a JSON number. A null status is dropped from the body rather
        // than sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("shopId", shopId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("pageNumber", page);
            jsonObject.put("pageSize", pageSize);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Calls the getDiskTaskList endpoint but delivers the same TaskListBean result type as
        // getTaskList, so one subscriber type can serve both lists.
        return retrofit.createBaseApi().getDiskTaskList(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
    /**
     * 营业员任务列表-分页
     * @param activity
     * @param subscriber
     * @param shopId
     * @param taskType
     * @param disStatus
     * @return
     */
    public Subscription getSaleTaskList(final RxFragment activity, Subscriber<SaleTaskListBean> subscriber, int shopId, String taskType, String disStatus, int page, int pageSize) {
        // disStatus, shopId and taskType are independent filters; a null taskType or disStatus is
        // removed by JSONObject.put, so the server sees that key absent rather than null. Paging
        // values are passed through unchecked.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("disStatus", disStatus);
            jsonObject.put("shopId", shopId);
            jsonObject.put("taskType", taskType);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("pageNumber", page);
            jsonObject.put("pageSize", pageSize);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Bound to the fragment lifecycle and subscribed immediately, like the other
        // fragment-based list calls.
        return retrofit.createBaseApi().getSaleTaskList(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
    /**
     * 任务汇总
     * @param activity
     * @param subscriber
     * @param shopId
     * @return
     */
    public Subscription getTaskSummary(final RxFragment activity, Subscriber<TaskSummaryBean> subscriber, int shopId) {
        // Only shopId and token are sent; there is no paging, so the summary covers whatever the
        // endpoint returns for that shop in one response.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());

        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Result arrives as a single TaskSummaryBean through the given subscriber.
        return retrofit.createBaseApi().getTaskSummary(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 店员考核任务列表-分页
     * @param activity
     * @param subscriber
     * @return
     */
    public Subscription getShopTaskList(final RxFragment activity, Subscriber<ShopTaskListBean> subscriber, int shopId, String status, int page, int pageSize) {
        // status, shopId and paging are sent as given. With page 2 and pageSize 20 the body
        // carries pageNumber 2 and pageSize 20; any conversion to row offsets happens on the
        // server, not here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("shopId", shopId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("pageNumber", page);
            jsonObject.put("pageSize", pageSize);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Subscribed at once and cancelled at the fragment's teardown event through
        // bindToLifecycle.
        return retrofit.createBaseApi().getShopTaskList(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 店铺盘点列表-分页--已审核、待审核、已通过
     * @param activity
     * @param subscriber
     * @return
     */
    public Subscription getCheckShopList(final RxFragment activity, Subscriber<MyPubCheckListBean> subscriber, int shopId, String status, int page, int pageSize) {
        // Uses the same keys as getShopTaskList (status, shopId, token, pageNumber, pageSize).
        // Only the endpoint and the MyPubCheckListBean result type differ, so the same status
        // values are what select the list shown.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("shopId", shopId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
            jsonObject.put("pageNumber", page);
            jsonObject.put("pageSize", pageSize);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Delivers MyPubCheckListBean, a manager-side entity type rather than a task bean.
        return retrofit.createBaseApi().getCheckShopList(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 日常任务列表
     * @param activity
     * @param subscriber
     * @param shopId
     * @param cubeDate
     * @return
     */
    public Subscription getDailyTaskList(final RxFragmentActivity activity, Subscriber<DailyTaskListBean> subscriber, int shopId, long cubeDate) {
        // cubeDate is a long sent unchanged; this method does no unit conversion, so the caller
        // must pass the same unit it uses for getTaskCube's dates.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
            jsonObject.put("cubeDate", cubeDate);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Takes an RxFragmentActivity and binds until ActivityEvent.DESTROY, so the request
        // survives pause and stop and is cut off only when the activity is destroyed.
        return retrofit.createBaseApi().getDailyTaskList(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 日常任务详情
     * @param activity
     * @param subscriber
     * @param instanceId
     * @return
     */
    public Subscription getDailyDet(final RxFragmentActivity activity, Subscriber<DaliyTaskDetBean> subscriber, long instanceId) {
        // Only the instance id and token are sent; instanceId is a long, so large ids are not
        // truncated.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("instanceId", instanceId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Bound until DESTROY and subscribed immediately with the given subscriber.
        return retrofit.createBaseApi().getDailyDet(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 日常任务处理
     * @param activity
     * @param instanceId
     * @param remark
     * @param imgUrl
     * @return
     */
    public Observable<String> dealDailyTask(final RxFragmentActivity activity, long instanceId, String remark, String imgUrl) {
        // remark and imgUrl may be null; JSONObject.put then removes those keys, so they are
        // missing from both the body and the signed text. An empty string, by contrast, is sent as
        // an empty value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("instanceId", instanceId);
            jsonObject.put("remark", remark);
            jsonObject.put("imgUrl", imgUrl);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Unlike the other activity-based calls, this one uses bindToLifecycle, so the cut-off
        // event follows the activity's current state instead of always being DESTROY. It is
        // returned unsubscribed, so the task is only submitted once the caller subscribes.
        return retrofit.createBaseApi().dealDailyTask(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 日历列表
     * @param activity
     * @param subscriber
     * @param shopId
     * @param startDate
     * @param endDate
     * @return
     */
    public Subscription getCalendarRecord(final RxFragment activity, Subscriber<CalendarRecordBean> subscriber, int shopId, long startDate, long endDate) {
        // startDate and endDate are sent as given; there is no check that startDate is not later
        // than endDate, and both must use the unit the caller uses elsewhere for dates.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Bound to the fragment lifecycle and subscribed at once; results arrive as
        // CalendarRecordBean.
        return retrofit.createBaseApi().getCalendarRecord(body).compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 立方体查询-任务列表
     * @param activity
     * @param subscriber
     * @param shopId
     * @param startDate
     * @param endDate
     * @return
     */
    public Subscription getTaskCube(final RxFragmentActivity activity, Subscriber<TaskCubeBean> subscriber, int shopId, long startDate, long endDate) {
        // Sends the same keys as getCalendarRecord, but this variant is bound to an activity until
        // DESTROY and yields TaskCubeBean from the getTaskCube endpoint.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Subscribed immediately; the returned Subscription lets the caller cancel before the
        // activity is destroyed.
        return retrofit.createBaseApi().getTaskCube(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 考试历史记录
     * @param activity
     * @param subscriber
     * @param examId
     * @return
     */
    public Subscription getExamRecordHis(final RxFragmentActivity activity, Subscriber<ExamHistoryBean> subscriber, long examId) {
        // Only examId and token are sent; examId is a long.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", examId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Bound until DESTROY so the history request stays alive through pause and stop.
        return retrofit.createBaseApi().getExamRecordHis(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 任务查询-——考核细则
     *
     * @param activity
     * @param subscriber
     * @param taskId
     * @return
     */
    public Subscription getShopTaskDet(final RxFragmentActivity activity, Subscriber<ShopTaskDetBean> subscriber, long taskId) {
        // The caller supplies only taskId; the shop is derived from the signed-in user rather than
        // passed in.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            // shopId comes from the user's guider record and is wrapped with Integer.valueOf, so
            // it goes into the JSON as a number. If the user or guider is null this throws before
            // any request is built, and only JSONException is caught here.
            jsonObject.put("shopId", Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()));
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Delivers ShopTaskDetBean through the given subscriber, bound until DESTROY.
        return retrofit.createBaseApi().getShopTaskDet(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 关闭店铺名称-查询-——考核细则
     *
     * @param activity
     * @param subscriber
     * @param taskId
     * @return
     */
    public Subscription getDiskTaskDeat(final RxFragmentActivity activity, Subscriber<ShopTaskDetBean> subscriber, long taskId) {
        // Same body as getShopTaskDet, with shopId again taken from the user's guider record; only
        // the endpoint differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            // Same derivation as in getShopTaskDet: the guider's shop id wrapped with
            // Integer.valueOf and written as a number.
            jsonObject.put("shopId", Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()));
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // This overload takes only taskId and yields ShopTaskDetBean from the getDiskTaskDeat
        // endpoint; the overload further down takes shopId and taskId and yields TaskBean from a
        // different endpoint, so the argument list decides which request is sent.
        return retrofit.createBaseApi().getDiskTaskDeat(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }


    /**
     * 任务查询-——历史记录
     *
     * @param activity
     * @param subscriber
     * @param recordId
     * @return
     */
    public Subscription getShopPassBack(final RxFragmentActivity activity, Subscriber<ShoptTaskPassBackBean> subscriber, long recordId) {
        // Only recordId and token are sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordId", recordId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Delivers ShoptTaskPassBackBean, bound until DESTROY.
        return retrofit.createBaseApi().getShopPassBack(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 任务提交-重新办理
     *
     * @param activity
     * @param taskId
     * @param shopId
     * @param itemList
     * @return
     */
    public Observable<String> putShopTaskPass(final RxFragmentActivity activity, long taskId, int shopId, List<ShopItemBean> itemList) {
        // The body is a ShopItemListBody serialised with Gson rather than a JSONObject, which lets
        // the itemList of ShopItemBean objects be written as a nested JSON array without building
        // it by hand.
        ShopItemListBody requestbody = new ShopItemListBody();
        requestbody.setTaskId(taskId);
        requestbody.setShopId(shopId);
        requestbody.setItemList(itemList);
        // The token is set last but, unlike the JSONObject path, its place in the JSON follows the
        // field order Gson uses for ShopItemListBody, not the order of these setter calls.
        requestbody.setToken(Appcontext.getUser_2().getToken());
        Gson gson = new Gson();
        // By default Gson leaves out null fields, so a null itemList or token is absent from the
        // JSON instead of being sent as null. An empty list is sent as an empty array.
        String postInfoStr = gson.toJson(requestbody);
        // The signature is computed over postInfoStr, the same text that becomes the body, so the
        // serialised JSON is produced once and used for both.
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Returned unsubscribed and bound until DESTROY; the submission is only sent when the
        // caller subscribes.
        return retrofit.createBaseApi().putShopTaskPass(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 关闭店铺名称查询-重新办理
     *
     * @param activity
     * @param recordId
     * @param itemList
     * @param shopId
     * @return
     */
    public Observable<String> getCheckPassBack(final RxFragmentActivity activity, long recordId, List<ShopItemBean> itemList,int shopId ) {
        // Same flow as putShopTaskPass but keyed by recordId in a CheckShopItemBody; note the
        // argument order puts shopId after itemList, unlike putShopTaskPass and postTask.
        CheckShopItemBody requestbody = new CheckShopItemBody();
        requestbody.setRecordId(recordId);
        requestbody.setShopId(shopId);
        requestbody.setItemList(itemList);
        requestbody.setToken(Appcontext.getUser_2().getToken());
        Gson gson = new Gson();
        // Gson serialisation, so null fields of CheckShopItemBody are omitted and the JSON names
        // follow that class's fields.
        String postInfoStr = gson.toJson(requestbody);
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Returned without subscribing; the caller decides when the resubmission is sent.
        return retrofit.createBaseApi().getCheckPassBack(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 保存
     * @param activity
     * @param subscriber
     * @param recordId
     * @param itemList
     * @return
     */
    public Subscription getCheckShopUpdate(final RxFragmentActivity activity, Subscriber<String> subscriber,long recordId, List<TaskItem> itemList) {
        // UpdateShopItemBody carries recordId, items and token but no shopId, and its items are
        // TaskItem rather than ShopItemBean.
        UpdateShopItemBody requestbody = new UpdateShopItemBody();
        requestbody.setRecordId(recordId);
        requestbody.setItemList(itemList);
        requestbody.setToken(Appcontext.getUser_2().getToken());
        Gson gson = new Gson();
        // The Gson output is both signed and sent, as in the other bean-based methods.
        String postInfoStr = gson.toJson(requestbody);
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Unlike the other Gson-bodied methods, this one subscribes immediately with the given
        // Subscriber of String and returns the Subscription.
        return retrofit.createBaseApi().getCheckShopUpdate(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 营业员任务详情
     * @param activity
     * @param subscriber
     * @param recordId
     * @return
     */
    public Subscription getSaleDet(final RxFragmentActivity activity, Subscriber<SaleTaskDetBean> subscriber, long recordId, String taskType) {
        // recordId and taskType select the detail; a null taskType is removed from the body rather
        // than sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordId", recordId);
            jsonObject.put("taskType", taskType);
            jsonObject.put("token", Appcontext.getUser_2().getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Delivers SaleTaskDetBean, bound until DESTROY.
        return retrofit.createBaseApi().getSaleDet(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 营业员任务--审批功能
     * @param activity
     * @param detailId
     * @param approveImgUrl
     * @param approveRemark
     * @return
     */
    public Observable<String> qsApprove(final RxFragmentActivity activity, long detailId, String approveImgUrl, String approveRemark) {
        // detailId identifies what is approved; a null approveImgUrl or approveRemark is dropped
        // from the body, while an empty string is sent as an empty value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("detailId", detailId);
            jsonObject.put("approveImgUrl", approveImgUrl);
            jsonObject.put("approveRemark", approveRemark);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Returned unsubscribed and bound until DESTROY, so the approval is only sent once the
        // caller subscribes.
        return retrofit.createBaseApi().qsApprove(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }

    /**
     * 盘点_qs详情
     * @param activity
     * @param subscriber
     * @param recordId
     * @return
     */
    public Subscription getcheckShopDet(final RxFragmentActivity activity, Subscriber<MangerDetQsBean> subscriber, long recordId) {
        // Only recordId and token are sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordId", recordId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // The API method called is getcheckDet; its result is delivered as MangerDetQsBean through
        // the given subscriber.
        return retrofit.createBaseApi().getcheckDet(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }


    /**
     * 任务查询——任务详情
     *
     * @param activity
     * @param subscriber
     * @param taskId
     * @return
     */
    public Subscription getTaskDeatails(final RxFragmentActivity activity, Subscriber<TaskBean> subscriber, long taskId) {
        // Only taskId and token are sent; no shop id is added for this detail call.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Delivers TaskBean, bound until DESTROY.
        return retrofit.createBaseApi().getTaskDeatails(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
    /**
     * 关闭店铺任务详情
     *
     * @param activity
     * @param subscriber
     * @param shopId
     * @param taskId
     * @return
     */
    public Subscription getDiskTaskDeat(final RxFragmentActivity activity, Subscriber<TaskBean> subscriber, int shopId,long taskId) {
        // Unlike the single-argument overload above, shopId here is taken from the caller rather
        // than from the user's guider record.
        JSONObject jsonObject = new JSONObject();
        try {
            // Written first, but the key order of a JSONObject does not change how the values are
            // read by a JSON parser.
            jsonObject.put("shopId", shopId);

            jsonObject.put("taskId", taskId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Posts to the same getTaskDeatails endpoint as getTaskDeatails and yields TaskBean; the
        // only difference in the body is the extra shopId key.
        return retrofit.createBaseApi().getTaskDeatails(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }


    /**
     * 任务查询-——历史记录
     *
     * @param activity
     * @param subscriber
     * @param recordId
     * @return
     */
    public Subscription getPassBack(final RxFragmentActivity activity, Subscriber<TaskPassBackBean> subscriber, long recordId) {
        // Body shape matches getShopPassBack: recordId and token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordId", recordId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Calls the getPassBack endpoint and yields TaskPassBackBean, so choosing between this and
        // getShopPassBack picks both the endpoint and the result type.
        return retrofit.createBaseApi().getPassBack(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    /**
     * 店长任务考核（打分系统）
     *
     * @param activity
     * @param taskId
     * @param shopId
     * @param itemList
     * @return
     */
    public Observable<String> postTask(final RxFragmentActivity activity, long taskId, int shopId, List<ShopItemBean> itemList) {
        // Builds a ShopItemListBody of the same shape as putShopTaskPass (taskId, shopId,
        // itemList, token); the two differ only in the API method that receives it.
        ShopItemListBody requestbody = new ShopItemListBody();
        requestbody.setTaskId(taskId);
        requestbody.setShopId(shopId);
        requestbody.setItemList(itemList);
        requestbody.setToken(Appcontext.getUser_2().getToken());
        Gson gson = new Gson();
        // Gson serialisation, so a null itemList is omitted and an empty one is sent as an empty
        // array.
        String postInfoStr = gson.toJson(requestbody);
        String times = System.currentTimeMillis() + "";
        //生成摘要
        String string = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());
        //生成请求的body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(string, times));
        // Returned unsubscribed and bound until DESTROY; each subscription sends the same signed
        // body, so subscribing twice submits the scores twice.
        return retrofit.createBaseApi().postTask(body).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer());
    }
}
