/*
 * Shows a store manager's profile page and handles its actions: opening report, feedback and
 * password screens, picking and uploading a new avatar, confirming a cache clear, checking for an
 * app update and logging out. The manager's name, position, entry time and avatar come from the
 * user object held by Appcontext. The same user is re-saved as JSON under "userinfo_v2.0" after an
 * avatar upload and set to null there on logout. Network calls go through BaseSubscriber
 * subclasses, which take a loading text and a spinner style, and react only in onNext.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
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
import com.app.tutwo.shoppingguide.ManagerMainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.AvatorResopnse;
import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.ui.login.LoginActivity;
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

import java.util.List;
import java.util.Set;

public class ManagerCenterActivity extends BaseActivity {


    /**
     * Message code shared by the clear-cache dialog and mhandler; the value only has to match
     * between those two places.
     */
    private static final int KEY_CLEAR = 220;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.img_avator)
    CircleImageView img_avator;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.tv_cur_version)
    TextView tv_cur_version;


    @Override
    protected int getContentView() {
        return R.layout.activity_manager_center_layout;
    }

    @Override
    protected void initWidget() {
        // The left button closes the page with no enter animation (0) and the left_out exit
        // animation, so this page slides away on return.
        mTitle.setImmersive(true);
        mTitle.setLeftImageResource(R.mipmap.left_white);
        mTitle.setTitleColor(Color.parseColor("#FFFFFF"));
        mTitle.setTitleSize(17);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0,R.anim.left_out);
            }
        });
    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The label is joined with the installed package's version name as reported by ApkUtils.
        tv_cur_version.setText("当前版本："+ApkUtils.getVersionName(this));
        // Every field below falls back to fixed text when its stored value is empty. An entry time
        // such as "2019-03-01" is shown with the suffix appended.
        mTitle.setTitle(Appcontext.getUser_2().getManager().getRealName());
        if(TextUtils.isEmpty(Appcontext.getUser_2().getManager().getPosition()))
            tv_level.setText("暂无职位");
        else tv_level.setText(Appcontext.getUser_2().getManager().getPosition());
        if(TextUtils.isEmpty(Appcontext.getUser_2().getManager().getEntryTime()))
            tv_work_time.setText("暂无入职时间");
        else  tv_work_time.setText(Appcontext.getUser_2().getManager().getEntryTime()+"入职");
        // A stored avatar URL is loaded through ImageLoader with guide_avtor as its placeholder.
        // Without a URL, sex "1" gets dftouxiang2 and any other value, null included, gets
        // guide_avtor.
        if(!TextUtils.isEmpty(Appcontext.getUser_2().getManager().getHeadPortrait()))
            ImageLoader.loadImage(Glide.with(this), img_avator, Appcontext.getUser_2().getManager().getHeadPortrait(), R.mipmap.guide_avtor);
        else {
            if("1".equals(Appcontext.getUser_2().getManager().getSex()))
                img_avator.setImageResource(R.mipmap.dftouxiang2);
            else img_avator.setImageResource(R.mipmap.guide_avtor);
        }
    }

    /**
     * Runs on the thread whose Looper it binds to. It reacts only to KEY_CLEAR, which the
     * clear-cache dialog posts with a 1000 ms delay, so the toast shows one second after the user
     * confirms.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KEY_CLEAR:
                    SimpleToast.show(ManagerCenterActivity.this,"缓存清空成功");
                    break;
            }
        }
    };
    private void requestVersion() {
        new MyRequest().getVersionUpdate2(this,
                new BaseSubscriber<VersionBean>(this, "正在检查", new Circle()) {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        // An update dialog appears only if the server serial number is strictly
                        // greater than the local version code and the description is non-empty.
                        // For example, local 12 against server 13 with a description opens the
                        // dialog. Server 12, or server 13 with an empty description, shows the
                        // "latest version" toast.
                        if (versionBean.getSerialNumber() > ApkUtils.getVersionCode(ManagerCenterActivity.this)
                                && !TextUtils.isEmpty(versionBean.getDescript())) {
                            UpdateVersionUtil.showDialog(ManagerCenterActivity.this, versionBean);
                        } else {
                            SimpleToast.show(ManagerCenterActivity.this, "已是最新版本");
                        }
                    }
                });
    }
    /**
     * Both picker callbacks lead to requestAvator. The list variant uploads only the path of the
     * first selected item.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            requestAvator(resultList.get(0).getPath());
        }
        @Override
        public void onSelectSuccess(LocalMedia media) {
            requestAvator(media.getPath());
        }
    };
    /**
     * A single handler serves all seven bound views, and the branch is chosen by view id.
     */
    @OnClick({R.id.img_avator,R.id.ll_report,R.id.ll_feedback,R.id.ll_account,R.id.ll_clear,R.id.ll_version,R.id.ll_exit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_report:
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.img_avator:
                FunctionOptions options = new FunctionOptions.Builder()
                        .setType(1)// 图片or视频
                        .setEnablePixelCompress(true) //是否压缩宽高
                        .setEnableQualityCompress(true)//是否压缩质量
                        .setSelectMode(2) //单选 or 复选
                        .setShowCamera(true) //第一个是否显示相机
                        .setGrade(3)
                        .setCompressQuality(100) // 图片压缩质量
                        .create();
                // Configures the shared PictureConfig instance with these options and opens the
                // picker, giving resultCallback as the receiver for the chosen media.
                PictureConfig.getInstance().init(options).openPhoto(this, resultCallback);
                break;
            case R.id.ll_account:
                startActivity(new Intent(this, ModifyPswActivity.class));
                break;
            case R.id.ll_clear:
                new AlertDialog(this).builder().setTitle("清空缓存")
                        .setMsg("确定要清空缓存？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The message is delayed rather than sent at once, so the toast
                                // arrives after the dialog has closed.
                                mhandler.sendEmptyMessageDelayed(KEY_CLEAR,1000);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            case R.id.ll_version:
                requestVersion();
                break;
            case R.id.ll_exit:
                new AlertDialog(this).builder().setTitle("退出登录")
                        .setMsg("确定要退出登录？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting the stored user to null comes before the screen changes,
                                // so later reads through Appcontext no longer see the logged-in
                                // manager.
                                Appcontext.set("userinfo_v2.0",null);
                                // Replaces the push alias with an empty string. The callback
                                // ignores the result, so logout continues whether or not this
                                // succeeds.
                                JPushInterface.setAlias(ManagerCenterActivity.this, "", new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                                // ManagerMainActivity is finished only if AppManager still tracks
                                // it. Then LoginActivity starts and this page finishes, leaving
                                // the login screen on top.
                                if(AppManager.getActivity(ManagerMainActivity.class)!=null)
                                    AppManager.getActivity(ManagerMainActivity.class).finish();
                                startActivity(new Intent(ManagerCenterActivity.this, LoginActivity.class));
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }
    /**
     * Uploads the file at path with the current user's token. On success it writes the returned
     * URL into the manager's headPortrait and saves the whole user again as JSON under
     * "userinfo_v2.0", so the next initData loads the new avatar. It also shows the URL right
     * away, center-cropped, in img_avator.
     */
    private void requestAvator(final String path) {
        new ManagerRequest().updateAvator(this,new BaseSubscriber<AvatorResopnse>(this,"正在上传",new ThreeBounce()) {
            @Override
            public void onNext(AvatorResopnse avatorResopnse) {
                User user= Appcontext.getUser_2();
                User.ManagerBean bean=user.getManager();
                bean.setHeadPortrait(avatorResopnse.getHeaderUrl());
                user.setManager(bean);
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                RequestOptions options = new RequestOptions().centerCrop();
                Glide.with(ManagerCenterActivity.this).load(avatorResopnse.getHeaderUrl())
                        .apply(options).into(img_avator);
            }
        }, Appcontext.getUser_2().getToken(), path );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. For request code 6 with non-null data, the
        // selection list is read from the "select_result" extra, and its first entry's path is
        // uploaded like a callback result.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case 6:
                    if(data!=null){
                        List<LocalMedia> selectList = (List<LocalMedia>) data.getSerializableExtra("select_result");
                        requestAvator(selectList.get(0).getPath());
                    }
                    break;
            }
        }
    }
}
