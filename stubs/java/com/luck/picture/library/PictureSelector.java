/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.library.PictureSelector (the device's gallery, not reachable
 * here), as ui/v2 calls it: PictureSelector.create(activity or fragment), then openGallery(mimeType)...forResult
 * (PictureSelectionModel), themeStyle(theme).openExternalPreview(position, medias), externalPictureVideo/Audio,
 * and obtainMultipleResult(data) in onActivityResult(PictureConfig.CHOOSE_REQUEST, ...).
 * The gallery is the system's content picker, started by the activity or fragment itself, so its answer comes to
 * the caller's onActivityResult as the picker gave it; obtainMultipleResult copies each picked item (or the
 * camera's small picture) into the app's cache (path; pictureType = its MIME type; compressPath = a JPEG copy at
 * most 1280 pixels long, when the pick asked to compress) and answers the selection given to forResult followed by
 * the new items, the oldest dropped beyond maxSelectNum. A video or an audio file is played by the system's viewer.
 */
package com.luck.picture.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.library.config.PictureMimeType;
import com.luck.picture.library.entity.LocalMedia;
import com.luck.picture.standin.MediaFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The folder under the app's cache that picked items are copied to. */
    public static final String CACHE_DIR = "picture_library";

    /** Kept by forResult for obtainMultipleResult, which is given only the picker's answer. */
    private static Context appContext;
    private static List<LocalMedia> pendingSelection = new ArrayList<>();
    private static int pendingMaxSelectNum;
    private static boolean pendingCompress;
    private static final int COMPRESS_QUALITY = 90;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The preview's theme: the stand-in's preview is plain black whatever the theme. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        activity.startActivity(intent);
    }

    Activity getActivity() {
        return activity;
    }

    void startForResult(Intent intent, int requestCode, List<LocalMedia> selection, int maxSelectNum,
                        boolean compress) {
        appContext = activity.getApplicationContext();
        pendingSelection = new ArrayList<>(selection);
        pendingMaxSelectNum = maxSelectNum;
        pendingCompress = compress;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(pendingSelection);
        if (appContext != null) {
            File dir = MediaFiles.dir(appContext, CACHE_DIR);
            for (Uri uri : MediaFiles.uris(data)) {
                String path = MediaFiles.copy(appContext, uri, dir);
                if (path != null) {
                    result.add(media(path, MediaFiles.mimeType(appContext, uri), dir));
                }
            }
            if (result.size() == pendingSelection.size() && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                String path = MediaFiles.save((Bitmap) data.getExtras().get("data"), dir, 100);
                if (path != null) {
                    result.add(media(path, "image/jpeg", dir));
                }
            }
        }
        while (pendingMaxSelectNum > 0 && result.size() > pendingMaxSelectNum) {
            result.remove(0);
        }
        return result;
    }

    private static LocalMedia media(String path, String mimeType, File dir) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(mimeType);
        if (pendingCompress && PictureMimeType.pictureToVideo(mimeType) == 1) {
            media.setCompressPath(MediaFiles.compress(path, dir, true, true, COMPRESS_QUALITY));
        }
        return media;
    }
}
