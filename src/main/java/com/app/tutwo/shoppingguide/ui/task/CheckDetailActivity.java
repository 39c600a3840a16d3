/*
 * Loads one check record by id and lets the user answer it item by item. initData reads the record
 * id and calls getDetQs. The loaded result sets disStatus, configures the button in setButtonState
 * and builds one inflated row per item in setItemInfo. Rows in an editable state get a
 * GridImageListAdapter collected in adapterList; setAddImage and onActivityResult add photos to
 * those adapters. On the button, submitRequest gathers each row's remark and photos, resolves the
 * photos to local files, uploads them, sends the result with recordId and the shop id, then posts
 * an RxBus event and closes the screen.
 */
package com.app.tutwo.shoppingguide.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GridImageDisplayAdapter;
import com.app.tutwo.shoppingguide.adapter.GridImageListAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.bean.body.ShopUploadAfBody;
import com.app.tutwo.shoppingguide.bean.body.ShopUploadBody;
import com.app.tutwo.shoppingguide.bean.response.ShopTaskCallBack;
import com.app.tutwo.shoppingguide.bean.task.MangerDetQsBean;
import com.app.tutwo.shoppingguide.bean.task.ShopItemBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CheckDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    /**
     * Record id from the starting intent, or -1 when the extra is absent; it is used both to load
     * the details and to send the answer.
     */
    private long recordId;
    /**
     * Holds the intent's status at first, but getDetQs overwrites it with the server's value
     * before setItemInfo reads it to decide which rows are editable.
     */
    private String disStatus; //检查状态
    /**
     * Null until getDetQs delivers, so submitRequest depends on the load having finished, since it
     * reads the item ids and shop id from here.
     */
    private MangerDetQsBean detQsBean;
    /**
     * One adapter per editable row, in the order the rows were built. submitRequest and
     * onActivityResult index into it by position.
     */
    private List<GridImageListAdapter> adapterList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each submit, so a second tap does not send the rows twice.
     */
    private List<ShopUploadBody> shopBodyList = new ArrayList<>();
    /**
     * Row index saved by the add-photo click, so onActivityResult knows which adapter gets the
     * picked media.
     */
    private int curAddPostion = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_check_det_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(0);
        mTitle.setTitle("任务检查");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields -1, which is still passed to the load request unchanged.
        recordId = getIntent().getLongExtra("recordId", -1);
        // Only a non-empty status extra replaces the field; the loaded record sets it again
        // anyway.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("status"))){
            disStatus = getIntent().getStringExtra("status");
        }


        getDetQs();


    }


    /**
     * The result arrives through BaseSubscriber, which shows a loading indicator with a Circle
     * style while the request runs.
     */
    private void getDetQs() {
        new TaskCheckRequest().getcheckShopDet(CheckDetailActivity.this, new BaseSubscriber<MangerDetQsBean>(this, "正在加载", new Circle()) {

                    @Override
                    public void onNext(MangerDetQsBean mangerDetQsBean) {
                        // This must run before setItemInfo, because setItemInfo reads the
                        // disStatus field rather than taking it as a parameter.
                        disStatus = mangerDetQsBean.getDisStatus();
                        setButtonState(mangerDetQsBean.getDisStatus());
                        detQsBean = mangerDetQsBean;
                        // approveStatus is passed along so that a rejected approval ("off") makes
                        // rows editable even when disStatus alone would not.
                        setItemInfo(mangerDetQsBean.getItemList(), mangerDetQsBean.getApproveStatus());
                    }
                }
                , recordId);
    }


    /**
     * The button is always made visible first. For a status that matches no branch below, its text
     * and enabled state stay as they were.
     */
    private void setButtonState(String disStatus) {
        btnAdd.setVisibility(View.VISIBLE);

        // "unstart" shows the submit label but keeps it disabled; "undeal", "expire" and "off"
        // enable submitting, and "on" and "none" show a read-only label.
        if ("unstart".equals(disStatus)) {
            btnAdd.setText("提交任务");
            btnAdd.setEnabled(false);
        } else if ("undeal".equals(disStatus)) {
            //检查未开始"待提交"->可编辑状态
            btnAdd.setText("提交任务");
            btnAdd.setEnabled(true);
        } else if ("expire".equals(disStatus)) {
            //已过期->可编辑状态
            btnAdd.setText("提交任务");
            btnAdd.setEnabled(true);
        } else if ("off".equals(disStatus)) {
            //检查未通过"被打回"->可编辑状态
            btnAdd.setText("任务不合格，重新提交");
            btnAdd.setEnabled(true);
        } else if ("on".equals(disStatus)) {
            //检查状态已通过
            btnAdd.setText("已合格");
            btnAdd.setEnabled(false);
        } else if ("none".equals(disStatus)) {
            //待审核
            btnAdd.setText("待审核");
            btnAdd.setEnabled(false);
        }
    }

    @OnClick({R.id.btnAdd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                submitRequest();
                break;
        }
    }

    /**
     * Validates every editable row, builds one ShopUploadBody per row, then runs a single Rx chain
     * that uploads photos and sends the answer. Nothing is sent unless every row passes
     * validation.
     */
    private void submitRequest() {
        shopBodyList.clear();

        // Adapter i is read together with child view i of llContent and item i of detQsBean, so
        // the three are matched purely by position.
        for (int i = 0; i < adapterList.size(); i++) {
            List<LocalMedia> list = adapterList.get(i).getList();
            View childAt = llContent.getChildAt(i);
            EditText etRemark = (EditText) childAt.findViewById(R.id.etRemark);
            // A single empty remark stops the whole submit with a toast before any request starts.
            // For example, with three rows where only the second is blank, no body is sent.
            if(etRemark.getText().toString().length() == 0){
                SimpleToast.show(this, "每个类目下的处理留言不能为空");
                return;
            }
            ShopUploadBody shopBody = new ShopUploadBody();
            shopBody.setItemId(detQsBean.getItemList().get(i).getId());
            shopBody.setRemark(etRemark.getText().toString());
            shopBody.setUrlList(list);
            shopBodyList.add(shopBody);
        }


        // On success, posts "CheckDetail"/"detail" on the RxBus for other screens, then closes.
        // Failures go to BaseSubscriber and leave the screen open.
        Subscriber<String> subscriber = new BaseSubscriber<String>(CheckDetailActivity.this, "正在上传", new Circle()) {
            @Override
            public void onNext(String requestBean) {
                RxBusUtils.get().post("CheckDetail", "detail");
                CheckDetailActivity.this.finish();
            }
        };

        // Each body first has its LocalMedia list turned into local file paths. The results are
        // collected with toList and re-emitted one by one for uploading. With no editable rows,
        // the empty list still flows through both toList steps, so getCheckPassBack is called with
        // an empty item list.
        Observable.from(shopBodyList)
                //转换成body后参数部分
                .flatMap(new Func1<ShopUploadBody, Observable<ShopUploadAfBody>>() {
                    @Override
                    public Observable<ShopUploadAfBody> call(ShopUploadBody shopUploadBody) {
                        TLog.i("ShopUploadAfBody", "ShopUploadAfBody:" + new Gson().toJson(shopUploadBody));
                        return getAfterbody(shopUploadBody);
                    }
                }).toList()
                .flatMap(new Func1<List<ShopUploadAfBody>, Observable<ShopUploadAfBody>>() {
                    @Override
                    public Observable<ShopUploadAfBody> call(List<ShopUploadAfBody> shopUploadAfBodies) {
                        TLog.i("shopUploadAfBodies", "shopUploadAfBodies:" + new Gson().toJson(shopUploadAfBodies));
                        return Observable.from(shopUploadAfBodies);
                    }
                }).flatMap(new Func1<ShopUploadAfBody, Observable<ShopTaskCallBack>>() {
            @Override
            public Observable<ShopTaskCallBack> call(ShopUploadAfBody body) {
                TLog.i("ShopUploadAfBody", "ShopUploadAfBody:" + new Gson().toJson(body));
                Observable<ShopTaskCallBack> observable;
                // A row with no photos skips the upload and gets an empty UploadImageResponse
                // paired with its body. This keeps it in the final list, so its remark is still
                // sent.
                if (body.getUrlList().size() > 0) {
                    //判断数组是否为空，有可能是无照片提交
                    Observable<ShopUploadAfBody> observableAf = Observable.just(body);
                    Observable<UploadImageResponse> imgList = new MyRequest()
                            .taskUpLoadImages(Appcontext.getUser_2().getToken(), body.getUrlList(), "https://upload.example/photo/put");
                    // zip pairs the single body with the single upload response into one
                    // ShopTaskCallBack. If the upload fails, the whole chain errors and nothing is
                    // submitted.
                    observable = Observable.zip(observableAf, imgList, new Func2<ShopUploadAfBody, UploadImageResponse, ShopTaskCallBack>() {
                        @Override
                        public ShopTaskCallBack call(ShopUploadAfBody afBody, UploadImageResponse response) {
                            ShopTaskCallBack callBack = new ShopTaskCallBack(response, afBody);
                            return callBack;
                        }
                    });
                } else {
                    observable = Observable.just(new ShopTaskCallBack(new UploadImageResponse(), body));
                }

                return observable;
            }
        }).flatMap(new Func1<ShopTaskCallBack, Observable<ShopItemBean>>() {
            @Override
            public Observable<ShopItemBean> call(ShopTaskCallBack uploadImageResponse) {
                TLog.i("uploadImageResponse", "uploadImageResponse:" + new Gson().toJson(uploadImageResponse));
                // The uploaded image URLs are joined into one string by StringTools.listToString,
                // alongside the row's item id and remark.
                ShopItemBean itemBean = new ShopItemBean(uploadImageResponse.getAfBody().getItemId(), StringTools.listToString(uploadImageResponse.getResponse().getImgUrl()), uploadImageResponse.getAfBody().getRemark());
                return Observable.just(itemBean);
            }
        }).toList().flatMap(new Func1<List<ShopItemBean>, Observable<String>>() {
            @Override
            public Observable<String> call(List<ShopItemBean> taskitemBeans) {
                // This is the last step; it runs once with every row's ShopItemBean and returns
                // the server's string reply to the subscriber.
                int storeId = detQsBean.getShopId();
                return new TaskCheckRequest().getCheckPassBack(CheckDetailActivity.this, recordId, taskitemBeans, storeId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }

    /**
     * 图片转化成body的urllist部分
     */
    private Observable<ShopUploadAfBody> getAfterbody(ShopUploadBody body) {
        TLog.i("afterBody", "body");
        // Copies the remark and item id, then fills urlList asynchronously. afBody is final
        // because the inner lambda-style callback sets its URL list after all paths resolve.
        final ShopUploadAfBody afBody = new ShopUploadAfBody();
        afBody.setRemark(body.getRemark());
        afBody.setItemId(body.getItemId());
        Observable<ShopUploadAfBody> observable;
        // Each photo is resolved through getUrl, and toList waits for all of them. One failed
        // photo makes this body error, which ends the whole submit.
        if (body.getUrlList().size() > 0) {
            observable = Observable.from(body.getUrlList())
                    .flatMap(new Func1<LocalMedia, Observable<String>>() {
                        @Override
                        public Observable<String> call(LocalMedia localMedia) {
                            return getUrl(localMedia);
                        }
                    }).toList().flatMap(new Func1<List<String>, Observable<ShopUploadAfBody>>() {
                        @Override
                        public Observable<ShopUploadAfBody> call(List<String> strings) {
                            afBody.setUrlList(strings);
                            return Observable.just(afBody);
                        }
                    });
        } else {
            // An empty list, not null, so the later size() check in submitRequest can run on
            // photo-less rows.
            afBody.setUrlList(new ArrayList<String>());

            observable = Observable.just(afBody);
        }


        return observable;
    }


    /**
     * Returns the absolute path of a local cached file for one media entry, or an error Observable
     * if Glide fails.
     */
    private Observable<String> getUrl(LocalMedia localMedia) {

        String path;
        // The compressed path is preferred whenever one is set; otherwise the original path is
        // used.
        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
            path = localMedia.getCompressPath();
        } else {
            path = localMedia.getPath();
        }
        // downloadOnly at SIZE_ORIGINAL fetches the file without resizing. This means remote URLs
        // loaded from the server are cached as local files before upload.
        FutureTarget<File> submit = Glide.with(CheckDetailActivity.this)
                .load(path)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            // get() blocks until Glide finishes. The submit chain is subscribed on
            // Schedulers.io(), so this wait happens off the main thread.
            File file = submit.get();
            String absolutePath = file.getAbsolutePath();
            TLog.i("absolutePath", "absolutePath:" + absolutePath);
            return Observable.just(absolutePath);

        } catch (InterruptedException e) {
            e.printStackTrace();
            // The exception becomes an Rx error rather than being thrown, so it reaches the
            // subscriber's onError through the chain.
            return Observable.error(e);
        } catch (ExecutionException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    /**
     * Inflates one row per item into llContent and fills three image grids: the item's own images,
     * the returned answer, and the approval feedback. Only rows in an editable state add an
     * adapter to adapterList.
     */
    private void setItemInfo(List<MangerDetQsBean.ItemListBean> itemList, String approveStatus) {
        for (int i = 0; i < itemList.size(); i++) {
            MangerDetQsBean.ItemListBean itemListBean = itemList.get(i);
            // The row gets inflated without a parent and added to llContent at the end of the
            // loop, so child order matches item order.
            View view = LayoutInflater.from(this).inflate(R.layout.item_check_det_layout, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvQsContent = (TextView) view.findViewById(R.id.tvQsContent);
            RecyclerView qsRecycler = (RecyclerView) view.findViewById(R.id.recycler_image);

            TextView tvGuideContent = (TextView) view.findViewById(R.id.tvGuideContent);
            RecyclerView sDrecycler = (RecyclerView) view.findViewById(R.id.sDrecycler);
            LinearLayout llSd = (LinearLayout) view.findViewById(R.id.llSd);
            EditText etRemark = (EditText) view.findViewById(R.id.etRemark);

            TextView tvApprove = (TextView) view.findViewById(R.id.tvApprove);
            RecyclerView recyclerApprove = (RecyclerView) view.findViewById(R.id.recyclerApprove);
            LinearLayout ll_approve = (LinearLayout) view.findViewById(R.id.ll_approve);

            recyclerApprove.setHasFixedSize(true);
            recyclerApprove.setNestedScrollingEnabled(false);
            // Titles are numbered from 1, so item index 0 shows as "巡店问题1".
            tvTitle.setText("巡店问题" + (i + 1));
            tvQsContent.setText(itemListBean.getDescription());
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            qsRecycler.setLayoutManager(manager);

            FullyGridLayoutManager sdmanager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            sDrecycler.setLayoutManager(sdmanager);

            //审核回馈的View加载
            FullyGridLayoutManager approvemanager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            recyclerApprove.setLayoutManager(approvemanager);


            //加载巡店task的图片
            String itemImgUrl = itemListBean.getItemImgUrl();
            // The item's image string is split into URLs. Each URL is used as both path and
            // compressed path, so previews and getUrl find it either way.
            List<String> qsUrl = StringTools.stringToListN(itemImgUrl);
            final List<LocalMedia> qStMedia = new ArrayList<>();
            TLog.i(TAG, "qsUrl:" + qsUrl.size());
            if (qsUrl != null && qsUrl.size() > 0) {
                for (String url : qsUrl) {
                    LocalMedia bean = new LocalMedia();
                    bean.setCompressPath(url);
                    bean.setPath(url);
                    qStMedia.add(bean);
                }
            }

            final GridImageDisplayAdapter imgAdapter = new GridImageDisplayAdapter(this);
            imgAdapter.setList(qStMedia);
            qsRecycler.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    PictureConfig.getInstance().externalPicturePreview(CheckDetailActivity.this, position, qStMedia);
                }
            });

            //加载回传的图片和留言
            MangerDetQsBean.ItemListBean.PassBackInfoBean passBackInfo = itemListBean.getPassBackInfo();


            llSd.setVisibility(View.VISIBLE);
            final List<LocalMedia> sDtMedia = new ArrayList<>();
            List<String> sdUrl = StringTools.stringToListN(passBackInfo.getImgUrl());
            if (sdUrl != null && sdUrl.size() > 0) {
                for (String url : sdUrl) {
                    LocalMedia bean = new LocalMedia();
                    bean.setPath(url);
                    bean.setCompressPath(url);
                    bean.setType(1);
                    sDtMedia.add(bean);
                }
            }
            // A row is editable when disStatus is "undeal", "off" or "expire", or when
            // approveStatus is "off". Otherwise the stored remark and images are shown read-only.
            if ("undeal".equals(disStatus) || "off".equals(disStatus) || "expire".equals(disStatus) || "off".equals(approveStatus)) {
                //检查未开始"待提交"->可编辑状态
                //检查未通过"被打回"->可编辑状态
                etRemark.setVisibility(View.VISIBLE);
                tvGuideContent.setVisibility(View.GONE);
                etRemark.setText(passBackInfo.getRemark());
                final GridImageListAdapter edImageAdapter = new GridImageListAdapter(this);
                edImageAdapter.setList(sDtMedia);
                // The adapter is added in row order, so its position in adapterList is the count
                // of earlier editable rows.
                adapterList.add(edImageAdapter);
                // Passes the row index i, which the add-photo callback later uses as an index into
                // adapterList.
                setAddImage(edImageAdapter, i);

                sDrecycler.setAdapter(edImageAdapter);
                edImageAdapter.setOnItemClickListener(new GridImageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // Previews from edImageAdapter.getList() instead of sDtMedia, so images
                        // added or removed after setup are shown.
                        PictureConfig.getInstance().externalPicturePreview(CheckDetailActivity.this, position, edImageAdapter.getList());
                    }
                });


            } else {
                etRemark.setVisibility(View.GONE);
                tvGuideContent.setVisibility(View.VISIBLE);
                tvGuideContent.setText(passBackInfo.getRemark());
                final GridImageDisplayAdapter sDimgAdapter = new GridImageDisplayAdapter(this);
                sDimgAdapter.setList(sDtMedia);
                sDrecycler.setAdapter(sDimgAdapter);
                sDimgAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        PictureConfig.getInstance().externalPicturePreview(CheckDetailActivity.this, position, sDtMedia);
                    }
                });

            }


            //加载审核回馈评论
            String approveRemark = passBackInfo.getApproveRemark();
            // TextUtils.isEmpty treats null as empty, so the approval block is hidden only when
            // both the remark and the image string are null or empty.
            if (TextUtils.isEmpty(approveRemark) && TextUtils.isEmpty(passBackInfo.getApproveImgUrl())) {
                ll_approve.setVisibility(View.GONE);
            } else {
                ll_approve.setVisibility(View.VISIBLE);
                tvApprove.setText(approveRemark);

                final List<LocalMedia> approveMedia = new ArrayList<>();

                List<String> approveUrl = StringTools.stringToListN(passBackInfo.getApproveImgUrl());
                if (approveUrl != null && approveUrl.size() > 0) {
                    for (String url : approveUrl) {
                        LocalMedia bean = new LocalMedia();
                        bean.setCompressPath(url);
                        bean.setPath(url);
                        bean.setCompressPath(url);
                        approveMedia.add(bean);
                    }
                }
                final GridImageDisplayAdapter approveAdapter = new GridImageDisplayAdapter(this);
                approveAdapter.setList(approveMedia);
                recyclerApprove.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        PictureConfig.getInstance().externalPicturePreview(CheckDetailActivity.this, position, approveMedia);

                    }
                });

            }


            //添加到布局中显示
            llContent.addView(view);


        }
    }

    /**
     * Wires one editable grid's add and delete clicks. It remembers which row was clicked before
     * opening the camera, because the picked media come back in onActivityResult.
     */
    private void setAddImage(final GridImageListAdapter imgAdapter, final int index) {
        imgAdapter.setOnAddPickClickListenter(new GridImageListAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type, int position) {
                // Set on every click, including deletes, so curAddPostion always reflects the most
                // recently touched row.
                curAddPostion = index;
                switch (type) {
                    case 0:
                        // 添加图片
                        PictureConfig.getInstance().init(PictureOptions.getImageOption(CheckDetailActivity.this, imgAdapter.getList())).startOpenCamera(CheckDetailActivity.this);
                        break;
                    case 1:
                        // 删除图片
                        imgAdapter.getList().remove(position);
                        imgAdapter.setList(imgAdapter.getList());
                        imgAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }

    /**
     * Handles only a successful result with request code 6 and non-null data. Other results are
     * left to the superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 6 && data != null) {
            List<LocalMedia> selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
            if (selectMedia != null && adapterList.size() > 0) {
                // The selected media are appended to the existing list of the row at
                // curAddPostion. For example, two existing photos plus one picked give three, and
                // notifyDataSetChanged redraws the whole grid.
                List<LocalMedia> list = adapterList.get(curAddPostion).getList();
                list.addAll(selectMedia);
                adapterList.get(curAddPostion).setList(list);
                adapterList.get(curAddPostion).notifyDataSetChanged();
            }
        }
    }
}
