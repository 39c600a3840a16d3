/*
 * Lets a shopping guide gain fans in two modes, switched by a segment control. Index 0 shows the
 * guide's profile, QR code, fan counts and a share button. Index 1 shows a form that registers a
 * fan by phone number and SMS code. initData fills the profile from Appcontext.getUser_2(), shows
 * the cached "qrcode_url" or requests it, and fetches fan figures. Registration needs btn_code
 * first: a valid veryFansPhone result starts the countdown and sends the code, and btn_ok then
 * submits the phone and code. Sharing needs storage permission, fetches share text once, and hands
 * it to InviteHelper.
 */
package com.app.tutwo.shoppingguide.ui.invite;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.login.CodeBean;
import com.app.tutwo.shoppingguide.bean.login.VeryGuiderBean;
import com.app.tutwo.shoppingguide.bean.mine.PersonalPerformanceBean;
import com.app.tutwo.shoppingguide.bean.share.QrcodeBean;
import com.app.tutwo.shoppingguide.bean.share.ShareBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.InviteRequest;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.CodeDownUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.ll_regist_vip)
    LinearLayout ll_regist_vip;
    @BindView(R.id.ll_inviet_fans)
    LinearLayout ll_inviet_fans;
    /**
     * Countdown for btnCode, built in initData with 60000 ms total and 1000 ms steps. It is
     * started only after the phone passes veryFansPhone, and cancelled after a successful
     * registration and in onDestroy.
     */
    private CodeDownUtils timer;
    @BindView(R.id.seg_invite_fans)
    SegmentControlView seg_invite_fans;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.et_phone)
    ClearEditView etPhone;
    @BindView(R.id.ed_code)
    ClearEditView edCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.tv_month_fans)
    TextView tv_month_fans;
    @BindView(R.id.tv_have_fans)
    TextView tv_have_fans;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.img_share)
    ImageButton img_share;
    @BindView(R.id.img_avator)
    CircleImageView img_avator;
    private UMShareAPI mShareAPI;
    @Override
    protected int getContentView() {
        return R.layout.activity_invite_friend_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        // Opening with extra "from" equal to "selectmember" starts on the registration tab. The
        // null check keeps an absent extra from throwing. The views are switched by hand here
        // because the change listener below is not attached yet, so setSelectedIndex cannot
        // trigger it.
        if(getIntent().getStringExtra("from")!=null&&getIntent().getStringExtra("from").equals("selectmember")){
            seg_invite_fans.setSelectedIndex(1);
            img_share.setVisibility(View.GONE);
            ll_inviet_fans.setVisibility(View.GONE);
            ll_regist_vip.setVisibility(View.VISIBLE);
        }
        seg_invite_fans.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // Index 0 is the invite tab with the share button, and any other index shows the
                // registration form; the share button is hidden on the form tab.
                if(newSelectedIndex==0){
                    img_share.setVisibility(View.VISIBLE);
                    ll_inviet_fans.setVisibility(View.VISIBLE);
                    ll_regist_vip.setVisibility(View.GONE);
                }else {
                    img_share.setVisibility(View.GONE);
                    ll_inviet_fans.setVisibility(View.GONE);
                    ll_regist_vip.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    /**
     * 注册粉丝
     */

    private void registVipRequest() {
        // Phone and code are read when this method is called, together with the user token. On
        // success both fields are cleared, the countdown is stopped and btnCode is re-enabled with
        // its label reset, so another fan can be registered right away.
        new InviteRequest().registFansUser(this, new BaseSubscriber<String>(this,"正在注册",new Circle()){

            @Override
            public void onNext(String result) {
                SimpleToast.show(InviteFriendActivity.this,"注册成功");
                edCode.setText("");
                etPhone.setText("");
                edCode.clearFocus();
                etPhone.clearFocus();
                timer.cancel();
                btnCode.setText("验证码");
                btnCode.setEnabled(true);
            }
        },etPhone.getText().toString(),edCode.getText().toString(), Appcontext.getUser_2().getToken());
    }

    @Override
    protected void initData() {
        mShareAPI=UMShareAPI.get(this);
        // Name, shop and avatar all come from the logged-in user's guider record held by
        // Appcontext.
        tv_name.setText(Appcontext.getUser_2().getGuider().getRealName());
        tv_shop.setText(Appcontext.getUser_2().getGuider().getShopName());
        // The avatar is loaded only when a portrait URL exists. Sex "1" passes dftouxiang2 as the
        // last argument, and any other value passes guide_avtor.
        if (!TextUtils.isEmpty(Appcontext.getUser_2().getGuider().getHeadPortrait())){
            if("1".equals(Appcontext.getUser_2().getGuider().getSex())){
                ImageLoader.loadImage(Glide.with(this),img_avator,Appcontext.getUser_2().getGuider().getHeadPortrait(),R.mipmap.dftouxiang2);
            }else {
                ImageLoader.loadImage(Glide.with(this),img_avator,Appcontext.getUser_2().getGuider().getHeadPortrait(),R.mipmap.guide_avtor);
            }

        }
        // 60000 ms total with 1000 ms steps gives sixty one-second ticks for the code button.
        timer = new CodeDownUtils(60000, 1000,btnCode);
        // A cached URL skips the network call; the empty default means nothing is cached yet.
        // requestQrcode stores the URL it receives under this same key.
        String qrcode_url = Appcontext.get("qrcode_url", "");
        if (!TextUtils.isEmpty(qrcode_url)){
            ImageLoader.loadImage(Glide.with(this),imgQrcode,qrcode_url,R.mipmap.qrcode_placeholder);
        }else {
            requestQrcode();
        }
        requestFans();
    }

    private void requestFans() {
        new MyRequest().getpersonalPerformance(this, new BaseSubscriber<PersonalPerformanceBean>(this){
            @Override
            public void onNext(PersonalPerformanceBean personalPerformanceBean) {
                // Concatenation with "" turns each count into text before it is passed to setText.
                tv_month_fans.setText(""+personalPerformanceBean.getNewFansNumMonth());
                tv_have_fans.setText(""+personalPerformanceBean.getTotalFansNum());
            }
        },"",Appcontext.getUser_2().getGuider().getShopId());
    }

    private void requestCode(String phone) {
        // This is called only after veryFansPhone reports the number valid, so the countdown is
        // already running when the request is sent; success just shows a toast.
        new MyRequest().FcodeRequest(this, new BaseSubscriber<CodeBean>(this,"",new Circle()){
            @Override
            public void onNext(CodeBean codeBean) {
                SimpleToast.show(InviteFriendActivity.this,"验证码已发送");
            }
        },phone);
    }

    private void requestQrcode() {
        // The returned URL is saved under "qrcode_url" before display, so later openings load it
        // directly in initData without this request.
        new InviteRequest().getQrcode(this, new BaseSubscriber<QrcodeBean>(this,"正在加载",new ThreeBounce()){
            @Override
            public void onNext(QrcodeBean bean) {
                Appcontext.set("qrcode_url",bean.getImgUrl());
                ImageLoader.loadImage(Glide.with(InviteFriendActivity.this),imgQrcode,bean.getImgUrl(),R.mipmap.qrcode_placeholder);
            }
        }, Appcontext.getUser_2().getToken());
    }
    /**
     * Shown when storage permission is refused. The negative button's listener is empty, and the
     * positive button opens this app's system settings page.
     */
    private void showPermissionNeed(){
        new AlertDialog(this).builder()
                .setTitle("帮助")
                .setMsg(getResources().getString(R.string.string_help))
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAppSettings();
                    }
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the application-details screen at this app rather than a list
        // of all apps.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * One handler serves four views; the binding class routes each of their clicks here by view
     * id.
     */
    @OnClick({R.id.img_share,R.id.img_back,R.id.btn_ok,R.id.btn_code})
    public void onButterCLick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_ok:
                // Both phone and code must pass before registering. Each failed check shows a
                // toast and returns without sending a request.
                if(!PhoneUtils.newPhoneValidation(etPhone.getText().toString())){
                    SimpleToast.show(this,"请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText().toString())){
                    SimpleToast.show(this,"请输入验证码");
                    return;
                }
                registVipRequest();
                break;
            case R.id.img_share:
                // RxPermissions emits true only if both storage permissions are granted, and only
                // then does the share popup appear; otherwise the help dialog offers the settings
                // page.
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean){
                                    PopWindowUtils.showSharePop(InviteFriendActivity.this, new  PopWindowUtils.OnPopWindowClickListener () {
                                        @Override
                                        public void onPopWindowClickListener(View view) {
                                            onShareClick(view);
                                        }
                                    });
                                }else {
                                    showPermissionNeed();
                                }
                            }
                        });
                break;
            case R.id.btn_code:
                if(!PhoneUtils.newPhoneValidation(etPhone.getText().toString())){
                    SimpleToast.show(this,"请输入正确的手机号");
                    return;
                }
                // Sending a code takes two requests. The phone is first checked with
                // veryFansPhone, and only a valid result starts the countdown and sends the code.
                // An invalid result does nothing visible here.
                BaseSubscriber<VeryGuiderBean> subscriber=new BaseSubscriber<VeryGuiderBean>(this,"正在验证手机号",new ThreeBounce()){
                    @Override
                    public void onNext(VeryGuiderBean veryGuiderBean) {
                        if(veryGuiderBean.isValid()){
                            timer.start();
                            requestCode(etPhone.getText().toString());
                        }
                    }
                };
                new MyRequest().veryFansPhone(this,subscriber,etPhone.getText().toString());
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if the activity is destroyed before initData ran; otherwise the running
        // countdown is cancelled.
        if (timer!=null) {
            timer.cancel();
        }
    }

    /**
     * Share content cached from the first getShareInfo response. All four must be non-empty for a
     * share to skip another request.
     */
    private String jumpUrl;
    private String title;
    private String content;
    private String thumbUrl;
    private void onShareClick(View view) {
        // If any of the four fields is empty, the content is fetched first and the share runs from
        // the response; the clicked popup item's id is passed through either way.
        if(TextUtils.isEmpty(jumpUrl)||TextUtils.isEmpty(title)||TextUtils.isEmpty(content)||TextUtils.isEmpty(thumbUrl)){
            //请求分享内容
            requestShareInfo(view.getId());
        }else {
            share(view.getId());
        }
    }

    private void share(int popId) {
        // Maps the popup item id to a platform: tv_circle to WEIXIN_CIRCLE, tv_weichat to WEIXIN,
        // tv_qq to QQ. Any other id shares nothing. Each share uses a new InviteHelper without a
        // callback.
        switch (popId){
            case R.id.tv_circle:
                new InviteHelper(InviteFriendActivity.this).shareInfo(jumpUrl,title,content,thumbUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_weichat:
                new InviteHelper(InviteFriendActivity.this).shareInfo(jumpUrl,title,content,thumbUrl,SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_qq:
                new InviteHelper(InviteFriendActivity.this).shareInfo(jumpUrl,title,content,thumbUrl,SHARE_MEDIA.QQ);
                break;

         }
    }

    private void requestShareInfo(int popId) {
        new InviteRequest().getShareInfo(this, new BaseSubscriber<ShareBean>(this,"正在加载",new Circle()){
            @Override
            public void onNext(ShareBean shareBean) {
                // All four fields are stored before share runs, so later clicks reuse them without
                // a request; popId is the clicked popup item carried into this callback.
                jumpUrl=shareBean.getInviteAttentionShareUrl();
                title=shareBean.getInviteAttentionShareTitle();
                content=shareBean.getInviteAttentionShareDescript();
                thumbUrl=shareBean.getInviteAttentionShareImage();
                share(popId);
            }
        }, Appcontext.getUser_2().getToken());

    }
}
