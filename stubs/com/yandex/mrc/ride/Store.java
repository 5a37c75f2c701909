// Part of the Java replacement of the MRC SDK's native core: the results on disk.
package com.yandex.mrc.ride;

import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.runtime.bindings.ClassHandler;
import com.yandex.runtime.bindings.Marshalling;
import com.yandex.runtime.bindings.Serializable;
import com.yandex.runtime.bindings.internal.ArchiveReader;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Under the root: a directory per ride, named after its start time, with photos <n>-<timestamp>.jpg
 * (each with its location in a .loc beside it) and track.bin; and pins/<created>/ per walk
 * placemark, with pin.bin and an <id>.img per image. Values are archived with the runtime's
 * Marshalling.
 */
final class Store {
    static final String PINS = "pins";
    static final String TRACK = "track.bin";
    static final String PIN = "pin.bin";
    private static final String KEY_ROOT = "results_path";

    private final SharedPreferences prefs;
    private volatile File root;

    /** The path is kept once chosen; by default it lies two levels below the app's files directory. */
    Store(Context context) {
        prefs = context.getSharedPreferences("mrc", Context.MODE_PRIVATE);
        String path = prefs.getString(KEY_ROOT, null);
        if (path != null) {
            root = new File(path);
        } else {
            File base = context.getExternalFilesDir(null);
            setRoot(new File(base != null ? base : context.getFilesDir(), "mrc/results"));
        }
    }

    File root() {
        return root;
    }

    void setRoot(File dir) {
        root = dir;
        prefs.edit().putString(KEY_ROOT, dir.getPath()).commit();
    }

    File ride(String id) {
        return new File(root, id);
    }

    File pin(long created) {
        return new File(new File(root, PINS), String.valueOf(created));
    }

    File[] rides() {
        return list(root, f -> f.isDirectory() && !f.getName().equals(PINS));
    }

    File[] pins() {
        return list(new File(root, PINS), File::isDirectory);
    }

    static File[] photos(File ride) {
        return list(ride, f -> f.getName().endsWith(".jpg"));
    }

    static File[] images(File pin) {
        return list(pin, f -> f.getName().endsWith(".img"));
    }

    static File location(File photo) {
        return new File(photo.getParent(), photo.getName().replace(".jpg", ".loc"));
    }

    /** The part of a photo's name after its sequence number. */
    static long timestamp(File photo) {
        String name = photo.getName();
        return Long.parseLong(name.substring(name.indexOf('-') + 1, name.length() - ".jpg".length()));
    }

    /** In name order, which is the order things were stored in. */
    static File[] list(File dir, FileFilter filter) {
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    static void write(File file, byte[] data, OpenOption... options) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new Errors.Failure(Errors.writeAccess("cannot create " + dir));
        }
        Files.write(file.toPath(), data, options);
    }

    static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /** Deletes a file or a whole directory; true when it is gone. */
    static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The regular files under dir, at any depth. */
    static void files(File dir, List<File> out) {
        for (File file : list(dir, null)) {
            if (file.isDirectory()) {
                files(file, out);
            } else {
                out.add(file);
            }
        }
    }

    static <T extends Serializable> byte[] encode(T item, Class<T> type) {
        ByteBuffer buffer = Marshalling.serialize(item, new ClassHandler<>(type));
        byte[] bytes = new byte[buffer.position()];
        buffer.flip();
        buffer.get(bytes);
        return bytes;
    }

    /** Every item archived in the file, in order; none when there is no file. */
    static <T extends Serializable> List<T> decode(File file, Class<T> type) throws IOException {
        List<T> items = new ArrayList<>();
        if (!file.exists()) {
            return items;
        }
        ByteBuffer buffer = ByteBuffer.wrap(read(file));
        ArchiveReader reader = new ArchiveReader(buffer);
        try {
            while (buffer.hasRemaining()) {
                items.add(reader.add(null, false, type));
            }
        } catch (RuntimeException e) {
            throw new Errors.Failure(Errors.corrupt(file + " is unreadable: " + e));
        }
        return items;
    }

    static <T extends Serializable> T decodeOne(File file, Class<T> type) throws IOException {
        List<T> items = decode(file, type);
        if (items.isEmpty()) {
            throw new Errors.Failure(Errors.corrupt(file + " is missing"));
        }
        return items.get(0);
    }
}
