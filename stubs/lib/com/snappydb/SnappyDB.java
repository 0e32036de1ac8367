/*
 * Stand-in for SnappyDB's com.snappydb.SnappyDB (the real one is LevelDB through native code):
 * Builder(context).name(..).build() opens a store kept in one file under
 * context.getFilesDir()/snappydb/, holding a map of keys to Java-serialized values. Each
 * operation reads and rewrites that file under a lock, so several open handles on one name stay
 * consistent.
 */
package com.snappydb;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Each put or del costs time in proportion to everything stored under the name, not only the one
 * key, because the whole map is rewritten; SnappyDB's LevelDB store updates just that key.
 */
public class SnappyDB {

    private static final Object LOCK = new Object();

    private SnappyDB() {
    }

    public static class Builder {

        private final Context context;
        private String name = "snappydb";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            File dir = new File(context.getFilesDir(), "snappydb");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new SnappydbException("cannot create " + dir);
            }
            return new FileDB(new File(dir, name));
        }
    }

    private static class FileDB implements DB {

        private final File file;
        private boolean open = true;

        FileDB(File file) {
            this.file = file;
        }

        @Override
        public void put(String key, Object value) throws SnappydbException {
            // Values go through Java serialization, so this stub refuses any value that is not
            // Serializable; SnappyDB itself serializes objects with Kryo.
            if (!(value instanceof Serializable)) {
                throw new SnappydbException("value for " + key + " is not Serializable");
            }
            synchronized (LOCK) {
                HashMap<String, byte[]> map = load();
                map.put(key, toBytes(value));
                save(map);
            }
        }

        @Override
        public <T> T get(String key, Class<T> className) throws SnappydbException {
            Object value = read(key);
            if (!className.isInstance(value)) {
                throw new SnappydbException("value for " + key + " is not a " + className.getName());
            }
            return className.cast(value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
            Object value = read(key);
            Collection<?> items;
            if (value instanceof Collection) {
                items = (Collection<?>) value;
            } else if (value instanceof Object[]) {
                items = java.util.Arrays.asList((Object[]) value);
            } else {
                throw new SnappydbException("value for " + key + " is not an array");
            }
            T[] result = (T[]) Array.newInstance(className, items.size());
            Iterator<?> it = items.iterator();
            for (int i = 0; i < result.length; i++) {
                Object item = it.next();
                if (item != null && !className.isInstance(item)) {
                    throw new SnappydbException("item of " + key + " is not a " + className.getName());
                }
                result[i] = (T) item;
            }
            return result;
        }

        @Override
        public void del(String key) throws SnappydbException {
            synchronized (LOCK) {
                HashMap<String, byte[]> map = load();
                if (map.remove(key) != null) {
                    save(map);
                }
            }
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void close() {
            // Only a flag is cleared and there is no native store to release. Later reads and
            // writes on this handle throw from load, while isOpen, close and destroy still run.
            open = false;
        }

        @Override
        public void destroy() throws SnappydbException {
            open = false;
            synchronized (LOCK) {
                if (file.exists() && !file.delete()) {
                    throw new SnappydbException("cannot delete " + file);
                }
            }
        }

        private Object read(String key) throws SnappydbException {
            byte[] bytes;
            synchronized (LOCK) {
                bytes = load().get(key);
            }
            if (bytes == null) {
                throw new SnappydbException("key not found: " + key);
            }
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
                try {
                    return in.readObject();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new SnappydbException("cannot read " + key, e);
            } catch (ClassNotFoundException e) {
                throw new SnappydbException("cannot read " + key, e);
            }
        }

        private static byte[] toBytes(Object value) throws SnappydbException {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new SnappydbException("cannot store value", e);
            }
        }

        @SuppressWarnings("unchecked")
        private HashMap<String, byte[]> load() throws SnappydbException {
            if (!open) {
                throw new SnappydbException("database is closed");
            }
            if (!file.exists()) {
                return new HashMap<String, byte[]>();
            }
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                try {
                    return (HashMap<String, byte[]>) in.readObject();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new SnappydbException("cannot read " + file, e);
            } catch (ClassNotFoundException e) {
                throw new SnappydbException("cannot read " + file, e);
            }
        }

        private void save(HashMap<String, byte[]> map) throws SnappydbException {
            File tmp = new File(file.getPath() + ".tmp");
            try {
                ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp));
                try {
                    out.writeObject(map);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                throw new SnappydbException("cannot write " + file, e);
            }
            if (!tmp.renameTo(file)) {
                throw new SnappydbException("cannot write " + file);
            }
        }
    }
}
