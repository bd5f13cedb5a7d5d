/*
 * Helpers for OpenGL ES 2.0 setup: packing float arrays into native-order buffers, compiling
 * shaders, linking them into a program, and logging errors plus GL and device details under the
 * "tracker" tag. createProgram calls loadShader once per stage, then attaches both shaders, links
 * and checks the link status. Failures are reported as a 0 handle plus log lines rather than as
 * exceptions, so callers must test for 0. Every gl* call acts on the GL context that is current on
 * the calling thread, so these methods need to run on a thread where one is current.
 */
package com.evdedex.tracker.geometry;

import static android.opengl.GLES20.*;

import android.os.Build;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public class GlUtils {
    /**
     * glGetError returns only one pending error flag per call, and this method only logs it, so
     * execution continues after an error.
     */
    public static void checkGlError(String op) {
        int error = glGetError();
        if (error != GL_NO_ERROR) {
            Log.e("tracker", op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
      // Allocate a direct ByteBuffer, using 4 bytes per float, and copy coords into it.
      ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
      // Native byte order is needed so that GL reads the float values correctly from the direct
      // buffer.
      bb.order(ByteOrder.nativeOrder());
      FloatBuffer fb = bb.asFloatBuffer();
      fb.put(coords);
      ((Buffer) fb).position(0);
      return fb;
    }

    public static int loadShader(int type, String source) {
        int shader = glCreateShader(type);
        checkGlError("glCreateShader type=" + type);
        glShaderSource(shader, source);
        glCompileShader(shader);
        int[] compiled = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
        // A status of 0 means compilation failed; the shader is deleted and 0 is returned, which
        // createProgram treats as failure.
        if (compiled[0] == 0) {
            Log.e("tracker", "Could not compile shader " + type + ":");
            Log.e("tracker", " " + glGetShaderInfoLog(shader));
            glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            return 0;
        }

        int program = glCreateProgram();
        checkGlError("glCreateProgram");
        // A zero handle is only logged here; the attach and link steps still run, and the link
        // status check below decides what is returned.
        if (program == 0) {
            Log.e("tracker", "Could not create program");
        }
        glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader");
        glLinkProgram(program);
        int[] linkStatus = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
        // The info log is read before glDeleteProgram, because it belongs to the program object
        // being deleted.
        if (linkStatus[0] != GL_TRUE) {
            Log.e("tracker", "Could not link program: ");
            Log.e("tracker", glGetProgramInfoLog(program));
            glDeleteProgram(program);
            program = 0;
        }
        // This line is logged on both success and failure, so a value other than GL_TRUE shows a
        // failed link.
        Log.i("tracker","linkStatus:"+linkStatus[0]);
        return program;
    }


    /**
     * Prints GL version info, including vendor and available extensions.
     */
    public static void printGlInfo() {
        Log.i("tracker", buildGlInfo());
    }

    /**
     * The GL strings come from the current context, while the Build fields describe the device and
     * OS build.
     */
    private static String buildGlInfo() {
        return (new StringBuilder()).append("===== GL Information =====").append("\n")
            .append("vendor    : ").append(glGetString(GL_VENDOR)).append("\n")
            .append("version   : ").append(glGetString(GL_VERSION)).append("\n")
            .append("renderer  : ").append(glGetString(GL_RENDERER)).append("\n")
            .append("extensions:").append("\n")
            .append(formatExtensions(glGetString(GL_EXTENSIONS))).append("\n")
            .append("===== System Information =====").append("\n")
            .append("mfgr      : ").append(Build.MANUFACTURER).append("\n")
            .append("brand     : ").append(Build.BRAND).append("\n")
            .append("model     : ").append(Build.MODEL).append("\n")
            .append("release   : ").append(Build.VERSION.RELEASE).append("\n")
            .append("build     : ").append(Build.DISPLAY).append("\n").toString();
    }

    private static String formatExtensions(String extensions) {
        StringBuilder sb = new StringBuilder();
        // GL_EXTENSIONS is a single space-separated string; sorting the names alphabetically puts
        // each one on its own indented line.
        String[] parts = extensions.split(" ");
        Arrays.sort(parts);

        for (int i = 0; i < parts.length; i++) {
            sb.append("  ").append(parts[i]).append("\n");
        }

        return sb.toString();
    }
}
