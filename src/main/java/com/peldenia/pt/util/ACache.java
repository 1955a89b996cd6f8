/*
 * Disk-backed key-value store. get returns one instance per cache directory. Each key maps to a
 * file named after the decimal String.hashCode of the key, and the file holds the value written
 * with Java serialization. put overwrites the file, getAsObject reads it back and returns null
 * when the file is missing or unreadable, and remove deletes it.
 */
package com.peldenia.pt.util;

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
 * 简单的键值缓存：每个键一个文件，放在应用缓存目录的 ACache 下
 */
public class ACache {

    /**
     * Keyed by absolute directory path. get is synchronized so that two threads cannot create two
     * instances for the same path.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        // Two keys with equal hashCode values map to the same file, so the later put replaces the
        // earlier value.
        File file = new File(dir, String.valueOf(key.hashCode()));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write deletes the partial file, so later reads see the key as absent rather
            // than reading half-written data.
            file.delete();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored value that is not a String reads as null here.
        return value instanceof String ? (String) value : null;
    }

    public Object getAsObject(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, String.valueOf(key.hashCode())).delete();
    }
}
