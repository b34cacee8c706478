package com.obvizo.v2.core.common.utils;

import com.obvizo.v2.GBApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Files in a folder of the app's cache. Texts are kept under their name until deleted; objects are
 * kept under their key (an url, say) for EXPIRY_MILLIS, then dropped.
 */
public class DiskCache {

    private static final String TAG = "DiskCache";

    public static final long EXPIRY_MILLIS = 24 * 60 * 60 * 1000L;

    private final File mDir;

    public DiskCache(String dirName) {
        mDir = new File(GBApplication.getAppContext().getCacheDir(), dirName);
    }

    /**
     * @param checkExpiry an expired file is deleted first
     * @param keepName    the file is named name, else after a hash of name (for keys such as urls)
     */
    public File getFile(String name, boolean checkExpiry, boolean keepName) {
        File file = new File(mDir, keepName ? name : Integer.toHexString(name.hashCode()) + ".obj");
        if (checkExpiry && file.exists() && System.currentTimeMillis() - file.lastModified() > EXPIRY_MILLIS) {
            file.delete();
        }
        return file;
    }

    public synchronized boolean saveText(String text, String name) {
        return write(getFile(name, false, true), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return the text, or null when there is none
     */
    public synchronized String getText(String name) {
        File file = getFile(name, false, true);
        if (!file.exists()) {
            return null;
        }
        try {
            return Utils.getTextFromStream(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void deleteFile(String name, boolean keepName) {
        getFile(name, false, keepName).delete();
    }

    public synchronized void saveObject(Serializable object, String key) {
        File file = getFile(key, false, false);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeObject(object);
        } catch (IOException e) {
            GBLog.e(TAG, "Cannot keep " + key, e);
        }
    }

    /**
     * @return the object kept under the key, or null when there is none or it has expired
     */
    public synchronized Object getObject(String key) {
        File file = getFile(key, true, false);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            GBLog.e(TAG, "Cannot read " + key, e);
            return null;
        }
    }

    public synchronized void emptyCache() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private boolean write(File file, byte[] data) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            GBLog.e(TAG, "Cannot write " + file, e);
            return false;
        }
    }
}
