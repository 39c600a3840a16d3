/*
 * Shows one chat contact's profile (avatar, nickname, membership level and tags) and offers chat,
 * call, shopping-record and registration-invite actions. initData reads the "targetId" and "from"
 * extras, builds the tag grid and calls getVipInfo. getVipInfo chains three requests: it resolves
 * the bound member for the IM id, fetches that person's tags, and fetches full member info only
 * when a member id is present. The fields mBindMember and mMember, filled by that chain, are
 * null-checked by the click handlers and the title's edit action before they act. From onResume
 * on, a "vipTag" value on the "tag" event bus reloads the tags through requestVipTag, and
 * onDestroy unsubscribes and unregisters that listener.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.InforTagGridAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.im.BindMemberBean;
import com.app.tutwo.shoppingguide.bean.im.MemberBean;
import com.app.tutwo.shoppingguide.bean.im.VipInfoTagbean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.app.tutwo.shoppingguide.widget.CustomGridView;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VipDataActivity extends BaseActivity {
    @BindView(R.id.img_avator)
    CircleImageView imgAvator;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_no_tag)
    TextView tv_no_tag;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tag_grid)
    CustomGridView tagGrid;
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.btnInvite)
    Button btnInvite;
    /**
     * Tag data behind the grid; the getVipInfo filter step and requestVipTag both clear and refill
     * this same list object rather than assigning a new one.
     */
    private List<VipInfoTagbean> taglist = new ArrayList<>();
    /**
     * Holds just the single "targetId" extra, wrapped in a list because getBindMemberId takes a
     * list of IM ids.
     */
    private List<String> imUserId = new ArrayList<>();

    private InforTagGridAdapter inforTagGridAdapter;
    private TextView rightText;
    private BindMemberBean mBindMember;
    private MemberBean mMember;
    /**
     * Event stream registered under the "tag" key in initData; it is subscribed in onResume and
     * unregistered in onDestroy.
     */
    private Observable<String> tagSubscibe;
    /**
     * Current listener on tagSubscibe, replaced on each onResume and disposed in onDestroy.
     */
    private Subscription tagSubscription;
    /**
     * Caller marker from the intent; the value "conversation" makes the send button finish this
     * screen instead of starting a new private chat.
     */
    private String from;

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_data_layout;
    }

    private void getVipInfo() {
        // Receives a value only when the filter below passes, that is for registered members; it
        // stores mMember, which the call and record actions need, and overwrites the level text.
        Subscriber<MemberBean> callBack = new BaseSubscriber<MemberBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(MemberBean memberBean) {
                mMember = memberBean;
                tvLevel.setText(memberBean.getLevelname());

            }
        };
        Observable<MemberBean> memberinfoApi = new ImRequest().getBindMemberId(this, imUserId)
                .flatMap(new Func1<List<BindMemberBean>, Observable<List<VipInfoTagbean>>>() {
                    @Override
                    public Observable<List<VipInfoTagbean>> call(List<BindMemberBean> bindMemberBeen) {

                        // Only the first bound member is used; an empty list makes get(0) throw
                        // IndexOutOfBoundsException, which ends the chain in the subscriber's
                        // error path.
                        mBindMember = bindMemberBeen.get(0);
                        // Chatting needs an IM user id, so the send button tracks whether one is
                        // present.
                        if (mBindMember.getImUserId() == null){
                            btnSend.setEnabled(false);
                        }else {
                            btnSend.setEnabled(true);
                        }
                        tvNickName.setText(mBindMember.getNickname());
                        // A non-empty member id marks a registered member: show the VIP icon and
                        // hide the invite button; otherwise clear the icon, show the non-member
                        // text in the level field and offer the invite.
                        if (!TextUtils.isEmpty(mBindMember.getMemberId())) {
                            tvNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_data_vip, 0);
                            btnInvite.setVisibility(View.GONE);
                        }else {
                            tvNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tvLevel.setText("对方还不是图途会员");
                            btnInvite.setVisibility(View.VISIBLE);
                        }
                        ImageLoader.loadImage(Glide.with(VipDataActivity.this), imgAvator, mBindMember.getAvatar(), R.drawable.rc_default_portrait);
                        // Tags are looked up by openId, and the returned list flows into the
                        // filter step.
                        return new ImRequest().getVipTag(VipDataActivity.this, mBindMember.getOpenId());
                    }
                }).filter(new Func1<List<VipInfoTagbean>, Boolean>() {
                    @Override
                    public Boolean call(List<VipInfoTagbean> vipInfoTagbeen) {

                        // The filter updates the tag UI before deciding, so tags are shown for
                        // members and non-members alike; only the member-info request depends on
                        // the result.
                        if (vipInfoTagbeen.size() == 0) {
                            taglist.clear();
                            tv_no_tag.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_tag.setVisibility(View.GONE);
                            taglist.clear();
                            taglist.addAll(vipInfoTagbeen);
                            inforTagGridAdapter.notifyDataSetChanged();
                        }

                        // member info is only fetched for registered members
                        return !TextUtils.isEmpty(mBindMember.getMemberId()) ? true : false;
                    }
                }).flatMap(new Func1<List<VipInfoTagbean>, Observable<MemberBean>>() {
                    @Override
                    public Observable<MemberBean> call(List<VipInfoTagbean> vipInfoTagbeen) {
                        // The tag list passed in is not used here; the request needs only the
                        // openId saved in the first step.
                        return new ImRequest().getMemberInfo(VipDataActivity.this, mBindMember.getOpenId());
                    }
                });

        // The chain is subscribed on the io scheduler and delivered to callBack on the main
        // thread.
        memberinfoApi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);

    }

    @OnClick({R.id.btn_send, R.id.ll_record,R.id.btn_call,R.id.btnInvite})
    public void OnClick(View v){
       switch (v.getId()){
           case R.id.btn_send:
               // Opened from a conversation, finishing returns to the previous screen rather than
               // opening a second chat.
               if ("conversation".equals(from)){
                   finish();
               }else {
                   if (mBindMember != null && mBindMember.getImUserId() != null) {
                       RongIM.getInstance().startPrivateChat(this, mBindMember.getImUserId(),
                               mBindMember.getNickname());
                   }
               }
               break;
           case R.id.btn_call:
               // mMember exists only for registered members whose info request succeeded, so for
               // anyone else this button does nothing.
               if (mBindMember != null && mMember != null){
                   PhoneUtils.takecall(mMember.getMobile(),this);
               }
               break;
           case R.id.ll_record:
               // A memberId of 0 is treated as having no purchase record, the same as missing
               // data, and shows a toast instead of opening the record screen.
               if ((mBindMember != null) && mMember != null && mMember.getMemberId() != 0) {
                   Intent intent = new Intent(this, ShoppingRecordActivity.class);
                   intent.putExtra("memberId", mMember.getMemberId());
                   startActivity(intent);
               }else {
                   SimpleToast.show(this,"暂无记录");
               }
               break;
           case R.id.btnInvite:
               // The invite request sends both the IM user id and the openId with the user token,
               // so both must be known.
               if (mBindMember != null && mBindMember.getImUserId() != null && mBindMember.getOpenId() != null){
                   sendInvite();
               }else {
                   SimpleToast.show(this,"异常粉丝");
               }
               break;
       }
    }

    /**
     * 发送注册邀请
     */
    private void sendInvite() {
        // Disabled while the request runs; it is re-enabled only in onError, so after a successful
        // send it stays disabled for this screen.
        btnInvite.setEnabled(false);
        new ManagerRequest().registerSend(this,new BaseSubscriber(this,true,new Circle())
        {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                btnInvite.setEnabled(true);
            }
            @Override
            public void onNext(Object o) {
                SimpleToast.show(VipDataActivity.this,"已发送注册邀请");
            }
        },Appcontext.getUser_2().getToken(),mBindMember.getImUserId(),mBindMember.getOpenId());
    }

    @Override
    protected void initData() {
        // Registered whether or not a target id arrives, so onDestroy can always unregister it.
        tagSubscibe = RxBusUtils.get().register("tag", String.class);
        String targetId = getIntent().getStringExtra("targetId");
        from = getIntent().getStringExtra("from");

        // Without a target id no adapter is set and nothing is loaded; all actions then stay inert
        // because mBindMember remains null.
        if (targetId != null) {
            imUserId.clear();
            imUserId.add(targetId);
            inforTagGridAdapter = new InforTagGridAdapter(this, taglist);
            tagGrid.setAdapter(inforTagGridAdapter);
            getVipInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tagSubscibe != null) {
            // The previous listener is disposed first, so resuming several times does not stack
            // duplicate reloads.
            if (tagSubscription != null && !tagSubscription.isUnsubscribed()) {
                tagSubscription.unsubscribe();
            }
            tagSubscription = tagSubscibe.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // Only the "vipTag" message triggers a reload, and only after the bound
                    // member's openId is known.
                    if ("vipTag".equals(s)) {
                        if ((mBindMember != null) && mBindMember.getOpenId() != null) {
                            requestVipTag(mBindMember.getOpenId());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tagSubscription != null && !tagSubscription.isUnsubscribed()) {
            tagSubscription.unsubscribe();
        }
        if (tagSubscibe != null) {
            RxBusUtils.get().unregister("tag", tagSubscibe);
        }
    }

    private void requestVipTag(String openId) {
        // Repeats the tag-display step of getVipInfo as a standalone request, used to refresh the
        // grid when the bus signals a tag change.
        new ImRequest().getVipTag(this, new BaseSubscriber<List<VipInfoTagbean>>(this, "", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(List<VipInfoTagbean> tagBean) {
                if (tagBean.size() == 0) {
                    taglist.clear();
                    tv_no_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_no_tag.setVisibility(View.GONE);
                    taglist.clear();
                    taglist.addAll(tagBean);
                    inforTagGridAdapter.notifyDataSetChanged();
                }
            }
        }, Appcontext.getUser_2().getToken(), openId);
    }

    @Override
    protected void initWidget() {

        //标题栏设置
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("会员资料");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(0x15, 0x18, 0x1a));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);


        //左侧监听
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The edit action opens EditTagActivity for this person's openId and is ignored until
        // getVipInfo has loaded the bound member.
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("编辑") {
            @Override
            public void performAction(View view) {
                if (mBindMember == null) {
                    return;
                }
                Intent intent = new Intent(VipDataActivity.this, EditTagActivity.class);
                intent.putExtra("openId", mBindMember.getOpenId());
                startActivity(intent);
            }
        });
    }
}
