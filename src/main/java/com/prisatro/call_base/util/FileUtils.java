package com.prisatro.call_base.util;

import android.text.TextUtils;

import com.prisatro.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copy file from src to dst
     */
    public static boolean copyFile(String src, String dst){
        // Returns false on any failure. The destination is created or truncated as soon as it is
        // opened.
        try{
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1){
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
            return true;
        }catch(Exception e){
            Log.e("FileOperator", e.getMessage());
        }
        return false;
    }

    /**
     * Delete specific file
     */
    public static boolean deleteFile(String filePath) {
        // Returns true only when an existing file was actually removed. A null path, a missing
        // file or a failed delete all give false.
        if (filePath == null)
            return false;

        File file = new File(filePath);

        if (file.exists()) {
            boolean ret = file.delete();
            if (!ret)
                return false;
            return true;
        }

        return false;
    }

    /**
     * rename file (try rename first, use copy and delete if rename failed)
     */
    public static boolean renameFile(String src, String dst) {
        File file = new File(src);
        File dstFile = new File(dst);

        // renameTo can fail, for example across filesystems. In that case the file is copied and
        // the source deleted.
        boolean done = file.renameTo(dstFile);

        // A missing source is not copied, and the false from renameTo is returned.
        if (!done && file.exists()) {
            boolean res = copyFile(src, dst);
            if (res) {
                // The delete result is ignored, so true can be returned while the source still
                // exists.
                deleteFile(src);
                return true;
            }
        }

        return done;
    }

    /**
     * check if a file is exist
     */
    public static boolean fileExists(String filename) {
        // An empty or null name counts as not existing.
        if (TextUtils.isEmpty(filename))
            return false;

        File file = new File(filename);
        return file.exists();
    }

    /**
     * Remove {@code file} (works for both file and directory), if given file does not exist
     * silently does nothing, throws {@code IOException} if failed to remove given file.
     *
     * @param file File to be removed.
     * @throws IOException if the file or its contents could not be listed or removed.
     */
    public static void deleteRecursively(File file) throws IOException {
        if (file == null) {
            return;
        }

        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();

            // listFiles returns null when the directory cannot be read.
            if (files == null) {
                throw new IOException("Failed to list contents of " + file);
            }

            // Children go first, because a non-empty directory cannot be deleted.
            for (File aFile : files) {
                deleteRecursively(aFile);
            }
        }

        if (!file.delete()) {
            throw new IOException("Failed to remove file " + file);
        }
    }
}
