/*
 * Declares the app's HTTP calls as a Retrofit service interface, where every method becomes one
 * POST request and returns an Observable that emits the server's BaseResponse envelope parsed into
 * a bean. A method passes its parameters in one of three ways: as a RequestBody the caller has
 * already built, as form-encoded @Field values, or as an @Url that replaces the path. Paths that
 * start with a slash resolve from the root of the base URL's host. The paths further down have no
 * leading slash, so they are appended to the base URL's own path, and that only works as written
 * when the base URL ends in a slash. The earlier group returns RxJava 2 observables and most later
 * ones return RxJava 1 observables, so the Retrofit instance needs call adapters for both.
 */
package com.app.tutwo.shoppingguide.net;

import com.app.tutwo.shoppingguide.bean.AvatorResopnse;
import com.app.tutwo.shoppingguide.bean.CourseSortBean;
import com.app.tutwo.shoppingguide.bean.CubeUndealBean;
import com.app.tutwo.shoppingguide.bean.CurrentShopInfo;
import com.app.tutwo.shoppingguide.bean.DashBoardInfobean;
import com.app.tutwo.shoppingguide.bean.ExpressUrlBean;
import com.app.tutwo.shoppingguide.bean.ManagerRefreshBean;
import com.app.tutwo.shoppingguide.bean.ShelveTypeBean;
import com.app.tutwo.shoppingguide.bean.ShopShareBean;
import com.app.tutwo.shoppingguide.bean.ShoppingRecordBean;
import com.app.tutwo.shoppingguide.bean.SingleCheckListBean;
import com.app.tutwo.shoppingguide.bean.TaskSummaryBean;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.bean.cash.AddCashBean;
import com.app.tutwo.shoppingguide.bean.cash.AddressListBean;
import com.app.tutwo.shoppingguide.bean.cash.ByMemberBean;
import com.app.tutwo.shoppingguide.bean.cash.CashListBean;
import com.app.tutwo.shoppingguide.bean.cash.CreateByGuiderBean;
import com.app.tutwo.shoppingguide.bean.cash.PayListBean;
import com.app.tutwo.shoppingguide.bean.cash.PayQrcodeBean;
import com.app.tutwo.shoppingguide.bean.cash.PlaceOrderBean;
import com.app.tutwo.shoppingguide.bean.cash.PromotionBean;
import com.app.tutwo.shoppingguide.bean.cash.QrcodeFindBean;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;
import com.app.tutwo.shoppingguide.bean.custom.CustomListBean;
import com.app.tutwo.shoppingguide.bean.custom.HotMealBean;
import com.app.tutwo.shoppingguide.bean.custom.MealDetailBean;
import com.app.tutwo.shoppingguide.bean.goods.BrandListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsCatListBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsDetailBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsFormatBean;
import com.app.tutwo.shoppingguide.bean.goods.HotSalesBean;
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
import com.app.tutwo.shoppingguide.bean.login.CodeBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.bean.login.VeryGuiderBean;
import com.app.tutwo.shoppingguide.bean.mine.PersonalPerformanceBean;
import com.app.tutwo.shoppingguide.bean.mine.RecentWeekStatistic;
import com.app.tutwo.shoppingguide.bean.mine.ShopPerformanceBean;
import com.app.tutwo.shoppingguide.bean.mine.ShopRecentWeekStatistic;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderBean;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderDetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderReturnDetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.CustomerListBean;
import com.app.tutwo.shoppingguide.bean.oder.FansCdoInfoBean;
import com.app.tutwo.shoppingguide.bean.oder.IntegralExchangeRateBean;
import com.app.tutwo.shoppingguide.bean.oder.LogisticsListBean;
import com.app.tutwo.shoppingguide.bean.oder.O2ODetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.O2OListBean;
import com.app.tutwo.shoppingguide.bean.oder.OrderPayStatusBean;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskBean;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskDetailBean;
import com.app.tutwo.shoppingguide.bean.oder.TsgOrderCdoBean;
import com.app.tutwo.shoppingguide.bean.oder.WaitPayOrderBean;
import com.app.tutwo.shoppingguide.bean.share.QrcodeBean;
import com.app.tutwo.shoppingguide.bean.share.ShareBean;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.bean.task.CalendarRecordBean;
import com.app.tutwo.shoppingguide.bean.task.DailyTaskListBean;
import com.app.tutwo.shoppingguide.bean.task.DaliyTaskDetBean;
import com.app.tutwo.shoppingguide.bean.task.ExamHistoryBean;
import com.app.tutwo.shoppingguide.bean.task.MangerDetQsBean;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskDetBean;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskListBean;
import com.app.tutwo.shoppingguide.bean.task.ShopTaskDetBean;
import com.app.tutwo.shoppingguide.bean.task.ShopTaskListBean;
import com.app.tutwo.shoppingguide.bean.task.ShoptTaskPassBackBean;
import com.app.tutwo.shoppingguide.bean.task.TaskBean;
import com.app.tutwo.shoppingguide.bean.task.TaskCubeBean;
import com.app.tutwo.shoppingguide.bean.task.TaskListBean;
import com.app.tutwo.shoppingguide.bean.task.TaskPassBackBean;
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
import com.app.tutwo.shoppingguide.entity.manager.ApproveRemarkBean;
import com.app.tutwo.shoppingguide.entity.manager.AttentionListBean;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.entity.manager.HotsListBean;
import com.app.tutwo.shoppingguide.entity.manager.MyPubCheckListBean;
import com.app.tutwo.shoppingguide.entity.manager.PassBackTaskBean;
import com.app.tutwo.shoppingguide.entity.manager.RegistListBean;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean;
import com.app.tutwo.shoppingguide.entity.manager.SubtaskBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskDetailsBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskTabCountsBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskTypeListBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit's create turns this interface into a proxy. Each call builds a request, but nothing
 * goes over the wire until the returned Observable is subscribed.
 */
public interface
BaseApiServe {


    /**
     * The caller's prebuilt body is sent as it is, so its media type and field layout are set
     * where the RequestBody is made, not here. The result is a page wrapper, and wishDetail below
     * returns one of its ListBean elements.
     */
    @POST("/community/wish/find")
    io.reactivex.Observable<BaseResponse<WishBean>> getWishList(@Body RequestBody body);

    /**
     * The payload is typed as String, so a structured answer from the server would need a
     * different type argument here to be read.
     */
    @POST("/community/wish/like")
    io.reactivex.Observable<BaseResponse<String>> likeWish(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/community/wish/get")
    io.reactivex.Observable<BaseResponse<WishBean.ListBean>> wishDetail(@Field("wishId") long wishId);

    /**
     * Paging travels as page and rows. A null sort is left out of the form entirely, while the two
     * int fields are always sent because primitives cannot be null.
     */
    @FormUrlEncoded
    @POST("/community/wish/myfind")
    io.reactivex.Observable<BaseResponse<WishBean>> getMyWishList(@Field("sort") String sort, @Field("page") int page, @Field("rows") int rows);

    /**
     * mainImageId is a String here but an int in addWish. Passing null for the image id or URL
     * drops that field from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("/community/wish/update")
    io.reactivex.Observable<BaseResponse<String>> updateWish(@Field("wishId") long wishId,
                                                             @Field("mainImageUrl") String mainImageUrl,
                                                             @Field("mainImageId") String mainImageId,
                                                             @Field("content") String content
                                                            );

    /**
     * Because mainImageId is a primitive int it is always sent. This call cannot leave the image
     * id out the way updateWish can by passing null.
     */
    @FormUrlEncoded
    @POST("/community/wish/add")
    io.reactivex.Observable<BaseResponse<String>> addWish(@Field("mainImageUrl") String mainImageUrl,
                                                          @Field("mainImageId") int mainImageId,
                                                          @Field("content") String content);

    /**
     * Only the id is posted, and as with the other write calls the result payload is a String.
     */
    @FormUrlEncoded
    @POST("/community/wish/delete")
    io.reactivex.Observable<BaseResponse<String>> deleteWish(@Field("wishId") long wishId);

    /**
     * Pages of default images, using the same page and rows pair as the wish lists.
     */
    @FormUrlEncoded
    @POST("/community/defimage/find")
    io.reactivex.Observable<BaseResponse<DefImageBean>> getDefImage(@Field("page") int page, @Field("rows") int rows);

    /**
     * There is no parameter at all, so Retrofit sends a POST with an empty body. The answer is
     * read as a Boolean payload.
     */
    @POST("/community/wish/isPubWish")
    io.reactivex.Observable<BaseResponse<Boolean>> isPubWish();

    @POST("/community/article/find")
    io.reactivex.Observable<BaseResponse<ArticleBean>> getArticleList(@Body RequestBody body);

    /**
     * The detail call also takes a whole RequestBody, unlike wishDetail, which sends its id as a
     * form field. The result is the list element type ArticleBean.ListBean.
     */
    @POST("/community/article/get")
    io.reactivex.Observable<BaseResponse<ArticleBean.ListBean>> getArticleDet(@Body RequestBody body);

    /**
     * The payload is declared as a List, so the envelope's data must be a JSON array for the
     * conversion to succeed.
     */
    @POST("/community/column/getAll")
    io.reactivex.Observable<BaseResponse<List<NewsColumnBean>>> getNewsColumns(@Body RequestBody body);

    /**
     * null and "" give different requests here. A null keyword or status drops the field, while an
     * empty string sends keyword= with no value.
     */
    @FormUrlEncoded
    @POST("/soa/invoice/find")
    io.reactivex.Observable<BaseResponse<InvoiceBean>> getInvoiceList(@Field("keyword") String keyword, @Field("status") String status, @Field("page") int page, @Field("rows") int rows);

    /**
     * Retrofit form-encodes expcRemark itself, so the caller passes raw text. A value that was
     * already encoded would have its % signs encoded a second time.
     */
    @FormUrlEncoded
    @POST("/soa/invoice/applyExcep")
    io.reactivex.Observable<BaseResponse<String>> applyExcep(@Field("soaInvoiceId") long soaInvoiceId, @Field("expcRemark") String expcRemark);

    /**
     * Only soaInvoiceId is posted, and the server's reply is read as a String payload.
     */
    @FormUrlEncoded
    @POST("/soa/invoice/recvInvoice")
    io.reactivex.Observable<BaseResponse<String>> recvInvoice(@Field("soaInvoiceId") long soaInvoiceId);

    /**
     * Fetches one invoice by the same long id that applyExcep and recvInvoice send.
     */
    @FormUrlEncoded
    @POST("/soa/invoice/get")
    io.reactivex.Observable<BaseResponse<InvoiceDetBean>> getInvoiceDet(@Field("soaInvoiceId") long soaInvoiceId);

    /**
     * A null searchKey is omitted, which lets the same call list users with or without a filter.
     */
    @FormUrlEncoded
    @POST("/task/allUserList")
    io.reactivex.Observable<BaseResponse<AllUserAssignBean>> getAllUserList(@Field("searchKey") String searchKey, @Field("page") int page, @Field("rows") int rows);

    /**
     * assignTarget travels as one opaque String whose inner format the caller builds.
     * taskToPublish sends a field with the same name.
     */
    @FormUrlEncoded
    @POST("/task/assignTarget")
    io.reactivex.Observable<BaseResponse<String>> restAssignTarget(@Field("assignTarget") String assignTarget, @Field("taskId") long taskId);

    /**
     * Only rows is sent here. Unlike the other list calls, there is no page field.
     */
    @FormUrlEncoded
    @POST("/task/assignTargetUserList")
    io.reactivex.Observable<BaseResponse<TargetAssignBean>> getAssignList(@Field("rows") int rows);

    /**
     * With no arguments this is an empty-body POST, and the payload is parsed as a JSON array of
     * departments.
     */
    @POST("/pub/department/list")
    io.reactivex.Observable<BaseResponse<List<DeptBean>>> getDepartmentList();

    /**
     * A paged list of forms. The page and rows pair is always sent.
     */
    @FormUrlEncoded
    @POST("/task/form/list")
    io.reactivex.Observable<BaseResponse<FormTypeBean>> getFormList(@Field("page") int page, @Field("rows") int rows);

    /**
     * Uses the same endpoint as getMyProcessTask, but names the date range startDateStr/endDateStr
     * and parses the payload as one TaskRelateBean object instead of a list, so the two methods
     * cannot stand in for each other.
     */
    @FormUrlEncoded
    @POST("/task/myProcessTasklist")
    io.reactivex.Observable<BaseResponse<TaskRelateBean>> myProcessTasklist(@Field("status") String status,
                                                                            @Field("taskType") String taskType,
                                                                            @Field("startDateStr") String startDateStr,
                                                                            @Field("endDateStr") String endDateStr, @Field("page") int page, @Field("rows") int rows);

    /**
     * Pairs with getMyPublishTask on the same path in the same way: its field names are
     * startDateStr/endDateStr and its result is one TaskRelateBean.
     */
    @FormUrlEncoded
    @POST("/task/myPublishedTaskList")
    io.reactivex.Observable<BaseResponse<TaskRelateBean>> myPublishedTaskList(@Field("status") String status,
                                                                              @Field("taskType") String taskType,
                                                                              @Field("startDateStr") String startDateStr,
                                                                              @Field("endDateStr") String endDateStr, @Field("page") int page, @Field("rows") int rows);

    /**
     * This variant sends searchDateStartStr and searchDateEndStr and expects a JSON array of
     * MyProcessTaskBean.
     */
    @FormUrlEncoded
    @POST("/task/myProcessTasklist")
    io.reactivex.Observable<BaseResponse<List<MyProcessTaskBean>>> getMyProcessTask(@Field("status") String status,
                                                                                    @Field("taskType") String taskType,
                                                                                    @Field("searchDateStartStr") String searchDateStartStr,
                                                                                    @Field("searchDateEndStr") String searchDateEndStr, @Field("page") int page, @Field("rows") int rows);

    /**
     * The published-task twin of getMyProcessTask. It has the same field names and element type
     * but a different path.
     */
    @FormUrlEncoded
    @POST("/task/myPublishedTaskList")
    io.reactivex.Observable<BaseResponse<List<MyProcessTaskBean>>> getMyPublishTask(@Field("status") String status,
                                                                                    @Field("taskType") String taskType,
                                                                                    @Field("searchDateStartStr") String searchDateStartStr,
                                                                                    @Field("searchDateEndStr") String searchDateEndStr, @Field("page") int page, @Field("rows") int rows);

    /**
     * The date bounds go as preformatted strings. Nothing in this layer converts dates, so the
     * caller controls the format the server receives.
     */
    @FormUrlEncoded
    @POST("/task/myTaskCalendar")
    io.reactivex.Observable<BaseResponse<List<CalendarTaskBean>>> getTaskCalendar(@Field("startDateStr") String startDateStr, @Field("endDateStr") String endDateStr);

    /**
     * The single MyProcessTaskBean returned here is the same type as the list items from
     * getMyProcessTask, so a list row and a detail share one model.
     */
    @FormUrlEncoded
    @POST("/task/detail")
    io.reactivex.Observable<BaseResponse<MyProcessTaskBean>> getTaskDetailV2(@Field("taskId") long taskId);

    /**
     * Fetches the whole operation log of one task as an array, with no paging.
     */
    @FormUrlEncoded
    @POST("/task/operlog/list")
    io.reactivex.Observable<BaseResponse<List<OperlogBean>>> getOperlog(@Field("taskId") long taskId);

    /**
     * This method and getDeptStatics take the same arguments and yield the same List<StaticsBean>.
     * Only the path differs, so swapping one for the other still compiles but asks a different
     * question.
     */
    @FormUrlEncoded
    @POST("/task/statistic/byPosition")
    io.reactivex.Observable<BaseResponse<List<StaticsBean>>> getPostionStatics(@Field("startDateStr") String startDateStr,
                                                                               @Field("endDateStr") String endDateStr);

    @FormUrlEncoded
    @POST("/task/statistic/byDept")
    io.reactivex.Observable<BaseResponse<List<StaticsBean>>> getDeptStatics(@Field("startDateStr") String startDateStr,
                                                                            @Field("endDateStr") String endDateStr);

    /**
     * deptId is a String rather than a number, so passing null drops the field and the request
     * carries only paging.
     */
    @FormUrlEncoded
    @POST("/task/idlePeople/list")
    io.reactivex.Observable<BaseResponse<IdlePeopleBean>> getIdleList(@Field("deptId") String deptId,
                                                                      @Field("page") int page,
                                                                      @Field("rows") int rows);

    /**
     * getIgnoreList and getSlowList send the same six fields and both yield SubProjectBean, which
     * is also the type subProjectList returns.
     */
    @FormUrlEncoded
    @POST("/task/ignoreTask/list")
    io.reactivex.Observable<BaseResponse<SubProjectBean>> getIgnoreList(@Field("deptId") String deptId,
                                                                        @Field("order") String order,
                                                                        @Field("startDateStr") String startDateStr,
                                                                        @Field("endDateStr") String endDateStr,
                                                                        @Field("page") int page,
                                                                        @Field("rows") int rows);

    @FormUrlEncoded
    @POST("/task/slowTask/list")
    io.reactivex.Observable<BaseResponse<SubProjectBean>> getSlowList(@Field("deptId") String deptId,
                                                                      @Field("order") String order,
                                                                      @Field("startDateStr") String startDateStr,
                                                                      @Field("endDateStr") String endDateStr,
                                                                      @Field("page") int page,
                                                                      @Field("rows") int rows);

    /**
     * An empty-body POST that returns one RiskProfileBean object.
     */
    @POST("/task/riskStatistics/profile")
    io.reactivex.Observable<BaseResponse<RiskProfileBean>> riskProfile();

    /**
     * The date range is passed as strings, and the result is a list of TaskProfileBean entries.
     */
    @FormUrlEncoded
    @POST("/task/profile")
    io.reactivex.Observable<BaseResponse<List<TaskProfileBean>>> personalTaskPRofile(@Field("startDateStr") String startDateStr,
                                                                                     @Field("endDateStr") String endDateStr);

    /**
     * Takes the same date-range pair as the other statistic calls, but returns one
     * ProfileStaticsBean object instead of a list.
     */
    @FormUrlEncoded
    @POST("/task/statistic/profile")
    io.reactivex.Observable<BaseResponse<ProfileStaticsBean>> getProfileStatics(@Field("startDateStr") String startDateStr,
                                                                                @Field("endDateStr") String endDateStr);

    /**
     * Combines sort order, a date range and paging. Any null String among them is omitted from the
     * form.
     */
    @FormUrlEncoded
    @POST("/project/statistic/list")
    io.reactivex.Observable<BaseResponse<ProjectStaticsBean>> getProjectStatics(@Field("order") String order,
                                                                                @Field("startDateStr") String startDateStr,
                                                                                @Field("endDateStr") String endDateStr,
                                                                                @Field("page") int page,
                                                                                @Field("rows") int rows);

    /**
     * Uses the searchDateStartStr/searchDateEndStr names like getMyProcessTask, not the
     * startDateStr names of the statistic calls, so a shared helper must map the names per method.
     */
    @FormUrlEncoded
    @POST("/project/myProject/list")
    io.reactivex.Observable<BaseResponse<MyProjectBean>> getMyProjectList(@Field("searchScope") String searchScope,
                                                                          @Field("order") String order,
                                                                          @Field("searchDateStartStr") String searchDateStartStr,
                                                                          @Field("searchDateEndStr") String searchDateEndStr,
                                                                          @Field("page") int page,
                                                                          @Field("rows") int rows);

    /**
     * Returns MyProjectBean, the same type as getMyProjectList, but filters by deptId instead of
     * searchScope.
     */
    @FormUrlEncoded
    @POST("/project/difficult/list")
    io.reactivex.Observable<BaseResponse<MyProjectBean>> getDiffList(@Field("deptId") String deptId,
                                                                     @Field("order") String order,
                                                                     @Field("startDateStr") String startDateStr,
                                                                     @Field("endDateStr") String endDateStr,
                                                                     @Field("page") int page,
                                                                     @Field("rows") int rows);

    /**
     * The project id is a long posted as its decimal text, for example projectId=7.
     */
    @FormUrlEncoded
    @POST("/project/detail")
    io.reactivex.Observable<BaseResponse<SubProDetBean>> subProjectDet(@Field("projectId") long projectId);

    /**
     * Pages through the tasks of one project. The result type matches the ignore and slow lists.
     */
    @FormUrlEncoded
    @POST("/project/taskList")
    io.reactivex.Observable<BaseResponse<SubProjectBean>> subProjectList(@Field("projectId") long projectId,
                                                                         @Field("page") int page,
                                                                         @Field("rows") int rows);

    /**
     * Returns the full document list of a project as an array, with no paging fields.
     */
    @FormUrlEncoded
    @POST("/project/documents")
    io.reactivex.Observable<BaseResponse<List<DocumentBean>>> getDocumentsList(@Field("projectId") long projectId);


    /**
     * Every argument is a String, including formId. A null one is left out of the form, so any
     * optional value can be passed as null.
     */
    @FormUrlEncoded
    @POST("/task/published")
    io.reactivex.Observable<BaseResponse<String>> taskToPublish(@Field("name") String name,
                                                                @Field("descript") String descript,
                                                                @Field("assignTarget") String assignTarget,
                                                                @Field("predictStartTimeStr") String predictStartTimeStr,
                                                                @Field("endTimeStr") String endTimeStr,
                                                                @Field("formId") String formId
                                                                );

    /**
     * filesJson is one form field that carries JSON text, so the caller serialises the file list
     * before calling. Retrofit only form-encodes the characters.
     */
    @FormUrlEncoded
    @POST("/task/completed")
    io.reactivex.Observable<BaseResponse<String>> taskCompleted(@Field("taskId") long taskId,
                                                                @Field("completeContent") String completeContent,
                                                                @Field("filesJson") String filesJson
                                                                );


    /**
     * The state calls from here through taskDel each post the taskId, plus a reason in taskWarn,
     * and read back a String payload.
     */
    @FormUrlEncoded
    @POST("/task/cancel")
    io.reactivex.Observable<BaseResponse<String>> taskCancel(@Field("taskId") long taskId);

    /**
     * A null reason is dropped, so the request then carries only taskId.
     */
    @FormUrlEncoded
    @POST("/task/warn")
    io.reactivex.Observable<BaseResponse<String>> taskWarn(@Field("taskId") long taskId,
                                                           @Field("reason") String reason);

    @FormUrlEncoded
    @POST("/task/start")
    io.reactivex.Observable<BaseResponse<String>> taskStart(@Field("taskId") long taskId);

    @FormUrlEncoded
    @POST("/task/del")
    io.reactivex.Observable<BaseResponse<String>> taskDel(@Field("taskId") long taskId);

    /**
     * An empty-body POST that returns the current personnel record.
     */
    @POST("/personnel/info")
    io.reactivex.Observable<BaseResponse<PersonnelBean>> getPersonnel();

    @POST
    io.reactivex.Observable<BaseResponse<FileResultBean>> uploadFile(@Url String download, @Body RequestBody body);

    /**
     * The same routing as uploadFile, but the payload is expected to be an array of
     * FileResultBean, one entry for each returned file.
     */
    @POST
    io.reactivex.Observable<BaseResponse<List<FileResultBean>>> uploadFiles(@Url String download, @Body RequestBody body);

    /**
     * An empty-body POST whose payload is parsed as a list of LimitResultBean.
     */
    @POST("/sys/auth/appmgr/list")
    io.reactivex.Observable<BaseResponse<List<LimitResultBean>>> getLimitList();

    /**
     * An empty-body POST that returns one UnReadBean object.
     */
    @POST("/sys/msg/unReadCount")
    io.reactivex.Observable<BaseResponse<UnReadBean>> msgUnRead();

    /**
     * A paged message list using the same page and rows pair as the other lists.
     */
    @FormUrlEncoded
    @POST("/sys/msg/list")
    io.reactivex.Observable<BaseResponse<SysMsgBean>> getMsgList(@Field("page") int page, @Field("rows") int rows);

    /**
     * All ids go as one string that the caller joins. The result is typed SysMsgDeleteBean rather
     * than the String used by other deletes.
     */
    @FormUrlEncoded
    @POST("/sys/msg/del")
    io.reactivex.Observable<BaseResponse<SysMsgDeleteBean>> msgDel(@Field("ids") String ids);

    /**
     * From here on the paths lack a leading slash and are appended to the base URL's path. The
     * return type is RxJava 1's rx.Observable from the import.
     */
    @POST("info/find")
    Observable<BaseResponse<NewsListBean>> getNewsList(@Body RequestBody requestBody);


    @POST("task/cube")
    Observable<BaseResponse<TaskCubeBean>> getTaskCube(@Body RequestBody requestBody);

    @POST("task/summary")
    Observable<BaseResponse<TaskSummaryBean>> getTaskSummary(@Body RequestBody requestBody);

    /**
     * TaskListBean here is the bean.task class. getManaTaskList further down returns the
     * entity.manager class of the same simple name, spelled out in full.
     */
    @POST("dis/task/find")
    Observable<BaseResponse<TaskListBean>> getTaskList(@Body RequestBody requestBody);

    /**
     * The body is whatever the caller built. The result is a User, the same type that LoginM
     * returns from manager/login.
     */
    @POST("guider/login")
    Observable<BaseResponse<User>> Login(@Body RequestBody requestBody);

    /**
     * Raw BaseResponse with no type argument: the payload is not bound to any bean, so callers can
     * only rely on the envelope itself.
     */
    @POST("guider/cashdesk/delete")
    Observable<BaseResponse> deleteCashGoods(@Body RequestBody requestBody);

    /**
     * Not the same call as getTaskDetails despite the near name. That method posts to
     * dis/task/getByMgr and returns TaskDetailsBean.
     */
    @POST("dis/task/get")
    Observable<BaseResponse<TaskBean>> getTaskDeatails(@Body RequestBody requestBody);

    /**
     * Publishing, updating and deleting a distributed task all return a raw BaseResponse, so no
     * payload type is bound.
     */
    @POST("dis/task/add")
    Observable<BaseResponse> publishTask(@Body RequestBody requestBody);

    @POST("dis/task/update")
    Observable<BaseResponse> updateTask(@Body RequestBody requestBody);

    @POST("dis/task/delete")
    Observable<BaseResponse> deleteTask(@Body RequestBody requestBody);

    @POST("dis/task/shop/find")
    Observable<BaseResponse<ShopListBean>> getShopLists(@Body RequestBody requestBody);

    /**
     * Returns TaskTabCountsBean, the same type that taskShopTabCounts reads from shop/task/cube.
     */
    @POST("dis/taskRecord/summary")
    Observable<BaseResponse<TaskTabCountsBean>> taskTabCounts(@Body RequestBody requestBody);

    @POST("daily/task/record/instance/findHis")
    Observable<BaseResponse<CalendarRecordBean>> getCalendarRecord(@Body RequestBody requestBody);

    @POST("daily/task/record/instance/get")
    Observable<BaseResponse<DaliyTaskDetBean>> getDailyDet(@Body RequestBody requestBody);

    @POST("exam/record/findByRank")
    Observable<BaseResponse<ExamRankBean>> getExamRank(@Body RequestBody requestBody);

    /**
     * The path begins with disk/, while getDiskTaskDeat uses dist/. Each path is sent exactly as
     * written.
     */
    @POST("disk/shop/task/find")
    Observable<BaseResponse<TaskListBean>> getDiskTaskList(@Body RequestBody requestBody);

    @POST("shop/task/find")
    Observable<BaseResponse<ShopTaskListBean>> getShopTaskList(@Body RequestBody requestBody);

    /**
     * Deleting, adding and updating shop tasks all use raw BaseResponse, so only the envelope is
     * parsed into a known type.
     */
    @POST("shop/task/delete")
    Observable<BaseResponse> deleteShopTask(@Body RequestBody requestBody);

    @POST("shop/task/get")
    Observable<BaseResponse<ShopTaskDetBean>> getShopTaskDet(@Body RequestBody requestBody);

    @POST("shop/task/add")
    Observable<BaseResponse> publishShopTask(@Body RequestBody requestBody);

    @POST("shop/task/update")
    Observable<BaseResponse> updateShopTask(@Body RequestBody requestBody);

    /**
     * Returns ShopTaskDetBean, the same type as getShopTaskDet, but reads it from the
     * dist/shop/task/get path.
     */
    @POST("dist/shop/task/get")
    Observable<BaseResponse<ShopTaskDetBean>> getDiskTaskDeat(@Body RequestBody requestBody);

    @POST("sale/task/find")
    Observable<BaseResponse<SaleTaskListBean>> getSaleTaskList(@Body RequestBody requestBody);

    @POST("sale/task/get")
    Observable<BaseResponse<SaleTaskDetBean>> getSaleDet(@Body RequestBody requestBody);

    /**
     * Both this method and gePswCode yield CodeBean, and they differ only in path. The body each
     * one needs is built by the caller.
     */
    @POST("guider/forgetpwd/sendVerifyCode")
    Observable<BaseResponse<CodeBean>> getCode(@Body RequestBody requestBody);

    @POST("guider/forgetpwd/sendVerifyCodeByAccount")
    Observable<BaseResponse<CodeBean>> gePswCode(@Body RequestBody requestBody);

    /**
     * The parameter is named loginKey, but it is the whole request body, sent as it is.
     */
    @POST("guider/forgetpwd/checkVerifyCode")
    Observable<BaseResponse<String>> checkCode(@Body RequestBody loginKey);

    /**
     * Also takes the full body under the name loginKey, and reads the reply as a String payload.
     */
    @POST("guider/forgetpwd/resetpwd")
    Observable<BaseResponse<String>> resetpwd(@Body RequestBody loginKey);

    /**
     * Same path and bean as getAppVersion at the end of the interface. This one emits through
     * RxJava 1 and that one through RxJava 2.
     */
    @POST("version/info/current")
    Observable<BaseResponse<VersionBean>> getVersionUpdate(@Body RequestBody bodyData);

    @POST("dashBoard/info")
    Observable<BaseResponse<DashBoardInfobean>> getDashBoardInfo(@Body RequestBody bodyData);

    @POST("exam/getLatest")
    Observable<BaseResponse<ExamBean>> getExamsAgain(@Body RequestBody bodyData);

    /**
     * Same path and result type as modifyPortrait. The two differ only in which Rx observable they
     * return.
     */
    @POST("guider/info/setHeaderPhoto")
    Observable<BaseResponse<AvatorResopnse>> getAvatorUrl(@Body RequestBody bodyData);

    /**
     * feedback returns a raw envelope on RxJava 1. dissProduct posts to the same path but types
     * the payload as String on RxJava 2.
     */
    @POST("guider/feedback/add")
    Observable<BaseResponse> feedback(@Body RequestBody bodyData);

    @POST("guider/feedback/add")
    io.reactivex.Observable<BaseResponse<String>> dissProduct(@Body RequestBody bodyData);

    @POST("guider/info/setHeaderPhoto")
    io.reactivex.Observable<BaseResponse<AvatorResopnse>> modifyPortrait(@Body RequestBody bodyData);

    /**
     * The manager-side detail uses the entity.manager TaskDetailsBean, which getShopTaskDetails
     * also returns for shop tasks.
     */
    @POST("dis/task/getByMgr")
    Observable<BaseResponse<TaskDetailsBean>> getTaskDetails(@Body RequestBody bodyData);

    /**
     * Switching shop returns a raw envelope, so any data the server sends back is not parsed into
     * a bean.
     */
    @POST("guider/chooseshop")
    Observable<BaseResponse> changeShop(@Body RequestBody bodyData);

    @POST("guider/freshShop")
    Observable<BaseResponse<CurrentShopInfo>> getCurrentShopInfo(@Body RequestBody bodyData);

    /**
     * Guider and shop performance calls come in matching pairs, month and recentWeekStatistic,
     * each with its own result type.
     */
    @POST("performance/guider/month")
    Observable<BaseResponse<PersonalPerformanceBean>> getPersonalPerformance(@Body RequestBody bodyData);

    @POST("performance/shop/month")
    Observable<BaseResponse<ShopPerformanceBean>> getShopPerformance(@Body RequestBody bodyData);

    @POST("performance/guider/recentWeekStatistic")
    Observable<BaseResponse<RecentWeekStatistic>> getRecentWeekStatistic(@Body RequestBody bodyData);

    @POST("performance/shop/recentWeekStatistic")
    Observable<BaseResponse<ShopRecentWeekStatistic>> getShopRecentWeekStatistic(@Body RequestBody bodyData);

    @POST("daily/task/record/instance/find")
    Observable<BaseResponse<DailyTaskListBean>> getDailyTaskList(@Body RequestBody bodyData);

    /**
     * The update of a daily record reads back a String payload, unlike the raw envelopes of most
     * other updates.
     */
    @POST("daily/task/record/instance/update")
    Observable<BaseResponse<String>> dealDailyTask(@Body RequestBody bodyData);

    /**
     * Returns ExamBean, the same type as getExamsAgain, which posts to exam/getLatest instead.
     */
    @POST("exam/get")
    Observable<BaseResponse<ExamBean>> getExams(@Body RequestBody bodyData);

    @POST("exam/record/findHis")
    Observable<BaseResponse<ExamHistoryBean>> getExamRecordHis(@Body RequestBody bodyData);

    /**
     * Submitting an exam returns a SubmitResultBean, not the bare envelope used by other posts.
     */
    @POST("exam/record/submit")
    Observable<BaseResponse<SubmitResultBean>> submitExam(@Body RequestBody params);

    @POST("guider/weixin/qrcode/get")
    Observable<BaseResponse<QrcodeBean>> getQrcode(@Body RequestBody body);

    @POST("course/find")
    Observable<BaseResponse<LearnsListBean>> getLearnsList(@Body RequestBody body);

    @POST("course/get")
    Observable<BaseResponse<LearnBean>> getLearnInfo(@Body RequestBody body);

    @POST("exam/find")
    Observable<BaseResponse<ExamListBean>> getTaskExamList(@Body RequestBody body);

    /**
     * getCourseSort also posts to basedata/find but parses into CourseSortBean. Which element type
     * fits depends on the request body the caller builds.
     */
    @POST("basedata/find")
    Observable<BaseResponse<List<TaskTypeListBean>>> getTaskType(@Body RequestBody body);

    /**
     * ShopGoodsListBean is shared with getSpecialGoodsList and getShopGoodsList, so one adapter
     * can show all three lists.
     */
    @POST("rcc/goods/list")
    Observable<BaseResponse<ShopGoodsListBean>> getRccGoodsList(@Body RequestBody body);

    @POST("info/get")
    Observable<BaseResponse<InfoBean>> getInfo(@Body RequestBody body);

    @POST("shop/share/get")
    Observable<BaseResponse<ShopShareBean>> getShopInfo(@Body RequestBody body);

    @POST("guider/invite/attention/share/get")
    Observable<BaseResponse<ShareBean>> getShareInofo(@Body RequestBody body);

    @POST("guider/invite/register/get")
    Observable<BaseResponse<InviteInfoBean>> getRegisterInfo(@Body RequestBody body);

    /**
     * Not the same call as getLearnInfo. This one posts to course/summary and returns SummaryBean.
     */
    @POST("course/summary")
    Observable<BaseResponse<SummaryBean>> getLernInfo(@Body RequestBody body);

    @POST("guider/invite/register/send")
    Observable<BaseResponse> registerSend(@Body RequestBody body);

    /**
     * This method and veryInvitePhone both return VeryGuiderBean, from the guider and invite
     * checkMobile paths respectively.
     */
    @POST("guider/checkMobile")
    Observable<BaseResponse<VeryGuiderBean>> veryGuidePhone(@Body RequestBody body);

    @POST("guider/invite/checkMobile")
    Observable<BaseResponse<VeryGuiderBean>> veryInvitePhone(@Body RequestBody body);

    /**
     * Returns the entity.manager ShopListBean, the same type as getShopLists.
     */
    @POST("guider/shop/list")
    Observable<BaseResponse<ShopListBean>> getGuideShopList(@Body RequestBody body);

    @POST("goods/cat/list")
    Observable<BaseResponse<GoodsCatListBean>> queryGoodSorts(@Body RequestBody body);

    /**
     * postTask sends a pass-back update for distributed tasks, and putShopTaskPass below does the
     * same on the shop-task path.
     */
    @POST("dis/task/passback/update")
    Observable<BaseResponse<String>> postTask(@Body RequestBody body);

    @POST("shop/task/passback/update")
    Observable<BaseResponse<String>> putShopTaskPass(@Body RequestBody body);

    /**
     * approveRemark and approveShopRemark both read back ApproveRemarkBean from their update
     * paths.
     */
    @POST("dis/task/record/detail/update")
    Observable<BaseResponse<ApproveRemarkBean>> approveRemark(@Body RequestBody body);

    @POST("shop/task/record/detail/update")
    Observable<BaseResponse<ApproveRemarkBean>> approveShopRemark(@Body RequestBody body);

    @POST("guider/attention/list")
    Observable<BaseResponse<AttentionListBean>> attentionList(@Body RequestBody body);

    @POST("goods/brand/list")
    Observable<BaseResponse<BrandListBean>> getBrandList(@Body RequestBody body);

    @POST("guider/invite/register/list")
    Observable<BaseResponse<RegistListBean>> registList(@Body RequestBody body);

    @POST("manager/freshShop")
    Observable<BaseResponse<ManagerRefreshBean>> managerRefresh(@Body RequestBody body);

    /**
     * Posts to goods/product/detail and returns QrcodeFindBean, not the GoodsDetailBean of
     * getGoodsDetail.
     */
    @POST("goods/product/detail")
    Observable<BaseResponse<QrcodeFindBean>> QrcodeFindGoods(@Body RequestBody body);

    /**
     * The cachDesk path segment is sent exactly as spelled, here and in cashDeskOrderDetails and
     * dxOrderDetails.
     */
    @POST("order/cachDesk/findByPay")
    Observable<BaseResponse<PayCashDeskBean>> cashDeskOrder(@Body RequestBody body);

    @POST("order/cachDesk/get")
    Observable<BaseResponse<PayCashDeskDetailBean>> cashDeskOrderDetails(@Body RequestBody body);

    /**
     * Cancelling an order returns a raw envelope, so only the envelope is parsed.
     */
    @POST("order/cancel")
    Observable<BaseResponse> cancelOrder(@Body RequestBody body);

    @POST("customer/address/list")
    Observable<BaseResponse<List<AddressListBean>>> getAdressList(@Body RequestBody body);

    /**
     * Posts to order/preCalOrder and returns CreateByGuiderBean, while createOder posts to
     * order/createByGuider and returns PlaceOrderBean. The method names and paths do not line up.
     */
    @POST("order/preCalOrder")
    Observable<BaseResponse<CreateByGuiderBean>> createByGuider(@Body RequestBody body);

    @POST("order/createByGuider")
    Observable<BaseResponse<PlaceOrderBean>> createOder(@Body RequestBody body);

    /**
     * Sending an order to the ERP path returns a raw envelope.
     */
    @POST("order/orderToErp")
    Observable<BaseResponse> orderToErp(@Body RequestBody body);

    /**
     * Both this call and payOrderStatus return OrderPayStatusBean, so a bar-code payment result
     * and a later status query share one model.
     */
    @POST("pay/barpay/create")
    Observable<BaseResponse<OrderPayStatusBean>> scanCustomBarPay(@Body RequestBody body);

    @POST("pay/order/status/get")
    Observable<BaseResponse<OrderPayStatusBean>> payOrderStatus(@Body RequestBody body);

    @POST("guider/invite/registUser")
    Observable<BaseResponse> registUser(@Body RequestBody bodyData);

    @POST("guider/cashdesk/clear")
    Observable<BaseResponse> cleraCashDesk(@Body RequestBody body);

    /**
     * The cash-desk list comes back as a plain array of CashListBean.
     */
    @POST("guider/cashdesk/list")
    Observable<BaseResponse<List<CashListBean>>> getCashList(@Body RequestBody body);

    @POST("guider/cashdesk/add")
    Observable<BaseResponse<AddCashBean>> addToCash(@Body RequestBody body);

    /**
     * Updating the whole cash-desk list returns a raw envelope with no bound payload.
     */
    @POST("guider/cashdesk/updateAll")
    Observable<BaseResponse> updateCashList(@Body RequestBody body);

    @POST("im/chat/guider/token")
    Observable<BaseResponse<ImBean>> getImToken(@Body RequestBody requestBody);

    @POST("pay/qrpay/qrcode/get")
    Observable<BaseResponse<PayQrcodeBean>> getPayQrcode(@Body RequestBody body);

    @POST()
    Observable<BaseResponse<UploadImageResponse>> getImageUrl(@Url String method, @Body RequestBody requestBody);

    /**
     * This method and getAliPayResult post to the payment callback notify paths and both return a
     * raw envelope.
     */
    @POST("pay/wx/qrpay/callback/notify")
    Observable<BaseResponse> getWxResult(@Body RequestBody body);

    @POST("order/app/findByPay")
    Observable<BaseResponse<AppOrderBean>> appOrderList(@Body RequestBody body);

    @POST("order/app/get")
    Observable<BaseResponse<AppOrderDetailsBean>> appOrderDetails(@Body RequestBody body);

    @POST("promotion/list")
    Observable<BaseResponse<PromotionBean>> getPromotionList(@Body RequestBody body);

    @POST("goods/detail")
    Observable<BaseResponse<GoodsDetailBean>> getGoodsDetail(@Body RequestBody body);

    /**
     * The payload is an array of BindMemberBean even for a single binding.
     */
    @POST("im/user/bindMemberId")
    Observable<BaseResponse<List<BindMemberBean>>> getbindMemberId(@Body RequestBody body);

    @POST("sys/pay/list")
    Observable<BaseResponse<PayListBean>> getPayList(@Body RequestBody body);

    @POST("goods/hots/list")
    Observable<BaseResponse<HotsListBean>> hotsList(@Body RequestBody body);

    @POST("goods/list")
    Observable<BaseResponse<GoodListBean>> getGoodsList(@Body RequestBody body);

    @POST("order/findByWaitPay")
    Observable<BaseResponse<WaitPayOrderBean>> findByWaitPay(@Body RequestBody body);

    /**
     * AppOrderReturnDetailsBean is also what dxOrderDetails returns, from the cash-desk refund
     * path.
     */
    @POST("order/app/refund/get")
    Observable<BaseResponse<AppOrderReturnDetailsBean>> getAppRetDetalis(@Body RequestBody body);

    @POST("sys/param/integralExchangeRate")
    Observable<BaseResponse<IntegralExchangeRateBean>> getExchangeRate(@Body RequestBody body);

    @POST("goods/cat/hopSaleslist")
    Observable<BaseResponse<HotSalesBean>> getHotSaleList(@Body RequestBody body);

    @POST("goods/specs")
    Observable<BaseResponse<GoodsFormatBean>> getGoodsFormat(@Body RequestBody body);

    @POST("member/info/get")
    Observable<BaseResponse<MemberBean>> getMemberInfo(@Body RequestBody body);

    /**
     * Returns one MealDetailBean for a set-goods entry.
     */
    @POST("setgoods/get")
    Observable<BaseResponse<MealDetailBean>> getSetGoods(@Body RequestBody body);

    /**
     * Raw BaseResponse, so the list this path returns is not mapped to any bean type here.
     */
    @POST("setgoods/ListByCategory")
    Observable<BaseResponse> getListByCategory(@Body RequestBody body);

    /**
     * Posts to setgoods/addToCashdesk and reads back an array of CustomListBean.
     */
    @POST("setgoods/addToCashdesk")
    Observable<BaseResponse<List<CustomListBean>>> customMeal(@Body RequestBody body);

    @POST("setgoods/category/list")
    Observable<BaseResponse<List<CategoryBean>>> getSetGoodsCategory(@Body RequestBody body);

    @POST("setgoods/hot/list")
    Observable<BaseResponse<List<HotMealBean>>> getHotList(@Body RequestBody body);

    @POST("member/order/list")
    Observable<BaseResponse<ShoppingRecordBean>> getRecordList(@Body RequestBody body);

    @POST("specialShop/goods/list")
    Observable<BaseResponse<ShopGoodsListBean>> getSpecialGoodsList(@Body RequestBody body);

    @POST("shop/goods/list")
    Observable<BaseResponse<ShopGoodsListBean>> getShopGoodsList(@Body RequestBody body);

    @POST("member/info/getByMember")
    Observable<BaseResponse<List<ByMemberBean>>> getByMember(@Body RequestBody body);

    /**
     * Adding an address returns a raw envelope. The new address list must be fetched again through
     * getAdressList.
     */
    @POST("customer/address/add")
    Observable<BaseResponse> AddAdress(@Body RequestBody body);

    @POST("sys/logistics/company/list")
    Observable<BaseResponse<List<LogisticsListBean>>> getLogisticsList(@Body RequestBody body);

    /**
     * Returns one ExpressUrlBean for the posted request.
     */
    @POST("express/url")
    Observable<BaseResponse<ExpressUrlBean>> getExpressInfo(@Body RequestBody body);

    /**
     * Returning goods yields a raw envelope with no typed data.
     */
    @POST("order/returnGoods")
    Observable<BaseResponse> returnGoods(@Body RequestBody body);

    @POST("im/guider/addrList")
    Observable<BaseResponse<List<ContactBean>>> getContactList(@Body RequestBody body);

    @POST("pay/alipay/qrpay/callback/notify")
    Observable<BaseResponse> getAliPayResult(@Body RequestBody body);

    /**
     * The payload is an array of StatisticsByGuiderBean.
     */
    @POST("member/tag/group/statisticsByGuider")
    Observable<BaseResponse<List<StatisticsByGuiderBean>>> getTagGroupVip(@Body RequestBody body);

    @POST("member/tag/list")
    Observable<BaseResponse<List<TagListBean>>> getTagList(@Body RequestBody body);

    /**
     * customeTag and addVipTag both read back a single TagListBean.TagBean, the nested element
     * type of the tag list.
     */
    @POST("member/tag/addCustomTag")
    Observable<BaseResponse<TagListBean.TagBean>> customeTag(@Body RequestBody body);

    /**
     * Deleting a custom tag returns a raw envelope.
     */
    @POST("member/tag/delCustomTag")
    Observable<BaseResponse> delcustomeTag(@Body RequestBody body);

    /**
     * Members for a tag come back as a plain array of TagMember.
     */
    @POST("member/tag/memberByGuider")
    Observable<BaseResponse<List<TagMember>>> getMemberByTag(@Body RequestBody body);

    @POST("im/tagGroup/msg/list")
    Observable<BaseResponse<List<GroupMessageBean>>> getGroupMessageList(@Body RequestBody body);

    /**
     * publishGoodsMsg and publishText are batch sends that each return a raw envelope.
     */
    @POST("im/tagGroup/shareGoodsMsg/publishBatch")
    Observable<BaseResponse> publishGoodsMsg(@Body RequestBody body);

    @POST("im/tagGroup/txtMsg/publishBatch")
    Observable<BaseResponse> publishText(@Body RequestBody body);

    /**
     * The payload is a list of VipInfoTagbean even when it is read for one member.
     */
    @POST("member/tag/get")
    Observable<BaseResponse<List<VipInfoTagbean>>> getVipTag(@Body RequestBody body);

    @POST("member/tag/add")
    Observable<BaseResponse<TagListBean.TagBean>> addVipTag(@Body RequestBody body);

    /**
     * Detaching a tag returns a raw envelope.
     */
    @POST("member/tag/detachUserRelTag")
    Observable<BaseResponse> detachVipTag(@Body RequestBody body);

    /**
     * Returns one CubeUndealBean from task/cube/undeal.
     */
    @POST("task/cube/undeal")
    Observable<BaseResponse<CubeUndealBean>> cubeUndeal(@Body RequestBody body);

    /**
     * Returns AppOrderDetailsBean, the same type as appOrderDetails, but from order/customer/get.
     */
    @POST("order/customer/get")
    Observable<BaseResponse<AppOrderDetailsBean>> getFansDetails(@Body RequestBody body);

    /**
     * getcodInfor and getO2ODeliInfo both yield List<FansCdoInfoBean>, from the customer and o2o
     * cdo paths.
     */
    @POST("order/customer/cdo/get")
    Observable<BaseResponse<List<FansCdoInfoBean>>> getcodInfor(@Body RequestBody body);

    @POST("order/customer/find")
    Observable<BaseResponse<CustomerListBean>> getCustomerList(@Body RequestBody body);

    /**
     * Confirming a cash payment returns a raw envelope.
     */
    @POST("pay/cash/confirm")
    Observable<BaseResponse> cashComfig(@Body RequestBody body);

    @POST("manager/shop/list")
    Observable<BaseResponse<FilterListBean>> getFliterList(@Body RequestBody body);

    /**
     * The fully qualified name is needed because the simple name TaskListBean already refers to
     * the imported bean.task class.
     */
    @POST("shop/task/mgrList")
    Observable<BaseResponse<com.app.tutwo.shoppingguide.entity.manager.TaskListBean>> getManaShopTaskList(@Body RequestBody body);

    /**
     * SubtaskBean is also returned by getManaSubTaskList for distributed tasks.
     */
    @POST("shop/task/shop/mgrList")
    Observable<BaseResponse<SubtaskBean>> getManaSubShopList(@Body RequestBody body);

    @POST("shop/task/getByMgr")
    Observable<BaseResponse<TaskDetailsBean>> getShopTaskDetails(@Body RequestBody bodyData);

    /**
     * Returns PassBackTaskBean, the same type as publishTaskDeatials.
     */
    @POST("shop/task/record/findByMgr")
    Observable<BaseResponse<PassBackTaskBean>> publishShopDeatials(@Body RequestBody requestBody);

    /**
     * The shop variant reads ShoptTaskPassBackBean, while getPassBack reads TaskPassBackBean. The
     * two pass-back models differ.
     */
    @POST("shop/task/passback/get")
    Observable<BaseResponse<ShoptTaskPassBackBean>> getShopPassBack(@Body RequestBody requestBody);

    /**
     * A manager's approval of a shop pass-back returns a raw envelope.
     */
    @POST("shop/task/passback/mgrUpdate")
    Observable<BaseResponse> taskShopApprove(@Body RequestBody requestBody);

    /**
     * Reads the same TaskTabCountsBean as taskTabCounts, but from shop/task/cube.
     */
    @POST("shop/task/cube")
    Observable<BaseResponse<TaskTabCountsBean>> taskShopTabCounts(@Body RequestBody requestBody);

    /**
     * The full name again picks the entity.manager TaskListBean, as in getManaShopTaskList.
     */
    @POST("dis/task/findByMgr")
    Observable<BaseResponse<com.app.tutwo.shoppingguide.entity.manager.TaskListBean>> getManaTaskList(@Body RequestBody requestBody);

    @POST("dis/task/record/findByMgr")
    Observable<BaseResponse<SubtaskBean>> getManaSubTaskList(@Body RequestBody requestBody);
    /**
     * The distributed-task pass-back, typed TaskPassBackBean.
     */
    @POST("dis/task/passback/get")
    Observable<BaseResponse<TaskPassBackBean>> getPassBack(@Body RequestBody requestBody);

    @POST("dis/task/passback/getByMgr")
    Observable<BaseResponse<PassBackTaskBean>> publishTaskDeatials(@Body RequestBody requestBody);

    /**
     * Approving a task record returns a raw envelope.
     */
    @POST("dis/task/record/update")
    Observable<BaseResponse> taskApprove(@Body RequestBody requestBody);

    @POST("order/o2o/consign")
    Observable<BaseResponse> consignOder(@Body RequestBody requestBody);

    /**
     * Returns AppOrderReturnDetailsBean from the cash-desk refund path.
     */
    @POST("order/cachDesk/refund/get")
    Observable<BaseResponse<AppOrderReturnDetailsBean>> dxOrderDetails(@Body RequestBody requestBody);

    /**
     * Returns one O2OListBean page for the posted filter.
     */
    @POST("order/o2o/find")
    Observable<BaseResponse<O2OListBean>> getO2Ooder(@Body RequestBody requestBody);

    /**
     * Refusing an o2o order returns a raw envelope. getRejustList below reads a list of
     * TsgOrderCdoBean from a sys code path.
     */
    @POST("order/o2o/refuse")
    Observable<BaseResponse> rejustOder(@Body RequestBody requestBody);

    @POST("sys/tpubCode/cdoRfsRsn/list")
    Observable<BaseResponse<List<TsgOrderCdoBean>>> getRejustList(@Body RequestBody requestBody);

    /**
     * Returns one O2ODetailsBean for the order in the body.
     */
    @POST("order/o2o/get")
    Observable<BaseResponse<O2ODetailsBean>> getO2OoderDetail(@Body RequestBody requestBody);

    /**
     * Publishing a check question reads back a String payload.
     */
    @POST("shop/check/task/add")
    Observable<BaseResponse<String>> pubCheckQuestion(@Body RequestBody requestBody);

    /**
     * getCheckShopList, getMyPubCheckList and myManagerList all parse MyPubCheckListBean, each
     * from a different find path.
     */
    @POST("shop/check/task/find")
    Observable<BaseResponse<MyPubCheckListBean>> getCheckShopList(@Body RequestBody requestBody);

    @POST("shop/check/task/findByShopId")
    Observable<BaseResponse<SingleCheckListBean>> getCheckFindById(@Body RequestBody requestBody);

    /**
     * Despite the get prefix, this posts to an update path and reads a String payload.
     */
    @POST("shop/check/item/update")
    Observable<BaseResponse<String>> getCheckShopUpdate(@Body RequestBody requestBody);

    @POST("shop/check/task/findByCreater")
    Observable<BaseResponse<MyPubCheckListBean>> getMyPubCheckList(@Body RequestBody requestBody);

    @POST("shop/check/task/findByMgr")
    Observable<BaseResponse<MyPubCheckListBean>> myManagerList(@Body RequestBody requestBody);

    /**
     * Both this pass-back update and qsApprove and checkPassApprove below return a String payload.
     */
    @POST("shop/check/task/passback/update")
    Observable<BaseResponse<String>> getCheckPassBack(@Body RequestBody requestBody);

    /**
     * The pass-back detail comes back as MangerDetQsBean.
     */
    @POST("shop/check/task/passback/get")
    Observable<BaseResponse<MangerDetQsBean>> getcheckDet(@Body RequestBody requestBody);

    /**
     * Returns one ShelveTypeBean from sys/code/shelveType.
     */
    @POST("sys/code/shelveType")
    Observable<BaseResponse<ShelveTypeBean>> getshelveType(@Body RequestBody requestBody);

    @POST("shop/check/task/passback/item/update")
    Observable<BaseResponse<String>> qsApprove(@Body RequestBody requestBody);

    @POST("shop/check/task/passback/mgrupdate")
    Observable<BaseResponse<String>> checkPassApprove(@Body RequestBody requestBody);

    /**
     * Parses into the same User type as Login, but from manager/login.
     */
    @POST("manager/login")
    Observable<BaseResponse<User>> LoginM(@Body RequestBody requestBody);

    /**
     * assignO2O and assignLocalShop both post to order/consign paths and return raw envelopes.
     */
    @POST("order/consign/assign")
    Observable<BaseResponse> assignO2O(@Body RequestBody requestBody);

    /**
     * Returns an array of FansCdoInfoBean, the same shape as getcodInfor.
     */
    @POST("order/o2o/cdo/get")
    Observable<BaseResponse<List<FansCdoInfoBean>>> getO2ODeliInfo(@Body RequestBody requestBody);

    @POST("order/consign/assignLocalShop")
    Observable<BaseResponse> assignLocalShop(@Body RequestBody requestBody);

    /**
     * The second use of basedata/find. The element type here is CourseSortBean rather than
     * TaskTypeListBean.
     */
    @POST("basedata/find")
    Observable<BaseResponse<List<CourseSortBean>>> getCourseSort(@Body RequestBody body);

    /**
     * getLinkCourseList and getAllTestList both parse CourseListBean, found by course id and by
     * guider id respectively.
     */
    @POST("course/task/findByCourseId")
    Observable<BaseResponse<CourseListBean>> getLinkCourseList(@Body RequestBody body);

    @POST("course/task/findByGuiderId")
    Observable<BaseResponse<CourseListBean>> getAllTestList(@Body RequestBody body);


    /**
     * The RxJava 2 twin of getVersionUpdate, with the same path and the same VersionBean result.
     */
    @POST("version/info/current")
    io.reactivex.Observable<BaseResponse<VersionBean>> getAppVersion(@Body RequestBody body);
}
