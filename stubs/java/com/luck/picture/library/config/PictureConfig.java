/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.library.config.PictureConfig (the device's gallery, not
 * reachable here): the request code a gallery pick is started with and answered on (ui/v2/ToWishActivity,
 * ui/v2/UserInfoActivity, ui/v2/fragment/FragmentComplete read it back with PictureSelector.obtainMultipleResult).
 */
package com.luck.picture.library.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
