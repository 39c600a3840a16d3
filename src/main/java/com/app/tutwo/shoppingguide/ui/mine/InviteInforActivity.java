/*
 * Shows a paged, pull-to-refresh list of invited followers on top of `BaseNewRefreshActivity`. The
 * base class drives `requestList` with its `page` counter, and this class fills the shared
 * `mDataList` that the adapter displays. Each response sets `totalpage`, the load-more state and
 * the empty layout. Tapping a follower who has an IM user id opens that member's data screen.
 */
package com.app.tutwo.shoppingguide.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.InviteInfoAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshActivity;
import com.app.tutwo.shoppingguide.entity.manager.AttentionListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.member.VipDataActivity;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class InviteInforActivity extends BaseNewRefreshActivity {

    /**
     * Backing list shared with `InviteInfoAdapter`. It is cleared on page 1 and appended to on
     * later pages.
     */
    private List<AttentionListBean.FollowersBean> mDataList = new ArrayList<>();

    @BindView(R.id.title)
    TitleBar mTitle;

    private InviteInfoAdapter infoAdapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("邀粉明细");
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

    @Override
    protected HBaseAdapter getAdapter() {
        // Creates the adapter only once, so every call returns the same instance bound to
        // `mDataList`.
        if (infoAdapter == null){
            infoAdapter = new InviteInfoAdapter(this,mDataList);
        }
        return infoAdapter;
    }

    /**
     * Requests one page of 20 followers using the current user's token. `type` is passed back to
     * `requestFailed` or `requestFinish` so the base class can end the matching refresh or load.
     */
    @Override
    protected void requestList(String type) {
        new ManagerRequest().attentionList(this, new BaseSubscriber<AttentionListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(AttentionListBean attentionListBean) {
                // Page count is the total divided by 20, rounded up. For example, 45 gives 45 % 20
                // = 5, so 2 + 1 = 3 pages, while 40 gives exactly 2 and 0 gives 0.
                totalpage = (attentionListBean.getTotalCount() % 20) > 0 ? (attentionListBean.getTotalCount() / 20) + 1 : (attentionListBean.getTotalCount() / 20);
                if (totalpage == 1) {
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                }
                // This check runs after the page-count check, so its `finishLoadMore` call comes
                // last. An empty page uses layout 3, and a non-empty page uses layout 4.
                if (attentionListBean.getFollowers().size() == 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                    setEmptyLayout(4);
                }
                // Page 1 replaces the list, so a refresh drops older rows. Later pages append
                // below them.
                if (page == 1) {
                    mDataList.clear();
                    mDataList.addAll(attentionListBean.getFollowers());
                } else {
                    mDataList.addAll(attentionListBean.getFollowers());
                }
                requestFinish(type);
            }
        }, Appcontext.getUser_2().getToken(), page, 20);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Followers without an IM user id are not clickable. The others open `VipDataActivity`
        // marked as coming from "contact".
        if (mDataList.get(position).getImUserId() != null){
            Intent intent = new Intent(this, VipDataActivity.class);
            intent.putExtra("from", "contact");
            intent.putExtra("targetId", mDataList.get(position).getImUserId());
            startActivity(intent);
        }
    }
}
