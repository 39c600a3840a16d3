/*
 * A manager uses this screen to compose a new task and publish it to a set of shops. Text fields,
 * three date pickers, a task-type popup loaded from the server, and three child activities fill
 * the activity's fields. Those child activities return sub-items, rich HTML content and selected
 * shops through onActivityResult. The "发布" title action checks the inputs in a fixed order, joins
 * the shop IDs, rebuilds the sub-item beans and calls ManagerRequest.publishTask. A successful
 * publish posts an RxBus event and closes the screen. The end picker needs a start time first, and
 * the push picker needs both start and end.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskItemDisAdapter;
import com.app.tutwo.shoppingguide.adapter.TaskShopDisAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.entity.manager.PublishItemBean;
import com.app.tutwo.shoppingguide.entity.manager.TaskTypeListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.ManagerPopUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TimeUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.app.tutwo.shoppingguide.widget.datepicker.CustomDatePicker;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 管家发布新任务页面
 */

public class PublishTaskNewActivity extends BaseActivity implements TaskItemDisAdapter.OnEditListenter, TaskShopDisAdapter.OnDeleteListenter {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.etTaskName)
    EditText etTaskName;
    @BindView(R.id.tvTaskType)
    TextView tvTaskType;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvPushTime)
    TextView tvPushTime;
    @BindView(R.id.tvInputContent)
    TextView tvInputContent;
    @BindView(R.id.editor)
    WebView webView;
    @BindView(R.id.tvAddItem)
    TextView tvAddItem;
    @BindView(R.id.listItem)
    MyListView listItem;
    @BindView(R.id.tvShopCounts)
    TextView tvShopCounts;
    @BindView(R.id.listShop)
    MyListView listShop;


    private TaskItemDisAdapter itemDisAdapter;
    private TaskShopDisAdapter shopitemAdapter;
    /**
     * Names of the task sub-items; TaskItemDisAdapter shares this list, AddItemActivity edits it,
     * and it is turned into publishItems at publish time.
     */
    private ArrayList<String> itemList = new ArrayList<>();
    /**
     * Selected shops and the backing list of shopitemAdapter; their IDs are joined into a
     * comma-separated string when publishing.
     */
    private List<TempShopBean> shoplists = new ArrayList<>();
    /**
     * Replaced with the server's list each time the task-type row is tapped.
     */
    private List<TaskTypeListBean> typeList = new ArrayList<>();
    /**
     * Rebuilt from itemList right before every publish, after being cleared, so repeated taps on
     * the action do not pile up duplicates.
     */
    private List<PublishItemBean> publishItems = new ArrayList<>();

    /**
     * Request codes that onActivityResult uses to tell the three child activities' results apart.
     */
    private static final int REQ_CONTENT = 222;
    private static final int REQ_ITEM = 232;
    private static final int REQ_SHOP = 233;
    /**
     * Raw HTML returned by TaskRichActivity; it is sent unchanged, while the WebView shows a copy
     * with resized images.
     */
    private String content;
    private CustomDatePicker customPicker;
    private CustomDatePicker endPicker;//结束时间
    private CustomDatePicker pushPicker;//推送时间
    private TextView rightText;
    /**
     * Created in initData; formats the current time as the picker's starting value when the
     * matching TextView is still empty.
     */
    private SimpleDateFormat sdf;
    private FilterListBean.ShopListBean shop;
    /**
     * Times in epoch milliseconds, where 0 means not chosen yet; the picker callbacks keep end not
     * earlier than start and push not later than end.
     */
    private long startTime, endTime, pushTime;
    /**
     * Sent to SelectShopActivity and replaced by its result; reset to false when a single shop is
     * deleted here.
     */
    private boolean isAll = false;
    /**
     * Starts at 1, but publishing also needs a non-empty tvTaskType, which only the type popup's
     * callback sets.
     */
    private int typeId = 1;


    @Override
    protected int getContentView() {
        return R.layout.activity_publish_task_new_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("新建任务");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishTaskNewActivity.this.finish();
                overridePendingTransition(0, R.anim.right_out);
            }
        });
        // addAction returns the action's view, which is cast to TextView so its colour and size
        // can be set below.
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("发布") {
            @Override
            public void performAction(View view) {
                // The checks stop at the first missing input and show one toast per tap; the
                // request is sent only once all eight pass.
                if (TextUtils.isEmpty(etTaskName.getText().toString())) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请输入任务名称");
                } else if (TextUtils.isEmpty(tvTaskType.getText().toString())) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请选择任务类型");
                } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请选择开始时间");
                } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请选择结束时间");
                } else if (TextUtils.isEmpty(tvPushTime.getText().toString())) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请选择推送时间");
                } else if (TextUtils.isEmpty(content)) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请输入任务内容");
                } else if (itemList.size() == 0) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请添加任务子项");
                } else if (shoplists.size() == 0) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请选择门店");
                } else {
                    // Joins shop IDs with commas and drops the trailing one, e.g. IDs 5 and 9 give
                    // "5,9," and then "5,9".
                    StringBuilder shopStr = new StringBuilder();
                    for (TempShopBean bean : shoplists) {
                        shopStr.append(bean.getShopId() + ",");
                    }
                    if (shopStr.length() > 0) {
                        shopStr.deleteCharAt(shopStr.length() - 1);
                    }
                    publishItems.clear();
                    for (String item : itemList) {
                        PublishItemBean itemBean = new PublishItemBean();
                        itemBean.setName(item);
                        // Each sub-item is published with its name only and an empty description.
                        itemBean.setDescription("");
                        publishItems.add(itemBean);
                    }
//发布
                    publishRequest(shopStr.toString());
                }
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(14);
    }

    /**
     * BaseSubscriber shows a "正在提交" progress indicator with a Circle spinner. onNext is the only
     * override, so failures go to BaseSubscriber's own handling and the screen stays open.
     */
    private void publishRequest(String shopIdString) {
        ManagerRequest publishRequest = new ManagerRequest();
        BaseSubscriber subscriber = new BaseSubscriber(this, "正在提交", new Circle()) {
            @Override
            public void onNext(Object o) {
                SimpleToast.show(PublishTaskNewActivity.this, "发布成功");
                // Posts "ManageList"/"taskList" on the RxBus so any subscriber to that tag can
                // reload its task list before this screen closes.
                RxBusUtils.get().post("ManageList", "taskList");
                PublishTaskNewActivity.this.finish();
            }
        };
        // Sends the token, form values, millisecond times, joined shop IDs, raw HTML content and
        // the rebuilt sub-item list in one call.
        publishRequest.publishTask(this, subscriber, Appcontext.getUser_2().getToken(), etTaskName.getText().toString(), typeId, startTime, endTime, pushTime, shopIdString, content, publishItems);
    }

    /**
     * Handles every tappable row; the time pickers are guarded so that end and push times can only
     * be chosen in order.
     */
    @OnClick({R.id.tvAddItem, R.id.tvEndTime, R.id.tvInputContent, R.id.tvPushTime, R.id.tvShopCounts, R.id.tvStartTime, R.id.tvTaskType})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddItem:
                Intent itemIntent = new Intent(this, AddItemActivity.class);
                // Passes the current sub-items so AddItemActivity can edit them; its result
                // replaces the whole list.
                itemIntent.putStringArrayListExtra("data", itemList);
                startActivityForResult(itemIntent, REQ_ITEM);
                break;
            case R.id.tvEndTime:
                if (startTime > 0) {
                    // Opens at the time already shown, or at the current time formatted by sdf
                    // when nothing is set yet.
                    endPicker.show(tvEndTime.getText().toString().equals("") ? sdf.format(new Date()) : tvEndTime.getText().toString());
                } else {
                    SimpleToast.show(PublishTaskNewActivity.this, "请先选择开始时间");
                }
                break;
            case R.id.tvInputContent:
                Intent contentIntent = new Intent(this, TaskRichActivity.class);
                // flag 0 opens the editor for new content; the WebView touch handler uses flag 1
                // and passes the existing content.
                contentIntent.putExtra("flag", 0);
                startActivityForResult(contentIntent, REQ_CONTENT);
                break;
            case R.id.tvPushTime:
                // Push time needs both start and end set, because its callback compares against
                // endTime.
                if (startTime == 0 || endTime == 0) {
                    SimpleToast.show(PublishTaskNewActivity.this, "请输入开始时间和结束时间");
                } else {
                    pushPicker.show(tvPushTime.getText().toString().equals("") ? sdf.format(new Date()) : tvPushTime.getText().toString());
                }
                break;
            case R.id.tvShopCounts:
                Intent shopIntent = new Intent(this, SelectShopActivity.class);
                shopIntent.putExtra("isall", isAll);
                // shoplists is created as an ArrayList, so the cast to Serializable succeeds.
                shopIntent.putExtra("data", (Serializable) shoplists);
                startActivityForResult(shopIntent, REQ_SHOP);
                break;
            case R.id.tvStartTime:
                customPicker.show(tvStartTime.getText().toString().equals("") ? sdf.format(new Date()) : tvStartTime.getText().toString());
                break;
            case R.id.tvTaskType:
                // Task types are fetched again on every tap, and the popup opens only after the
                // response arrives.
                requestTaskType();
                break;
        }
    }

    private void showTypeSelect() {
        // Shows typeList in the popup along with the current label; the chosen entry's id becomes
        // typeId and its value becomes the shown label.
        ManagerPopUtils.showpayPop(this, new ManagerPopUtils.OnSelectResultListener() {
            @Override
            public void onResult(TaskTypeListBean result) {
                typeId = result.getId();
                tvTaskType.setText(result.getValue());
            }
        }, typeList, tvTaskType.getText().toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.right_out);
    }

    //请求任务类型
    private void requestTaskType() {
        ManagerRequest taskTypeReq = new ManagerRequest();
        BaseSubscriber<List<TaskTypeListBean>> subscriber = new BaseSubscriber<List<TaskTypeListBean>>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<TaskTypeListBean> taskTypeListBean) {
                typeList.clear();
                typeList.addAll(taskTypeListBean);
                showTypeSelect();
            }
        };
        taskTypeReq.getTaskType(this, subscriber, "disTaskCate", Appcontext.getUser_2().getToken());
    }


    @Override
    protected void initData() {
        // When the screen is started with a "shop" extra, that shop is preselected as the only
        // TempShopBean entry.
        if (getIntent().getSerializableExtra("shop") != null) {
            shop = (FilterListBean.ShopListBean) getIntent().getSerializableExtra("shop");
            shoplists.clear();
            TempShopBean bean = new TempShopBean();
            bean.setShopId(shop.getShopId());
            bean.setShopCode(shop.getShopCode());
            bean.setShopName(shop.getShopName());
            shoplists.add(bean);
            tvShopCounts.setText(String.format(getResources().getString(R.string.select_shop_count), shoplists.size()));
        }

        // The adapters keep references to itemList and shoplists, so the lists must be changed in
        // place (clear/addAll/remove) and then followed by notifyDataSetChanged.
        itemDisAdapter = new TaskItemDisAdapter(this, itemList);
        listItem.setDividerHeight(0);
        listItem.setAdapter(itemDisAdapter);
        itemDisAdapter.setEditListenter(this);

        shopitemAdapter = new TaskShopDisAdapter(this, shoplists);
        listShop.setDividerHeight(0);
        listShop.setAdapter(shopitemAdapter);
        shopitemAdapter.setDeleteListenter(this);

        // The pattern must match the "yyyy-MM-dd HH:mm" strings the pickers take and return,
        // because sdf output and TextView text are passed to show().
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        //初始化日期
        initDate();
        initWebView();
    }

    private void initWebView() {
        // The WebView only displays content; editing happens in TaskRichActivity.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // On finger lift it opens the editor with flag 1 and the current content;
                    // returning false lets the WebView still handle the touch itself.
                    case MotionEvent.ACTION_UP:
                        Intent contentIntent = new Intent(PublishTaskNewActivity.this, TaskRichActivity.class);
                        contentIntent.putExtra("content", content);
                        contentIntent.putExtra("flag", 1);
                        startActivityForResult(contentIntent, REQ_CONTENT);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 把webView中图片设置成适应屏宽
     */
    private String getNewContent(String htmltext) {

        // Jsoup wraps the fragment in a full html/head/body document, and every img gets
        // width="100%" and height="auto". For example, <img src=a width=800> becomes width="100%"
        // height="auto", so images fit the screen width.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    private void initDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        sdf.format(new Date());
        // Each of the three pickers allows 2010-01-01 00:00 to 2030-01-01 00:00 and converts the
        // chosen string to milliseconds with the same pattern.
        customPicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                startTime = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm");
                tvStartTime.setText(time);
                // A new start later than the current end clears the end. For example, with the end
                // at 10:00, choosing 11:00 as start resets endTime to 0 and empties its text.
                if (endTime > 0 && endTime < startTime) {
                    endTime = 0;
                    tvEndTime.setText("");
                }
                TLog.i("startTime", "startTime:" + startTime);
                TLog.i("timeString", "timeString:" + TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm:ss"));
            }
        }, "2010-01-01 00:00", "2030-01-01 00:00");
        customPicker.showSpecificTime(true); // 显示时和分
        customPicker.setIsLoop(false); // 不允许循环滚动

        endPicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                endTime = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm");
                // An end earlier than the start is rejected: it resets to 0, the text is cleared
                // and a toast is shown. An end equal to the start is accepted.
                if (endTime < startTime) {
                    endTime = 0;
                    tvEndTime.setText("");
                    SimpleToast.show(PublishTaskNewActivity.this, "结束时间不能早于开始时间");
                } else
                    tvEndTime.setText(time);
            }
        }, "2010-01-01 00:00", "2030-01-01 00:00");
        endPicker.showSpecificTime(true);
        endPicker.setIsLoop(false);

        pushPicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                pushTime = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm");
                // A push time after the end time is rejected the same way; a push time equal to
                // the end is accepted.
                if (pushTime > endTime) {
                    pushTime = 0;
                    tvPushTime.setText("");
                    SimpleToast.show(PublishTaskNewActivity.this, "推送时间不能晚于结束时间");
                } else
                    tvPushTime.setText(time);
            }
        }, "2010-01-01 00:00", "2030-01-01 00:00");
        pushPicker.showSpecificTime(true);
        pushPicker.setIsLoop(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only when a data Intent came back.
        if (data != null) {
            switch (requestCode) {
                case REQ_CONTENT:
                    content = data.getStringExtra("content");
                    TLog.i("content", content);
                    // Hides the placeholder prompt once content exists, so the WebView is the tap
                    // target for further edits.
                    tvInputContent.setVisibility(View.GONE);

                    // Loads the image-resized HTML with a null base URL, while content keeps the
                    // unmodified HTML for publishing.
                    webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "UTF-8", null);
                    break;
                case REQ_ITEM:
                    // The returned list replaces the old one wholesale, and the label shows the
                    // new count through the item_count format string.
                    itemList.clear();
                    ArrayList<String> dataItem = data.getStringArrayListExtra("data");
                    itemList.addAll(dataItem);
                    tvAddItem.setText(String.format(getResources().getString(R.string.item_count), itemList.size()));
                    itemDisAdapter.notifyDataSetChanged();
                    break;
                case REQ_SHOP:
                    shoplists.clear();
                    // The returned shop list and the isAll flag both replace the previous
                    // selection.
                    List<TempShopBean> list = (List<TempShopBean>) data.getSerializableExtra("shoplist");
                    isAll = data.getBooleanExtra("isall", false);
                    shoplists.addAll(list);
                    tvShopCounts.setText(String.format(getResources().getString(R.string.select_shop_count), shoplists.size()));
                    shopitemAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView to release its resources before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onItmeClick(final int postion) {
        new AlertDialog(this).builder().setTitle("删除子项")
                .setMsg("确定要删除该子项？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemList.remove(postion);
                        itemDisAdapter.notifyDataSetChanged();
                        if (itemList.size() > 0)
                            tvAddItem.setText(String.format(getResources().getString(R.string.item_count), itemList.size()));
                        else
                            tvAddItem.setText("");
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void onItmeDeleteClick(final int postion) {
        new AlertDialog(this).builder().setTitle("删除门店")
                .setMsg("确定要删除该门店？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAll = false;
                        shoplists.remove(postion);
                        shopitemAdapter.notifyDataSetChanged();
                        if (shoplists.size() > 0)
                            tvShopCounts.setText(String.format(getResources().getString(R.string.select_shop_count), shoplists.size()));
                        else
                            tvShopCounts.setText("");
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }


}
