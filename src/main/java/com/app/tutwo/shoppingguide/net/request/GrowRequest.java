/*
 * Sends the app's news, learning and exam requests to the server. Every method follows the same
 * path. It puts the call's parameters into a JSON object, or for exam submission a Gson-serialized
 * body, and signs that exact JSON text together with the current time in milliseconds. It then
 * gets a RetrofitClient for headers carrying that signature and time, and passes the body to the
 * matching API method. Every chain is bound to the caller's fragment or activity lifecycle and
 * then run through the client's scheduler and result transformers; all but one method then
 * subscribe the caller's Subscriber. No state is kept between calls, and the user token comes
 * either from an argument or from Appcontext.getUser_2() at call time.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.body.SubmitExamBody;
import com.app.tutwo.shoppingguide.bean.grow.AnswerBean;
import com.app.tutwo.shoppingguide.bean.grow.CourseListBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamListBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamRankBean;
import com.app.tutwo.shoppingguide.bean.grow.InfoBean;
import com.app.tutwo.shoppingguide.bean.grow.LearnBean;
import com.app.tutwo.shoppingguide.bean.grow.LearnsListBean;
import com.app.tutwo.shoppingguide.bean.grow.NewsListBean;
import com.app.tutwo.shoppingguide.bean.grow.SubmitResultBean;
import com.app.tutwo.shoppingguide.bean.grow.SummaryBean;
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

/**
 * Has no fields, so calls made through one instance share nothing; each request computes its own
 * signature and time and hands them to RetrofitClient.getInstance.
 */
public class GrowRequest {






    /**
     * Fetches one page of news for a fragment; pageNumber and pageSize are sent as given, with no
     * range check. bindToLifecycle makes the stream end at the lifecycle event opposite to the one
     * current when subscribing, so a call made in onStart is ended at onStop.
     */
    public Subscription getNewsList(RxFragment context, Subscriber<NewsListBean> subscriber, int pageNumber, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request still goes out with
            // whatever keys were added before it; the signature is computed over that same partial
            // text, so body and signature still agree.
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Read from the clock once, so that the signature input and the header map below carry the
        // identical value; two separate reads could differ by a millisecond.
        String times = "" + System.currentTimeMillis();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The signature covers jsonObject.toString(), the same text the body was built from, so
        // any change to jsonObject must happen before both lines or the two would describe
        // different JSON.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());

        // The headers depend on this request's signature and time, so the client is obtained here,
        // after the body text is final, rather than once for the class.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));

        // The returned Subscription lets the caller cancel early; otherwise the lifecycle binding
        // ends the request.
        return retrofitClient.createBaseApi()
                .getNewsList(body)
                .compose(context.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }



    /**
     * Loads one info item by id for an activity; bindUntilEvent(DESTROY) keeps the request alive
     * through pause and stop and ends it only when the activity is destroyed. Any infoId,
     * including zero or a negative value, is sent unchanged.
     */
    public Subscription getInfo(RxFragmentActivity activity, Subscriber<InfoBean> subscriber, long infoId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("infoId", infoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getInfo(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Loads a page of learning items for a fragment, optionally filtered by category.
     */
    public Subscription getLearnsList(RxFragment activity, Subscriber<LearnsListBean> subscriber, long cateId, int pageNumber, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only a positive cateId is sent. For example, cateId 0 with page 1 and size 10 gives
            // a body holding only pageNumber and pageSize, so the key is left out rather than sent
            // as zero.
            if (cateId > 0)
                jsonObject.put("cateId", cateId);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getLearnsList(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Asks for the learning summary with a caller-supplied token. Putting a null token removes the
     * key, so the body and the signed text are then just an empty JSON object.
     */
    public Subscription getLearnsSummary(RxFragment activity, Subscriber<SummaryBean> subscriber, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getLernInfo(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }
    /**
     * Same endpoint and body as the overload above, but the token is read from
     * Appcontext.getUser_2() now, and the chain is returned without subscribing. The caller
     * chooses when to subscribe and owns the resulting Subscription. The timestamp and signature
     * are fixed when this method runs, not at subscription. The fragment lifecycle binding is
     * already part of the chain.
     */
    public Observable<SummaryBean> getLearnsSummary(RxFragment activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getLernInfo(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }
    /**
     * Loads one course's details by courseId; bound until the activity is destroyed.
     */
    public Subscription getLearnInfo(RxFragmentActivity activity, Subscriber<LearnBean> subscriber, long courseId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseId", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getLearnInfo(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Pages through courses linked to courseId using a caller-supplied token; a null token leaves
     * the token key out of the body.
     */
    public Subscription getLinkCourseList(RxFragmentActivity activity, Subscriber<CourseListBean> subscriber, long courseId, int pageNumber, int pageSize, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseId", courseId);
            jsonObject.put("token", token);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getLinkCourseList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }
    /**
     * Pages through tests with the given status for a fragment, using the current user's token.
     * The status string is sent as given; a null status leaves the key out.
     */
    public Subscription getAllTestList(RxFragment activity, Subscriber<CourseListBean> subscriber, String status, int pageNumber, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
            // Only JSONException is caught, so any other exception raised while reading the token
            // leaves this method before any request is made.
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getAllTestList(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Pages through the exams of one task, with the token passed in by the caller rather than read
     * from Appcontext; bound until the activity is destroyed.
     */
    public Subscription getTaskExamList(RxFragmentActivity activity, Subscriber<ExamListBean> subscriber, long taskId, String token, int pageNumber, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("token", token);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getTaskExamList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Pages through the ranking of one exam; bound until the activity is destroyed.
     */
    public Subscription getExamRank(RxFragmentActivity activity, Subscriber<ExamRankBean> subscriber, long examId, String showCurInfo, String token, int pageNumber, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", examId);
            // showCurInfo is passed through as the caller's string, unchecked; a null value drops
            // the key from both the body and the signed text.
            jsonObject.put("showCurInfo", showCurInfo);
            jsonObject.put("token", token);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getExamRank(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Loads an exam by examId with the current user's token; the body is built the same way as in
     * getExamsAgain, and only the API method called differs.
     */
    public Subscription getExams(RxFragmentActivity activity, Subscriber<ExamBean> subscriber, long examId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", examId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getExams(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Same body as getExams, with the same examId and token, but sent to the getExamsAgain
     * endpoint.
     */
    public Subscription getExamsAgain(RxFragmentActivity activity, Subscriber<ExamBean> subscriber, long examId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", examId);
            jsonObject.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .getExamsAgain(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Submits the answers for one exam within a task, together with a version number; bound until
     * the activity is destroyed. Unlike the other methods, the body is a serialized object rather
     * than a JSONObject.
     */
    public Subscription submitExam(RxFragmentActivity activity, Subscriber<SubmitResultBean> subscriber, long taskId, long examId, long version,List<AnswerBean> beanList) {

        // A body object is used so that Gson can serialize the whole answer list; the JSON key
        // names come from SubmitExamBody's fields.
        SubmitExamBody submitBody = new SubmitExamBody();
        submitBody.setToken(Appcontext.getUser_2().getToken());
        submitBody.setAnswerList(beanList);
        submitBody.setTaskId(taskId);
        submitBody.setExamId(examId);
        submitBody.setVersion(version);
        // A default Gson is created per call; by default it omits null fields, so a null token or
        // answer list leaves that key out of the JSON.
        Gson gson = new Gson();
        String postInfoStr =gson.toJson(submitBody);
        String times = "" + System.currentTimeMillis();
        // Calling toString on a String returns the same text, so the signature and the request
        // body are both built from the one Gson output.
        String signature = SignUtils.createSign("YOUR_APP_KEY", "nonce", times, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signature, times));
        return retrofitClient
                .createBaseApi()
                .submitExam(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

}
