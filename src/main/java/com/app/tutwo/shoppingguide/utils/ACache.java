/*
 * Serializes objects to files under the app cache directory, each file prefixed with an expiry
 * time. get returns one shared instance per directory path. put writes a deadline long followed by
 * the object. getAsObject reads the long first and, once the deadline has passed, returns null and
 * deletes the file. Read failures also yield null, so callers get the same result for a miss, an
 * expired entry or a failed read.
 */
package com.app.tutwo.shoppingguide.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地对象缓存：put时给出保存秒数，过期后getAsObject返回null并删除该缓存
 */
public class ACache {

    /**
     * Keyed by absolute directory path; since get always builds the same path, one instance serves
     * the whole process.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = mInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            mInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * 保存对象
     *
     * @param saveTime 保存的时间，单位：秒
     */
    public void put(String key, Serializable value, int saveTime) {
        // Seconds become milliseconds as a long: saveTime 3600 gives a deadline one hour from now,
        // and 1000L makes the multiplication happen in long arithmetic.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(newFile(key)));
            // The deadline is written before the object, so a reader can check expiry without
            // deserializing the value.
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取对象，没有或已过期返回null
     */
    public Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        // The file is deleted only after the stream is closed in finally, and only on expiry, not
        // on read errors.
        boolean expired = false;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            long deadline = in.readLong();
            if (System.currentTimeMillis() > deadline) {
                expired = true;
                return null;
            }
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            if (expired) {
                file.delete();
            }
        }
    }

    private File newFile(String key) {
        // The file name is the key's hashCode as text; for example, key "a" becomes file "97".
        return new File(mCacheDir, key.hashCode() + "");
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
