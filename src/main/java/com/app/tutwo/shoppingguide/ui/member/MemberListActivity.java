/*
 * Shows the members under one VIP tag and lets the user open a member's profile or start a group
 * message to all of them. initData reads the VipTagBean from the intent, uses its name as the
 * title, attaches MemberListAdapter over dataList and requests the members by tag id. Each
 * response replaces dataList and rebuilds imUserIdList in the same order. The group message button
 * forwards the tag and that id list to GroupMessageActivity. Item clicks open VipDataActivity for
 * members that have an IM user id and show a toast otherwise.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.MemberListAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.VipTagBean;
import com.app.tutwo.shoppingguide.bean.im.TagMember;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 标签成员列表
 */

public class MemberListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_member)
    ListView listMember;

    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<TagMember> dataList = new ArrayList<>();
    private MemberListAdapter memberAdapter;
    private VipTagBean tagBean;
    /**
     * IM ids from the latest response, added without filtering, so entries for temporary accounts
     * may be empty.
     */
    private ArrayList<String> imUserIdList = new ArrayList<>();

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(ContextCompat.getColor(this,R.color.gray_title));
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A "tagBean" extra is required; its name and tag id are read directly with no null check.
        tagBean = (VipTagBean) getIntent().getSerializableExtra("tagBean");
        mTitle.setTitle(tagBean.getName());
        memberAdapter = new MemberListAdapter(this, dataList);
        listMember.setAdapter(memberAdapter);
        listMember.setDividerHeight(0);
        listMember.setOnItemClickListener(this);
        // Runs after the adapter is attached, so the list it fills is already on screen when
        // onNext notifies the adapter.
        requestMemberList(tagBean.getTagid());

    }

    /**
     * 请求标签下视客列表
     */
    private void requestMemberList(int tagid) {
        new ImRequest().getMemberByTag(this, new BaseSubscriber<List<TagMember>>(this,"玩命加载",new ThreeBounce()) {
            @Override
            public void onNext(List<TagMember> tagMembers) {
                dataList.clear();
                dataList.addAll(tagMembers);
                memberAdapter.notifyDataSetChanged();
                // Cleared before refilling so a repeated load does not pile up ids from earlier
                // responses.
                imUserIdList.clear();
                for (TagMember tagMem :tagMembers){
                    imUserIdList.add(tagMem.getImUserId());
                }
            }
        },Appcontext.getUser_2().getToken(), String.valueOf(tagid));
    }

    @OnClick({R.id.btn_group_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_group_message:
                Intent intent = new Intent(this, GroupMessageActivity.class);
                intent.putExtra("tagBean", tagBean);
                // The extra key is "imUseId"; the receiving activity must read that exact key.
                intent.putStringArrayListExtra("imUseId",imUserIdList);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tag_member_list_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty IM user id marks a temporary account, which has no profile to open.
        if (!TextUtils.isEmpty(dataList.get(position).getImUserId())) {
            Intent intent = new Intent(this, VipDataActivity.class);
            // 用来判断是否从群列表进入
            intent.putExtra("from","group");
            // The member is identified to VipDataActivity by IM user id, not by list position.
            intent.putExtra("targetId",dataList.get(position).getImUserId());
            startActivity(intent);
        }else {
            SimpleToast.show(this,"临时账户无法查看资料信息");
        }
    }
}
