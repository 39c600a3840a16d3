/*
 * Hosts a chat screen. It places a conversation fragment in the layout, registers the signed-in
 * guide's name and portrait with the RongIM client, and builds the title bar from the URI that
 * opened the activity. The conversation's title and target id come from that URI's query string,
 * and the target id is later handed to the member profile screen. When no invite info is cached,
 * it is requested with the user's token and cached.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.im.InviteInfoBean;
import com.app.tutwo.shoppingguide.fragment.im.ConversationNewFragment;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.ui.member.VipDataActivity;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;

    private String nickName;
    private String mTargetId;

    private ACache aCahe;

    @Override
    protected int getContentView() {
        return R.layout.activity_conversation_layout;
    }

    @Override
    protected void initData() {
        enterFragement() ;
        aCahe = ACache.get(this);
        // Only a cache miss triggers the request; a cached entry skips it until the entry expires.
        if (aCahe.getAsObject("inviteinfo") == null) {
            getShareInfo();
        }
    }

    private void enterFragement() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ConversationNewFragment fragment = new ConversationNewFragment();
        ft.add(R.id.conversation_content, fragment);
        ft.commit();
        // All four checks guard the UserInfo below, which reads the guider's real name and passes
        // the portrait to Uri.parse. If any of them is null, the current user info is left unset.
        if (RongIM.getInstance() != null && Appcontext.getUser_2().getGuider()!=null && Appcontext.getUser_2().getGuider().getHeadPortrait() != null&&Appcontext.getUser_2().getGuider().getRealName()!=null)
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(Appcontext.get("imUserId",""), Appcontext.getUser_2().getGuider().getRealName(), Uri.parse(Appcontext.getUser_2().getGuider().getHeadPortrait())));
        // Asks RongIM to attach the current user info to outgoing messages, so the other side can
        // show this guide's name and portrait.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    private void getShareInfo() {
        ImRequest imRequest = new ImRequest();
        imRequest.getRegisterInfo(this, new BaseSubscriber<InviteInfoBean>(this) {
            @Override
            public void onNext(InviteInfoBean inviteInfoBean) {
                // Stored with a lifetime of 86400, which is one day counted in seconds, so visits
                // within that window skip the request.
                aCahe.put("inviteinfo", inviteInfoBean, 86400);
            }
        }, Appcontext.getUser_2().getToken());
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // The title, target id and profile action all depend on the opening URI. Without data, the
        // bar has no title and no profile action.
        if (intent != null && intent.getData() != null) {
            nickName = intent.getData().getQueryParameter("title");
            // 会话id
            mTargetId = intent.getData().getQueryParameter("targetId");
            mTitle.setTitle(nickName);
            mTitle.setTitleColor(Color.rgb(21, 24, 26));
            mTitle.setTitleSize(17);

            // Opens VipDataActivity with "conversation" under "from" and the target id read from
            // the URI. That id is null if the URI has no targetId parameter.
            mTitle.addAction(new TitleBar.ImageAction(R.mipmap.vip_info) {
                @Override
                public String getText() {
                    return "会员资料";
                }

                @Override
                public void performAction(View view) {
                    Intent intent = new Intent(ConversationActivity.this, VipDataActivity.class);
                    intent.putExtra("from", "conversation");
                    intent.putExtra("targetId", mTargetId);
                    startActivity(intent);
                }
            });
        }
    }
}
