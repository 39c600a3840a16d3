/*
 * Static overloads that load a URL into an ImageView through a Glide RequestManager supplied by
 * the caller. Each overload adds more RequestOptions than the one before.
 */
package com.app.tutwo.shoppingguide.utils;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用Glide加载网络图片
 */
public class ImageLoader {

    /**
     * The caller chooses the RequestManager, and with it the lifecycle Glide ties the request to.
     */
    public static void loadImage(RequestManager manager, ImageView view, String url) {
        manager.load(url).into(view);
    }

    /**
     * @param placeholder 加载中显示的图
     */
    public static void loadImage(RequestManager manager, ImageView view, String url, int placeholder) {
        manager.load(url).apply(new RequestOptions().placeholder(placeholder)).into(view);
    }

    /**
     * @param placeholder  加载中显示的图
     * @param error        加载失败显示的图
     * @param isCenterCrop 是否居中裁剪
     */
    public static void loadImage(RequestManager manager, ImageView view, String url, int placeholder, int error,
                                 boolean isCenterCrop) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (isCenterCrop) {
            // centerCrop returns the options to use, so the result is reassigned before apply.
            options = options.centerCrop();
        }
        manager.load(url).apply(options).into(view);
    }
}
