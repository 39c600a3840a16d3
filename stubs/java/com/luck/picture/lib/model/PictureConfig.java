/*
 * Stand-in for PictureSelector 1.x's com.luck.picture.lib.model.PictureConfig (the device's gallery and camera,
 * not reachable here), as the task, manager and mine screens call it:
 * PictureConfig.getInstance().init(options).openPhoto(activity, callback) / .startOpenCamera(activity), and
 * externalPicturePreview(activity, position, medias).
 * openPhoto opens the system's content picker (with the camera offered beside it when the options show the
 * camera); startOpenCamera opens the system's camera, which answers with its small picture. Each picked item is
 * copied into the app's cache as a LocalMedia (path; compressPath when the options compress; type). openPhoto
 * hands them to the callback: onSelectSuccess(media) for a pick of one, else onSelectSuccess(list) with the
 * options' selectMedia followed by the new items, the oldest dropped beyond maxSelectNum. startOpenCamera answers as the library's own screens did: the
 * activity's onActivityResult(6, RESULT_OK, data) with the new items as the Serializable extra "select_result".
 * Nothing is called when the picker is cancelled. The preview pages through the items' paths full screen.
 */
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.standin.MediaFiles;
import com.luck.picture.standin.PickFragment;
import com.luck.picture.standin.PreviewDialog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {

    /** The request code and extra the picture screens' results came back with. */
    private static final int REQUEST_PICTURE = 6;
    private static final String EXTRA_RESULT = "select_result";
    private static final String CACHE_DIR = "picture_lib";

    private static final PictureConfig INSTANCE = new PictureConfig();

    private FunctionOptions options = new FunctionOptions.Builder().create();

    public interface OnSelectResultCallback {

        void onSelectSuccess(List<LocalMedia> resultList);

        void onSelectSuccess(LocalMedia media);
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    public void openPhoto(Activity activity, final OnSelectResultCallback callback) {
        final FunctionOptions opts = options;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(opts.getType() == 2 ? "video/*" : "image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (opts.getSelectMode() != FunctionOptions.SELECT_SINGLE) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = pick;
        if (opts.isShowCamera()) {
            launch = Intent.createChooser(pick, "选择图片");
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        PickFragment.start(activity, launch, new PickFragment.Listener() {
            @Override
            public void onResult(Activity activity, int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                List<LocalMedia> picked = toMedia(activity, opts, data);
                if (picked.isEmpty()) {
                    return;
                }
                if (opts.getSelectMode() == FunctionOptions.SELECT_SINGLE) {
                    callback.onSelectSuccess(picked.get(0));
                } else {
                    List<LocalMedia> all = new ArrayList<>(opts.getSelectMedia());
                    all.addAll(picked);
                    while (opts.getMaxSelectNum() > 0 && all.size() > opts.getMaxSelectNum()) {
                        all.remove(0);
                    }
                    callback.onSelectSuccess(all);
                }
            }
        });
    }

    public void startOpenCamera(Activity activity) {
        final FunctionOptions opts = options;
        PickFragment.start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new PickFragment.Listener() {
            @Override
            public void onResult(Activity activity, int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                ArrayList<LocalMedia> picked = new ArrayList<>(toMedia(activity, opts, data));
                if (picked.isEmpty()) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra(EXTRA_RESULT, picked);
                deliver(activity, result);
            }
        });
    }

    public void externalPicturePreview(Activity activity, int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        PreviewDialog.show(activity, position, paths);
    }

    /** The picked Uris (or the camera's picture) as LocalMedia, copied into the cache and compressed if asked. */
    private static List<LocalMedia> toMedia(Activity activity, FunctionOptions opts, Intent data) {
        File dir = MediaFiles.dir(activity, CACHE_DIR);
        List<String> paths = new ArrayList<>();
        for (Uri uri : MediaFiles.uris(data)) {
            String path = MediaFiles.copy(activity, uri, dir);
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.isEmpty() && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            String path = MediaFiles.save((Bitmap) data.getExtras().get("data"), dir, 100);
            if (path != null) {
                paths.add(path);
            }
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setType(opts.getType());
            if (opts.isCompress()) {
                media.setCompressPath(MediaFiles.compress(path, dir, opts.isEnablePixelCompress(),
                        opts.isEnableQualityCompress(), opts.getCompressQuality()));
            }
            medias.add(media);
        }
        return medias;
    }

    /** Hands the result to the activity's own onActivityResult (protected, so through reflection). */
    private static void deliver(Activity activity, Intent result) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, REQUEST_PICTURE, Activity.RESULT_OK, result);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
