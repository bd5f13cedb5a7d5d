/*
 * Contract for drawing a textured primitive from client-side vertex buffers, sizing the target
 * view and freeing GL resources.
 */
package com.evdedex.tracker.render.program;

import java.nio.FloatBuffer;

public interface Renderer {
    void setSize(int width, int height);

    void draw(float[] matrix,
              FloatBuffer positions, int offset, int count, int size, int stride,
              FloatBuffer texCoords, int textureName, int texBuffStride);

    void release();
}
