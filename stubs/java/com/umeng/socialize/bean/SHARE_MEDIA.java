/*
 * Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (social share host, not reachable here): the
 * platforms the app shares to. ui/invite/InviteHelper tells them apart by their names (toString).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
