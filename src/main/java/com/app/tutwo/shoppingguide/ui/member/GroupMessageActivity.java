/*
 * Lists and sends group messages for the IM users under one member tag, using the tag and user ids
 * passed in the intent. Pull-to-refresh loads page 1 and load-more loads later pages, 20 messages
 * each, through ImRequest. Results go into dataList, which GroupMessageAdapter shows. Sending text
 * or a goods card also goes through ImRequest, and each send that succeeds resets paging and
 * refreshes, so the new message shows up. The page and totalPage fields are shared by the refresh
 * listener, the send callbacks and the request's success and error handlers.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GroupMessageAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.VipTagBean;
import com.app.tutwo.shoppingguide.bean.im.GroupMessageBean;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.utils.DynamicTimeFormat;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GroupMessageActivity extends BaseActivity {
    @BindView(R.id.list_group)
    ListView list_group;
    @BindView(R.id.et_input_message)
    EditText etInput;
    @BindView(R.id.ll_extension)
    LinearLayout ll_extension;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    private GroupMessageAdapter messageAdapter;
    private VipTagBean tagBean;
    /**
     * Ids of the IM users each message is sent to, read from the intent's "imUseId" list.
     */
    private ArrayList<String> imUseId;
    /**
     * Index of the last page asked for, starting at 1; load-more raises it before a request and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Highest page load-more may ask for; set after each non-empty response, starting at 1.
     */
    private int totalPage = 1;
    private List<GroupMessageBean> dataList = new ArrayList<>();
    private ClassicsHeader mClassicsHeader;
    /**
     * Request code for picking goods, matched in onActivityResult.
     */
    private static final int REQ_GOOD = 222;

    @Override
    protected int getContentView() {
        return R.layout.activity_group_message_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        // tagBean is used without a null check here and in every request, so callers must pass
        // "tagBean".
        tagBean = (VipTagBean) getIntent().getSerializableExtra("tagBean");
        imUseId = getIntent().getStringArrayListExtra("imUseId");
        tv_message.setText(tagBean.getName() + "共" + tagBean.getTagNum() + "人接收消息");
        messageAdapter = new GroupMessageAdapter(this, dataList);
        list_group.setAdapter(messageAdapter);
        list_group.setDividerHeight(0);
        // Returning false lets the EditText still take focus and open the keyboard; the touch only
        // hides the extension panel so it and the keyboard are not shown together.
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_extension.setVisibility(View.GONE);
                return false;
            }
        });
        initRefrsh();
    }

    private void initRefrsh() {
        // Random offset below one week in milliseconds (604,800,000, which fits in an int), so the
        // header's "last updated" time is some moment in the past week.
        int deta = new Random().nextInt(1000 * 60 * 60 * 24 * 7);
        mClassicsHeader = (ClassicsHeader) mSwipeRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - deta));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // The DynamicTimeFormat is the format set last on the header.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Starts a refresh, which runs onRefresh below and loads page 1.
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: page 1 returned 20 items, so totalPage is 2 and this asks for page 2;
                // if page 2 returned fewer than 20, totalPage stays 2 and the next load-more ends
                // paging.
                if (page < totalPage) {
                    page++;
                    getMessageList(tagBean.getTagid(), 20, page);
                } else {
                    // Marks load-more as finished once no pages remain.
                    mSwipeRefreshLayout.setLoadmoreFinished(true);
                    mSwipeRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts paging; dataList is only replaced if this request returns messages.
                page = 1;
                getMessageList(tagBean.getTagid(), 20, page);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_toggle,
            R.id.tv_send_goods, R.id.btn_input_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_input_ok:
                // TextUtils.isEmpty only checks for an empty string, so text made of spaces is
                // still sent.
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    publishText(imUseId, etInput.getText().toString(), tagBean.getTagid());
                } else {
                    SimpleToast.show(this, "不能发送空消息");
                }
                break;
            case R.id.tv_send_goods:
                Intent intent = new Intent(this, GoodsActivity.class);
                intent.putExtra("from", "member");
                intent.putExtra("type", "本店");
                startActivityForResult(intent, REQ_GOOD);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_toggle:
                // Hides the keyboard before toggling the panel so both are not shown at once.
                hideInputKeyBoard();
                setExtension();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result that carries data for REQ_GOOD is sent as a goods
        // card.
        if (data != null) {
            switch (requestCode) {
                case REQ_GOOD:
                    ShopGoodsListBean.GoodsBean goodsinfo = (ShopGoodsListBean.GoodsBean) data.getSerializableExtra("goodsinfo");
                    String price = "";
                    // Uses the shop price if it is non-zero, otherwise the goods price; if both
                    // are 0 the price is sent as an empty string.
                    if (goodsinfo.getGoodsShopPrice() != 0) {

                        price = "￥" + goodsinfo.getGoodsShopPrice();
                    } else if (goodsinfo.getGoodsPrice() != 0) {
                        price = "￥" + goodsinfo.getGoodsPrice();

                    }
                    publishGoodsInfo(imUseId, goodsinfo.getGoodsImg(), goodsinfo.getGoodsName(), price, Appcontext.getUser_2().getGuider().getShopId(), goodsinfo.getGoodsId() + "", tagBean.getTagid(), goodsinfo.getShareUrl());
                    break;
                default:
                    break;

            }
        }
    }

    private void publishText(List<String> imUserIds, String text, long tagId) {
        new ImRequest().publishText(this, new BaseSubscriber(this, "正在发送", new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                // On success the input is cleared and page 1 is reloaded so the sent message is
                // listed.
                etInput.setText("");
                page = 1;
                mSwipeRefreshLayout.autoRefresh();
            }
        },Appcontext.getUser_2().getToken(),imUserIds,text, PhoneUtils.getDeviceName(),"Android",tagId);
    }

    private void publishGoodsInfo(List<String> imUserIds, String goodsImgUrl, String goodsName, String goodsPrice, String shopId,
                                  String goodsId, long tagId, String shareUrl) {
        new ImRequest().publishGoods(this, new BaseSubscriber(this, "正在发送", new ThreeBounce()) {
                    @Override
                    public void onNext(Object o) {
                        // Same reset as for text; etInput is cleared even though a goods card
                        // doesn't use it.
                        etInput.setText("");
                        page = 1;
                        mSwipeRefreshLayout.autoRefresh();
                    }
                },
                Appcontext.getUser_2().getToken(), imUserIds, goodsImgUrl, goodsName, tagId, goodsPrice,
                shopId, goodsId, shareUrl);
    }

    /**
     * 取得群消息
     */
    private void getMessageList(long tagId, int page, int pageNumber) {
        // Inside this method, page is the page size (20) and pageNumber the page index;
        // GroupMessageActivity.this.page is the field.
        new ImRequest().getGroupMessageList(this, new BaseSubscriber<List<GroupMessageBean>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made in onLoadmore so the same page is asked for again;
                // page 1 is never lowered.
                if (pageNumber > 1)
                    GroupMessageActivity.this.page--;
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadmore();
            }

            @Override
            public void onNext(List<GroupMessageBean> groupMessageBeen) {
                if (groupMessageBeen != null && groupMessageBeen.size() > 0) {
                    // Marks the time on a message whose gap from the one before it in this batch
                    // is over five minutes. The first message of the batch is never set here, and
                    // messages are not compared across batches.
                    for (int i = 0; i < groupMessageBeen.size(); i++) {
                        if (i < (groupMessageBeen.size() - 1)) {
                            long createTimePre = groupMessageBeen.get(i).getCreateTime();
                            long createTimeNext = groupMessageBeen.get(i + 1).getCreateTime();
                            // Example: times 1,000,000 and 1,400,000 ms give 400 s, which is over
                            // 300, so the second message shows its time.
                            if ((createTimeNext - createTimePre) / 1000 > 5 * 60) {
                                groupMessageBeen.get(i + 1).setShow(true);
                            } else {
                                groupMessageBeen.get(i + 1).setShow(false);
                            }
                        }
                    }
                    //不满一页（page为每页条数）即是最后一页
                    totalPage = groupMessageBeen.size() < page ? pageNumber : pageNumber + 1;
                    // Page 1 replaces the list; later pages are appended. With a null or empty
                    // response the list and totalPage are left unchanged.
                    if (pageNumber == 1)
                        dataList.clear();
                    dataList.addAll(groupMessageBeen);
                    messageAdapter.notifyDataSetChanged();
                }
                // Both indicators are stopped whatever the response, so neither the header nor the
                // footer keeps spinning.
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadmore();
            }
        }, Appcontext.getUser_2().getToken(), tagId, page, pageNumber);
    }

    private void hideInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token, so the keyboard opened for etInput is closed.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        etInput.clearFocus();
    }

    private void setExtension() {
        // Toggles the extension panel between shown and gone.
        if (ll_extension.getVisibility() == View.GONE) {
            ll_extension.setVisibility(View.VISIBLE);
        } else {
            ll_extension.setVisibility(View.GONE);

        }
    }
}
