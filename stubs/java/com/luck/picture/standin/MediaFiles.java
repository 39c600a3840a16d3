/*
 * Part of the PictureSelector stand-ins (com.luck.picture.lib 1.x and com.luck.picture.library 2.x), not a class
 * of the library: turns what the system's content picker or camera answered into files the app can upload.
 * A picked content Uri is copied into a folder under the app's cache (the callers upload by file path); a camera
 * thumbnail is saved there as JPEG; compress() writes a smaller JPEG copy beside it.
 */
package com.luck.picture.standin;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class MediaFiles {

    private static final String TAG = "PictureSelector";
    /** The longest side, in pixels, of a copy compressed by size. */
    private static final int MAX_SIDE = 1280;

    private static int counter;

    private MediaFiles() {
    }

    /** The folder under the app's cache that one picker keeps its copies in. */
    public static File dir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** Deletes the copies kept in a picker's folder. */
    public static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The Uris a picker answered: several (ClipData) or one (getData). */
    public static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The MIME type the content resolver gives a Uri ("image/jpeg"...), or null. */
    public static String mimeType(Context context, Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    private static File newFile(File dir, String extension) {
        return new File(dir, System.currentTimeMillis() + "_" + (counter++) + "." + extension);
    }

    /** Copies what a Uri points at into a new file of dir; its path, or null when it cannot be read. */
    public static String copy(Context context, Uri uri, File dir) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType(context, uri));
        File out = newFile(dir, extension == null ? "jpg" : extension);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    /** Saves a bitmap (the camera's thumbnail) as a JPEG file of dir; its path, or null. */
    public static String save(Bitmap bitmap, File dir, int quality) {
        File out = newFile(dir, "jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot save " + out, e);
            return null;
        } finally {
            close(os);
        }
    }

    /**
     * Writes a JPEG copy of an image file: scaled down to at most MAX_SIDE pixels on its longest side when bySize,
     * at the given quality when byQuality (else at full quality). Its path, or null when the file is no image.
     */
    public static String compress(String path, File dir, boolean bySize, boolean byQuality, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        if (bySize) {
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            while (side / (decode.inSampleSize * 2) >= MAX_SIDE) {
                decode.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return null;
        }
        if (bySize && Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        String out = save(bitmap, dir, byQuality ? quality : 100);
        bitmap.recycle();
        return out;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with it
            }
        }
    }
}
