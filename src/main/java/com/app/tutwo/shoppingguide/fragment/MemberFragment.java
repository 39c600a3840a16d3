/*
 * Hosts the member tab. It embeds a RongIM conversation list as a child fragment, offers a pop-up
 * menu that opens the tag, contact and invite screens, and acts as RongIM's user-info provider.
 * initData adds the list and registers the provider, then restores a per-target map from stored
 * JSON. getUserInfo later reads the latest message of the matching conversation and parses its
 * extra JSON into nickname, avatar and member id. It merges the result into that map, saves the
 * map again and returns a UserInfo. onCountChanged registers the provider again whenever it is
 * told of a positive unread count.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseFragment;
import com.app.tutwo.shoppingguide.bean.im.ExtraBean;
import com.app.tutwo.shoppingguide.bean.im.TargetIdBean;
import com.app.tutwo.shoppingguide.fragment.im.ConversationListFragment;
import com.app.tutwo.shoppingguide.bean.im.MessageContentBean;
import com.app.tutwo.shoppingguide.listener.OnTabReselectListener;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.ui.invite.InviteFriendActivity;
import com.app.tutwo.shoppingguide.ui.member.ContactActivity;
import com.app.tutwo.shoppingguide.ui.member.VipTagActivity;
import com.app.tutwo.shoppingguide.utils.GsonUtil;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;

public class MemberFragment extends BaseFragment implements OnTabReselectListener,
        RongIM.UserInfoProvider, IUnReadMessageObserver {
    /**
     * Cached so initConversationList hands back the same list fragment on later calls instead of
     * building a new one.
     */
    private ConversationListFragment mConversationListFragment = null;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.img_more)
    ImageButton img_more;
    /**
     * Maps a conversation target id to its stored nickname, avatar and VIP flag. It is null until
     * initData runs, and getUserInfo both reads and rewrites it.
     */
    private HashMap<String, TargetIdBean> hashMapData = null;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_member_layout;
    }

    @Override
    protected void initData() {
        enterFragement();
        //取出之前存储的数据信息
        if (!TextUtils.isEmpty(Appcontext.get("vip_flag_v1.0", ""))) {
            hashMapData = GsonUtil.getHashMapData("vip_flag_v1.0", TargetIdBean.class);
        } else {
            hashMapData = new HashMap<String, TargetIdBean>();
        }
    }

    /**
     * Adds the conversation list into its container and registers this fragment as RongIM's
     * user-info provider; the true flag is RongIM's switch for caching the returned user info.
     */
    private void enterFragement() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container_conver_fragment, initConversationList());
        // commit only schedules the transaction, so the child list is attached on the fragment
        // manager's next pass, not at this line.
        transaction.commit();
        RongIM.setUserInfoProvider(this, true);

    }

    @Override
    protected void initWidget(View root) {
        // Casts the host to MainActivity to copy its immersive setting, so this fragment expects
        // to live inside that activity.
        mTitle.setImmersive(((MainActivity) getActivity()).getImmersive());
    }

    @OnClick(R.id.img_more)
    public void showMoreMenu() {
        // The pop-up passes back the clicked item view, and onShareClick picks the screen from
        // that view's id.
        PopWindowUtils.showTagPop(getActivity(), img_more, new PopWindowUtils.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(View view) {
                onShareClick(view);
            }
        });
    }

    /**
     * An id that matches none of the three cases opens nothing.
     */
    private void onShareClick(View v) {
        switch (v.getId()) {
            //标签列表
            case R.id.tv_tag:
                startActivity(new Intent(getActivity(), VipTagActivity.class));
                break;
            case R.id.tv_address_book:
                startActivity(new Intent(getActivity(), ContactActivity.class));
                break;
            case R.id.tv_invite:
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                break;
        }
    }

    @Override
    public void onTabReselect() {

    }

    /**
     * Builds a RongIM conversation-list URI: scheme rong, host is the app's package name, path
     * conversationlist, and one query parameter per conversation type name. Private,
     * public-service and app-public-service types get "false"; group, system and discussion get
     * "true".
     */
    private Fragment initConversationList() {
        if (mConversationListFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "true")//讨论组
                    .build();

            listFragment.setUri(uri);
            mConversationListFragment = listFragment;
            return listFragment;
        } else {
            return mConversationListFragment;
        }
    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public UserInfo getUserInfo(String s) {
        TLog.i("memberFragment", "发送人openId：" + s);
        List<Conversation> mConversationsList = RongIM.getInstance().getRongIMClient()
                .getConversationList();
        if (mConversationsList != null) {
            ExtraBean extraBean = null;
            for (Conversation conver : mConversationsList) {
                if (conver.getTargetId().equals(s)) {
                    MessageContent message = conver.getLatestMessage();
                    // Round-trips the message through Gson so that the MessageContentBean fields
                    // whose JSON names match the message's fields are filled in.
                    Gson gson = new Gson();
                    String json = gson.toJson(message);
                    MessageContentBean friend = gson.fromJson(json, MessageContentBean.class);
                    //如果非聚合的掉这里
                    if (!TextUtils.isEmpty(friend.getExtra())) {
                        extraBean = gson.fromJson(friend.getExtra(), ExtraBean.class);
                        TargetIdBean saveBean = new TargetIdBean();
                        // Any member id other than 0 counts as VIP; for example, memberId 0 gives
                        // false and memberId 35 gives true.
                        if (extraBean != null && extraBean.getMemberId() != 0) {
                            //是会员
                            saveBean.setVip(true);
                        } else {
                            //不是会员
                            saveBean.setVip(false);
                        }
                        saveBean.setNickName(extraBean.getNickname());
                        saveBean.setAvator(extraBean.getAvatar());
                        saveBean.setTargetId(conver.getTargetId());

                        // Merge rule: an unseen target is stored as is, while a stored entry is
                        // replaced only when the new one is VIP and the old one is not. For
                        // example, stored false and new true is replaced, but stored true and new
                        // false is kept, nickname and avatar included.
                        if (hashMapData.get(conver.getTargetId()) == null) {
                            hashMapData.put(conver.getTargetId(), saveBean);
                        } else {
                            TargetIdBean targetIdBean = hashMapData.get(conver.getTargetId());
                            if (saveBean.isVip() && !targetIdBean.isVip()) {
                                hashMapData.put(conver.getTargetId(), saveBean);
                            }
                        }
                        // Serializes and saves the whole map on every answered lookup, under the
                        // key initData reads.
                        Appcontext.set("vip_flag_v1.0", new Gson().toJson(hashMapData));
                        // A null avatar string becomes a null Uri rather than being parsed.
                        return new UserInfo(conver.getTargetId(), extraBean.getNickname(),
                                extraBean.getAvatar() == null ? null : Uri.parse(extraBean.getAvatar()));
                    } else if (!TextUtils.isEmpty(friend.getmExtra())) {
                        //如果是聚合的掉这里
                        extraBean = gson.fromJson(friend.getmExtra(), ExtraBean.class);

                        TargetIdBean saveBean = new TargetIdBean();
                        if (extraBean != null && extraBean.getMemberId() != 0) {
                            saveBean.setVip(true);
                        } else {
                            saveBean.setVip(false);
                        }
                        saveBean.setTargetId(conver.getTargetId());
                        saveBean.setNickName(extraBean.getNickname());
                        saveBean.setAvator(extraBean.getAvatar());
                        if (hashMapData.get(conver.getTargetId()) == null) {
                            hashMapData.put(conver.getTargetId(), saveBean);
                        } else {
                            TargetIdBean targetIdBean = hashMapData.get(conver.getTargetId());
                            if (saveBean.isVip() && !targetIdBean.isVip()) {
                                hashMapData.put(conver.getTargetId(), saveBean);
                            }
                        }
                        Appcontext.set("vip_flag_v1.0", new Gson().toJson(hashMapData));
                        return new UserInfo(conver.getTargetId(), extraBean.getNickname(), extraBean.getAvatar() == null ? null : Uri.parse(extraBean.getAvatar()));
                    }
                }

            }
        }
        return null;
    }

    @Override
    public void onCountChanged(int i) {
        // Only a positive unread count registers the provider again; zero or a negative value does
        // nothing.
        if (i > 0) {
            Log.i("member", "oncountCHange:刷新");
            //设置用户信息的提供者
            RongIM.setUserInfoProvider(this, true);
        }
    }

}
