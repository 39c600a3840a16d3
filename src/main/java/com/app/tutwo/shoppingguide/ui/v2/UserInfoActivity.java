/*
 * Shows the signed-in user's profile and handles its actions. init fills the name and a circular
 * avatar from the user held by Appcontext. Clicks open the password screen, the personnel screen
 * or the picture gallery, or confirm and perform logout. A picked image returns through
 * onActivityResult and is uploaded by modifyRequest; on success the new avatar URL is shown, saved
 * into the stored user JSON under "userinfo_v2.0" and broadcast as Events.PortraitEvent.
 * selectList is shared: it is passed to the gallery as the current selection, then replaced by the
 * pick before the upload reads its first entry.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.ui.login.ForgetPswActivity;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.AvatorResopnse;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.app.tutwo.shoppingguide.utils.GlideCircleTransform;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.luck.picture.library.PictureSelector;
import com.luck.picture.library.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseV2Activity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgAvator)
    ImageView imgAvator;

    /**
     * Picture-selector style, set in init and handed to the gallery on each avatar click.
     */
    private int themeId;
    /**
     * Starts empty; onActivityResult replaces it with the picked media, and modifyRequest reads
     * index 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        themeId = R.style.picture_default_style;
        // Requires Appcontext.getUser_2() and its manager to be non-null when this screen opens,
        // or this line throws.
        tvName.setText(Appcontext.getUser_2().getManager().getRealName());
        String headPortrait = Appcontext.getUser_2().getManager().getHeadPortrait();
        // The avatar is drawn circular with a white border setting; the placeholder shows until
        // the image loads.
        GlideApp.with(this).load(headPortrait).transform(new GlideCircleTransform(4, getResources().getColor(R.color.white)))
                .placeholder(R.mipmap.touxiang_v2).into(imgAvator);
    }

    @Override
    protected String actionBarTitle() {
        return "个人资料";
    }

    @OnClick({R.id.btn_exit, R.id.ll_modify, R.id.ll_personnel, R.id.ll_portrait})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                new AlertDialog(UserInfoActivity.this).builder().setTitle("退出登录").setMsg("确定要退出登录？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logout order: drop the stored user, clear the default SPUtils
                                // preferences, reset the push alias to an empty string and stop
                                // push, close GroupMainActivity if AppManager still tracks one,
                                // then open the login screen and finish this one.
                                Appcontext.set("userinfo_v2.0", null);
                                SPUtils.getInstance().clear();
                                //停止极光推送
                                JPushInterface.setAlias(UserInfoActivity.this, "", new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                                JPushInterface.stopPush(UserInfoActivity.this);


                                // The null check covers the case where no GroupMainActivity
                                // instance is tracked.
                                if (AppManager.getActivity(GroupMainActivity.class) != null) {
                                    AppManager.getActivity(GroupMainActivity.class).finish();
                                }
                                startActivity(new Intent(UserInfoActivity.this, LoginActivityV2.class));
                                finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.ll_modify:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.ll_personnel:
                startActivity(new Intent(this, PersonnelActivity.class));
                break;
            case R.id.ll_portrait:
                // Opens the gallery with the theme and the current selection; the pick is
                // delivered to onActivityResult.
                PictureOptions.showGallery(this, themeId, 1, selectList);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves selectList and the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    modifyRequest();
                    break;
                default:
                    break;
            }
        }
    }


    private void modifyRequest() {
        ReqCallBack<AvatorResopnse> reqCallBack = new ReqCallBack<AvatorResopnse>(this, new Circle(), "正在上传") {
            @Override
            public void onNext(AvatorResopnse avatorResopnse) {
                ToastUtils.makeText(UserInfoActivity.this, "修改成功");
                GlideApp.with(UserInfoActivity.this).load(avatorResopnse.getHeaderUrl())
                        .transform(new GlideCircleTransform()).placeholder(R.mipmap.touxiang_v2).into(imgAvator);
                // The in-memory user's manager gets the new URL. The whole user is then serialized
                // with Gson under the same key that logout clears, so the stored copy carries the
                // new avatar.
                User user = Appcontext.getUser_2();
                User.ManagerBean manager = user.getManager();
                manager.setHeadPortrait(avatorResopnse.getHeaderUrl());
                user.setManager(manager);
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                EventBus.getDefault().post(new Events.PortraitEvent(avatorResopnse.getHeaderUrl()));
            }
        };
        addRequest(reqCallBack);
        // Uploads only the first selected item. It depends on onActivityResult having filled
        // selectList; an empty list would throw IndexOutOfBoundsException here.
        apiRequest.modifyPortrait(selectList.get(0)).subscribe(reqCallBack);

    }

}
