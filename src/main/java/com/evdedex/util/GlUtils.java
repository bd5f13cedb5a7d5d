package com.evdedex.util;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Shader sources from raw resources, and programs built from sources.
 */
public class GlUtils {
    /** The linked program's name, or 0 when a shader fails to compile or the link fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        return com.evdedex.tracker.geometry.GlUtils.createProgram(vertexSource, fragmentSource);
    }

    /** The text of a raw resource of the app (a GLSL source). */
    public static String loadShader(int rawResId) {
        try (InputStream in = AppContext.getContext().getResources().openRawResource(rawResId);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            throw new Resources.NotFoundException("shader " + rawResId + ": " + e);
        }
    }
}
