/*
 * Collects a feedback text and up to nine optional images, then submits both to the server. The
 * picture grid and the picker callbacks keep `selectMedia` as the current selection. The title
 * bar's submit action checks for text and starts `uplaodFile`. When images are selected it uploads
 * their compressed paths first and passes the returned URLs to `feedbackRequest`. Otherwise it
 * calls `feedbackRequest` directly with an empty list. A successful submission closes the screen.
 */
package com.app.tutwo.shoppingguide.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GridImageAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity{

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recycler_cash)
    RecyclerView mRecyImage;
    @BindView(R.id.title)
    TitleBar mTitle;
        private TextView rightText;
    /**
     * Current image selection shown in the grid. Each place that replaces this list hands the new
     * list to the adapter again through `setList`.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Set from the first image of a multi-select result: its compressed path if it was compressed,
     * otherwise its original path.
     */
    private String uploadUrl;
    private GridImageAdapter adapter;

    /**
     * Upper bound given to the grid adapter through `setSelectMax`.
     */
    private int maxSelectNum = 9;
    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("意见反馈");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The submit action sits on the right of the title bar. Its `TextView` is kept so its
        // colour and size can be styled below.
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                // Blank or empty text stops submission with a toast, so no upload or request is
                // made without content.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    SimpleToast.show(FeedBackActivity.this, "请输入反馈内容");
                } else {
                    uplaodFile();
                }
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(14);
    }

    /**
     * Builds the upload list from each selected item's compressed path, so the list is as long as
     * the selection.
     */
    private void uplaodFile() {
        List<String> pathUrl = new ArrayList<>();
        pathUrl.clear();
        for (LocalMedia localMedia : selectMedia){
            pathUrl.add(localMedia.getCompressPath());
        }
        // With at least one image, the feedback request is sent only from the upload's `onNext`,
        // so it carries the server's image URLs. A failed upload never reaches it.
        if(pathUrl.size() > 0){
            new MyRequest().upLoadImages(new BaseSubscriber<UploadImageResponse>(this,"正在提交",new ThreeBounce()) {
                @Override
                public void onNext(UploadImageResponse uploadImageResponse) {
                    feedbackRequest(uploadImageResponse.getImgUrl());
                }
            },Appcontext.getUser_2().getToken(),pathUrl,"https://officeapi.company.example/photo/put");
        }else {
            // With no images, the upload step is skipped and the feedback is sent with an empty
            // URL list.
            feedbackRequest(new ArrayList<>());
        }

    }

    /**
     * Sends the current text of `et_content` together with the image URLs, then shows a toast and
     * finishes the activity on success.
     */
    private void feedbackRequest(List<String> urls) {
        new MyRequest().feedBack(this, new BaseSubscriber(this,"正在提交",new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                SimpleToast.show(FeedBackActivity.this, "提交成功");
                finish();
            }
        },et_content.getText().toString(),urls);

    }

    @Override
    protected void initData() {
        // Lays the thumbnails out as a vertical grid with four columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyImage.setLayoutManager(manager);
        // The adapter reports add and delete taps back through `onAddPicClickListener`, and it
        // starts out showing `selectMedia`.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectMedia);
        adapter.setSelectMax(maxSelectNum);
        mRecyImage.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                    // Previews the tapped image within the whole current selection, starting at
                    // its position.
                    PictureConfig.getInstance().externalPicturePreview(FeedBackActivity.this, position, selectMedia);
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//type 0 添加图片 1 删除图片
            // Type 0 opens the picker and type 1 deletes the image at `position`. Any other type
            // is ignored.
            switch (type){
                case 0:
                    // Picker options are built from the current selection. The result arrives in
                    // `resultCallback`.
                    PictureConfig.getInstance().init(PictureOptions.getImageOption(FeedBackActivity.this,selectMedia)).openPhoto(FeedBackActivity.this, resultCallback);
                    break;
                case 1:
                    // Removes the item from the selection first, then tells the adapter which row
                    // disappeared.
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives picker results. A list result replaces the whole selection, while a single result
     * is appended to it.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            TLog.i("callBack_result", selectMedia.size() + "");
            // Reads the first picked item to fill `uploadUrl`, using its compressed path when
            // `isCompressed()` is true.
            LocalMedia media = selectMedia.get(0);
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                uploadUrl = media.getCompressPath();
            } else {
                String path = media.getPath();
                uploadUrl = media.getPath();
            }
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // A single pick is appended, so earlier selections stay in place.
            selectMedia.add(media);
            adapter.setList(selectMedia);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 6 is handled. It replaces the selection with the list serialized
            // under "select_result" and refreshes the grid when that list is present.
            switch (requestCode) {
                case 6:
                    selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                    if (selectMedia != null) {
                        adapter.setList(selectMedia);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }


}
