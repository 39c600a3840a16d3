/*
 * Base RxJava subscriber that ties a network call to an Activity. onStart can show a
 * non-cancelable loading dialog and ends early when no network is available. onCompleted and
 * onError hide the dialog, and onError turns each failure into user feedback. A server error with
 * one code prompts a re-login that clears stored session data, signs out of RongIM and JPush, and
 * opens the login screen. Another code closes the Activity, other server errors show their own
 * message, and all other failures show a generic network message. Subclasses supply onNext.
 */
package com.app.tutwo.shoppingguide.net.request;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.manger.DataCleanManager;
import com.app.tutwo.shoppingguide.net.ExceptionHandle;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.utils.NetworkUtil;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.widget.LoadingDialogV2;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

import io.rong.imkit.RongIM;

import java.util.Set;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private Activity context;

    private LoadingDialogV2 dialog;

    /**
     * Title for the loading dialog. onStart shows the dialog only when this is non-empty, so only
     * the first constructor can show it.
     */
    private String msg;

    private boolean isShow;

    public BaseSubscriber(Activity context, String msg, SpriteContainer spriteContainer){
        this.context=context;
        this.msg=msg;
        // Only the constructors that take a SpriteContainer create the dialog.
        dialog = new LoadingDialogV2(context, spriteContainer);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public BaseSubscriber(Activity context, boolean ishow, SpriteContainer spriteContainer){
        this.context=context;
        this.isShow=ishow;
        dialog = new LoadingDialogV2(context, spriteContainer);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Leaves both dialog and msg null, so onStart shows nothing.
     */
    public BaseSubscriber(Activity context){
        this.context=context;
    }

    public BaseSubscriber(Activity context,boolean isShow){
        this.context=context;
        this.isShow=isShow;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("zlg", String.valueOf(e.getMessage()));
        LoadingDialogV2.dismissDialog(dialog);
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            Log.e("zlg","code:" + ((ExceptionHandle.ResponeThrowable) e).code);
            // Putting the constant first means a null code falls through to the later branches
            // instead of throwing.
            if("tsg_010_005".equals(((ExceptionHandle.ResponeThrowable) e).code)){
                new AlertDialog(context).builder()
                        .setTitle("重新登录")
                        .setMsg(((ExceptionHandle.ResponeThrowable) e).message)
                        .setCancelable(false)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the login screen is already the current Activity, the click
                                // does nothing and the session data stays as it is.
                                if (AppManager.getInstance().currentActivity() instanceof LoginActivityV2) {
                                    return;
                                }
                                // Clears the stored user, QR code and RongIM token, then wipes
                                // shared preferences and disconnects the messaging and push
                                // services.
                                Appcontext.set("userinfo_v2.0", null);
                                Appcontext.set("qrcode_url", null);
                                Appcontext.set("rong_token", "");
                                RongIM.getInstance().logout();
                                DataCleanManager.cleanSharedPreference(context);
                                JPushInterface.stopPush(context);
                                // Resets the push alias to empty, and the callback ignores the
                                // result.
                                JPushInterface.setAlias(context,"",new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                                // Finishing this Activity after starting login means back
                                // navigation does not return to it.
                                context.startActivity(new Intent(context, LoginActivityV2.class));
                                context.finish();
                            }
                        }).show();
            }else if("tsg_190_001".equals(((ExceptionHandle.ResponeThrowable) e).code)){
                SimpleToast.show(context, ((ExceptionHandle.ResponeThrowable) e).message);
                context.finish();
            }else{
                SimpleToast.show(context, ((ExceptionHandle.ResponeThrowable) e).message);
            }
        } else {
            SimpleToast.show(context, "网络错误,请稍后重试");
        }
    }

    public void dismissDialog() {
        if (dialog != null)
            LoadingDialogV2.dismissDialog(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(msg)) {
            dialog.setTitle(msg);
            dialog.show();
        }
        // Without a network, onCompleted runs at once, which only hides the dialog. The
        // subscription itself is not cancelled here.
        if (!NetworkUtil.isNetworkAvailable(Appcontext.context())) {
            onCompleted();
        }
    }

    @Override
    public void onCompleted() {
        // The null check is needed because two of the constructors never create a dialog.
        if (dialog != null)
            LoadingDialogV2.dismissDialog(dialog);
    }

    public void onCancel(){
        // Unsubscribing stops further callbacks, and the check makes a repeated call a no-op.
        if(!isUnsubscribed()){
            this.unsubscribe();
        }
    }
}
