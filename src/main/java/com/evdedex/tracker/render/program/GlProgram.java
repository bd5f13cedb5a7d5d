/*
 * Declares the steps of a shader program's lifecycle for subclasses to fill in. The program is
 * built and its variable locations are looked up once; then each draw uses it, binds a texture,
 * sets the matrix and attributes, draws, and undoes those bindings.
 */
package com.evdedex.tracker.render.program;

import android.content.Context;

import java.nio.FloatBuffer;

@SuppressWarnings("WeakerAccess")
public abstract class GlProgram {
    protected abstract int createProgram(Context context);

    protected abstract void initLocations();

    protected abstract void useProgram();

    protected abstract void bindTexture(int texture);

    protected abstract void setAttributes(float[] matrix,
                                          FloatBuffer position, int positionSize, int positionStride,
                                          FloatBuffer texCoords, int texCoordStride);

    protected abstract void drawArrays(int vertexOffset, int vertexCount);

    protected abstract void disableAttributes();

    protected abstract void unbindTexture();

    protected abstract void unuseProgram();
}
