/*
 * Draws a texture with whichever Renderer it currently holds. It passes an MVP matrix that starts
 * as identity, plus the vertex count, position size and strides read from its geometry. Callers
 * either draw the geometry's own buffers or supply their own through draw. Replacing the renderer
 * frees the old one, while release frees it only on request.
 */
package com.evdedex.tracker.render;

import android.opengl.Matrix;

import com.evdedex.tracker.render.program.Renderer;

import java.nio.FloatBuffer;

public class QuadDrawer {
    public final float[] mvpMatrix = new float[16];
    public final Geometry geometry = new Geometry();

    private Renderer renderer;

    public QuadDrawer(Renderer renderer) {
        this.renderer = renderer;
        // Identity means positions reach clip space unchanged until a caller edits mvpMatrix.
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    // Detaches the renderer; it is only released when includeEffect is set.
    public void release(boolean includeEffect) {
        if (renderer != null) {
            if (includeEffect) {
                renderer.release();
            }
            renderer = null;
        }
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRenderer(Renderer renderer) {
        if (this.renderer != null) {
            this.renderer.release();
        }
        this.renderer = renderer;
    }

    /** Draws the given texture into the bound framebuffer with the current renderer. */
    public void setInputTexture(int texture) {
        drawTexture(texture);
    }

    public void drawTexture(int texture) {
        draw(texture, geometry.getPositions(), geometry.getTexCoords());
    }

    public void draw(int textureName,
                     FloatBuffer positions,
                     FloatBuffer texCoords) {

        // Count and layout always come from geometry, so buffers passed in must match it, and
        // drawing starts at vertex 0.
        renderer.draw(mvpMatrix, positions, 0, geometry.getVertexCount(), geometry.getPositionSize(),
                geometry.getPositionStride(), texCoords, textureName, geometry.getTexCoordStride());
    }
}
