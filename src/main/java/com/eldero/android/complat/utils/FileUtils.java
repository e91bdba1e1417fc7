/*
 * File helpers that accept path strings and turn null or empty paths into null Files. All the null
 * checks go through getFileByPath. Copies and uri imports share the private write() stream loop,
 * and deletion and size are computed recursively over directory trees.
 */
package com.eldero.android.complat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /** The shared public directory of the given type (e.g. Environment.DIRECTORY_PICTURES), as a path. */
    public static String getPublicDir(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath();
    }

    public static File getFileByPath(String path) {
        // Both null and "" give null, so the callers' single null check covers both.
        return path == null || path.isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFileByPath(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(String path) {
        File file = getFileByPath(path);
        // An absent file counts as deleted and returns true. A directory returns false because
        // only plain files are deleted.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    /** Copies a file, making the target's directory; false when the source is missing or a write fails. */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        File dest = getFileByPath(destPath);
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        // Copying a file onto itself would truncate the source when the output opens, so the same
        // path returns true at once.
        if (src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return true;
        }
        File parent = dest.getParentFile();
        // mkdirs creates any missing ancestors. A failure stops the copy before any stream opens.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return write(in, dest);
        } catch (IOException e) {
            return false;
        }
    }

    /** Size in bytes (0 for a missing file). */
    public static long getFileSize(File file) {
        // Directories also give 0, since only plain files are measured.
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** Total size of the files under a directory; -1 when it is not a directory. */
    public static long getDirLength(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            // -1 tells a bad path apart from an empty directory, which gives 0.
            return -1;
        }
        return length(dir);
    }

    private static long length(File dir) {
        long total = 0;
        // listFiles returns null on an I/O error, which counts that directory as 0 bytes.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recurses into subdirectories. For example, a.txt of 10 bytes plus sub/b.txt of 5
                // bytes gives 15.
                total += f.isDirectory() ? length(f) : f.length();
            }
        }
        return total;
    }

    /** Deletes everything inside a directory, keeping the directory itself. */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            // A path that doesn't exist counts as success. A null path or a plain file returns
            // false.
            return dir != null && !dir.exists();
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // &= keeps deleting after a failure but remembers it, so one undeletable entry
                // makes the result false.
                ok &= delete(f);
            }
        }
        return ok;
    }

    private static boolean delete(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    // The children's results are not checked. A child that remains makes the
                    // parent's own delete fail, and that failure is what gets reported.
                    delete(c);
                }
            }
        }
        return f.delete();
    }

    /**
     * The file behind a uri: a file:// uri's own file; a content:// uri's data copied into the cache directory.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri without a scheme is taken as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no display name
        }
        if (name != null) {
            // getName strips any directory parts from the display name, so the copy stays directly
            // in the cache directory.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            // Names that are missing, empty, "." or ".." get a timestamp name, such as "uri_"
            // followed by the current milliseconds.
            name = "uri_" + System.currentTimeMillis();
        }
        // The new FileOutputStream overwrites any earlier cache file with the same name.
        File dest = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri)) {
            // openInputStream may return null, which gives null just like an I/O or permission
            // failure.
            return in != null && write(in, dest) ? dest : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static boolean write(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return true;
        }
    }
}
