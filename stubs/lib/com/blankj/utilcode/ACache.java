/* Stand-in for the ACache of the app's utilcode build (com.blankj.utilcode.ACache), which is not served: only the members this app calls. */
package com.blankj.utilcode;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A key-value cache kept as files under context.getCacheDir()/ACache, one file per key, so
 * values survive restarts. Strings are stored as UTF-8 text, other values by Java
 * serialization; a read of the other kind, or of a missing key, gives null.
 */
public class ACache {

    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            write(key, ("S" + value).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void put(String key, Serializable value) {
        // A String handed here is stored as text, so a later getAsObject for the key gives null;
        // ACache serializes any Serializable here, so getAsObject would return the String.
        if (value instanceof String) {
            put(key, (String) value);
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        File file = file(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("cannot cache " + key, e);
        }
    }

    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            if (n == 0 || bytes[0] != 'S') {
                return null;
            }
            return new String(bytes, 1, n - 1, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void write(String key, byte[] bytes) {
        File file = file(key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("cannot cache " + key, e);
        }
    }

    private File file(String key) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
