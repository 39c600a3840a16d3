/*
 * Shows one task's completion details and lets the assigned user submit completion text with
 * images. requestDet loads the task through getTaskDetailV2, keeps only documents whose operType
 * is "completed", and splits them into imageList and fileList. It then shows either an editable
 * view (status "progress" or "warn" and assigned to self) or a read-only view. In the editable
 * view, the RichEditor keeps htmlContent current and selectList holds the images to submit.
 * btn_complete runs taskCompleteRequest, which downloads remote images to local files, uploads
 * them, builds a file JSON that also lists the existing non-image files, and posts taskCompleted.
 * EventBus task events set isNeedRefresh so that a reload waits until the fragment is visible.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.AppConfig;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.CompleteInfoAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.FileAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.GridImageV2Adapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.FileInfoBean;
import com.app.tutwo.shoppingguide.bean.v2.FileResultBean;
import com.app.tutwo.shoppingguide.bean.v2.MyProcessTaskBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.app.tutwo.shoppingguide.ui.v2.WebViewPreviewActivity;
import com.app.tutwo.shoppingguide.utils.FileUtils;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.app.tutwo.shoppingguide.widget.v2.RichEditor;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.luck.picture.library.PictureSelector;
import com.luck.picture.library.config.PictureConfig;
import com.luck.picture.library.config.PictureMimeType;
import com.luck.picture.library.entity.LocalMedia;
import com.luck.picture.library.permissions.RxPermissions;
import com.luck.picture.library.tools.PictureFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已完成
 */
public class FragmentComplete extends BaseNormFragment {
    /**
     * Shown only when the loaded task has at least one form; tvFormName then shows the first
     * form's name.
     */
    @BindView(R.id.formCard)
    CardView formCard;
    @BindView(R.id.tvFormName)
    TextView tvFormName;
    /**
     * In the read-only view this is hidden when imageList is empty and shown otherwise.
     */
    @BindView(R.id.llDisplay)
    LinearLayout llDisplay;
    /**
     * Two-column, read-only grid of the completed images, bound to infoAdapter over imageList.
     */
    @BindView(R.id.rl_com_photo)
    RecyclerView rl_com_photo;
    /**
     * Visible only in the editable view; a click opens the first form's edit page with the user
     * token appended.
     */
    @BindView(R.id.txt_edt)
    TextView txt_edt;
    /**
     * llComplete (read-only) and llUnComplete (editable) are toggled together in requestDet, so
     * one is visible and the other gone after each load.
     */
    @BindView(R.id.llComplete)
    LinearLayout llComplete;
    @BindView(R.id.llUnComplete)
    LinearLayout llUnComplete;
    /**
     * Rich editor for the completion text; every change is copied into htmlContent, which is what
     * gets submitted.
     */
    @BindView(R.id.rc_web)
    RichEditor mEditor;
    /**
     * Hidden when no completed non-image documents exist; it is only toggled when the task has a
     * non-empty document list.
     */
    @BindView(R.id.llExtras)
    LinearLayout llExtras;
    @BindView(R.id.rl_file)
    RecyclerView rl_file;
    /**
     * Picker grid for the images to submit, backed by selectList and limited to maxSelectNum
     * entries.
     */
    @BindView(R.id.rl_photo)
    RecyclerView rl_photo;
    /**
     * Renders the completion HTML in the read-only view with JavaScript disabled.
     */
    @BindView(R.id.editor)
    WebView webView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_complete_layout_v2;
    }

    /**
     * Images to submit. Entries come either from the server (remote URL as both path and compress
     * path) or from the picture picker (local paths); onActivityResult replaces the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageV2Adapter adapter;
    private FileAdapter fileAdapter;
    private CompleteInfoAdapter infoAdapter;
    /**
     * Completed non-image documents. They are re-sent unchanged in every submission through
     * getFileInfo(), so existing attachments stay on the task.
     */
    private List<MyProcessTaskBean.SubDocBean> fileList = new ArrayList<>();
    /**
     * Completed image documents from the last load, used for the read-only grid and to seed
     * selectList in the editable view.
     */
    private List<MyProcessTaskBean.SubDocBean> imageList = new ArrayList<>();

    /**
     * First form of the task, set on load; txt_edt uses it to build the form edit URL and does
     * nothing while it is null.
     */
    private MyProcessTaskBean.FormsBean formsBean;
    private int themeId;
    /**
     * Cap on picked images, passed both to the grid adapter and to the gallery.
     */
    private int maxSelectNum = 3;
    private long taskId;
    private String taskType = "";

    /**
     * Marks that a task event arrived while the fragment was not visible; the next visible hint
     * consumes it and reloads once.
     */
    private boolean isNeedRefresh;

    /**
     * On a start-task event, reloads at once if isVisiableToUser is true; otherwise it leaves
     * isNeedRefresh set for setUserVisibleHint. The cancel and warn handlers below follow the same
     * steps.
     */
    @Subscribe
    public void onEventMainThread(Events.startTaskEvent event) {
        isNeedRefresh = true;
        if (isVisiableToUser) {
            isNeedRefresh = false;
            requestDet();
        }
    }

    @Subscribe
    public void onEventMainThread(Events.CancelTaskEvent event) {
        isNeedRefresh = true;
        if (isVisiableToUser) {
            isNeedRefresh = false;
            requestDet();
        }
    }

    @Subscribe
    public void onEventMainThread(Events.WarnTaskEvent event) {
        isNeedRefresh = true;
        if (isVisiableToUser) {
            isNeedRefresh = false;
            requestDet();
        }
    }

    /**
     * Runs a deferred reload only when three things hold: isLoadData is true, an event set
     * isNeedRefresh, and the fragment is becoming visible. Clearing the flag first keeps repeated
     * visibility changes from reloading again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLoadData && isNeedRefresh && isVisibleToUser) {
            isNeedRefresh = false;
            requestDet();
            TLog.i("FragmentComplete", "刷新数据---");
        }
    }

    /**
     * Sets the editor's font size, colours, padding and placeholder. The change listener is the
     * only way user edits reach htmlContent.
     */
    private void initEditor() {
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(Color.parseColor("#232323"));
        mEditor.setEditorBackgroundColor(Color.parseColor("#f3f3f3"));
        mEditor.setPadding(10, 10, 10, 20);
        mEditor.setPlaceholder("请输入完成信息");
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // 最终的 html code
                Log.d("mEditor", "html文本：" + text);
                // requestDet also assigns htmlContent when it pre-fills the editor, so server
                // content counts as entered even if the user never types.
                htmlContent = text;
            }
        });
    }


    /**
     * First load of the task detail; later loads come from events, visibility changes or a
     * successful submission.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestDet();
    }

    /**
     * Configures the read-only WebView: JavaScript is off, pinch zoom works without on-screen
     * controls, and the text encoding is UTF-8.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(false);//是否支持JavaScript
        webView.getSettings().setBuiltInZoomControls(true);//指定WebView是否使用内置缩放控件和手势
        webView.getSettings().setDisplayZoomControls(false);//是否显示webview的内部缩放工具，注意：需要setBuiltInZoomControls(true)才能有用
        webView.getSettings().setSavePassword(false);//Webview可以自定义了是否保存密码，有个弹出框，解决办法，就让它不保存密码
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置字符集
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 图片模式不能阻止网络图片加载
        webView.getSettings().setBlockNetworkImage(false);
        // LOLLIPOP = 21;
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content mode only exists from API 21, hence the version check; it lets http
            // resources load inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Must run before any load: it sets up both views, registers for EventBus, and reads taskId
     * from the "taskId" argument, which requestDet and taskCompleteRequest both send.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initWebView();
        initEditor();
        EventBus.getDefault().register(this);
        this.taskId = getArguments().getLong("taskId");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rl_file.setLayoutManager(linearLayoutManager);
        fileAdapter = new FileAdapter(getActivity(), fileList);
        rl_file.setAdapter(fileAdapter);

        fileAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                // The position indexes fileList directly, which is the same list that fileAdapter
                // displays.
                Intent intent = WebViewPreviewActivity.newIndexIntent(getActivity(), fileList.get(position).getFileVisitUrl(), fileList.get(position).getFileName());
                startActivity(intent);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rl_com_photo.setLayoutManager(gridLayoutManager);
        infoAdapter = new CompleteInfoAdapter(getActivity(), imageList);
        rl_com_photo.setAdapter(infoAdapter);

        infoAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                // imageList is converted to LocalMedia on each click because the external preview
                // takes LocalMedia, with the remote URL used as the path.
                PictureSelector.create(getActivity()).themeStyle(themeId).openExternalPreview(position, getMediaList(imageList));
            }
        });


        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rl_photo.setLayoutManager(manager);
        adapter = new GridImageV2Adapter(getActivity(), onAddPicClickListener);
        // themeId is assigned here, before any click handler can read it for the preview and
        // gallery themes.
        themeId = R.style.picture_default_style;
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rl_photo.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageV2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the empty list; otherwise the position indexes selectList, the list the
                // grid adapter was given.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The picture type is mapped to a media kind: 1 opens an image preview, 2 a
                    // video player and 3 an audio player. Any other value is ignored.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(getActivity()).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                    }
                }

            }
        });

        // 清空图片缓存，包括裁剪、压缩后的图片，需要先获取权限
        RxPermissions permissions = new RxPermissions(getActivity());
        // If storage permission is granted, the picture library's cache directory is cleared; if
        // it is denied, a toast is shown. Errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        } else {
                            Toast.makeText(getActivity(),
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the task detail and rebuilds every list and visibility from it. It is called on
     * first load, after task events, and after a successful submission.
     */
    private void requestDet() {
        // The callback shows a Circle loading indicator and is registered through addRequest
        // before the request is subscribed.
        ReqCallBack<MyProcessTaskBean> reqCallBack = new ReqCallBack<MyProcessTaskBean>(getActivity(), new Circle(), "正在加载") {
            @Override
            public void onNext(MyProcessTaskBean bean) {
                llContent.setVisibility(View.VISIBLE);
                taskType = bean.getTaskType();
                // All three lists are cleared before refilling, so repeated loads do not pile up
                // duplicates; selectList is emptied even when the read-only view follows.
                fileList.clear();
                imageList.clear();
                selectList.clear();
                if (bean.getForms() != null && bean.getForms().size() > 0) {
                    formCard.setVisibility(View.VISIBLE);
                    formsBean = bean.getForms().get(0);
                    tvFormName.setText(formsBean.getFormName());
                } else {
                    formCard.setVisibility(View.GONE);
                }

                // Only documents with operType "completed" are kept; fileType "image" sends a
                // document to imageList and anything else to fileList. Example: a completed image,
                // a completed pdf and an image of another operType give one image and one file.
                if (bean.getDocuments() != null && bean.getDocuments().size() > 0) {
                    for (MyProcessTaskBean.SubDocBean subDocBean : bean.getDocuments()) {
                        if ("completed".equals(subDocBean.getOperType())) {
                            //过滤图片
                            if ("image".equals(subDocBean.getFileType())) {
                                imageList.add(subDocBean);
                            } else {
                                fileList.add(subDocBean);
                            }

                        }
                    }
                    infoAdapter.setList(imageList);
                    fileAdapter.setList(fileList);
                    if (fileList.size() == 0) {
                        llExtras.setVisibility(View.GONE);
                    } else {
                        llExtras.setVisibility(View.VISIBLE);
                    }
                }

                //查看未完成基本信息
                if (("progress".equals(bean.getStatus())
                        || "warn".equals(bean.getStatus()))
                        && bean.isAssignTargetSelf()) {
                    llBottom.setVisibility(View.VISIBLE);
                    llUnComplete.setVisibility(View.VISIBLE);
                    llComplete.setVisibility(View.GONE);
                    //已填写完成内容
                    if (bean.getCompleteContent() != null && bean.getCompleteContent().length() > 0) {
                        htmlContent = bean.getCompleteContent();
                        mEditor.setHtml(getNewContent(htmlContent));
                    }
                    //已上传图片
                    if (imageList.size() > 0) {
                        for (MyProcessTaskBean.SubDocBean image : imageList) {
                            LocalMedia media = new LocalMedia();
                            media.setCompressPath(image.getFileVisitUrl());
                            media.setPath(image.getFileVisitUrl());
                            selectList.add(media);
                        }
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                    //填写后可以上传表单
                    txt_edt.setVisibility(View.VISIBLE);

                } else {
                    txt_edt.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    llUnComplete.setVisibility(View.GONE);
                    llComplete.setVisibility(View.VISIBLE);
                    if (imageList.size() == 0) {
                        llDisplay.setVisibility(View.GONE);
                    } else {
                        llDisplay.setVisibility(View.VISIBLE);
                    }

                    // Empty completion content is shown as "无" so the WebView is never blank; the
                    // base URL is null, so the HTML has no origin.
                    webView.loadDataWithBaseURL(null, getNewContent(TextUtils.isEmpty(bean.getCompleteContent()) ? "无" : bean.getCompleteContent()), "text/html", "UTF-8", null);
                }
            }
        };
        this.addRequest(reqCallBack);
        // The callback is subscribed to the task detail request for this fragment's taskId.
        new ApiRequest().getTaskDetailV2(taskId).subscribe(reqCallBack);
    }

    /**
     * Latest completion HTML, written by the editor listener and by requestDet; btn_complete
     * refuses to submit while it is empty.
     */
    private String htmlContent = "";

    /**
     * btn_complete checks the text and then submits. txt_edt opens the form editor when formsBean
     * is set.
     */
    @OnClick({R.id.btn_complete, R.id.txt_edt})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                if (TextUtils.isEmpty(htmlContent)) {
                    ToastUtils.makeText(getActivity(), "请输入完成信息");
                    return;
                }
                taskCompleteRequest();
                break;
            case R.id.txt_edt:
                if (formsBean != null) {
                    // The token is joined with "&", so it is added to whatever query string the
                    // form edit URL already carries.
                    String htmlUrl = formsBean.getFormEditUrl() + "&token=" + Appcontext.getUser_2().getToken();
                    Intent intent = WebViewPreviewActivity.newIndexIntent(getActivity(), htmlUrl, formsBean.getFormName());
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Chooses compressPath when it is non-empty, else path. Remote ("http" prefix, which also
     * covers https) images are fetched through Glide and copied to DEFAULT_SAVE_IMAGE_PATH under a
     * millisecond timestamp name, and both paths are rewritten to that copy. Local paths pass
     * through unchanged.
     */
    private Observable<LocalMedia> getUrl(LocalMedia media) {
        String url;
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            url = media.getCompressPath();
        } else {
            url = media.getPath();
        }
        if (url.startsWith("http")) {
            try {
                // submit().get() blocks until the download finishes, so this must run off the main
                // thread; both callers subscribe on Schedulers.io.
                File file = Glide.with(getActivity()).asFile().load(url).submit().get();
                long ln = System.currentTimeMillis();
                String newPath = AppConfig.DEFAULT_SAVE_IMAGE_PATH + ln + ".jpg";
                FileUtils.copyFile(file.getPath(), newPath);
                media.setCompressPath(newPath);
                media.setPath(newPath);
                TLog.i("absolutePath", "absolutePath:" + newPath);
                return Observable.just(media);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // Reached only when the download is interrupted or fails.
            return null;
        } else {
            return Observable.just(media);
        }

    }

    /**
     * 下载已上传 图片
     */
    private Observable<List<LocalMedia>> getUrls(List<LocalMedia> media) {
        return Observable.fromIterable(media)
                .flatMap(new Function<LocalMedia, ObservableSource<LocalMedia>>() {
                    @Override
                    public ObservableSource<LocalMedia> apply(LocalMedia media) throws Exception {
                        return getUrl(media);
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<LocalMedia>, ObservableSource<List<LocalMedia>>>() {
                    @Override
                    public ObservableSource<List<LocalMedia>> apply(List<LocalMedia> localMedia) throws Exception {
                        TLog.i("apply", "apply:" + new Gson().toJson(localMedia));
                        return Observable.just(localMedia);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 需要保留在提交的 文件(已存在列表的文件)
     */
    private List<FileInfoBean> getFileInfo() {
        List<FileInfoBean> infoBeanList;
        if (fileList.size() == 0) {
            infoBeanList = new ArrayList<>();
        } else {
            infoBeanList = new ArrayList<>();
            for (MyProcessTaskBean.SubDocBean bean : fileList) {
                FileInfoBean infoBean = new FileInfoBean();
                infoBean.setFileName(bean.getFileName());
                infoBean.setFileOutId(bean.getFileOutId());
                infoBean.setFilePath("/task/single/");
                infoBean.setFileType(bean.getFileType());
                infoBean.setFileVisitUrl(bean.getFileVisitUrl());
                infoBeanList.add(infoBean);
            }
        }
        return infoBeanList;
    }

    /**
     * Builds preview entries from server documents, with the visit URL as both path and compress
     * path.
     */
    private List<LocalMedia> getMediaList(List<MyProcessTaskBean.SubDocBean> list) {
        List<LocalMedia> mediaList = new ArrayList<>();
        for (MyProcessTaskBean.SubDocBean bean : list) {
            LocalMedia media = new LocalMedia();
            media.setPath(bean.getFileVisitUrl());
            media.setCompressPath(bean.getFileVisitUrl());
            mediaList.add(media);
        }
        return mediaList;
    }

    /**
     * 生成json
     */
    private Observable<String> getFileJson(List<FileResultBean> results) {
        return Observable.fromIterable(results)
                .flatMap(new Function<FileResultBean, ObservableSource<FileInfoBean>>() {
                    @Override
                    public ObservableSource<FileInfoBean> apply(FileResultBean fileResultBean) throws Exception {
                        return Observable.just(getFileInfo(fileResultBean));
                    }
                }).toList()
                .flatMapObservable(new Function<List<FileInfoBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(List<FileInfoBean> fileInfoBeans) throws Exception {
                        List<FileInfoBean> infoBeanList = getFileInfo();
                        infoBeanList.addAll(fileInfoBeans);
                        return Observable.just(new Gson().toJson(infoBeanList));
                    }
                });
    }


    /**
     * 生成json
     */
    public Observable<String> getFileJson(FileResultBean results) {
        return Observable.just(results)
                .flatMap(new Function<FileResultBean, ObservableSource<FileInfoBean>>() {
                    @Override
                    public ObservableSource<FileInfoBean> apply(FileResultBean fileResultBean) throws Exception {
                        return Observable.just(getFileInfo(fileResultBean));
                    }
                }).flatMap(new Function<FileInfoBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(FileInfoBean infoBean) throws Exception {
                        List<FileInfoBean> infoBeanList = getFileInfo();
                        infoBeanList.add(infoBean);
                        return Observable.just(new Gson().toJson(infoBeanList));
                    }
                });
    }

    /**
     * Converts an upload result into the submit format: the numeric fileId becomes a string, the
     * type is always "image", and src becomes the visit URL.
     */
    private FileInfoBean getFileInfo(FileResultBean bean) {
        FileInfoBean infoBean = new FileInfoBean();
        infoBean.setFileName(bean.getFileName());
        infoBean.setFileOutId("" + bean.getFileId());
        infoBean.setFilePath("/task/single/");
        infoBean.setFileType("image");
        infoBean.setFileVisitUrl(bean.getSrc());
        return infoBean;
    }

    /**
     * 完成任务
     */
    private void taskCompleteRequest() {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(getActivity(), new Circle(), "正在上传") {
            @Override
            public void onNext(String s) {
                // Uses the same success steps for all three paths: reload the detail, notify other
                // screens with CompleteTaskEvent, and delete the local image copies that getUrl
                // made.
                ToastUtils.makeText(getActivity(), "上传成功");
                requestDet();
                EventBus.getDefault().post(new Events.CompleteTaskEvent());
                FileUtils.deleteFilesInDir(AppConfig.DEFAULT_SAVE_IMAGE_PATH);
            }
        };
        this.addRequest(reqCallBack);
        if (selectList.size() > 0) {
            TLog.i(TAG, "selectList size:" + selectList.size());
            //将已上传的图片换成本地图片
            if (selectList.size() > 1) {
                // Chain order matters: local copies are needed before upload, upload results
                // before the JSON, and the JSON before taskCompleted, so each step feeds the next
                // through flatMap.
                getUrls(selectList)
                        .flatMap(new Function<List<LocalMedia>, ObservableSource<List<FileResultBean>>>() {
                            @Override
                            public ObservableSource<List<FileResultBean>> apply(List<LocalMedia> localMedia) throws Exception {
                                TLog.i("/task/single/", "/task/single/" + ":" + new Gson().toJson(localMedia));
                                // Uploads go to the folder "/task/single/"; the second argument is
                                // its display name, matching the path getFileInfo writes for
                                // existing files.
                                return apiRequest.uploadFiles(localMedia, "/task/single/", "/任务/单例任务/");
                            }
                        })
                        .flatMap(new Function<List<FileResultBean>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(List<FileResultBean> fileResultBeans) throws Exception {
                                return getFileJson(fileResultBeans);
                            }
                        }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String fileJson) throws Exception {
                        return apiRequest.taskCompleted(taskId, htmlContent, fileJson);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reqCallBack);
            } else {
                // With exactly one image, the same steps run on that single entry, using
                // uploadFile and the single-result getFileJson.
                Observable.just(selectList.get(0))
                        .flatMap(new Function<LocalMedia, ObservableSource<LocalMedia>>() {
                            @Override
                            public ObservableSource<LocalMedia> apply(LocalMedia media) throws Exception {
                                return getUrl(media);
                            }
                        })
                        .flatMap(new Function<LocalMedia, ObservableSource<FileResultBean>>() {
                            @Override
                            public ObservableSource<FileResultBean> apply(LocalMedia media) throws Exception {
                                return apiRequest.uploadFile(media, "/task/single/", "/任务/单例任务/");
                            }
                        })
                        .flatMap(new Function<FileResultBean, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(FileResultBean fileResultBean) throws Exception {
                                return getFileJson(fileResultBean);
                            }
                        }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String fileJson) throws Exception {
                        return apiRequest.taskCompleted(taskId, htmlContent, fileJson);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reqCallBack);
            }

        } else {
            // No images to upload: only the existing non-image files are sent, so completing a
            // task still keeps its earlier attachments.
            List<FileInfoBean> infoBeanList = getFileInfo();
            apiRequest.taskCompleted(taskId, htmlContent, new Gson().toJson(infoBeanList)).subscribe(reqCallBack);
        }
    }

    /**
     * 添加图片回调接口
     */
    private GridImageV2Adapter.onAddPicClickListener onAddPicClickListener = new GridImageV2Adapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //打开相册选择
            PictureOptions.showGallery(FragmentComplete.this, themeId, maxSelectNum, selectList);
        }
    };

    /**
     * Handles only RESULT_OK for the picture picker request. The picker result replaces selectList
     * instead of being added to it, and the grid is given the new list and refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
