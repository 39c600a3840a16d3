/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.library.config.PictureMimeType: the kind of media a gallery
 * pick asks for (ofImage) and the kind of a picked item by its MIME type (pictureToVideo: 1 picture, 2 video,
 * 3 audio), as ui/v2/fragment/FragmentComplete reads it to choose a preview.
 */
package com.luck.picture.library.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
