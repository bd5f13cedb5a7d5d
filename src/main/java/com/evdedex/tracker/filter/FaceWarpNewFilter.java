package com.evdedex.tracker.filter;

import java.nio.FloatBuffer;

/**
 * The face warp with a stronger pull: scale 0.8 instead of 0.5.
 */
public class FaceWarpNewFilter extends FaceWarpFilter {
    @Override
    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexCount, FloatBuffer texCoords, int coordsPerTexCoord) {
        super.drawFrame(mvpMatrix, vertexBuffer, coordsPerVertex, vertexCount, texCoords, coordsPerTexCoord);
        setScale(0.8f);
    }
}
