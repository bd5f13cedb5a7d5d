/*
 * A FaceTrackFilter whose fragment shader magnifies the image around a point, and that point is
 * set from a face landmark on each frame. The constructor supplies the shaders, initLocations adds
 * the location of the center uniform after the base class's lookups, and drawFrame recomputes the
 * center after the base draw.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class BulgeFilter extends FaceTrackFilter {
    private int centerUniform;

    public BulgeFilter() {
        // The vertex shader transforms position by uMVPMatrix and passes the texture coordinate
        // through. In the fragment shader, each axis offset d from center, in the range -1 to 1,
        // samples at 0.5 * d below 0.25 and at d beyond 0.5, with smoothstep easing between. So d
        // = 0.2 samples 0.1, a 2x zoom, while d = 0.6 is unchanged.
        super("" +
                "uniform mat4 uMVPMatrix;\n" +
                "\n" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", "" +
                " varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " \n" +
                " uniform highp vec2 center;\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "     highp vec2 normCoord = 2.0 * textureCoordinate - 1.0;\n" +
                "     highp vec2 normCenter = 2.0 * center - 1.0;\n" +
                "     \n" +
                "     normCoord -= normCenter;\n" +
                "     mediump vec2 s = sign(normCoord);\n" +
                "     normCoord = abs(normCoord);\n" +
                "     normCoord = 0.5 * normCoord + 0.5 * smoothstep(0.25, 0.5, normCoord) * normCoord;\n" +
                "     normCoord = s * normCoord;\n" +
                "     \n" +
                "     normCoord += normCenter;\n" +
                "        \n" +
                "     mediump vec2 textureCoordinateToUse = normCoord / 2.0 + 0.5;\n" +
                "     \n" +
                "     \n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\n" +
                "     \n" +
                " }\n"
        );
    }

    @Override
    protected void initLocations() {
        super.initLocations();
        // glGetUniformLocation returns -1 if the linked program has no active center uniform.
        centerUniform = GLES20.glGetUniformLocation(program, "center");
    }

    @Override
    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexOffset, int vertexStride, FloatBuffer texBuffer, int texOffset) {
        super.drawFrame(mvpMatrix, vertexBuffer, vertexOffset, vertexStride, texBuffer, texOffset);
        // the bulge is centered on landmark 28
        final PointF center = toNormalizedPoint(getLandmarks()[28], true);
        setCenter(center);
    }

    /**
     * The shader maps center with 2.0 * center - 1.0, so it expects 0 to 1 on each axis.
     */
    public void setCenter(final PointF center) {
        setPoint(centerUniform, center);
    }

}
