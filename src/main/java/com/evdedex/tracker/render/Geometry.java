/*
 * A fixed quad in clip space, corners from (-1, -1) to (1, 1), with texture coordinates placing
 * (0, 0) at its bottom-left vertex. A caller passes these buffers and their sizes and strides to
 * the vertex attributes and draws four vertices as a strip.
 */
package com.evdedex.tracker.render;

import java.nio.FloatBuffer;

/**
 * A full-viewport quad as a triangle strip: 2D positions and their texture coordinates.
 */
public class Geometry {
    private static final int SIZEOF_FLOAT = 4;
    private static final int POSITION_SIZE = 2;
    private static final int TEX_COORD_SIZE = 2;

    private final FloatBuffer positions = RenderUtils.toFloatBuffer(new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    });
    private final FloatBuffer texCoords = RenderUtils.toFloatBuffer(new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    });

    public FloatBuffer getPositions() {
        return positions;
    }

    public FloatBuffer getTexCoords() {
        return texCoords;
    }

    public int getVertexCount() {
        // Eight floats over two per vertex gives 4.
        return positions.capacity() / POSITION_SIZE;
    }

    public int getPositionSize() {
        return POSITION_SIZE;
    }

    public int getPositionStride() {
        // Bytes from one vertex to the next: 2 floats of 4 bytes, 8.
        return POSITION_SIZE * SIZEOF_FLOAT;
    }

    public int getTexCoordSize() {
        return TEX_COORD_SIZE;
    }

    public int getTexCoordStride() {
        return TEX_COORD_SIZE * SIZEOF_FLOAT;
    }
}
