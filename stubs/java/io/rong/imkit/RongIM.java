/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongIM (chat server and its kit, not reachable here).
 * For now only the members the sign-in chain, the logout paths and the app's start use, plus those of the
 * other callers whose parameter types need nothing else of the kit. A plain host: there is no chat server,
 * so init and logout have nothing to connect or close.
 * startPrivateChat opens the conversation screen the way the app addresses the kit's screens
 * (rong://<package>/..., see MemberFragment), with the targetId and title that ui/ConversationActivity reads.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RongIM {

    private static final RongIM instance = new RongIM();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // no chat server to reach
    }

    public void logout() {
        // never connected: nothing to close
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        // no messages leave the device here, so there is nothing to attach it to
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
