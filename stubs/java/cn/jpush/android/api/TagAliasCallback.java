/*
 * Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (push service host, not reachable here).
 * The app passes one to JPushInterface.setAlias and reads gotResult(code, alias, tags).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
