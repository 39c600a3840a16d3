/*
 * Shows one daily task instance read-only. initData sets up the WebView and a 4-column image grid,
 * reads "instanceId" and "date" from the launching intent, then calls requestDailyDet. That
 * request loads the task detail, and its onNext fills the title, time range, HTML description,
 * remark and images, hiding each section whose value is empty. The image URLs go into selectMedia,
 * which is shared by the grid adapter and the tap-to-preview listener. The assigned guide's real
 * name is then added as a title-bar text action.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GridImageAdapter;
import com.app.tutwo.shoppingguide.adapter.GridImageNodelListAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.DaliyTaskDetBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.FullyGridLayoutManager;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DailyCompleteActivity extends BaseActivity {

    private GridImageAdapter adapter;
    @BindView(R.id.tvRemark)
    TextView etRemark;
    /**
     * Taken from the intent extra "instanceId" and sent with the detail request; it is -1 when the
     * extra is absent.
     */
    private long instanceId;
    /**
     * Prefixed to both the start and end times shown in tvTaskTime.
     */
    private String date;
    @BindView(R.id.llDet)
    LinearLayout llDet;
    @BindView(R.id.editor)
    WebView webView;
    @BindView(R.id.headScroll)
    NestedScrollView headScroll;
    @BindView(R.id.llNoImage)
    LinearLayout llNoImage;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTaskTime)
    TextView tvTaskTime;
    @BindView(R.id.recyclerImage)
    RecyclerView mRecyImage;
    /**
     * Displays selectMedia once onNext has filled it.
     */
    private GridImageNodelListAdapter imgAdapter;
    @Override
    protected void initWidget()
    {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("日常任务");
        mTitle.setTitleColor(Color.rgb(21,24,26));
        mTitle.setTitleSize(16);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#15181A"));
        mTitle.setActionTextSize(16);
    }

    /**
     * Sets up the WebView before onNext loads the description into it, which is why initData calls
     * this first.
     */
    private void initWebView(){

        webView.getSettings().setJavaScriptEnabled(false);
        // 设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // 设置出现缩放工具
        webView.getSettings().setDisplayZoomControls(false);
        // Scroll bars are drawn over the content instead of taking space beside it.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //允许加载图片
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API level 21, so older devices skip it; the setting
        // lets content from both http and https origins load.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img, so images
     * fit the WebView width and keep their ratio. It returns the whole serialized document, so a
     * fragment such as <img src="a"> comes back wrapped in html and body with <img src="a"
     * width="100%" height="auto">.
     */
    private String getNewContent(String htmltext){
        final Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
         element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }

    @Override
    protected void initData() {
        super.initData();

        initWebView();
        instanceId = getIntent().getLongExtra("instanceId",-1);
        date = getIntent().getStringExtra("date");

        // Four columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyImage.setLayoutManager(manager);
        imgAdapter = new GridImageNodelListAdapter(this);
        mRecyImage.setAdapter(imgAdapter);

        // position indexes selectMedia, the same list the adapter shows, so the preview opens on
        // the tapped image.
        imgAdapter.setOnItemClickListener(new GridImageNodelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureConfig.getInstance().externalPicturePreview(DailyCompleteActivity.this, position, selectMedia);
            }
        });

        // The request is made last, so the adapter and listeners exist before onNext runs.
        requestDailyDet();


    }

    /**
     * Filled in onNext with one entry per image URL, then shared by imgAdapter and the preview
     * listener.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private void requestDailyDet(){

        // The subscriber is given a loading message and a Circle spinner style; instanceId is
        // passed as the last argument to choose which task to fetch.
        new TaskCheckRequest().getDailyDet(this, new BaseSubscriber<DaliyTaskDetBean>(this,
                "正在加载",new Circle()){

            @Override
            public void onNext(DaliyTaskDetBean daliyTaskDetBean) {
                // The content area is made visible only after the data arrives.
                headScroll.setVisibility(View.VISIBLE);

                tvTitle.setText(daliyTaskDetBean.getName());
                // With date D, start S and end E, the text reads "D S到D E".
                tvTaskTime.setText(date+" "+daliyTaskDetBean.getStartDate()+"到"+date+" "+daliyTaskDetBean.getEndDate());

                // An empty description hides the whole detail section, and the WebView is left
                // unloaded.
                if(TextUtils.isEmpty(daliyTaskDetBean.getDescription())){
                    llDet.setVisibility(View.GONE);
                }
                else{
                    // The description goes through getNewContent first; the base URL is null.
                    webView.loadDataWithBaseURL(null, getNewContent(daliyTaskDetBean.getDescription()), "text/html", "UTF-8", null);
                    llDet.setVisibility(View.VISIBLE);
                }

                if(TextUtils.isEmpty(daliyTaskDetBean.getRemark())){
                    llRemark.setVisibility(View.GONE);
                }
                else{
                    etRemark.setText(daliyTaskDetBean.getRemark());
                    llRemark.setVisibility(View.VISIBLE);
                }

                // Without image URLs the image section is hidden and selectMedia stays empty.
                if(TextUtils.isEmpty(daliyTaskDetBean.getImgUrl())){
                    llNoImage.setVisibility(View.GONE);
                }
                else{
                    // The single imgUrl string is split into separate URLs by
                    // StringTools.stringToListN.
                    List<String> list = StringTools.stringToListN(daliyTaskDetBean.getImgUrl());
                    for (String imgUrl : list) {
                        LocalMedia talentImage = new LocalMedia();
                        talentImage.setPath(imgUrl);
                        talentImage.setType(1);
                        selectMedia.add(talentImage);
                    }
                    imgAdapter.setList(selectMedia);
                    // The adapter's maximum is set to the number of images just added.
                    imgAdapter.setSelectMax(selectMedia.size());
                    imgAdapter.notifyDataSetChanged();
                }

                // The action's label is the assigned guide's real name; its performAction is
                // empty, so tapping it does nothing.
                mTitle.addAction(new TitleBar.TextAction(daliyTaskDetBean.getAssignGuiderRealName()) {
                    @Override
                    public void performAction(View view)
                    {

                    }
                });
            }


        }, instanceId);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_daily_det_complete_layout;
    }
}
