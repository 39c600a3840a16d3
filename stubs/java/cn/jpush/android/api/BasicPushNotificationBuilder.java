/*
 * Stand-in for JPush's cn.jpush.android.api.BasicPushNotificationBuilder (push service host, not reachable here).
 * receiver/JpushReceiver builds one, fills the three public fields and hands it to
 * JPushInterface.setPushNotificationBuilder. A plain holder: the stand-in service posts no notifications.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
