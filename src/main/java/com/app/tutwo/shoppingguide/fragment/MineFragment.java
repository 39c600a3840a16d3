/*
 * Shows the guide's profile (name, grade, entry time, avatar and app version) from the stored
 * logged-in user, and handles the settings rows and the avatar tap. An avatar change comes back
 * either through resultCallback or through onActivityResult with request code 6. Both paths call
 * requestAvator, which uploads the file and, on success, writes the new header URL into the stored
 * user JSON and the avatar view. Logout clears the stored session, logs out of RongIM, clears the
 * JPush alias and stops push, then opens the login screen and finishes the host activity.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseFragment;
import com.app.tutwo.shoppingguide.bean.AvatorResopnse;
import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.listener.OnTabReselectListener;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.ui.ReportActivity;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.ui.mine.FeedBackActivity;
import com.app.tutwo.shoppingguide.ui.mine.ModifyPswActivity;
import com.app.tutwo.shoppingguide.update.ApkUtils;
import com.app.tutwo.shoppingguide.update.UpdateVersionUtil;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;

import io.rong.imkit.RongIM;

import java.util.List;
import java.util.Set;

public class MineFragment extends BaseFragment implements OnTabReselectListener {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.img_avator)
    CircleImageView img_avator;
    @BindView(R.id.tv_guider_name)
    TextView tv_guider_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.tv_cur_version)
    TextView tv_cur_version;

    /**
     * What code for the delayed message posted after confirming cache clearing; mhandler is the
     * only place that matches it.
     */
    private static final int KEY_CLEAR = 220;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_mine_layout;
    }

    /**
     * Every profile field is read from Appcontext.getUser_2().getGuider(); an empty grade or entry
     * time is replaced by placeholder text.
     */
    @Override
    protected void initData() {

        mTitle.setImmersive(((MainActivity) getActivity()).getImmersive());
        tv_guider_name.setText(Appcontext.getUser_2().getGuider().getRealName());
        tv_cur_version.setText("当前版本：" + ApkUtils.getVersionName(getActivity()));
        if (TextUtils.isEmpty(Appcontext.getUser_2().getGuider().getGrade())) {
            tv_level.setText("暂无职位");
        } else {
            tv_level.setText(Appcontext.getUser_2().getGuider().getGrade());
        }
        if (TextUtils.isEmpty(Appcontext.getUser_2().getGuider().getEntryTime())) {
            tv_work_time.setText("入职时间暂无");
        } else {
            tv_work_time.setText(Appcontext.getUser_2().getGuider().getEntryTime() + "入职");
        }
        // 头像地址
        if (!TextUtils.isEmpty(Appcontext.getUser_2().getGuider().getHeadPortrait())) {
            ImageLoader.loadImage(Glide.with(getActivity()),
                    this.img_avator, Appcontext.getUser_2().getGuider().getHeadPortrait(),
                    R.mipmap.guide_avtor);
        } else {
            if ("1".equals(Appcontext.getUser_2().getGuider().getSex())) {
                img_avator.setImageResource(R.mipmap.dftouxiang2);
            } else {
                img_avator.setImageResource(R.mipmap.guide_avtor);
            }
        }
    }

    @Override
    public void onTabReselect() {

    }

    /**
     * Compares the server's serial number with the installed version code. The update dialog
     * appears only when the server number is higher and a description is present; every other case
     * shows the up-to-date toast. For example, server 12, installed 10 and an empty description
     * still give the toast.
     */
    private void requestVersion() {
        MyRequest request = new MyRequest();
        request.getVersionUpdate(this, new BaseSubscriber<VersionBean>(getActivity(),"正在检查", new Circle()) {
            @Override
            public void onNext(VersionBean versionBean) {
                if (versionBean.getSerialNumber() > ApkUtils.getVersionCode(getActivity()) && !TextUtils.isEmpty(versionBean.getDescript())) {
                    UpdateVersionUtil.showDialog(getActivity(), versionBean);
                }else {
                    SimpleToast.show(getActivity(),"已是最新版本");
                }
            }
        });
    }

    /**
     * Routes each settings row and the avatar tap by view id; each case either opens a screen,
     * shows a confirm dialog, checks the version or opens the picker.
     */
    @OnClick({R.id.ll_account, R.id.ll_exit, R.id.ll_version, R.id.ll_feedback, R.id.ll_clear, R.id.ll_report, R.id.img_avator})
    public void onClick(View view) {
        switch (view.getId()) {
            //修改密码
            case R.id.ll_account:
                startActivity(new Intent(getActivity(), ModifyPswActivity.class));
                break;
            //退出登录
            case R.id.ll_exit:
                new AlertDialog(getActivity()).builder().setTitle("退出登录").setMsg("确定要退出登录？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored user, QR code URL and RongIM token are cleared before
                                // the IM logout and the push shutdown. The host activity is
                                // finished after starting the login screen, so Back does not
                                // return to this session.
                                Appcontext.set("userinfo_v2.0", null);
                                Appcontext.set("qrcode_url", null);
                                Appcontext.set("rong_token", "");
                                RongIM.getInstance().logout();
                                JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                                JPushInterface.stopPush(getActivity());
                                startActivity(new Intent(getActivity(), LoginActivityV2.class));
                                getActivity().finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;

            //意见反馈
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            //清空缓存
            case R.id.ll_clear:
                new AlertDialog(getActivity()).builder().setTitle("清空缓存").setMsg("确定要清空缓存？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming posts KEY_CLEAR with a 1000 ms delay, and mhandler
                                // shows the success toast when it arrives.
                                mhandler.sendEmptyMessageDelayed(KEY_CLEAR, 1000);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            //去投诉
            case R.id.ll_report:
                startActivity(new Intent(getActivity(), ReportActivity.class));
                break;
            //检查最新版本
            case R.id.ll_version:
                requestVersion();
                break;
            //头像选择
            case R.id.img_avator:
                // Picker options are handed to PictureConfig, and the chosen media is delivered to
                // resultCallback.
                FunctionOptions functionOptions = new FunctionOptions.Builder()
                        .setType(1)// 图片or视频
                        .setEnablePixelCompress(true)//是否压缩
                        .setEnableQualityCompress(true)
                        .setSelectMode(2)
                        .setShowCamera(true)
                        .setGrade(3)
                        .setCompressQuality(100)
                        .create();
                PictureConfig.getInstance().init(functionOptions).openPhoto(getActivity(), resultCallback);
                break;
        }
    }


    /**
     * A Handler made with the no-argument constructor posts to the looper of the thread that
     * creates this fragment.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //处理缓存清空
                case KEY_CLEAR:
                    SimpleToast.show(getActivity(), "缓存清空成功");
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // When a list is returned, only its first item is uploaded.
            requestAvator(resultList.get(0).getPath());
        }

        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            requestAvator(localMedia.getPath());
        }
    };

    /**
     * Sends the user's token and the local file path. On success it updates the guider inside the
     * stored user, saves that user under the same key logout clears, and loads the new URL
     * center-cropped into the avatar view.
     */
    private void requestAvator(String path) {
        new MyRequest().updateAvator(this, new BaseSubscriber<AvatorResopnse>(getActivity(), "正在上传", new ThreeBounce()) {
            @Override
            public void onNext(AvatorResopnse avatorResopnse) {
                User user = Appcontext.getUser_2();
                User.GuiderBean guider = user.getGuider();
                guider.setHeadPortrait(avatorResopnse.getHeaderUrl());
                user.setGuider(guider);
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                Glide.with(getActivity()).load(avatorResopnse.getHeaderUrl()).apply(new RequestOptions().centerCrop()).into(img_avator);
            }
        }, Appcontext.getUser_2().getToken(), path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 6 is handled. A null intent is ignored; otherwise the
        // first item of the select_result list is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (data != null) {
                        List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra("select_result");
                        requestAvator(result.get(0).getPath());
                    }
                    break;
            }
        }
    }

    @Override
    protected void immersionInit() {
        // Asks for light status-bar text, whereas MemberFragment asks for dark text.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

}
