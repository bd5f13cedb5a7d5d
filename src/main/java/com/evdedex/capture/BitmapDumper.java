/*
 * Writes sampled RGBA frames as PNG files into a folder on external storage, or under the system
 * root directory when external storage is not mounted. dumpFrame counts calls in the instance
 * field index and, on each sampled call, builds an ARGB_8888 bitmap from the buffer. It then gets
 * a timestamped name in the temp directory from buildFilePath, which creates the directory first,
 * and passes the bitmap to compressToFile.
 */
package com.evdedex.capture;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapDumper {
    public static String storageDir;

    static {
        // Resolved once at class load; the state string is compared with "mounted", the value of
        // Environment.MEDIA_MOUNTED.
        storageDir = (Environment.getExternalStorageState().equals("mounted") ? Environment.getExternalStorageDirectory().toString() : Environment.getRootDirectory().toString()) + File.separator + "FtTracker" + File.separator;
    }

    /**
     * Call counter; the post-increment in dumpFrame means the very first call (index 0) is saved,
     * then calls 200, 400 and so on.
     */
    int index = 0;

    public BitmapDumper() {
    }

    // Saves every 200th frame as a PNG into the temp directory.
    public void dumpFrame(int width, int height, ByteBuffer rgbaBuffer) {
        if ((index++ % 200) == 0) {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The buffer is read from its current position and must hold at least width*height*4
            // bytes; e.g. 640x480 needs 1,228,800.
            bmp.copyPixelsFromBuffer(rgbaBuffer);
            String path = buildFilePath("tex");
            compressToFile(bmp, new File(path));
            Log.e("sys", "saveBitmap,path:" + path);
        }
    }

    private boolean compressToFile(Bitmap src, File file) {
        if (src == null)
            return false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            src.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    private static String buildFilePath(String prefix) {
        String dir = getTempDir();
        new File(dir).mkdirs();
        // Names look like tex_<millis>.png, so two dumps within the same millisecond would get the
        // same path.
        return dir + prefix + "_" + System.currentTimeMillis() + ".png";
    }

    public static String getTempDir() {
        return storageDir + File.separator + "temp" + File.separator;
    }

}
