/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service host, not reachable here).
 * A plain host with no network: it keeps only the stopped state, answers setAlias with success (code 0, the alias,
 * no tags) on the main thread, and posts no notifications. The one broadcast it sends is the registration: the
 * first init on a device (or after the app's preferences were wiped) makes a registration id, keeps it in its own
 * preferences and sends ACTION_REGISTRATION_ID with EXTRA_REGISTRATION_ID to the app's package (category = the
 * package), as receiver/JpushReceiver reads it. No push message or notification ever arrives, so the other
 * ACTION_ and EXTRA_ names below are only what the receiver compares against.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION_CHANGE";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean stopped;

    private JPushInterface() {
    }

    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush_registration", Context.MODE_PRIVATE);
        if (preferences.getString("registrationId", null) != null) {
            return; // registered before: the id is sent only once
        }
        String registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        preferences.edit().putString("registrationId", registrationId).apply();
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    public static void setDebugMode(boolean debug) {
        // nothing to log: there is no service behind this
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, newAlias, null);
            }
        });
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setPushNotificationBuilder(int id, BasicPushNotificationBuilder builder) {
        // no notifications are posted here, so the builder is not kept
    }
}
