/*
 * Shows the detail of one sales task. On setup it reads the task type and record id from the
 * launching intent, binds an empty item list to its adapter and asks the server for the detail.
 * When the response arrives, the callback fills in the title and the start-to-end time. It loads
 * the HTML description into a WebView after resizing its images, shows the bonus only when it is
 * positive, and replaces the item list contents. initData configures the WebView before making the
 * request, so the settings are in place before any content is loaded.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.SaleItemAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskDetBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SaleTaskDetActivity extends BaseActivity{

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.editor)
    WebView webView;
    @BindView(R.id.listItem)
    MyListView listItem;
    @BindView(R.id.nestScrollview)
    NestedScrollView nestScrollview;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.llDet)
    LinearLayout llDet;

    private SaleItemAdapter saleItemAdapter;
    /**
     * Shared with saleItemAdapter. The response callback clears and refills this same list rather
     * than replacing it, so the adapter keeps reading the current data.
     */
    private List<SaleTaskDetBean.ItemListBean> dataList=new ArrayList<>();
    private String taskType;
    private long recordId;

    @Override
    protected int getContentView() {
        return R.layout.activity_sale_task_det_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("销售任务详情页");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(16);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Turns scripts off, allows pinch zoom without the on-screen zoom buttons, sets UTF-8 as the
     * default text encoding and lets images load.
     */
    private void  initWebView(){
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSavePassword(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 onward, hence the version check before
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Parses the HTML with Jsoup and sets width 100% and height auto on every img tag, so pictures
     * scale to the WebView's width. It returns the whole rewritten document as a string, not just
     * the body fragment.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before requestSaleDet so the description is rendered with these settings.
        initWebView();
        taskType=getIntent().getStringExtra("taskType");
        // A missing extra gives -1. Both recordId and taskType are passed unchanged to getSaleDet.
        recordId=getIntent().getLongExtra("recordId",-1);
        saleItemAdapter=new SaleItemAdapter(this,dataList);
        listItem.setDividerHeight(0);
        // The adapter is attached before the request, so onNext only has to refill dataList and
        // notify it.
        listItem.setAdapter(saleItemAdapter);
        requestSaleDet();
    }

    private void requestSaleDet(){
        new TaskCheckRequest().getSaleDet(this, new BaseSubscriber<SaleTaskDetBean>(this,"正在加载",new Circle()) {
            @Override
            public void onNext(SaleTaskDetBean saleTaskDetBean) {
                // The content area is made visible only once a detail has arrived.
                nestScrollview.setVisibility(View.VISIBLE);
                tvTitle.setText(saleTaskDetBean.getTaskName());
                // Both timestamps use the same pattern and are joined by "到", giving one line of
                // the form start到end.
                tvTime.setText(TimeUtils.millis2String(saleTaskDetBean.getStartDate(), DateFormatUtils.getYmdHm())+"到"
                +TimeUtils.millis2String(saleTaskDetBean.getEndDate(), DateFormatUtils.getYmdHm()));
                // An empty or null description hides the whole description section and skips
                // loading the WebView.
                if(TextUtils.isEmpty(saleTaskDetBean.getDescription())){
                    llDet.setVisibility(View.GONE);
                }else{
                    llDet.setVisibility(View.VISIBLE);
                    webView.loadDataWithBaseURL(null, getNewContent(saleTaskDetBean.getDescription()), "text/html", "UTF-8", null);
                }
                // A bonus of zero or less hides the money row entirely instead of showing ￥0.
                if(saleTaskDetBean.getBonus()>0){
                    tvMoney.setText("￥"+getRealPrice(saleTaskDetBean.getBonus()));
                    llMoney.setVisibility(View.VISIBLE);
                }else {
                    llMoney.setVisibility(View.GONE);
                }
                dataList.clear();
                dataList.addAll(saleTaskDetBean.getItemList());
                saleItemAdapter.notifyData(dataList);
            }
        },recordId,taskType);
    }

    /**
     * Divides the raw bonus by 100 and rounds half-up to two decimals. For 1234 the result is
     * "12.34". Because the string comes from doubleValue, a trailing zero is dropped, so 1250
     * gives "12.5".
     */
    private String getRealPrice(double price){
        BigDecimal bigDecimal=new BigDecimal(price/100);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return  ""+bigDecimal.doubleValue();
    }
}
