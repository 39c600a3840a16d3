/*
 * Base RxJava Observer for network requests that drives an optional loading dialog and turns
 * errors into user feedback. onSubscribe keeps the Disposable for onCancel and shows the dialog,
 * or its failed state when there is no connection. onComplete shows the success state with the
 * optional success message. onError shows a ResponeThrowable's message as a toast; for code 10008
 * it shows a re-login dialog instead, which clears stored login data and opens the login screen.
 * Subclasses supply onNext.
 */
package com.app.tutwo.shoppingguide.net.callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.manger.DataCleanManager;
import com.app.tutwo.shoppingguide.net.ExceptionHandle;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.widget.LoadingDialogV2;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.util.Set;

public abstract class ReqCallBack<T> implements Observer<T> {

    private Activity mContext;       //上下文
    private LoadingDialogV2 loadingDialog;
    private Disposable disposable;
    private String resultMsg;

    /**
     * With a null spriteContainer no dialog is created, and every later dialog call is skipped.
     */
    public ReqCallBack(Activity mContext, SpriteContainer spriteContainer, String msg) {
        this.mContext = mContext;
        if (spriteContainer != null) {
            loadingDialog = new LoadingDialogV2(mContext,spriteContainer,msg);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    public ReqCallBack(Activity mContext, SpriteContainer spriteContainer, String msg,String successMsg) {
        // This is the text onComplete passes to showSuccess; the other constructor leaves it null.
        this.resultMsg = successMsg;
        this.mContext = mContext;
        if (spriteContainer != null) {
            loadingDialog = new LoadingDialogV2(mContext,spriteContainer,msg);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // Only the connection state is checked. The disposable is not disposed when offline, so
        // the request still runs and its outcome still arrives.
        if (NetworkUtils.isConnected()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.showFailed("网络错误,请检查是否连接");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors of any other type show nothing to the user and only close the dialog below.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            Log.e("request err",e.getMessage());
            final String msg = ((ExceptionHandle.ResponeThrowable) e).message;
            if (e instanceof ExceptionHandle.ResponeThrowable) {
                if("10008".equals(((ExceptionHandle.ResponeThrowable)e).code)){
                    // The dialog is not cancelable, so the user can leave it only through the
                    // confirm button.
                    new AlertDialog(mContext).builder()
                            .setTitle("重新登录")
                            .setMsg(((ExceptionHandle.ResponeThrowable) e).message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //清除登录信息
                                    if(!(AppManager.getInstance().currentActivity() instanceof LoginActivityV2)){
                                        // The stored user info, QR code URL and messaging token
                                        // are cleared first. The shared preferences, IM logout and
                                        // push reset follow.
                                        Appcontext.set("userinfo_v2.0", null);
                                        Appcontext.set("qrcode_url",null);
                                        Appcontext.set("rong_token","");
                                        SPUtils.getInstance().clear();
                                        RongIM.getInstance().logout();
                                        DataCleanManager.cleanSharedPreference(mContext);
                                        //注销极光推送
                                        JPushInterface.stopPush(mContext);
                                        // An empty alias replaces the device's push alias, and the
                                        // result callback does nothing.
                                        JPushInterface.setAlias(mContext, "", new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s, Set<String> set) {
                                            }
                                        });

                                        // The login screen is started from this activity, which
                                        // then finishes.
                                        mContext.startActivity(new Intent(mContext,LoginActivityV2.class));
                                        mContext.finish();
                                    }
                                }
                            }).show();
                }else{
                    SimpleToast.show(mContext,msg);
                }
            }
        }
        // The loading dialog is dismissed on every error, after the toast or re-login dialog is
        // shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            // showSuccess receives null when the three-argument constructor was used.
            loadingDialog.showSuccess(resultMsg);
        }
    }

    public void onDismiss(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onCancel() {
        // This needs onSubscribe to have run first, because disposable is set only there.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
