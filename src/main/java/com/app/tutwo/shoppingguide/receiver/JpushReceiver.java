/*
 * Handles JPush broadcasts. Every broadcast first rebuilds the notification style from the stored
 * sound and vibration switches and registers it as builder 1, then branches on the intent action.
 * A registration stores the device id, while custom messages and received notifications are only
 * logged. An opened notification has its extra JSON parsed into a business type and id, which are
 * handed to jump. jump either opens a detail screen through toGroupActivity or toActivity, or,
 * when the process is not running, starts the launcher activity with the same values in a
 * "push_extra" bundle.
 */
package com.app.tutwo.shoppingguide.receiver;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.ui.grow.LearnContentActivity;
import com.app.tutwo.shoppingguide.ui.oder.FansOderDetailActivity;
import com.app.tutwo.shoppingguide.ui.oder.OderDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.CheckDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.DisplayCheckActivity;
import com.app.tutwo.shoppingguide.ui.task.ShopDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.DailyDetActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.ExStatisticsActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.SaleTaskDetActivity;
import com.app.tutwo.shoppingguide.ui.v2.SponsorDetActivity;
import com.app.tutwo.shoppingguide.ui.v2.ToastActivity;
import com.app.tutwo.shoppingguide.utils.SystemUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver{
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // printBundle reads every key of these extras to build the log line.
        Bundle bundle = intent.getExtras();
        TLog.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        //刷新设置
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS;  //设置为呼吸灯闪烁
        // Both switches default to true when nothing is stored, so sound and vibration are on
        // unless turned off. Each switch ORs its flag in, so with both true the defaults are
        // DEFAULT_LIGHTS, DEFAULT_SOUND and DEFAULT_VIBRATE.
        if (Appcontext.get("jPush_audio", true)) {
            builder.notificationDefaults |= Notification.DEFAULT_SOUND;
        }
        if (Appcontext.get("jPush_shake", true)) {
            builder.notificationDefaults |= Notification.DEFAULT_VIBRATE;
        }
        // The builder is registered again on each broadcast under id 1, so a changed switch takes
        // effect for notifications that arrive later.
        JPushInterface.setPushNotificationBuilder(1, builder);

        // Actions are matched by string equality; an action not listed here falls through to the
        // last branch and is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The id is saved under "deviceId" in Appcontext.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            TLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
//            设置设备ID 到本地
            Appcontext.set("deviceId", regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            TLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                // bizId and bizType are only logged here; optString gives an empty string for a
                // missing key, and any parse exception is caught and logged.
                JSONObject extrasJson = new JSONObject(extras);
                String bizId=extrasJson.optString("bizId");
                String bizType=extrasJson.optString("bizType");
                TLog.i(TAG, "bizId" + ":" + extrasJson.optString("bizId"));
                TLog.i(TAG, "bizType" + ":" + extrasJson.optString("bizType"));
            } catch (Exception e) {
                Log.i(TAG, "Unexpected: extras is not a valid json", e);
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            TLog.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is read as an int and only logged.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            TLog.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            TLog.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // These start empty so that jump still receives empty strings when the extra JSON
            // cannot be parsed.
            String myValue= "";
            String bizId = "";
            String sub_bizType = "";
            String sub_bizId= "";
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject extrasJson = new JSONObject(extras);
                myValue = extrasJson.optString("bizType");
                bizId=extrasJson.optString("bizId");
                // For "sysmsg", a PushMsgEvent is posted on the default EventBus before
                // navigation. The sub type and sub id are read only for this type, so other types
                // reach jump with empty sub fields.
                if("sysmsg".equals(myValue)){
                    EventBus.getDefault().post(new Events.PushMsgEvent());
                    sub_bizType=extrasJson.optString("sub_biz_type");
                    sub_bizId=extrasJson.optString("sub_biz_id");
                }
                TLog.i(TAG, "open bizId" + ":" + extrasJson.optString("bizId"));
                TLog.i(TAG, "open bizType" + ":" + extrasJson.optString("bizType"));
            } catch (Exception e) {
                Log.i(TAG, "Unexpected: extras is not a valid json", e);
            }
            // jump runs even after a parse failure, with whatever values were filled in before the
            // exception.
            jump(context, myValue,bizId,sub_bizType,sub_bizId);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            TLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connected state defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            TLog.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            TLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * When the process is running and a stored user has a token, a user object value of 1 routes
     * to toGroupActivity with the sub fields; any other value routes to toActivity with only the
     * type and id. When the process is running but no such user exists, nothing is opened.
     */
    private void jump(Context context, String type, String bizId, String sub_bizType, String sub_bizId) {
        if (SystemUtils.isAppRunning(context)) {//如果 app 正在运行
            if (Appcontext.getUser_2() != null && Appcontext.getUser_2().getToken() != null) {
                if(Appcontext.getUser_2().getUserObject()==1){
                    toGroupActivity(context, type, bizId, sub_bizType, sub_bizId);
                }else {
                    toActivity(context, type, bizId);
                }
            }
        } else {
            Log.i("NotificationReceiver", "the app process is dead");
            //app 没有在运行
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.app.tutwo.shoppingguide");
            // NEW_TASK is set because the activity is started from a receiver context rather than
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("id", bizId);
            // The sub fields are added only when both are non-empty, which in practice means a
            // "sysmsg" push that carried both values.
            if (!TextUtils.isEmpty(sub_bizType) && !TextUtils.isEmpty(sub_bizId)) {
                bundle.putString("sub_biz_type", sub_bizType);
                bundle.putString("sub_biz_id", sub_bizId);
            }
            // The values are nested under "push_extra" instead of being set as top-level extras,
            // so the launched activity has to read them from that bundle.
            intent.putExtra("push_extra", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a screen for a user object value of 1. Each case sets NEW_TASK because the context may
     * not be an activity. A type matching no case starts nothing.
     */
    public static void toGroupActivity(Context context, String type, String bizId, String sub_bizType, String sub_bizId) {
        Intent intent = new Intent();
        switch (type) {
            case "sysmsg":
                // For a "sysmsg" with sub type "task", SponsorDetActivity opens with the sub id
                // parsed as a long, so "42" becomes 42. Any other sub type opens ToastActivity
                // with no extras.
                if ("task".equals(sub_bizType)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, SponsorDetActivity.class);
                    intent.putExtra("taskId", Long.valueOf(sub_bizId));
                    context.startActivity(intent);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, ToastActivity.class);
                    context.startActivity(intent);
                }
                break;
            case "info":
                intent.putExtra("type", type);
                intent.putExtra("id", bizId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // PushActivity receives type "info", which selects its information page.
                intent.setClass(context, PushActivity.class);
                context.startActivity(intent);
                break;
                case "course":
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context,LearnContentActivity.class);
                    // The course id is parsed as an int, so "7" becomes 7.
                    intent.putExtra("courseId",Integer.valueOf(bizId));
                    context.startActivity(intent);
                    break;
        }
    }

    /**
     * Maps each business type to a screen and the extra key that screen gets; a type matching no
     * case starts nothing. Numeric ids are parsed from bizId, whereas "order" and "cdo" pass bizId
     * as a string.
     */
    public static void toActivity(Context context, String type, String bizId) {
        Intent intent = new Intent();
        switch (type) {
            case "task":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, DisplayCheckActivity.class);
                intent.putExtra("taskId", Long.valueOf(bizId));
                context.startActivity(intent);
                break;
            case "order":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, FansOderDetailActivity.class);
                intent.putExtra("orderid", bizId);
                context.startActivity(intent);
                break;
            case "cdo":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, OderDetailActivity.class);
                intent.putExtra("cdoNum", bizId);
                context.startActivity(intent);
                break;
            case "goods":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "goods" and "quota" open the same screen and differ only in the taskType extra.
                intent.setClass(context, SaleTaskDetActivity.class);
                intent.putExtra("taskType", "goodsTask");
                intent.putExtra("recordId", Long.valueOf(bizId));
                context.startActivity(intent);
                break;
            case "quota":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, SaleTaskDetActivity.class);
                intent.putExtra("taskType", "quotaTask");
                intent.putExtra("recordId", Long.valueOf(bizId));
                context.startActivity(intent);
                break;
            case "check":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, CheckDetailActivity.class);
                intent.putExtra("recordId", Long.valueOf(bizId));
                context.startActivity(intent);
                break;
            case "shop":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, ShopDetailActivity.class);
                intent.putExtra("taskId", Long.valueOf(bizId));
                context.startActivity(intent);
                break;
            case "daily":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, DailyDetActivity.class);
                intent.putExtra("instanceId", Long.valueOf(bizId));
                context.startActivity(intent);
                break;
            // Like the group path, this hands type and id to PushActivity, which builds its page
            // from them.
            case "info":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PushActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", bizId);
                context.startActivity(intent);
                break;
            // The statistics screen is opened without any id.
            case "stat":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, ExStatisticsActivity.class);
                context.startActivity(intent);
                break;
            case "course":
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, LearnContentActivity.class);
                intent.putExtra("courseId", Integer.valueOf(bizId));
                context.startActivity(intent);
                break;
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Writes one line per key, reading each key by its known type: the notification id as an
        // int, the connection change as a boolean, the extra JSON expanded into one line per inner
        // key, and everything else as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra adds nothing to the output, only a log line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    TLog.d(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // For example, an extra with bizType and bizId yields two lines, each prefixed
                    // with the extra's key and showing an inner key and its value.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged, and any lines already appended are kept.
                    TLog.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
