/*
 * Shows one article. init reads the article id extra and requests the article. onNext fills in the
 * title and time, then loads the body into a WebView after getNewContent has rewritten every img
 * to fit the screen width.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.github.ybq.android.spinkit.style.Circle;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 新闻 / 家事文章详情
 */
public class HouseDetActivity extends BaseV2Activity {
    public static final String INDEX = "articleId";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;
    private long articleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_det_layout;
    }

    public static Intent newIndexIntent(Context context, long articleId) {
        Intent newIntent = new Intent(context, HouseDetActivity.class);
        newIntent.putExtra(INDEX, articleId);
        return newIntent;
    }

    @Override
    protected String actionBarTitle() {
        return "详情";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        articleId = getIntent().getExtras().getLong(INDEX);
        articleRequest();
    }

    private void articleRequest() {
        ReqCallBack<ArticleBean.ListBean> reqCallBack = new ReqCallBack<ArticleBean.ListBean>(this, new Circle(), "正在加载") {
            @Override
            public void onNext(ArticleBean.ListBean article) {
                tvTitle.setText(article.getTitle());
                tvTime.setText(article.getPubTimeTStr());
                // Null or empty content becomes "", so Jsoup parses an empty document and the
                // WebView shows a blank body.
                String content = TextUtils.isEmpty(article.getContent()) ? "" : article.getContent();
                // With a null base URL the page loads as about:blank, so relative image or link
                // URLs in the article cannot resolve; only absolute ones load.
                webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "UTF-8", null);
            }
        };
        addRequest(reqCallBack);
        apiRequest.getArticleDet(articleId).subscribe(reqCallBack);
    }

    /**
     * 富文本里的图片按屏幕宽度显示
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in html, head and body elements, so the returned string is a full
        // document.
        Document doc = Jsoup.parse(htmltext);
        for (Element element : doc.getElementsByTag("img")) {
            // Overwrites any existing attributes; for example, width "800" and height "600" become
            // width "100%" and height "auto". Sizes set by inline style are left untouched.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
