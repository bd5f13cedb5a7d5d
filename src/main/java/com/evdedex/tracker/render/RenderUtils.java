/*
 * Shared rendering helpers: a full-screen quad in clip space with texture coordinates and indices,
 * GL blend-state presets, and conversion of arrays into native-order direct buffers for GL. It
 * also holds a small color holder and 2D point math for mapping view coordinates to clip space and
 * placing points around a pivot.
 */
package com.evdedex.tracker.render;

import android.graphics.PointF;

import com.evdedex.util.TexCoords;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;

public class RenderUtils {

    /**
     * Four corners spanning clip space, three floats each, ordered bottom-left, bottom-right,
     * top-left, top-right so that they form a quad as a triangle strip.
     */
    public static float[] positions = {
            -1.0f, -1.0f, 0,
            1.0f, -1.0f, 0,
            -1.0f, 1.0f, 0,
            1.0f, 1.0f, 0,
    };

    public static float[] texCoords = TexCoords.TEXTURE_COORDS;

    /**
     * Two triangles over those corners, 0-1-2 and 2-1-3, sharing the 1-2 diagonal.
     */
    public static byte[] indices = new byte[]{
            0, 1, 2, 2, 1, 3
    };


    public enum BlendMode {
        ALPHA, ADDITION, SUBTRACTION, MULTIPLICATION, INVERSION, SCREEN, EX_OR
    }

    public static void setBlendMode(BlendMode blendMode) {
        // The equation is reset to addition on every call because SUBTRACTION switches it to
        // reverse subtract, which would otherwise carry over into later modes.
        glBlendEquation(GL_FUNC_ADD);
        glEnable(GL_BLEND);

        switch (blendMode) {
            case ALPHA:
                // A source weight of one assumes colors already premultiplied by alpha.
                glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
                break;
            case ADDITION:
                glBlendFunc(GL_SRC_ALPHA, GL_ONE);
                break;
            case SUBTRACTION:
                glBlendEquation(GL_FUNC_REVERSE_SUBTRACT);
                glBlendFunc(GL_SRC_ALPHA, GL_ONE);
                break;
            case MULTIPLICATION:
                glBlendFunc(GL_ZERO, GL_SRC_COLOR);
                break;
            case INVERSION:
                glBlendFunc(GL_ONE_MINUS_DST_COLOR, GL_ZERO);
                break;
            case EX_OR:
                glBlendFunc(GL_ONE_MINUS_DST_COLOR, GL_ONE_MINUS_SRC_COLOR);
                break;
            case SCREEN:
                glBlendFunc(GL_ONE_MINUS_DST_COLOR, GL_ONE);
                break;
        }
    }


    public static ByteBuffer toByteBuffer(byte[] data) {
        ByteBuffer result = ByteBuffer.allocateDirect(data.length).order(
                ByteOrder.nativeOrder());

        // Rewinding to 0 matters because GL reads client-side buffers from their current position.
        result.put(data).position(0);

        return result;
    }

    public static FloatBuffer toFloatBuffer(float[] data) {
        // Four bytes per float; native byte order is what GL expects when reading the buffer.
        FloatBuffer result = ByteBuffer.allocateDirect(data.length * 4).order(
                ByteOrder.nativeOrder()).asFloatBuffer();

        result.put(data).position(0);

        return result;
    }

    /**
     * Shared and mutable, so a change made through it is seen by every user.
     */
    public static Color2 defaultColor = new Color2();
    static {
        defaultColor.setRgba(1, 1, 1, 1);
    }

    public static class Color2 {
        public static enum ColorName {WHITE, BLACK, RED, BLUE, GREEN}

        /**
         * Arguments follow create's alpha-first order, so every preset below is fully opaque.
         */
        private static final Color2 white = create(1, 1, 1, 1);
        private static final Color2 black = create(1, 0, 0, 0);
        private static final Color2 redColor = create(1, 1, 0, 0);
        private static final Color2 blueColor = create(1, 0, 0, 1);
        private static final Color2 greenColor = create(1, 0, 1, 0);

        protected float red = 1;
        protected float green = 1;
        protected float blue = 1;
        protected float alpha = 1;

        public float getRed() {
            return red;
        }

        public float getGreen() {
            return green;
        }

        public float getBlue() {
            return blue;
        }

        public float getAlpha() {
            return alpha;
        }

        // Alpha comes first, followed by red, green and blue.
        public void setRgba(float alpha, float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }


        public static Color2 create(float alpha, float red, float green, float blue) {
            Color2 color2 = new Color2();
            color2.setRgba(alpha, red, green, blue);
            return color2;
        }
    }


    /**
     * Maps a point in view units to the -1..1 range: for a width of 200, x = 0 gives -1, 100 gives
     * 0 and 200 gives 1; y is scaled the same way with no flip.
     */
    public static PointF normalizePoint(PointF pointF, float wResources, float hResources) {

        PointF result = new PointF();
        result.x = (pointF.x / wResources) * 2 - 1;
        result.y = (pointF.y / hResources) * 2 - 1;

        return result;
    }


    public static PointF rotatePoint(double angle, float len, PointF pivotPoint) {

        PointF result = new PointF();
        // Starts from a vector of length len along +y, rotates it counter-clockwise in a y-up
        // frame by angle degrees, then offsets by the pivot; angle 90 with len 1 gives (-1, 0)
        // plus the pivot.
        PointF tempPoint = new PointF(0f, len);
        double radAngle = (angle / 180) * Math.PI;
        result.x = (float) (tempPoint.x * Math.cos(radAngle) - tempPoint.y * Math.sin(radAngle) + pivotPoint.x);
        result.y = (float) (tempPoint.x * Math.sin(radAngle) + tempPoint.y * Math.cos(radAngle) + pivotPoint.y);

        return result;
    }
}
