/*
 * Shows a task-check screen: it reads a record id from the intent, fetches that record's pass-back
 * data, and adds one row per item to ll_content with the item's name, number, remark, existing
 * photos and any approval feedback. Each row gets its own GridImageListAdapter, stored in
 * adapterList in the same order as taskBean's item list and the inflated rows, and the code relies
 * on that shared index everywhere. curAddPostion records which row opened the camera, so the
 * result coming back in onActivityResult is appended to that row. The upload button builds one
 * ShopUploadBody per row and runs an Rx chain on an io thread: it resolves each photo to a local
 * file through Glide, uploads each row's files, collects one ShopItemBean per row and posts them
 * all in a single task request.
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
import com.app.tutwo.shoppingguide.bean.task.TaskPassBackBean;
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
import com.github.ybq.android.spinkit.style.ThreeBounce;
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

public class UploadImageNewActivity extends BaseActivity {
    /**
     * 每个类目下的照片数据
     */
    private List<GridImageListAdapter> adapterList = new ArrayList<>();

    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.btnUpload)
    Button btnUpload;

    /**
     * Read from the intent in initData and passed to both the pass-back fetch and the final task
     * post.
     */
    private long recordId;

    /**
     * 现在的顺序位置
     */
    private int curAddPostion = 0;

    /**
     * Rebuilt from scratch on every upload click; it holds the raw per-row selection before the
     * photos are resolved to file paths.
     */
    private List<ShopUploadBody> shopBodyList = new ArrayList<>();

    /**
     * 任务详细属性
     */
    private TaskPassBackBean taskBean;

    /**
     * Holds the inflated item rows; dealTaskRequest finds each row's remark through getChildAt(i).
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;

    @BindView(R.id.tvGuide)
    TextView tvGuide;

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @Override
    protected int getContentView() {
        return R.layout.activity_upload_task_img;
    }

    /**
     * Sets up the title bar; its left button just closes the screen without uploading.
     */
    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("任务检查");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadImageNewActivity.this.finish();
            }
        });
    }

    /**
     * Only the upload button is bound, and each click starts a complete new upload.
     */
    @OnClick({R.id.btnUpload})
    public void onViewCLick(View view){
        switch (view.getId()){
            case R.id.btnUpload:
                dealTaskRequest();
                break;
        }

    }


    /**
     * Copies the remark and item id, then turns every LocalMedia of the row into a local file path
     * through getUrl and stores the collected paths on afBody. A row with no photos gets an empty
     * list rather than none, so the later getUrlList().size() check always has a list to read.
     */
    private Observable<ShopUploadAfBody> getAfterbody(final ShopUploadBody body){
        TLog.i("afterBody","body");
        final ShopUploadAfBody afBody = new ShopUploadAfBody();
        afBody.setRemark(body.getRemark());
        afBody.setItemId(body.getItemId());
        Observable<ShopUploadAfBody> observer;
        if (body.getUrlList().size()>0){
             observer = Observable.from(body.getUrlList())
                    .flatMap(new Func1<LocalMedia, Observable<String>>() {
                        @Override
                        public Observable<String> call(LocalMedia localMedia) {
                            return getUrl(localMedia);
                        }
                    })
                    .toList()
                    .flatMap(new Func1<List<String>, Observable<ShopUploadAfBody>>() {
                        @Override
                        public Observable<ShopUploadAfBody> call(List<String> strings) {
                            afBody.setUrlList(strings);
                            return Observable.just(afBody);
                        }
                    });
        }else {
            afBody.setUrlList(new ArrayList<String>());
             observer = Observable.just(afBody);
        }
        return observer;
    }

    /**
     * Blocks on future.get() until Glide has the file behind the compress path. For a server URL,
     * as used by rows pre-filled from the pass-back data, that means downloading it. This is only
     * called inside the chain that is subscribed on Schedulers.io(), so the wait is off the main
     * thread. An interrupt or a load failure becomes Observable.error, which ends the whole upload
     * chain.
     */
    private Observable<String> getUrl(LocalMedia media){
        FutureTarget<File> future = Glide.with(this)
                .load(media.getCompressPath())
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File file = future.get();
            String absolutePath = file.getAbsolutePath();//这个路径就是图片所在的路径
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

    /**
     * Checks the input, builds the per-row bodies, and runs the upload and post pipeline. Example:
     * two items, row 0 with 2 photos and row 1 with none. If getPassbackImg() is 1, row 1 stops
     * the click with a toast. Otherwise row 0 resolves 2 paths and is uploaded, row 1 skips the
     * upload, and both become ShopItemBeans in one postTask call.
     */
    private void dealTaskRequest(){
        // The per-row minimum of one photo is enforced only when getPassbackImg() equals 1; any
        // other value lets empty rows through.
        if (taskBean.getPassbackImg() == 1){
            //目前需要验证每个类目下面至少有一张图片
            for (int k=0;k<adapterList.size();k++){
                List<LocalMedia> list = adapterList.get(k).getList();
                if (list.size()==0){
                    SimpleToast.show(this,"每个类目下面至少要有一张图片");
                    return;
                }
            }
        }

        // Cleared so that a second click does not send the rows of the first click again.
        shopBodyList.clear();

        for (int i=0;i<adapterList.size();i++){
            List<LocalMedia> list = adapterList.get(i).getList();
            // The remark is whatever tv_message currently shows: the server remark set in
            // getPassBack or a reason picked later in the popup. Finding it by index assumes row i
            // of ll_content belongs to adapter i.
            TextView tvRemark = (TextView) ll_content.getChildAt(i).findViewById(R.id.tv_message);
            //这里包含了itemId
            ShopUploadBody body = new ShopUploadBody();
            // The item id comes from taskBean by the same index, which ties each body to its item.
            body.setItemId(taskBean.getItemList().get(i).getId());
            body.setRemark(tvRemark.getText().toString());
            body.setUrlList(list);
            shopBodyList.add(body);
        }


        // Runs on the main thread after the server accepts the task. If a DisplayCheckActivity is
        // open it is closed, a "task" bus event tells listeners to refresh the task list, and this
        // screen finishes.
        Subscriber<String> callback = new BaseSubscriber<String>(this,"正在上传",new Circle()) {
            @Override
            public void onNext(String s) {
                if (AppManager.getActivity(DisplayCheckActivity.class)!=null)
                    AppManager.getActivity(DisplayCheckActivity.class).finish();

                RxBusUtils.get().post("task","taskList");
                SimpleToast.show(UploadImageNewActivity.this,"回传成功");
                UploadImageNewActivity.this.finish();
            }
        };


         /*
        集中处理
* */
        Observable.from(shopBodyList)
                .flatMap(new Func1<ShopUploadBody, Observable<ShopUploadAfBody>>() {
                    @Override
                    public Observable<ShopUploadAfBody> call(ShopUploadBody shopUploadBody) {
                        TLog.i("ShopUploadAfBody","ShopUploadAfBody:"+ new Gson().toJson(shopUploadBody));
                        return getAfterbody(shopUploadBody);
                    }
                })
                .toList()
                .flatMap(new Func1<List<ShopUploadAfBody>, Observable<ShopUploadAfBody>>() {
                    @Override
                    public Observable<ShopUploadAfBody> call(List<ShopUploadAfBody> shopUploadAfBodies) {
                        TLog.i("shopUploadAfBodies","shopUploadAfBodies:"+ new Gson().toJson(shopUploadAfBodies));
                        return Observable.from(shopUploadAfBodies);
                    }
                })
                .flatMap(new Func1<ShopUploadAfBody, Observable<ShopTaskCallBack>>() {
                    @Override
                    public Observable<ShopTaskCallBack> call(ShopUploadAfBody shopUploadAfBody) {
                        TLog.i("ShopUploadAfBody","ShopUploadAfBody:"+ new Gson().toJson(shopUploadAfBody));
                        Observable<ShopTaskCallBack> observable ;
                        // Only rows with files are uploaded. Zip pairs the row's body with its own
                        // upload response, so each response stays tied to its item even if uploads
                        // finish in a different order.
                        if (shopUploadAfBody.getUrlList().size()>0){
                            Observable<ShopUploadAfBody> afBodyObservable = Observable.just(shopUploadAfBody);
                            Observable<UploadImageResponse> uploadObservable = new MyRequest().taskUpLoadImages(Appcontext.getUser_2().getToken(), shopUploadAfBody.getUrlList(), "https://api.example/photo/put");
                            observable = Observable.zip(afBodyObservable, uploadObservable, new Func2<ShopUploadAfBody, UploadImageResponse, ShopTaskCallBack>() {
                                @Override
                                public ShopTaskCallBack call(ShopUploadAfBody shopUploadAfBody, UploadImageResponse uploadImageResponse) {
                                    return new ShopTaskCallBack(uploadImageResponse,shopUploadAfBody);
                                }
                            });
                        }else {
                            // A row without photos skips the network upload and gets an empty
                            // UploadImageResponse, so it still yields a ShopItemBean carrying its
                            // item id and remark.
                            observable = Observable.just(new ShopTaskCallBack(new UploadImageResponse(),shopUploadAfBody));
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<ShopTaskCallBack, Observable<ShopItemBean>>() {
                    @Override
                    public Observable<ShopItemBean> call(ShopTaskCallBack uploadImageResponse) {
                        TLog.i("uploadImageResponse","uploadImageResponse:"+ new Gson().toJson(uploadImageResponse));
                        // Each row becomes one ShopItemBean from its item id, the image URLs
                        // returned by the upload joined by StringTools.listToString, and its
                        // remark.
                        return Observable.just(new ShopItemBean(uploadImageResponse.getAfBody().getItemId(), StringTools.listToString(uploadImageResponse.getResponse().getImgUrl()),uploadImageResponse.getAfBody().getRemark()));
                    }
                })
                .toList()
                .flatMap(new Func1<List<ShopItemBean>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<ShopItemBean> taskitemBeans) {
                        // The second toList makes sure exactly one post is sent, carrying every
                        // row's bean. The shop id string is parsed with Integer.valueOf, so a
                        // non-numeric value throws here and the chain ends in the subscriber's
                        // error path.
                        return new TaskCheckRequest().postTask(UploadImageNewActivity.this,recordId,Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()),taskitemBeans);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads the record's pass-back data and builds the rows. taskBean is assigned only here, and a
     * null response leaves the screen with no rows and the button unchanged.
     */
    private void getPassBack(){
        new TaskCheckRequest().getPassBack(this, new BaseSubscriber<TaskPassBackBean>(this,"玩命加载",new ThreeBounce()) {
            @Override
            public void onNext(TaskPassBackBean taskPassBackBean) {
                if (taskPassBackBean!=null){
                    taskBean = taskPassBackBean;
                    //按钮任务出现
                    btnUpload.setVisibility(View.VISIBLE);

                    // A dis-status of "off" shows the top banner, with the status text "不合格" and
                    // the name of the guider who handled it.
                    if ("off".equals(taskPassBackBean.getDisStatus())){
                        llTopLayout.setVisibility(View.VISIBLE);
                        tvStatus.setText("不合格");
                        tvGuide.setText(taskPassBackBean.getDealGuiderRealName());
                    }

                    final List<TaskPassBackBean.ItemListBean> itemList = taskPassBackBean.getItemList();
                    for (int i=0; i< itemList.size(); i++) {
                        View inflate = LayoutInflater.from(UploadImageNewActivity.this).inflate(R.layout.upload_task_item_layout, null);

                        TextView tv_type_name = (TextView) inflate.findViewById(R.id.tv_type_name);
                        TextView tv_add_message = (TextView) inflate.findViewById(R.id.tv_add_message);
                        /**
                         * 序号数据
                         */
                        TextView tvPostion = (TextView) inflate.findViewById(R.id.tvPostion);
                        final TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
                        final LinearLayout ll_message = (LinearLayout) inflate.findViewById(R.id.ll_message);
                        LinearLayout ll_approve = (LinearLayout) inflate.findViewById(R.id.ll_approve);
                        TextView tv_deal_message = (TextView) inflate.findViewById(R.id.tv_deal_message);
                        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_image);
                        RecyclerView recyclerApprove = (RecyclerView) inflate.findViewById(R.id.recyclerApprove);

                        recyclerView.setHasFixedSize(true);
                        recyclerApprove.setHasFixedSize(true);

                        //名称
                        tv_type_name.setText(itemList.get(i).getName());
                        // Numbers rows from 1, so i = 0 shows "1".
                        tvPostion.setText(""+(i+1));

                        TaskPassBackBean.ItemListBean.PassBackInfoBean passBackInfo = itemList.get(i).getPassBackInfo();

                        /**
                         * --------------------------------------------不合格内容-----------------------------------------------
                         */
                        //备注信息
                        String remark = passBackInfo.getRemark();
                        //imglist
                        String itemUrl = passBackInfo.getImgUrl();

                        /**
                         * ---------------------------------------------处理意见-----------------------------------------------
                         */
                        String approveRemark = passBackInfo.getApproveRemark();
                        String approveImgUrl = passBackInfo.getApproveImgUrl();

                        final List<LocalMedia> selectMedia = new ArrayList<>();
                        final List<LocalMedia> approveMedia = new ArrayList<>();

                        // Opens a popup seeded with the current remark. The chosen reason reveals
                        // the message area and replaces the text, and dealTaskRequest later reads
                        // that text.
                        tv_add_message.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopWindowUtils.showmsgPop(UploadImageNewActivity.this, new PopWindowUtils.OnSelectResultListenter() {
                                    @Override
                                    public void onSelectResutListenter(String reason) {
                                        //下面的区域要展示出
                                        ll_message.setVisibility(View.VISIBLE);
                                        tv_message.setText(reason);
                                    }
                                },tv_message.getText().toString());

                            }
                        });
                        /**
                         * 不合格区域处理
                         */
                        if (TextUtils.isEmpty(remark)){
                            // With no server remark the message area stays hidden and tv_message
                            // stays empty until the user adds one.
                            ll_message.setVisibility(View.GONE);
                        }else {
                            ll_message.setVisibility(View.VISIBLE);
                            tv_message.setText(remark);
                        }

                        // Four-column grid for the row's editable photos.
                        FullyGridLayoutManager manager = new FullyGridLayoutManager(UploadImageNewActivity.this, 4, GridLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(manager);

                        // Existing photo URLs become LocalMedia entries whose path and compress
                        // path are both the URL. getUrl later loads them through Glide, so old
                        // photos are downloaded and uploaded again along with new ones.
                        for (String url:StringTools.stringToListN(itemUrl)){
                            LocalMedia bean = new LocalMedia();
                            bean.setCompressPath(url);
                            bean.setPath(url);
                            bean.setType(1);
                            selectMedia.add(bean);
                        }
                        // One adapter per item, added to adapterList in loop order. This creates
                        // the index shared with the item list and the ll_content rows.
                        final GridImageListAdapter imgAdapter = new GridImageListAdapter(UploadImageNewActivity.this);

                        adapterList.add(imgAdapter);

                        imgAdapter.setList(selectMedia);
                        // Gives the adapter its row index i, which the add and remove callbacks
                        // use to set curAddPostion.
                        setAddImage(imgAdapter,i);

                        recyclerView.setAdapter(imgAdapter);

                        imgAdapter.setOnItemClickListener(new GridImageListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View v) {
                                // Previews the adapter's current list, so photos added or removed
                                // after setup are included.
                                PictureConfig.getInstance().externalPicturePreview(UploadImageNewActivity.this,position,imgAdapter.getList());
                            }
                        });

                        /**
                         * 处理意见处理
                         */
                        if (TextUtils.isEmpty(approveRemark)&& TextUtils.isEmpty(approveImgUrl)){
                            // The approval area shows only when there is an approval remark or
                            // approval images; otherwise it stays hidden.
                            ll_approve.setVisibility(View.GONE);
                        }else {
                            ll_approve.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(approveRemark)){
                                // Only images exist here, so the remark text shows "无" instead of
                                // staying blank.
                                approveRemark="无";
                            }
                            tv_deal_message.setText(approveRemark);

                            List<String> approveUrl = StringTools.stringToListN(approveImgUrl);
                            // StringTools.stringToListN may return null here, so null is checked
                            // before iterating and leaves approveMedia empty.
                            if (approveUrl!=null){
                                for (String url:approveUrl){
                                    LocalMedia bean1 = new LocalMedia();
                                    bean1.setPath(url);
                                    bean1.setCompressPath(url);
                                    approveMedia.add(bean1);
                                }
                            }

                            FullyGridLayoutManager approvemanager = new FullyGridLayoutManager(UploadImageNewActivity.this, 4, GridLayoutManager.VERTICAL, false);
                            recyclerApprove.setLayoutManager(approvemanager);
                            // Approval photos use a display adapter with no add or remove
                            // listener, so they are never part of the upload.
                            final GridImageDisplayAdapter displayAdapter = new GridImageDisplayAdapter(UploadImageNewActivity.this);
                            displayAdapter.setList(approveMedia);
                            recyclerApprove.setAdapter(displayAdapter);

                            displayAdapter.setOnItemClickListener(new GridImageDisplayAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, View v) {
                                    PictureConfig.getInstance().externalPicturePreview(UploadImageNewActivity.this,position,approveMedia);
                                }
                            });
                        }
                        // Added in the same iteration as the adapter, which keeps the child index
                        // in ll_content equal to the adapter index.
                        ll_content.addView(inflate);
                    }
                }
            }
        },recordId);
    }

    /**
     * Binds one row's add and remove actions. The captured index is what routes camera results
     * back to this row.
     */
    private void setAddImage(final GridImageListAdapter imgAdapter,final int index){
        imgAdapter.setOnAddPickClickListenter(new GridImageListAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type,int position) {
                //点击之后就代表现在正在操作的是哪个了
                curAddPostion = index;
                switch (type){
                    case 0:
                        // Type 0 opens the camera with options built from this row's current list.
                        PictureConfig.getInstance().init(PictureOptions.getImageOption(UploadImageNewActivity.this,imgAdapter.getList())).startOpenCamera(UploadImageNewActivity.this);
                        break;
                    case 1:
                        // Type 1 removes the photo at position from the row's list;
                        // notifyItemRemoved updates only that cell.
                        imgAdapter.getList().remove(position);
                        imgAdapter.setList(imgAdapter.getList());
                        imgAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 6:
                    //当前的界面的数据
                    if (data != null){
                        List<LocalMedia> selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                        // The size check keeps a result that arrives before any rows exist from
                        // indexing into an empty adapterList.
                        if (selectMedia!=null && adapterList.size()>0){
                            List<LocalMedia> list = adapterList.get(curAddPostion).getList();
                            // Appends rather than replaces, so photos already in the row,
                            // including server ones, are kept.
                            list.addAll(selectMedia);
                            adapterList.get(curAddPostion).setList(list);
                            adapterList.get(curAddPostion).notifyDataSetChanged();
                        }
                    }
                    break;
            }

        }
    }

    @Override
    protected void initData() {
        recordId = getIntent().getLongExtra("recordId",-1);
        // -1 is the default returned when the intent carries no "recordId" extra, and in that case
        // finish() is called.
        if (recordId==-1){
            finish();
        }
        getPassBack();
    }

}
