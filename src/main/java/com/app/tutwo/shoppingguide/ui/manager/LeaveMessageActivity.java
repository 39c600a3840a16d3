/*
 * Screen where a user writes an approval remark, attaches pictures and submits them for one
 * approval item identified by an intent id. initData fills the text box and picture grid from
 * intent extras. The grid's add and remove callbacks, the picker callback and the preview result
 * keep mediaList current, and the title bar's text action starts sendApproveRemark. On submit,
 * each picture is turned into a local file through Glide, all files go up in one upload request,
 * and the returned image URLs are sent with the remark. On success a refresh event is posted and
 * the screen closes.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GridImageListAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.style.ThreeBounce;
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
import rx.schedulers.Schedulers;

public class LeaveMessageActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.recyclerImage)
    RecyclerView recyclerImage;

    private GridImageListAdapter imgAdapter;
    /**
     * Pictures to submit. Picker and preview results replace the whole list, and sendApproveRemark
     * reads it at submit time.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Id of the approval item, taken from the detailId extra; it is -1 when the extra is missing.
     */
    private int detailId;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("审批意见");
        mTitle.setTitleColor(Color.rgb(21,24,26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#2c99ec"));
        mTitle.setActionTextSize(16);
        // The right-hand text action submits, while the left icon only closes the screen without
        // sending anything.
        mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                sendApproveRemark();
            }
        });
    }

    /**
     * Resolves one picture to a file path by preferring the compressed path. For example, an empty
     * compress path with path "/sdcard/a.jpg" loads "/sdcard/a.jpg", and the result is the
     * absolute path of the file Glide returns.
     */
    private Observable<String> getUrl(LocalMedia local){
        String compressPath;
        if (!TextUtils.isEmpty(local.getCompressPath())) {
            compressPath=local.getCompressPath();
        } else {
            compressPath=local.getPath();
        }
        FutureTarget<File> future = Glide.with(LeaveMessageActivity.this)
                .load(compressPath)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        try {
            // get() blocks until Glide has the file. This runs off the main thread because
            // sendApproveRemark subscribes on Schedulers.io() and the flatMap calls this method on
            // that thread.
            File cacheFile = future.get();
            String path = cacheFile.getAbsolutePath();
            TLog.i("absolutePath","absolutePath:"+path);
            return Observable.just(path);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // A failure becomes an error Observable. toList then emits no list, so nothing is
            // uploaded and the error goes to the callback.
            return Observable.error(e);
        } catch (ExecutionException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    private void sendApproveRemark(){
        // Only a zero-length remark is rejected; text made only of spaces still passes.
        if (et_content.getText().toString().length()==0){
            SimpleToast.show(this,"请输入审批内容");
        }else {

            // Shared by both submit paths, so the upload path and the no-picture path end the same
            // way.
            final Subscriber<String> callback = new BaseSubscriber<String>(this,"正在提交",new ThreeBounce()) {
                @Override
                public void onNext(String s) {
                    // Posts "deal" under the qsDetRefresh tag before finishing, so subscribers of
                    // that tag hear about the approval.
                    RxBusUtils.get().post("qsDetRefresh","deal");
                    finish();
                }
            };
            // With pictures, toList waits until every picture has a path and then emits them
            // together as one list.
            if (mediaList.size()>0){
                Observable.from(mediaList)
                        .flatMap(new Func1<LocalMedia, Observable<String>>() {
                            @Override
                            public Observable<String> call(LocalMedia localMedia) {
                                return getUrl(localMedia);
                            }
                        }).toList()
                        .flatMap(new Func1<List<String>, Observable<UploadImageResponse>>() {
                            @Override
                            public Observable<UploadImageResponse> call(List<String> list) {
                                // One upload call carries all paths and uses the current user's
                                // token.
                                return new MyRequest().taskUpLoadImages(Appcontext.getUser_2().getToken(),list,"https://officeapi.example/photo/put");
                            }
                        }).flatMap(new Func1<UploadImageResponse, Observable<String>>() {
                            @Override
                            public Observable<String> call(UploadImageResponse uploadImageResponse) {
                                // The response's image URLs are joined by
                                // StringTools.listToString. The remark text is read again here,
                                // when the upload has finished.
                                return new TaskCheckRequest().qsApprove(LeaveMessageActivity.this,detailId, StringTools.listToString(uploadImageResponse.getImgUrl()),et_content.getText().toString());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback);
            }else {
                // Without pictures the approval goes out at once with an empty image string.
                new TaskCheckRequest().qsApprove(this,detailId, "",et_content.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback);
            }


        }
    }

    @Override
    protected void initData() {
        super.initData();
        detailId = getIntent().getIntExtra("detailId",-1);
        String content =  getIntent().getStringExtra("content");
        String approveUrl = getIntent().getStringExtra("approveUrl");
        if (approveUrl!=null){
            // Each entry from stringToListN becomes a LocalMedia whose path and compress path are
            // both that entry. getUrl then loads it through Glide again before it is re-uploaded.
            List<String> listUrl = StringTools.stringToListN(approveUrl);
            for (String l:listUrl){
                LocalMedia bean = new LocalMedia();
                bean.setPath(l);
                bean.setType(1);
                bean.setCompressPath(l);
                mediaList.add(bean);
            }
        }
        if (content != null && content.length()>0){
            et_content.setText(content);
            // Puts the cursor after the prefilled text.
            et_content.setSelection(content.length());
        }
        // Four pictures per row.
        GridLayoutManager manager = new GridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerImage.setLayoutManager(manager);
        imgAdapter = new GridImageListAdapter(this);
        // Limits the grid to nine pictures.
        imgAdapter.setSelectMax(9);
        imgAdapter.setList(mediaList);
        recyclerImage.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new GridImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens a preview of the whole adapter list, starting at the tapped picture.
                PictureConfig.getInstance().externalPicturePreview(LeaveMessageActivity.this,position,imgAdapter.getList());
            }
        });

        imgAdapter.setOnAddPickClickListenter(new GridImageListAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type, int position) {
                switch (type) {

                    // Type 0 is the add tile. The picker options get the current list, and results
                    // arrive in resultCallback.
                    case 0:
                        PictureConfig.getInstance()
                                .init(PictureOptions.getImageOption(LeaveMessageActivity.this,imgAdapter.getList()))
                                .openPhoto(LeaveMessageActivity.this, resultCallback);
                        break;
                    case 1:
                        // Type 1 deletes the picture at position and animates its removal from the
                        // grid.
                        mediaList.remove(position);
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
            // 6: image preview/edit request
            if (requestCode==6){
                if (data!=null){
                    List<LocalMedia> selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                    // The returned list replaces mediaList, so the next submit uploads what the
                    // preview handed back.
                    mediaList = selectMedia;
                    if (selectMedia!=null)
                    {
                        imgAdapter.setList(selectMedia);
                        imgAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A null or empty result leaves the current pictures unchanged. Otherwise the picker's
            // list becomes the new selection.
            if (resultList != null && resultList.size()>0){
                mediaList = resultList;
                imgAdapter.setList(resultList);
                imgAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {

        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_leave_message_layout;
    }
}
