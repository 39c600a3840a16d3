/*
 * Hosts a rich-text editor in a WebView where the user writes or edits content, inserts uploaded
 * images, and returns the resulting HTML to the launching screen. initData builds the Icarus
 * editor over the WebView and, for an edit request, preloads the passed content. Picked images
 * arrive either through the picture selector callback or through onActivityResult. Both paths
 * collect compressed file paths and hand them to uploadImage, which inserts one img element per
 * returned URL. The confirm action reads the editor content asynchronously and returns it with
 * result code 66 unless it is empty.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.mr5.icarus.Callback;
import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.TextViewToolbar;
import com.github.mr5.icarus.entity.Html;
import com.github.mr5.icarus.entity.Options;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewContentsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title)
    TitleBar mTitle;

    private TextView rightText;

    /**
     * Assigned only in initData; the confirm action and the upload callback both dereference it.
     */
    protected Icarus icarus;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_contents_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("新建内容");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden after finish() because finish only schedules the close,
                // so the decor view and its window token are still available here.
                finish();
                View view = getWindow().peekDecorView();
                if (null != view) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });


        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // getContent is asynchronous, so every check and the return happen inside the
                // callback; the callback receives a JSON string that is parsed into an Html
                // entity.
                icarus.getContent(new Callback() {
                    @Override
                    public void run(String param) {
                        Gson gson = new Gson();
                        Html html = gson.fromJson(param, Html.class);
                        Log.d("Content gotten", html.getContent());
                        // Only a zero-length content keeps the screen open; any other text, even
                        // bare markup, is returned.
                        if (html.getContent().length() == 0) {
                            SimpleToast.show(NewContentsActivity.this, "请输入任务内容...");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("content", html.getContent());
                            // Callers must test for result code 66 rather than RESULT_OK to read
                            // the "content" extra.
                            setResult(66, intent);
                            finish();
                            View view = getWindow().peekDecorView();
                            if (null != view) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        }
                    }
                });
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(14);

    }


    /**
     * Receives the picker's direct result. Only the list overload uploads anything; the
     * single-media overload is empty, so single picks delivered that way are dropped.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            List<String> pathUrl = new ArrayList<>();
            pathUrl.clear();
            for (LocalMedia bean : resultList
                    ) {
                // The compressed file path is what gets uploaded, not the original image.
                pathUrl.add(bean.getCompressPath());
            }
            uploadImage(pathUrl);
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {

        }
    };

    @OnClick(R.id.image_b)
    public void insertImage() {
        PictureConfig.getInstance().init(PictureOptions.getImageOption(NewContentsActivity.this)).openPhoto(NewContentsActivity.this, resultCallback);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class tears down the activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        TextViewToolbar toolbar = new TextViewToolbar();

        Options options = new Options();
        // These lists declare which attributes the editor keeps on img, iframe and a tags. For img
        // this includes src, width and height, which the inserted image markup relies on.
        options.addAllowedAttributes("img", Arrays.asList("data-type", "data-id", "class", "src", "alt", "width", "height", "data-non-image"));
        options.addAllowedAttributes("iframe", Arrays.asList("data-type", "data-id", "class", "src", "width", "height"));
        options.addAllowedAttributes("a", Arrays.asList("data-type", "data-id", "class", "href", "target", "title"));
        icarus = new Icarus(toolbar, options, webView);
        icarus.loadCSS("file:///android_asset/editor.css");
        icarus.loadJs("file:///android_asset/test.js");
        icarus.render();
        // The flag defaults to -1 when the extra is absent, so only an explicit 1 with non-empty
        // content switches the title to the edit form and preloads the content. Otherwise the
        // editor starts blank.
        int flag = getIntent().getIntExtra("flag", -1);
        if (flag == 1) {
            String content = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                mTitle.setTitle("编辑内容");
                icarus.setContent(content);
            }
        }

    }

    private void uploadImage(List<String> pathUrl) {
        // The subscriber shows a loading message with a ThreeBounce spinner while the upload runs.
        // The request carries the current user's token and the list of local paths.
        new MyRequest().upLoadImages(new BaseSubscriber<UploadImageResponse>(this, "图片解析中", new ThreeBounce()) {
            @Override
            public void onNext(UploadImageResponse uploadImageResponse) {
                for (String imageUrl : uploadImageResponse.getImgUrl()
                        ) {
                    // Each returned URL becomes its own img element in the editor, inserted in the
                    // order the response lists them. For example, two uploaded files returning two
                    // URLs produce two images.
                    icarus.insertHtml("<img src=" + imageUrl + " />");
                }
            }
        }, Appcontext.getUser_2().getToken(), pathUrl, "https://officeapi.guide.example/photo/put");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles images returned by request code 6 under the "select_result" extra. These take
        // the same path-collecting and upload steps as the picker callback; a cancelled pick or
        // missing data is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 6 && data != null) {
            List<LocalMedia> selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
            List<String> pathUrl = new ArrayList<>();
            pathUrl.clear();
            for (LocalMedia bean : selectMedia
                    ) {
                pathUrl.add(bean.getCompressPath());
            }
            uploadImage(pathUrl);
        }
    }
}
