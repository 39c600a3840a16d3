/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.library.PictureSelectionModel: the options of one gallery
 * pick as utils/PictureOptions sets them (maxSelectNum, selectionMedia = what is already chosen, isCamera = offer
 * the system's camera beside the picker, compress = add a compressed copy of each picture) and forResult
 * (requestCode), which opens the system's content picker for them (several items when more than one may be
 * chosen); and openExternalPreview, which pages through the items' paths full screen. The theme is kept, but the
 * system's picker and the stand-in's preview have their own look.
 */
package com.luck.picture.library;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.library.config.PictureMimeType;
import com.luck.picture.library.entity.LocalMedia;
import com.luck.picture.standin.PreviewDialog;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int themeId;
    private int maxSelectNum;
    private boolean camera;
    private boolean compress;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        this.selection = selection == null ? new ArrayList<LocalMedia>() : selection;
        return this;
    }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum != 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = pick;
        if (camera) {
            launch = Intent.createChooser(pick, "选择图片");
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        selector.startForResult(launch, requestCode, selection, maxSelectNum, compress);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        PreviewDialog.show(selector.getActivity(), position, paths);
    }
}
