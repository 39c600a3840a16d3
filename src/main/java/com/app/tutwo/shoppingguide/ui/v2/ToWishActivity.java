/*
 * Lets the user publish a wish made of one image and at least ten characters of text. The image
 * comes from the launching intent as JSON, either as a list of picked local media or as one
 * default gallery image. It is shown in a three-column grid capped at one item, where it can be
 * previewed, removed or replaced through the picture selector. Publishing takes one of two paths:
 * while a default image is in place it calls addWish directly with that image's URL and ID;
 * otherwise it uploads the first local file and chains addWish onto the upload result.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.v2.WishGridAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.DefImageBean;
import com.app.tutwo.shoppingguide.bean.v2.FileResultBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.library.PictureSelector;
import com.luck.picture.library.config.PictureConfig;
import com.luck.picture.library.entity.LocalMedia;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ToWishActivity extends BaseV2Activity {
    @BindView(R.id.recyclerImage)
    RecyclerView mRecyImage;
    @BindView(R.id.edt_content)
    EditText edt_content;
    private WishGridAdapter adapter;
    private int themeId;
    /**
     * Backing list for the grid and for previews; it is replaced as a whole when the picture
     * selector returns.
     */
    private List<LocalMedia> selectMedia;
    private String url;
    private String from;
    /**
     * Non-null only while the default gallery image is the selected one, and it decides whether
     * publishing skips the upload.
     */
    private DefImageBean.ListBean defaultBean;

    private WishGridAdapter.onAddPicClickListener onAddPicClickListener = new WishGridAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Type 0 is the add cell and type 1 is a delete on an existing item; any other value
            // is ignored.
            switch (type) {
                case 0:
                    //点击添加图片跳转
                    PictureOptions.showGallery(ToWishActivity.this, themeId, 1, selectMedia);
                    break;
                case 1:
                    // Removing the image also drops the default image, so a later publish goes
                    // through the upload path.
                    defaultBean = null;
                    //删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_wish_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        themeId = R.style.picture_default_style;
        selectMedia = new ArrayList<>();
        url = getIntent().getStringExtra("url");
        // With no image JSON the grid and its adapter are never set up, and only a toast is shown.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.makeText(this, "图片获取异常");
        } else {
            from = getIntent().getStringExtra("from");
            // A value of "local" means url holds a JSON array of LocalMedia. Any other value,
            // including none, means url holds a single DefImageBean.ListBean.
            if ("local".equals(from)) {
                List<LocalMedia> localMedia = new Gson().fromJson(url, new TypeToken<List<LocalMedia>>() {
                }.getType());
                selectMedia.addAll(localMedia);
            } else {
                defaultBean = new Gson().fromJson(url, DefImageBean.ListBean.class);
                // Wraps the default image URL in a LocalMedia with both path and compress path set
                // to it, so the grid and the preview can treat it like a picked file.
                LocalMedia media = new LocalMedia();
                media.setCompressPath(defaultBean.getImageUrl());
                media.setPath(defaultBean.getImageUrl());
                selectMedia.add(media);
            }
            GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            mRecyImage.setLayoutManager(manager);
            adapter = new WishGridAdapter(this, onAddPicClickListener);
            adapter.setList(selectMedia);
            // Allows at most one image in the grid, matching the single file used when publishing.
            adapter.setSelectMax(1);
            mRecyImage.setAdapter(adapter);
            adapter.setOnItemClickListener(new WishGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    PictureSelector.create(ToWishActivity.this).themeStyle(themeId).openExternalPreview(position, selectMedia);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择
                    selectMedia = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectMedia);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.btn_publish)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // Checks run in order: first an image, then text of at least 10 characters. For
                // example, "hello" has length 5 and is rejected.
                if (selectMedia.size() == 0) {
                    ToastUtils.makeText(this, "请先选择图片");
                } else if (TextUtils.isEmpty(edt_content.getText().toString()) || edt_content.getText().toString().length() < 10) {
                    ToastUtils.makeText(this, "请至少输入10个字");
                } else {
                    // 没有默认图片时先上传本地图片
                    if (defaultBean == null) {
                        publishWish();
                    } else {
                        directRequest();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void directRequest() {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(this, new Circle(), "正在提交") {
            @Override
            public void onNext(String s) {
                // Also closes the default gallery screen when it is still open.
                if (AppManager.getActivity(DefaultGalleryActivity.class) != null) {
                    AppManager.getActivity(DefaultGalleryActivity.class).finish();
                }
                EventBus.getDefault().post(new Events.WishRefrshEvent());
                ToWishActivity.this.finish();
            }
        };
        addRequest(reqCallBack);
        // Sends the default image's URL and ID without uploading anything.
        apiRequest.addWish(defaultBean.getImageUrl(), defaultBean.getDefaultImageId(), edt_content.getText().toString()).subscribe(reqCallBack);
    }

    private void publishWish() {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(this, new Circle(), "正在提交") {
            @Override
            public void onNext(String s) {
                if (AppManager.getActivity(DefaultGalleryActivity.class) != null) {
                    AppManager.getActivity(DefaultGalleryActivity.class).finish();
                }
                EventBus.getDefault().post(new Events.WishRefrshEvent());
                ToWishActivity.this.finish();
            }
        };
        addRequest(reqCallBack);
        // Uploads only the first selected item, then adds the wish with the returned src and
        // fileId inside the same chain. onNext therefore runs once, after both calls succeed.
        apiRequest.uploadFile(selectMedia.get(0), "community/wish/", "community/wish/").flatMap(new Function<FileResultBean, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(FileResultBean fileResultBean) throws Exception {
                return apiRequest.addWish(fileResultBean.getSrc(), fileResultBean.getFileId(), edt_content.getText().toString());
            }
        }).subscribe(reqCallBack);
    }

    @Override
    protected String actionBarTitle() {
        return "许愿";
    }
}
