/*
 * Draws a frame made of a Y plane followed by interleaved chroma as RGB: the planes are uploaded
 * as a full-size luminance texture and a half-size luminance-alpha texture, and a fragment shader
 * combines them on a full-screen quad. The constructor compiles the program, sizes the plane
 * buffers through setSize and creates the textures, so it needs a current GL context. draw copies
 * frameData into the plane buffers under a lock, then uploads and draws; release deletes the
 * program.
 */
package com.evdedex.tracker.impl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.evdedex.capture.BitmapDumper;
import com.evdedex.tracker.geometry.GlUtils;
import com.evdedex.tracker.render.program.Renderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * 用于将yuv格式的数据转换成RGB格式
 */
public class YuvRenderer implements Renderer {

    private static final String TAG = "com.evdedex.tracker.e.b";
    final String vertexShaderSource =
            "#version 100\n"
            + "precision lowp float;"
            + "attribute vec4 position;"
            + "attribute vec2 texCoord;"
            + "varying   vec2 vtexCoord;"
            + "void main()"
            + "{"
            + "\tvtexCoord = texCoord;"
            + "\tgl_Position = position;"
            + "}";

    /**
     * Centers u and v by subtracting 0.5 and applies fixed linear coefficients; u comes from alpha
     * and v from luminance, so the first byte of each chroma pair is v and the second is u.
     */
    final String fragmentShaderSource =
            "#version 100\n"
            + "precision lowp float;"
            + "uniform sampler2D y_texture;"
            + "uniform sampler2D uv_texture;"
            + "varying vec2 vtexCoord;"
            + "void main()"
            + "{"
            + "   float r,g,b, y,u,v;"
            + "\ty = texture2D(y_texture, vtexCoord).r;"
            + "   u = texture2D(uv_texture, vtexCoord).a - 0.5;"
            + "   v = texture2D(uv_texture, vtexCoord).r - 0.5;"
            + "   r = y + 1.370705*v;"
            + "   g = y - 0.337633*u - 0.698001*v;"
            + "   b = y + 1.732446*u;"
            + "   gl_FragColor = vec4(r, g, b, 1.0);"
            + "}";

    // 用于同步数据的锁
    private final Object lock = new Object();
    // 指示是否可以进行渲染
    private volatile boolean ready = false;
    /*用于保存数据的buffer*/
    private volatile byte[] frameData;
    private ByteBuffer yBuffer;
    private ByteBuffer uvBuffer;

    /*渲染需要的相关内容*/
    private int program;
    private int positionLocation;
    private int texCoordLocation;
    private int yTextureLocation;
    private int uvTextureLocation;
    /**
     * textures[0] holds the Y plane on unit 0 and textures[1] the chroma plane on unit 1.
     */
    private final int[] textures = new int[2];
    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;
    private final int[] vertexBuffers = new int[1];
    private int width = 0, height = 0;
    /**
     * Five floats per vertex, x, y, z and a texture coordinate; the corners span clip space from
     * -1 to 1 and map texture (0,0) to the bottom left.
     */
    private final float[] vertices
            = {
            -1, 1, 0, 0, 1,
            -1, -1, 0, 0, 0,
            1, -1, 0, 1, 0,
            1, 1, 0, 1, 1,
    };
    /**
     * Two triangles, 0-1-2 and 0-2-3, cover the quad.
     */
    private final short[] indices = {0, 1, 2, 0, 2, 3};

    BitmapDumper frameDumper = new BitmapDumper();

    /**
     * 初始化 shader渲染相关内容
     *
     * @param context 上下文
     * @param width   数据的宽
     * @param height  数据的高
     */
    public YuvRenderer(Context context, int width, int height) {
        // A returned id of 0 is treated as failure, and construction stops.
        program = createProgram(context);
        if (program == 0) {
            throw new RuntimeException("Unable to create program");
        }
        queryLocations();

        Log.d("Tracker", "Preview Size: " + width + ", " + height);
        setSize(width, height);


        GLES20.glGenBuffers(1, vertexBuffers, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers[0]);

        // Byte size is count times 32 bits over 8, so 20 floats give 80 bytes; the index buffer
        // below gets 6 shorts at 2 bytes, 12 bytes.
        vertexBuffer
                = ByteBuffer
                .allocateDirect((vertices.length * 32) / 8)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
        GLES20.glBufferData(
                GLES20.GL_ARRAY_BUFFER,
                (vertices.length * 32) / 8,
                vertexBuffer,
                GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        indexBuffer
                = ByteBuffer
                .allocateDirect((indices.length * 16) / 8)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer();
        indexBuffer.put(indices).position(0);

        GLES20.glGenTextures(textures.length, textures, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        setTextureParams();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setTextureParams();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    }

    /**
     * Clamp-to-edge wrapping and filtering without mipmaps let GLES 2 sample textures whose sizes
     * are not powers of two, such as 640x480.
     */
    private void setTextureParams() {
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
    }

    @Override
    public void setSize(int width, int height) {
        // For 640x480, yBuffer gets 307200 bytes and uvBuffer 153600; each call allocates fresh
        // buffers, and frameData must hold at least width*height*3/2 bytes or the copies in draw
        // throw.
        this.width = width;
        this.height = height;
        yBuffer = ByteBuffer.allocateDirect(this.width * this.height);
        yBuffer.order(ByteOrder.nativeOrder());
        uvBuffer = ByteBuffer.allocate(this.width * this.height / 2);
        uvBuffer.order(ByteOrder.nativeOrder());
    }

    private int createProgram(Context context) {
        return GlUtils.createProgram(vertexShaderSource, fragmentShaderSource);
    }

    private void queryLocations() {
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");
        yTextureLocation = GLES20.glGetUniformLocation(program, "y_texture");
        uvTextureLocation = GLES20.glGetUniformLocation(program, "uv_texture");
    }

    @Override
    public void draw(
            float[] mat,
            final FloatBuffer vertexBuffer,
            int coordsPerVertex,
            int stride,
            int textureId,
            int frameBuffer,
            final FloatBuffer texCoordsBuffer,
            int coordsPerTexCoord,
            int texCoordStride) {
        // Nothing is drawn while ready is false or while both dimensions are 0.
        if (!ready) {
            return;
        }
        if (width == 0 && height == 0) {
            return;
        }

        // Unbinding the buffers makes the attribute pointers and index list below read from client
        // memory instead of the vertex buffer object made in the constructor.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glDisable(GLES20.GL_CULL_FACE);

        // Depth testing with GL_ALWAYS and no depth writes lets the quad cover everything without
        // changing the depth buffer; the function goes back to GL_LESS at the end.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthFunc(GLES20.GL_ALWAYS);
        GLES20.glDepthMask(false);

        // The copy runs under the lock that guards frameData; when frameData is null the buffers
        // keep their last contents and are uploaded again.
        synchronized (lock) {
            if (null != frameData) {
                /*处理 y*/
                yBuffer.put(frameData, 0, width * height);
                yBuffer.position(0);

                /*处理 uv*/
                uvBuffer.put(frameData, width * height, width * height / 2);
                uvBuffer.position(0);
            }

        }

        GLES20.glUseProgram(program);

        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(
                positionLocation,
                3,
                GLES20.GL_FLOAT,
                false,
                4 * 5,
                this.vertexBuffer);
        // The stride is 20 bytes; moving the position to 3 starts the texture coordinates after
        // the three position floats.
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(
                texCoordLocation, 2, GLES20.GL_FLOAT, false, 4 * 5, this.vertexBuffer);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        /*处理 uv*/
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        // Half-size luminance-alpha texels hold 2 bytes each, so 320x240 texels take exactly the
        // 153600 chroma bytes of a 640x480 frame.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, width / 2,
                height / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, uvBuffer);
        GLES20.glUniform1i(uvTextureLocation, 1);


        /*处理 y*/
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                width, height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yBuffer);
        GLES20.glUniform1i(yTextureLocation, 0);


        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,
                indices.length,
                GLES20.GL_UNSIGNED_SHORT,
                indexBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glUseProgram(0);
        GLES20.glDepthFunc(GLES20.GL_LESS);
    }

    @Override
    public void release() {
        GLES20.glDeleteProgram(program);
        program = -1;
    }
}
