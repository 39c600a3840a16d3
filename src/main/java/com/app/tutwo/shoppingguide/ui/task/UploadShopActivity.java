/*
 * Lets a shop guide review and resubmit the photos and notes for each item of a shop task check,
 * then upload them. initData reads recordId and requests the task's passback data. setItemInfo
 * builds one row per item with an editable image grid, and the grids are kept in adapterList in
 * item order. curAddPostion records which grid opened the camera, so onActivityResult knows where
 * to append the new pictures. On upload, dealTaskRequest runs an Rx chain on the io thread:
 * resolve each image to a local file, upload the files per item, and submit the resulting image
 * URLs, remarks and item ids in one request.
 */
package com.app.tutwo.shoppingguide.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.app.tutwo.shoppingguide.bean.task.ShopItemBean;
import com.app.tutwo.shoppingguide.bean.task.ShoptTaskPassBackBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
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

/**
 * Indexes are kept aligned across three sources: position i in adapterList, child i of ll_content,
 * and element i of the passback item list. Upload depends on this alignment.
 */
public class UploadShopActivity extends BaseActivity{

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.btnUpload)
    Button btnUpload;
    private TextView rightText;
    /**
     * Holds one image adapter per task item, appended in item order by setItemInfo. Upload
     * validation and body building walk this list by index.
     */
    private List<GridImageListAdapter> adapterList = new ArrayList<>();
    /**
     * Stays null until the passback request delivers data. Until then the upload button stays in
     * its layout default state, because it is only made visible in onNext.
     */
    private ShoptTaskPassBackBean taskPassBackBean;
    /**
     * Defaults to -1 when the intent carries no "recordId" extra. It is later sent as the record
     * to resubmit.
     */
    private long recordId;
    /**
     * Rebuilt from scratch on every upload attempt, holding one body per item.
     */
    private List<ShopUploadBody> shopBodyList = new ArrayList<>();
    @Override
    protected int getContentView() {
        return R.layout.activity_upload_task_img;    }

    @Override
    protected void initWidget() {

        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("任务检查");
        mTitle.setTitleSize(17f);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void initData() {
        // A missing extra yields the -1 sentinel, which the following check treats as invalid.
        recordId = getIntent().getLongExtra("recordId",-1);
        if(recordId == -1){
            finish();
        }
        getItemPassback();
    }

    /**
     * Written when a grid's add or remove callback fires, and read in onActivityResult. The camera
     * result therefore lands in the grid that was last touched before the camera opened.
     */
    private int curAddPostion = 0;
    private void getItemPassback(){
        new TaskCheckRequest().getShopPassBack(this, new BaseSubscriber<ShoptTaskPassBackBean>(this,"正在加载",new Circle()) {
            @Override
            public void onNext(ShoptTaskPassBackBean shoptTaskPassBackBean) {
                // Only non-null data reveals the upload button. If the response is null, the
                // screen stays without an upload action.
                if(shoptTaskPassBackBean != null){
                    taskPassBackBean = shoptTaskPassBackBean;
                    btnUpload.setVisibility(View.VISIBLE);
                    if("off".equals(shoptTaskPassBackBean.getDisStatus())){ //审核不通过
                        llTopLayout.setVisibility(View.VISIBLE);
                        tvStatus.setText("不合格");
                        tvGuide.setText(taskPassBackBean.getDealGuiderRealName());
                    }
                    List<ShoptTaskPassBackBean.ItemListBean> taskList = shoptTaskPassBackBean.getItemList();
                    setItemInfo(taskList);
                }
            }
        },recordId);
    }

    /**
     * index is the item's row position, captured in the closure so that later camera results can
     * be routed back to this adapter.
     */
    private void setAddImage(final GridImageListAdapter imgAdapter,final int index){
        imgAdapter.setOnAddPickClickListenter(new GridImageListAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type, int position) {
                curAddPostion = index;
                // Type 0 opens the camera with the grid's current list in the picker options. Type
                // 1 deletes the picture at position.
                switch (type) {
                    case 0:
                        // 打开相机
                        PictureConfig.getInstance().init(PictureOptions.getImageOption(UploadShopActivity.this,imgAdapter.getList())).startOpenCamera(UploadShopActivity.this);
                        break;
                    case 1:
                        // The list is edited in place and re-set on the adapter before notifying,
                        // so the grid and its backing list stay the same object.
                        imgAdapter.getList().remove(position);
                        imgAdapter.setList(imgAdapter.getList());
                        imgAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }


    /**
     * Inflates one row per item and appends it to ll_content. For example, with three items, rows
     * 0 to 2 are added, labelled 1 to 3, and adapterList gains three adapters in the same order.
     */
    private void setItemInfo(List<ShoptTaskPassBackBean.ItemListBean> taskList){
        for (int i = 0; i < taskList.size(); i++) {
            View view = LayoutInflater.from(UploadShopActivity.this).inflate(R.layout.upload_task_item_layout,null);
            TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            TextView tv_add_message = (TextView) view.findViewById(R.id.tv_add_message);
            TextView tvPostion = (TextView) view.findViewById(R.id.tvPostion);
            final TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
            final LinearLayout ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
            LinearLayout ll_approve = (LinearLayout) view.findViewById(R.id.ll_approve);
            TextView tv_deal_message = (TextView) view.findViewById(R.id.tv_deal_message);
            RecyclerView recycler_image =(RecyclerView) view.findViewById(R.id.recycler_image);
            RecyclerView recyclerApprove = (RecyclerView) view.findViewById(R.id.recyclerApprove);
            recycler_image.setHasFixedSize(true);
            recycler_image.setNestedScrollingEnabled(false);
            recyclerApprove.setHasFixedSize(true);
            recyclerApprove.setNestedScrollingEnabled(false);
            tv_type_name.setText(taskList.get(i).getName());
            // Shows a 1-based item number beside the name.
            tvPostion.setText(""+(i+1));
            // The remark and approval remark come from the item's earlier submission and prefill
            // the row.
            final String remark =  taskList.get(i).getPassBackInfo().getRemark();
            final String approveRemark = taskList.get(i).getPassBackInfo().getApproveRemark();

            // Each row gets its own lists, so pictures never leak between items.
            final List<LocalMedia> selectMedia = new ArrayList<>();
            final List<LocalMedia> approveMedia = new ArrayList<>();
            //添加留言
            tv_add_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup receives the current message text as its starting value. Its
                    // result replaces the text and reveals the message area.
                    PopWindowUtils.showmsgPop(UploadShopActivity.this, new PopWindowUtils.OnSelectResultListenter() {
                        @Override
                        public void onSelectResutListenter(String result) {
                            ll_message.setVisibility(View.VISIBLE);
                            tv_message.setText(result);
                        }
                    },tv_message.getText().toString());
                }
            });
            //留言显示或隐藏
            if(TextUtils.isEmpty(remark)){
                ll_message.setVisibility(View.GONE);
            }else {
                ll_message.setVisibility(View.VISIBLE);
                tv_message.setText(remark);
            }

            //领班审核信息显示
            if(TextUtils.isEmpty(approveRemark)&&TextUtils.isEmpty(taskList.get(i).getPassBackInfo().getApproveImgUrl())){
                ll_approve.setVisibility(View.GONE);
            }else {
                ll_approve.setVisibility(View.VISIBLE);
                // When only approval images exist, the remark shows the placeholder text instead
                // of staying blank.
                tv_deal_message.setText(TextUtils.isEmpty(approveRemark)?"无":approveRemark);
                FullyGridLayoutManager approvemanager = new FullyGridLayoutManager(UploadShopActivity.this, 4, GridLayoutManager.VERTICAL, false);
                recyclerApprove.setLayoutManager(approvemanager);
                // Approval images are read-only. They go into a display adapter, not into
                // adapterList, so they are never validated or uploaded.
                List<String> approveUrl = StringTools.stringToListN(taskList.get(i).getPassBackInfo().getApproveImgUrl());
                // The conversion result is null-checked before use.
                if(approveUrl!=null){
                    for(String url : approveUrl){
                        LocalMedia bean = new LocalMedia();
                        bean.setPath(url);
                        bean.setCompressPath(url);
                        approveMedia.add(bean);
                    }
                }
                GridImageDisplayAdapter displayAdapter = new GridImageDisplayAdapter(UploadShopActivity.this);
                displayAdapter.setList(approveMedia);
                recyclerApprove.setAdapter(displayAdapter);
                displayAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        PictureConfig.getInstance().externalPicturePreview(UploadShopActivity.this, position, approveMedia);
                    }
                });
            }

            //上传图片
            FullyGridLayoutManager manager = new FullyGridLayoutManager(UploadShopActivity.this, 4, GridLayoutManager.VERTICAL, false);
            recycler_image.setLayoutManager(manager);
            // Previously submitted image URLs seed the editable grid, so a resubmission keeps them
            // unless the user removes them.
            if(taskList.get(i).getPassBackInfo().getImgUrl() != null){
                List<String> imgUrl = StringTools.stringToListN(taskList.get(i).getPassBackInfo().getImgUrl());
                for(String url : imgUrl){
                    LocalMedia bean = new LocalMedia();
                    bean.setCompressPath(url);
                    bean.setPath(url);
                    // Marks each seeded entry with media type 1.
                    bean.setType(1);
                    selectMedia.add(bean);
                }
            }
            final GridImageListAdapter imgAdapter = new GridImageListAdapter(UploadShopActivity.this);
            // Must be added before setAddImage uses index i, so that adapterList.get(i) is this
            // row's adapter.
            adapterList.add(imgAdapter);
            imgAdapter.setList(selectMedia);
            setAddImage(imgAdapter,i);
            recycler_image.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new GridImageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    PictureConfig.getInstance().externalPicturePreview(UploadShopActivity.this, position, imgAdapter.getList());
                }
            });
            // Appended last, so child i of ll_content matches adapterList index i.
            ll_content.addView(view);

        }
    }

    @OnClick({R.id.btnUpload})
    public void onViewCLick(View view){
        switch (view.getId()){
            case R.id.btnUpload:
                dealTaskRequest();
                break;
        }
    }

    /**
     * Copies itemId and remark unchanged. When there are pictures, it swaps each picture for the
     * local file path Glide resolves for it and collects the paths into one list. With no
     * pictures, it emits at once with an empty URL list, so the item is still submitted.
     */
    private Observable<ShopUploadAfBody> getAfterbody(ShopUploadBody body){
        TLog.i("afterBody","body");
        final ShopUploadAfBody afBody = new ShopUploadAfBody();
        afBody.setRemark(body.getRemark());
        afBody.setItemId(body.getItemId());
        if(body.getUrlList().size() > 0){
            return Observable.from(body.getUrlList()).flatMap(new Func1<LocalMedia, Observable<String>>() {
                @Override
                public Observable<String> call(LocalMedia list) {
                    return getUrl(list);
                }
            }).toList().flatMap(new Func1<List<String>, Observable<ShopUploadAfBody>>() {
                    @Override
                    public Observable<ShopUploadAfBody> call(List<String> integers) {
                        afBody.setUrlList(integers);
                    return Observable.just(afBody);
                }
            });
        }else{
            afBody.setUrlList(new ArrayList<String>());
            return Observable.just(afBody);
        }
    }
    /**
     * target.get() blocks until Glide has the file. This works here only because the whole upload
     * chain is subscribed on the io scheduler. A failure is turned into an error Observable, which
     * ends the whole upload chain.
     */
    private Observable<String> getUrl(LocalMedia list){
        // The compress path holds either a local capture path or a remote URL from earlier data.
        // downloadOnly gives a file in both cases.
        FutureTarget<File> target = Glide.with(this)
                .load(list.getCompressPath())
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File file = target.get();
            String absolutePath = file.getAbsolutePath();
            TLog.i("absolutePath","absolutePath:"+absolutePath);
            return Observable.just(absolutePath);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return Observable.error(e);
        } catch (ExecutionException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }
    private void dealTaskRequest(){
        //验证数据是否全
        if(taskPassBackBean != null && taskPassBackBean.getPassbackImg() == 1){
            for (int k = 0; k < adapterList.size(); k++) {
                List<LocalMedia> beans  = adapterList.get(k).getList();
                if(beans.size() == 0){
                    SimpleToast.show(UploadShopActivity.this,"每个类目下面至少要有一张图片");
                    return;
                }
            }
        }
        // Clearing here keeps repeated taps from sending duplicate bodies.
        shopBodyList.clear();
        for (int i = 0; i < adapterList.size(); i++) {

            List<LocalMedia> beans  = adapterList.get(i).getList();
            // Reads the message from the row view, not from the data, so popup edits made on this
            // screen are included.
            View ll_type_message = ll_content.getChildAt(i);
            TextView tv_message_result = (TextView) ll_type_message.findViewById(R.id.tv_message);
            ShopUploadBody body = new ShopUploadBody();
            // Item id is taken by the same index as the adapter and the row.
            body.setItemId(taskPassBackBean.getItemList().get(i).getId());
            body.setRemark(tv_message_result.getText().toString());
            body.setUrlList(beans);
            shopBodyList.add(body);

        }
        // On success, closes the shop detail screen if it is open and posts "shopTask" on the Rx
        // bus so a listening list can refresh. It then closes this screen.
        Subscriber<String> subscriber = new BaseSubscriber<String>(this, "正在上传", new Circle()) {
            @Override
            public void onNext(String s) {
                SimpleToast.show(UploadShopActivity.this, "回传成功");
                if (AppManager.getActivity(ShopDetailActivity.class) != null) {
                    AppManager.getActivity(ShopDetailActivity.class).finish();
                }
                RxBusUtils.get().post("shopTask", "shopTaskList");
                finish();
            }
        };

         Observable.from(shopBodyList).flatMap(new Func1<ShopUploadBody, Observable<ShopUploadAfBody>>() {
            @Override
            public Observable<ShopUploadAfBody> call(ShopUploadBody shopUploadBody) {
                TLog.i("ShopUploadAfBody","ShopUploadAfBody:" + new Gson().toJson(shopUploadBody));
                return getAfterbody(shopUploadBody);
            }
        }).toList().flatMap(new Func1<List<ShopUploadAfBody>, Observable<ShopUploadAfBody>>() {
            @Override
            public Observable<ShopUploadAfBody> call(List<ShopUploadAfBody> afBodies) {
                TLog.i("shopUploadAfBodies","shopUploadAfBodies:"+new Gson().toJson(afBodies));
                return Observable.from(afBodies);
            }
        }).flatMap(new Func1<ShopUploadAfBody, Observable<ShopTaskCallBack>>() {
            @Override
            public Observable<ShopTaskCallBack> call(ShopUploadAfBody shopUploadAfBody) {
                TLog.i("ShopUploadAfBody","ShopUploadAfBody:" + new Gson().toJson(shopUploadAfBody));
                //上传图片
                if(shopUploadAfBody.getUrlList().size() > 0) {
                    Observable<ShopUploadAfBody> afBodyObservable = Observable.just(shopUploadAfBody);
                    Observable<UploadImageResponse> uploadObservable =  new MyRequest().taskUpLoadImages( Appcontext.getUser_2().getToken(),shopUploadAfBody.getUrlList(), "https://api.retail-office.example/photo/put");
                   return Observable.zip(afBodyObservable, uploadObservable, new Func2<ShopUploadAfBody, UploadImageResponse, ShopTaskCallBack>() {
                                @Override
                                public ShopTaskCallBack call(ShopUploadAfBody afBody, UploadImageResponse response) {
                                    return new ShopTaskCallBack(response,afBody);
                                }
                            });
                }else{
                    // Items without pictures skip the upload and carry an empty response, so every
                    // item still yields one callback.
                    return Observable.just(new ShopTaskCallBack(new UploadImageResponse(),shopUploadAfBody));
                }
            }
        }).flatMap(new Func1<ShopTaskCallBack, Observable<ShopItemBean>>(){

             @Override
             public Observable<ShopItemBean> call(ShopTaskCallBack uploadImageResponse) {
                 TLog.i("uploadImageResponse","uploadImageResponse:"+new Gson().toJson(uploadImageResponse));
                 // The server-returned image URLs are joined into one string for the item bean.
                 return Observable.just(new ShopItemBean(uploadImageResponse.getAfBody().getItemId(), StringTools.listToString(uploadImageResponse.getResponse().getImgUrl()), uploadImageResponse.getAfBody().getRemark()));
             }
         }).toList().flatMap(new Func1<List<ShopItemBean>, Observable<String>>() {
             @Override
             public Observable<String> call(List<ShopItemBean> beans) {
                 return new TaskCheckRequest().putShopTaskPass(UploadShopActivity.this,recordId, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()),beans);
             }
         }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()). subscribe(subscriber);

     }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null){
            switch (requestCode) {
                // Only request code 6 is handled. Other results, and cancelled picks, are ignored.
                case 6:
                    // 图片选择结果回调
                    List<LocalMedia> selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                    // New pictures are appended to the grid recorded in curAddPostion, so existing
                    // pictures in that grid are kept.
                    if(selectMedia != null && adapterList.size()>0) {
                        List<LocalMedia> mediaList = adapterList.get(curAddPostion).getList();
                        mediaList.addAll(selectMedia);
                        adapterList.get(curAddPostion).setList(mediaList);
                        adapterList.get(curAddPostion).notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
