/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.plugin.IPluginModule (chat kit, not served here).
 * A button of the conversation screen's extension bar (widget/im/InvitePlugin, ShareGoodPlugin):
 * io.rong.imkit.RongExtension shows its drawable and title, calls onClick, and hands it the result of the screen
 * it started.
 */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {

    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
