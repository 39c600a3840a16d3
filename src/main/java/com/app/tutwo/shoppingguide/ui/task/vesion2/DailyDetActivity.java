/*
 * Shows one daily task instance, loaded by the "instanceId" extra. A pending task lets the guide
 * add up to 9 photos and a remark and submit it; a finished task shows its stored remark and
 * images read-only. initData sets up the WebView and the 4-column grid before requesting the
 * detail, whose response is kept in taskDetBean and picks setCompleteData or setUndo by disStatus.
 * selectMedia is shared by the picker callbacks, the image preview and the submit path. Submitting
 * with images uploads them first and chains the task call after the upload result, then posts
 * "deal" on the "Calendar" bus.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GridImageAdapter;
import com.app.tutwo.shoppingguide.adapter.GridImageNodelListAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.bean.task.DaliyTaskDetBean;
import com.app.tutwo.shoppingguide.net.ExceptionHandle;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DailyDetActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.headScroll)
    NestedScrollView headScroll;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTaskTime)
    TextView tvTaskTime;

    @BindView(R.id.editor)
    WebView webView;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.llDet)
    LinearLayout llDet;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @BindView(R.id.llNoImage)
    LinearLayout llNoImage;

    @BindView(R.id.llRemark)
    LinearLayout llRemark;

    @BindView(R.id.recyclerImage)
    RecyclerView mRecyImage;


    /**
     * In pending mode this holds media the guide picked; in finished mode it holds server image
     * URLs wrapped as LocalMedia. The same list object goes to the adapters' setList, to the
     * preview call and to the submit path.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private GridImageAdapter adapter;

    /**
     * Read from the intent with -1 when the extra is absent; sent with both the detail request and
     * the submit call.
     */
    private long instanceId;

    /**
     * Null until the detail response arrives; setCompleteData and the submit checks read remark,
     * imgUrl and passbackImg from it.
     */
    private DaliyTaskDetBean taskDetBean;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("日常任务");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(16);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Disables JavaScript and the zoom controls and sets UTF-8 as the default encoding. On API 21
     * and up, mixed content is allowed, so the description's images load whatever their URL
     * scheme.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSavePassword(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //全部允许
        }
    }

    /**
     * Parses the description HTML with Jsoup and sets width 100% and height auto on every img tag,
     * so pictures scale to the WebView width. It returns the whole serialized document, e.g. <img
     * src=a> comes back as <img src="a" width="100%" height="auto"> inside html and body tags that
     * Jsoup adds.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    protected void initData() {
        super.initData();
        initWebView();
        instanceId = getIntent().getLongExtra("instanceId", -1);

        // One grid layout serves both modes; the adapter is attached later, by setUndo or
        // setCompleteData.
        GridLayoutManager manager = new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        mRecyImage.setLayoutManager(manager);

        // Requested last, so the WebView and grid are configured before onNext uses them.
        requestDailyDet();
    }


    private void requestDailyDet() {
        new TaskCheckRequest().getDailyDet(this, new BaseSubscriber<DaliyTaskDetBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(DaliyTaskDetBean daliyTaskDetBean) {
                // Stored first, because setCompleteData reads the field rather than the parameter.
                taskDetBean = daliyTaskDetBean;
                // The header area is revealed only once detail data has arrived.
                headScroll.setVisibility(View.VISIBLE);
                tvTitle.setText(daliyTaskDetBean.getName());
                tvTaskTime.setText(daliyTaskDetBean.getStartDate() + "到" + daliyTaskDetBean.getEndDate());

                // An empty description hides the whole detail section. Otherwise the rewritten
                // HTML is loaded with a null base URL, so only absolute resource URLs can resolve.
                if (TextUtils.isEmpty(daliyTaskDetBean.getDescription())) {
                    llDet.setVisibility(View.GONE);
                } else {
                    llDet.setVisibility(View.VISIBLE);
                    webView.loadDataWithBaseURL(null, getNewContent(daliyTaskDetBean.getDescription()), "text/html", "UTF-8", null);
                }
                // The assigner's name appears as a title-bar text action whose performAction is
                // empty, so it acts only as a label.
                if (!TextUtils.isEmpty(daliyTaskDetBean.getAssignGuiderRealName()))
                    mTitle.addAction(new TitleBar.TextAction(daliyTaskDetBean.getAssignGuiderRealName()) {
                        @Override
                        public void performAction(View view) {

                        }
                    });


                String disStatus = daliyTaskDetBean.getDisStatus();
                // Three status values count as finished. Any other value, null included, falls to
                // setUndo, since the equals calls are made on the literals.
                if ("completed".equals(disStatus) || "completedWithDelay".equals(disStatus) || "his".equals(disStatus)) {
                    //处理完
                    setCompleteData();

                } else {
                    //待处理
                    setUndo();

                }

            }
        }, instanceId);
    }

    //待处理
    private void setUndo() {
        // Hides the read-only remark and installs the editable grid with the add-picture callback,
        // capped at 9 images. Tapping an existing image does nothing.
        tvRemark.setVisibility(View.GONE);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(9);
        mRecyImage.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });

    }

    //处理完
    private void setCompleteData() {
        // Hides the remark input and the submit button. The remark row is shown only when the
        // stored remark is non-empty.
        btnSubmit.setVisibility(View.GONE);
        etRemark.setVisibility(View.GONE);
        tvRemark.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(taskDetBean.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(taskDetBean.getRemark());
            llRemark.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(taskDetBean.getImgUrl())) {
            // stringToListN splits imgUrl into URLs. Each URL becomes a LocalMedia with type 1 and
            // is appended to selectMedia, so the preview gets the same list the grid shows.
            List<String> urlList = StringTools.stringToListN(taskDetBean.getImgUrl());
            for (String url : urlList
                    ) {
                LocalMedia bean = new LocalMedia();
                bean.setPath(url);
                bean.setType(1);
                selectMedia.add(bean);
            }

            comAdapter = new GridImageNodelListAdapter(this);
            mRecyImage.setAdapter(comAdapter);
            comAdapter.setOnItemClickListener(new GridImageNodelListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // The tapped position indexes selectMedia, which matches the grid order
                    // because both use the same list.
                    PictureConfig.getInstance().externalPicturePreview(DailyDetActivity.this, position, selectMedia);
                }
            });
            comAdapter.setList(selectMedia);
            // The cap equals the number of stored images, e.g. 3 URLs give a maximum of 3.
            comAdapter.setSelectMax(selectMedia.size());
            comAdapter.notifyDataSetChanged();

        } else {
            llNoImage.setVisibility(View.GONE);
        }
    }

    private GridImageNodelListAdapter comAdapter;

    @OnClick({R.id.btnSubmit})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The checks run in this order: an empty remark stops first; then, when
                // passbackImg is 1, at least one picture is required; only then does upload start.
                if (etRemark.getText().toString().length() == 0) {
                    SimpleToast.show(this, "请先输入留言");
                    return;
                }
                if (taskDetBean.getPassbackImg() == 1 && selectMedia.size() == 0) {
                    SimpleToast.show(this, "请先上传图片");
                    return;
                }
                uplaodFile();
                break;
        }
    }

    //上传文件
    private void uplaodFile() {
        // Collects each selected media's compressed path for the upload request.
        List<String> pathUrl = new ArrayList<>();
        pathUrl.clear();
        for (LocalMedia media : selectMedia
                ) {
            pathUrl.add(media.getCompressPath());
        }
        // Both submit branches use this one callback. On success it shows a toast, posts "deal" on
        // the "Calendar" bus so DailyTaskActivity reloads its list, and closes this screen.
        Subscriber<String> callback = new BaseSubscriber<String>(this, "正在提交", new ThreeBounce()) {
            @Override
            public void onError(Throwable t) {
                // One specific server error code dismisses the dialog and shows its own message;
                // every other error goes to the base subscriber's handling.
                if ("tsg_200_001".equals(((ExceptionHandle.ResponeThrowable) t).code)) {
                    dismissDialog();
                    SimpleToast.show(DailyDetActivity.this, "今日添加的导购需要明天才能执行任务");
                } else super.onError(t);
            }

            @Override
            public void onNext(String s) {
                SimpleToast.show(DailyDetActivity.this, "提交成功");
                RxBusUtils.get().post("Calendar", "deal");
                finish();
            }
        };
        if (pathUrl.size() > 0) {
            // Uploads the images with the user's token, then flatMap turns the upload result into
            // the task-handling call. The returned URLs are joined by listToString, and the remark
            // is read from etRemark when the upload finishes.
            new MyRequest().taskUpLoadImages(Appcontext.getUser_2().getToken(),pathUrl, "https://officeapi.upload.example/photo/put")
                    .flatMap(new Func1<UploadImageResponse, Observable<String>>() {
                        @Override
                        public Observable<String> call(UploadImageResponse response) {
                            return new TaskCheckRequest().dealDailyTask(DailyDetActivity.this, instanceId, etRemark.getText().toString(), StringTools.listToString(response.getImgUrl()));

                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } else {
            // With no images, the task call is sent directly with an empty image string.
            new TaskCheckRequest().dealDailyTask(this, instanceId, etRemark.getText().toString(), "").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        }
    }


    //    自定义的回调接口：点击图片添加图片是触发的回调
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Type 0 opens the camera or picker with options built from the current selectMedia. Type
        // 1 removes the item at position and animates only that removal. Other types are ignored.
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0://点击+号按钮   实现添加图片与拍照
                    PictureConfig.getInstance().init(PictureOptions.getImageOption(DailyDetActivity.this, selectMedia)).startOpenCamera(DailyDetActivity.this);
                    break;
                case 1://删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
                default:
                    break;

            }


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 6 and non-null data is handled. The
        // "select_result" list is appended to selectMedia, so earlier picks stay, and the grid
        // from setUndo is refreshed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                // 图片选择结果回调
                if (null != data) {
                    List<LocalMedia> mediaList = (List<LocalMedia>) data.getSerializableExtra("select_result");
                    if (selectMedia == null) selectMedia = new ArrayList<>();
                    selectMedia.addAll(mediaList);
                    if (selectMedia != null) {
                        adapter.setList(selectMedia);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_daily_det_layout;
    }
}
