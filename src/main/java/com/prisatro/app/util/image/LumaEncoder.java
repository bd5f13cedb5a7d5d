/*
 * Converts a bitmap to one luma byte per pixel, row by row, with the integer BT.601 RGB-to-Y
 * formula; alpha is ignored. Each method catches OutOfMemoryError, reports it to MemoryAnalyzer
 * and returns null.
 */
package com.prisatro.app.util.image;

import android.graphics.Bitmap;

import com.prisatro.call_base.util.MemoryAnalyzer;

public class LumaEncoder {
    public static byte[] toLumaBytes(Bitmap shot) {
        final int WIDTH = shot.getWidth();
        final int HEIGHT = shot.getHeight();
        final int SIZE = WIDTH * HEIGHT;
        byte[] result = null;

        try {
            int[] pixels = new int[SIZE];
            // Uses a stride of WIDTH, so pixels holds packed ARGB ints in row-major order matching
            // the output index.
            shot.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
            result = LumaEncoder.convertToLuma(pixels, WIDTH, HEIGHT);
        } catch (OutOfMemoryError e) {
            MemoryAnalyzer.handleOutOfMemory(e, LumaEncoder.class.getSimpleName());
        }
        return result;
    }

    /**
     * colour must hold at least width*height entries. The output is one byte per pixel in the same
     * order.
     */
    public static byte[] convertToLuma(int[] colour, int width, int height) {
        byte[] ret = null;
        try {
            final int frameSize = width * height;

            ret = new byte[frameSize];
            int yIndex = 0;
            int R, G, B;
            int Y;
            for (int j = 0, index = 0; j < height; j++) {
                for (int i = 0; i < width; i++, index++) {
                    // The alpha byte is masked off, so transparency does not change the luma.
                    R = ((colour[index] & 0x00ff0000) >> 16);
                    G = ((colour[index] & 0x0000ff00) >> 8);
                    B = ((colour[index] & 0x000000ff) >> 0);

                    // well known RGB to YUV algorithm
                    Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;

                    // Example: white (255,255,255) gives (56100+128)>>8 = 219, plus 16 is 235;
                    // black gives 16. The result stays within 16..235, and the clamp only guards
                    // the byte range.
                    if (Y < 0) Y = 0;
                    else if (Y > 255) Y = 255;

                    ret[yIndex++] = (byte) Y;
                }
            }
        } catch (OutOfMemoryError e) {
            MemoryAnalyzer.handleOutOfMemory(e, LumaEncoder.class.getSimpleName());
        }
        return ret;
    }
}
