/*
 * An activity that hosts a rich-text editor, a local HTML page loaded into a WebView, so the user
 * can write or edit task content. If the starting intent carries flag 1, its "content" HTML is
 * inserted once the page has fully loaded. Images picked from the camera or album are uploaded,
 * and each returned URL is inserted into the editor. The confirm action asks the page for its
 * current HTML through the JavaScript callback. Non-empty HTML is returned to the caller with
 * result code 66 under the "content" extra.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.rich.ActionType;
import com.app.tutwo.shoppingguide.rich.RichEditorAction;
import com.app.tutwo.shoppingguide.rich.RichEditorCallback;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.blankj.utilcode.util.KeyboardUtils;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class TaskRichActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    private TextView rightText;

    /**
     * Starts empty so the editor opens blank when no content is passed. It is inserted into the
     * page only after loading finishes.
     */
    private String htmlContent = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_rich_task_layout;
    }

    /**
     * Both are created in initRichView, which initData calls. The confirm action and the upload
     * handler dereference mRichEditorAction, so they rely on that setup having run.
     */
    private RichEditorAction mRichEditorAction;
    private MRichEditorCallback mRichEditorCallback;

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("新建内容");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // peekDecorView returns null if the window's view does not exist yet. Hiding the
                // keyboard before finish keeps it from staying on screen over the previous
                // activity.
                final View view1 = getWindow().peekDecorView();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                finish();
            }
        });
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                final View view1 = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                // The HTML is not returned here. It arrives later through onGetHtmlListener, which
                // decides whether the activity finishes.
                mRichEditorAction.refreshHtml(mRichEditorCallback, onGetHtmlListener);
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(16);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that bypass the title bar buttons, such as the system back key.
        final View view1 = getWindow().peekDecorView();
        if (view1 != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing flag defaults to -1, so any "content" extra is ignored unless flag is exactly
        // 1. The title switches to the edit wording only when that content is non-empty.
        if (getIntent().getIntExtra("flag", -1) == 1) {
            htmlContent = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(htmlContent)) {
                mTitle.setTitle("编辑内容");
            }
        }
        initRichView();
    }

    private void initRichView() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }


            // Returning true for every URL stops the WebView from navigating on its own. Asset
            // pages are reloaded explicitly, and any other link is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //编辑器只打开本地页面，内容里的链接不在带MRichEditor的WebView中打开
                if (url.startsWith("file:///android_asset/"))
                    view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        // The editor page needs script and DOM storage. The interface is registered before loadUrl
        // so the page can find the MRichEditor object as it loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mRichEditorCallback = new MRichEditorCallback();
        mWebView.addJavascriptInterface(mRichEditorCallback, "MRichEditor");
        mWebView.loadUrl("file:///android_asset/richEditor.html");
        mRichEditorAction = new RichEditorAction(mWebView);
        mRichEditorAction.fontSize(16d);
    }

    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Inserting before the load reports 100 could reach the page before its editor script
            // exists. The keyboard is shown at the same moment so typing can start right away.
            if (newProgress == 100) {
                mRichEditorAction.insertHtml(htmlContent);
                KeyboardUtils.showSoftInput(TaskRichActivity.this);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Registered as the page's JavaScript interface. Font style change notifications are received
     * but ignored.
     */
    class MRichEditorCallback extends RichEditorCallback {

        @Override
        public void notifyFontStyleChange(ActionType actionType, String value) {

        }
    }

    private RichEditorCallback.OnGetHtmlListener onGetHtmlListener = new RichEditorCallback.OnGetHtmlListener() {
        @Override
        public void getHtml(String html) {
            // Null, empty, and the bare "<p><br></p>" markup all count as no content. For example,
            // a user who clears every line gets the toast and stays on the page.
            if (!TextUtils.isEmpty(html) && !"<p><br></p>".equals(html)) {
                Intent data = new Intent();
                data.putExtra("content", html);
                setResult(66, data);
                finish();
            } else {
                SimpleToast.show(TaskRichActivity.this, "请输入任务内容");
            }
        }
    };

    //拍照或相册
    @OnClick(R.id.ll_add_pick)
    public void insertImage() {
        // Hides the keyboard so it does not cover the picker that opens next.
        KeyboardUtils.hideSoftInput(this);
        PictureConfig.getInstance()
                .init(PictureOptions.getImageOption(this))
                .openPhoto(this, resultCallback);
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            List<String> pathUrl = new ArrayList<>();
            pathUrl.clear();
            for (LocalMedia bean : resultList) {
                pathUrl.add(bean.getCompressPath());
            }
            uploadImage(pathUrl);
        }

        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
        }
    };

    /**
     * Uploads all paths in one request, authenticated with the current user's token. The
     * subscriber shows a loading indicator while it runs. Each URL in the response is inserted in
     * the order the server lists them.
     */
    private void uploadImage(List<String> pathUrl) {
        MyRequest request = new MyRequest();
        request.upLoadImages(new BaseSubscriber<UploadImageResponse>(TaskRichActivity.this, "图片解析中", new ThreeBounce()) {
            @Override
            public void onNext(UploadImageResponse uploadImageResponse) {
                for (String imageUrl : uploadImageResponse.getImgUrl()) {
                    mRichEditorAction.insertImageUrl(imageUrl);
                }
            }
        }, Appcontext.getUser_2().getToken(), pathUrl, "https://officeapi.example/photo/put");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A second route for picker results, delivered as request code 6 with a
            // "select_result" list. It is handled the same way as the callback above.
            if (requestCode == 6 && data != null) {
                //选择拍照或相册结果
                List<LocalMedia> selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                List<String> pathUrl = new ArrayList<>();
                pathUrl.clear();
                for (LocalMedia bean : selectMedia) {
                    pathUrl.add(bean.getCompressPath());
                }
                uploadImage(pathUrl);
            }
        }
    }
}
