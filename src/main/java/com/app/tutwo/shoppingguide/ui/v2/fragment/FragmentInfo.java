/*
 * Shows the details of one task, chosen by the "taskId" fragment argument, and offers the actions
 * the current user may take on it. initWidget registers with EventBus, sets up both WebViews and
 * reads taskId. lazyLoadData then calls requestDet, whose callback passes the loaded bean to
 * setResultData to fill the views and pick the visible buttons. Each button action asks for
 * confirmation in a dialog before its API call. Start and cancel chain a detail reload so the
 * screen shows the server's new state, and each action posts an EventBus event. The shared state
 * is taskId and the isNeedRefresh flag.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.MyProcessTaskBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.app.tutwo.shoppingguide.ui.v2.AssignObjectsActivity;
import com.app.tutwo.shoppingguide.ui.v2.EarlyWarnActivity;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基本信息
 */

public class FragmentInfo extends BaseNormFragment {


    /**
     * Request code for AssignObjectsActivity; onActivityResult matches on it to tell an assignment
     * result apart from other results.
     */
    private static final int ASSIGN_CODE = 555;
    @BindView(R.id.tvTypeLabel)
    TextView tvTypeLabel;
    @BindView(R.id.tvAssignObj)
    TextView tvAssignObj;
    @BindView(R.id.imgDelay)
    ImageView imgDelay;
    @BindView(R.id.tvTaskName)
    TextView tvTaskName;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.editor)
    WebView webView;
    @BindView(R.id.tvModel)
    TextView tvModel;
    @BindView(R.id.llModel)
    LinearLayout llModel;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.btn_assign)
    Button btn_assign;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    @BindView(R.id.btn_warn)
    Button btn_warn;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.ed_desc)
    WebView ed_desc;
    @BindView(R.id.tvProjectTime)
    TextView tvProjectTime;
    @BindView(R.id.tvProjectLeader)
    TextView tvProjectLeader;
    @BindView(R.id.cd_project)
    CardView cd_project;
    @BindView(R.id.tvPackageNum)
    TextView tvPackageNum;
    @BindView(R.id.tvPackageName)
    TextView tvPackageName;
    @BindView(R.id.cd_package)
    CardView cd_package;
    /**
     * Id of the task shown here. It is read once in initWidget and then passed to every detail and
     * action request.
     */
    private long taskId;
    /**
     * Set when a task event arrives while the page is not visible, so that setUserVisibleHint can
     * reload the detail once the page is shown again.
     */
    private boolean isNeedRefresh;


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_info_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Registration happens before any data loads, so warn and complete events posted while the
        // first request is running still reach this fragment.
        EventBus.getDefault().register(this);
        initWebView();
        // Needs an arguments Bundle. Bundle.getLong returns 0 when the "taskId" key is missing,
        // and the requests would then be sent for task 0.
        taskId = getArguments().getLong("taskId");
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first load of the detail happens here, on the base class's lazy-load call, not in
        // initWidget.
        requestDet();
    }

    @Subscribe
    public void onEventMainThread(Events.WarnTaskEvent event) {
        // The flag is set first and cleared only when the reload runs now. If the page is hidden,
        // the reload waits for setUserVisibleHint.
        isNeedRefresh = true;
        if (isVisiableToUser) {
            isNeedRefresh = false;
            requestDet();
        }

    }

    @Subscribe
    public void onEventMainThread(Events.CompleteTaskEvent event) {
        // Handled the same way as the warn event: reload now if visible, otherwise mark the page
        // for a reload when it is shown.
        isNeedRefresh = true;
        if (isVisiableToUser) {
            isNeedRefresh = false;
            requestDet();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Three conditions must hold: data was loaded once (isLoadData), an event asked for a
        // refresh, and the page is now visible. Clearing the flag before the request keeps
        // repeated visibility calls from reloading twice.
        if (isLoadData && isNeedRefresh && isVisibleToUser) {
            isNeedRefresh = false;
            requestDet();
            TLog.i("fragmentInfo", "刷新数据---");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initWebView() {
        // Both WebViews show server HTML with JavaScript off. Pinch zoom works, but the on-screen
        // zoom buttons are hidden.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        ed_desc.getSettings().setJavaScriptEnabled(false);
        ed_desc.getSettings().setBuiltInZoomControls(true);
        ed_desc.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSavePassword(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        ed_desc.getSettings().setSavePassword(false);
        ed_desc.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ed_desc.getSettings().setDefaultTextEncodingName("UTF-8");
        ed_desc.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            ed_desc.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Fills every view from one task bean and sets which action buttons show, based on who created
     * the task, who it is assigned to, and its status. It is called again after start or cancel
     * with a freshly fetched bean.
     */
    private void setResultData(MyProcessTaskBean resultData2) {
        llContent.setVisibility(View.VISIBLE);
        // The creation time is parsed with TimeUtils' default pattern. The start and end strings
        // use DateFormatUtils.getYmd(), so each string must match its pattern for the date to come
        // out right.
        long createMilllion = TimeUtils.string2Millis(resultData2.getCreatorTimeStr());
        long startMilllion = TimeUtils.string2Millis(resultData2.getPredictStartTimeStr(), DateFormatUtils.getYmd());
        long endMilllion = TimeUtils.string2Millis(resultData2.getEndDateStr(), DateFormatUtils.getYmd());
        // Each date is shown as month and day only. For example, a time on March 5 becomes
        // "03月05日" and the year is dropped.
        tvCreateTime.setText(TimeUtils.millis2String(createMilllion, new SimpleDateFormat("MM月dd日", Locale.getDefault())));
        tvStartTime.setText(TimeUtils.millis2String(startMilllion, new SimpleDateFormat("MM月dd日", Locale.getDefault())));
        tvEndTime.setText(TimeUtils.millis2String(endMilllion, new SimpleDateFormat("MM月dd日", Locale.getDefault())));

        tvAssignObj.setText(resultData2.getAssignTargetUsername());
        tvTaskName.setText(resultData2.getName());
        // The delay icon shows only when the bean's delay flag is true. Otherwise it is removed
        // from the layout.
        imgDelay.setVisibility(resultData2.isIsDelay() ? View.VISIBLE : View.GONE);
        tvTypeLabel.setText(resultData2.getTaskTypeLabel());
        //加载项目

        if ("project".equals(resultData2.getTaskType()) && resultData2.getProject() != null) {
            // Only a "project" task with a non-null project fills the project card. A "convention"
            // task with a pack fills the package card instead. Any other combination leaves both
            // cards as they were.
            MyProcessTaskBean.ProjectBean project = resultData2.getProject();
            cd_project.setVisibility(View.VISIBLE);
            tvProjectName.setText(project.getName());
            // Loads HTML from a string with a null base URL, so any relative links or images in
            // the description have nothing to resolve against.
            ed_desc.loadDataWithBaseURL(null, getNewContent(project.getDescript()), "text/html", "UTF-8", null);
            // Shows the project span as two month-day dates joined by "到", for example
            // "03月05日到03月20日" when getMdCn() gives that form.
            tvProjectTime.setText(TimeUtils.millis2String(project.getStartTime(), DateFormatUtils.getMdCn()) + "到" + TimeUtils.millis2String(project.getEndTime(), DateFormatUtils.getMdCn()));
            tvProjectLeader.setText(project.getProjectLeaderUsername());
        } else if ("convention".equals(resultData2.getTaskType())&&resultData2.getTaskConventionPack()!=null){
            MyProcessTaskBean.TaskConventionBean taskConventionPack = resultData2.getTaskConventionPack();
            cd_package.setVisibility(View.VISIBLE);
            // Appending "" turns the id into text for the TextView.
            tvPackageNum.setText(taskConventionPack.getConventionPackId()+"");
            tvPackageName.setText(taskConventionPack.getName());
        }
        // Status must be non-null, because a switch on a null String throws. A status outside the
        // five listed leaves the icon unchanged.
        switch (resultData2.getStatus()) {
            case "undo":
                imgStatus.setImageResource(R.mipmap.unstarted);
                break;
            case "progress":
                imgStatus.setImageResource(R.mipmap.being_v2);
                break;
            case "completed":
                imgStatus.setImageResource(R.mipmap.finish_v2);
                break;
            case "cancel":
                imgStatus.setImageResource(R.mipmap.cancel_v2);
                break;
            case "warn":
                imgStatus.setImageResource(R.mipmap.warming);
                break;
        }
        // The task description is rendered in the main WebView the same way as the project
        // description.
        webView.loadDataWithBaseURL(null, getNewContent(resultData2.getDescript()), "text/html", "UTF-8", null);

        // Only the first form's name is shown, even when the list holds several. A null or empty
        // list hides the form row.
        if (resultData2.getForms() != null && resultData2.getForms().size() > 0) {
            llModel.setVisibility(View.VISIBLE);
            tvModel.setText(resultData2.getForms().get(0).getFormName());

        } else {
            llModel.setVisibility(View.GONE);

        }
        if (resultData2.isIsSelfcreate() && !resultData2.isAssignTargetSelf()) {//自己添加，指派非本人
            if ("undo".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_del.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.GONE);
                btn_assign.setVisibility(View.VISIBLE);
                btn_warn.setVisibility(View.GONE);
            } else if ("progress".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_del.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.VISIBLE);
                btn_assign.setVisibility(View.VISIBLE);
                btn_warn.setVisibility(View.GONE);
            } else if ("completed".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_warn.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.GONE);
                btn_assign.setVisibility(View.GONE);
                btn_del.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else if (resultData2.isIsSelfcreate() && resultData2.isAssignTargetSelf()) {//自己添加，指派也是本人
            // Creator is also the assignee. "undo" allows delete, cancel, reassign and start;
            // "progress" allows cancel, reassign and complete; "completed" allows warn only;
            // "warn" allows complete only. Any other status hides the bottom bar.
            if ("undo".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_del.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                btn_assign.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.VISIBLE);
                btn_complete.setVisibility(View.GONE);
                btn_warn.setVisibility(View.GONE);
            } else if ("progress".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                btn_assign.setVisibility(View.VISIBLE);
                btn_complete.setVisibility(View.VISIBLE);
                btn_del.setVisibility(View.GONE);
                btn_start.setVisibility(View.GONE);
                btn_warn.setVisibility(View.GONE);
            } else if ("completed".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_warn.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.GONE);
                btn_assign.setVisibility(View.GONE);
                btn_start.setVisibility(View.GONE);
                btn_complete.setVisibility(View.GONE);
                btn_del.setVisibility(View.GONE);
            } else if ("warn".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_warn.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
                btn_assign.setVisibility(View.GONE);
                btn_del.setVisibility(View.GONE);
                btn_complete.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.GONE);
            }

        } else if (!resultData2.isIsSelfcreate() && resultData2.isAssignTargetSelf()) {//别人添加，是本人
            // Assigned to the current user by someone else. Only start, cancel and complete are
            // set here, so the delete, assign and warn buttons keep whatever visibility they had
            // before.
            if ("undo".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
            } else if ("progress".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_complete.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
            } else if ("warn".equals(resultData2.getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                btn_complete.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else {
            // A task that is neither created by nor assigned to the current user gets no action
            // bar.
            llBottom.setVisibility(View.GONE);
        }

    }

    private void requestDet() {
        // ReqCallBack is given the activity, a Circle spinner and a loading message. Only onNext
        // is overridden, so a successful load goes straight into setResultData.
        ReqCallBack<MyProcessTaskBean> callBack = new ReqCallBack<MyProcessTaskBean>(getActivity(), new Circle(), "正在加载") {
            @Override
            public void onNext(MyProcessTaskBean resultData2) {
                setResultData(resultData2);

            }
        };
        // Registers the callback with the base fragment's addRequest before subscribing, so the
        // base fragment keeps a reference to it.
        addRequest(callBack);
        // This call creates a new ApiRequest, while the action methods below use the inherited
        // apiRequest field.
        new ApiRequest().getTaskDetailV2(taskId).subscribe(callBack);
    }

    /**
     * One handler serves all six action buttons. Every action except warn and complete first asks
     * for confirmation in an AlertDialog.
     */
    @OnClick({R.id.btn_del, R.id.btn_warn, R.id.btn_complete, R.id.btn_assign, R.id.btn_start, R.id.btn_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_assign:
                // The negative buttons have empty listeners, so choosing "取消" only closes the
                // dialog.
                new AlertDialog(getActivity()).builder()
                        .setMsg("确定要重新指派该任务？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent assignIntent = new Intent(getActivity(), AssignObjectsActivity.class);
                        // Sends empty "result" and "assignTarget" extras, so the picker opens with
                        // no existing selection.
                        assignIntent.putExtra("result", "");
                        assignIntent.putExtra("assignTarget", "");
                        // The result comes back through onActivityResult with ASSIGN_CODE.
                        startActivityForResult(assignIntent, ASSIGN_CODE);
                    }
                }).show();

                break;
            case R.id.btn_start:
                new AlertDialog(getActivity()).builder()
                        .setMsg("确定要启动该任务？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTaskRequest();
                    }
                }).show();

                break;
            case R.id.btn_del:
                AlertDialog alertDialog2 = new AlertDialog(getActivity()).builder()
                        .setMsg("确定要删除该任务？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteTaskRequest();
                    }
                });
                alertDialog2.show();
                break;
            case R.id.btn_warn:
                // Warn opens EarlyWarnActivity for this task with no dialog. When a warn event is
                // posted later, this fragment reloads through its warn-event subscriber.
                Intent intent = EarlyWarnActivity.newIndexIntent(getActivity(), taskId);
                startActivity(intent);
                break;
            case R.id.btn_cancel:
                new AlertDialog(getActivity()).builder()
                        .setMsg("确定要取消该任务？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelTaskRequest();
                    }
                }).show();
                break;
            case R.id.btn_complete:
                // Complete sends no request from here. It posts ScrollTabEvent so that a
                // subscriber elsewhere changes the visible tab.
                EventBus.getDefault().post(new Events.ScrollTabEvent());

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when there is no data Intent. This covers a picker that closed without returning
        // data, and the resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case ASSIGN_CODE:
                // The chosen assignee comes from the "assignTarget" extra and is sent to the
                // server unchanged along with taskId.
                String assignTarget = data.getStringExtra("assignTarget");
                restAssignTarget(assignTarget, taskId);
                break;
        }
    }

    // 重新指派
    private void restAssignTarget(String assignTarget, long taskId) {
        // After a successful reassignment the user sees a toast, the detail is reloaded, and
        // AssignTaskEvent is posted so other screens can update.
        ReqCallBack<String> callBack = new ReqCallBack<String>(getActivity(), new Circle(), "正在指派") {
            @Override
            public void onNext(String resultData) {
                ToastUtils.makeText(getActivity(), "重新指派完成");
                requestDet();
                EventBus.getDefault().post(new Events.AssignTaskEvent());
            }
        };
        addRequest(callBack);
        apiRequest.restAssignTarget(assignTarget, taskId).subscribe(callBack);
    }

    // 取消任务
    private void cancelTaskRequest() {
        // The cancel call returns a String, which flatMap discards. It then fetches the detail, so
        // onNext gets the updated task instead of the cancel response.
        ReqCallBack<MyProcessTaskBean> callBack = new ReqCallBack<MyProcessTaskBean>(getActivity(), new Circle(), "开始启动") {
            @Override
            public void onNext(MyProcessTaskBean myProcessTaskBean) {
                setResultData(myProcessTaskBean);
                EventBus.getDefault().post(new Events.CancelTaskEvent());
            }
        };
        addRequest(callBack);
        // The detail request starts only after taskCancel emits, so the reloaded status already
        // includes the cancellation.
        apiRequest.taskCancel(taskId).flatMap(new Function<String, ObservableSource<MyProcessTaskBean>>() {
            @Override
            public ObservableSource<MyProcessTaskBean> apply(String s) throws Exception {
                return apiRequest.getTaskDetailV2(taskId);
            }
        }).subscribe(callBack);


    }

    // 删除任务
    private void deleteTaskRequest() {
        ReqCallBack<String> callBack = new ReqCallBack<String>(getActivity(), new Circle(), "正在删除") {
            @Override
            public void onNext(String stringStatusBaseBean) {
                EventBus.getDefault().post(new Events.deleteTaskEvent());
                // After a delete there is no task left to show. The event is posted first and then
                // the host activity is closed.
                getActivity().finish();
            }
        };
        addRequest(callBack);
        apiRequest.taskDel(taskId).subscribe(callBack);
    }

    // 开启任务
    private void startTaskRequest() {
        ReqCallBack<MyProcessTaskBean> callBack = new ReqCallBack<MyProcessTaskBean>(getActivity(), new Circle(), "开始启动") {
            @Override
            public void onNext(MyProcessTaskBean myProcessTaskBean) {
                setResultData(myProcessTaskBean);
                EventBus.getDefault().post(new Events.startTaskEvent());
            }
        };
        addRequest(callBack);
        // Works like cancel: taskStart's String result is dropped, the detail is fetched again,
        // and setResultData redraws the buttons for the new status before startTaskEvent is
        // posted.
        apiRequest.taskStart(taskId).flatMap(new Function<String, ObservableSource<MyProcessTaskBean>>() {
            @Override
            public ObservableSource<MyProcessTaskBean> apply(String s) throws Exception {
                return apiRequest.getTaskDetailV2(taskId);
            }
        }).subscribe(callBack);
    }
}
