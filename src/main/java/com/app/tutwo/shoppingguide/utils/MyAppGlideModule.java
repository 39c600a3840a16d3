package com.app.tutwo.shoppingguide.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的Glide模块：Glide的注解处理器据此在本包生成 GlideApp（GlideApp.with(...)）
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
