/*
 * Adds a thinning parameter and the aspect ratio to its parent face filter, using a shader loaded
 * from a raw resource. It looks up two more uniforms after the parent's. On each frame, after the
 * parent's drawFrame, it sends the aspect ratio and the stored thin value.
 */
package com.evdedex.tracker.filter;

import android.opengl.GLES20;
import android.util.Log;

import com.evdedex.gpuimage.R;
import com.evdedex.util.GlUtils;

import java.nio.FloatBuffer;

public class ThinFaceFilter extends SlimFaceFilter {
    private int thinLocation;
    private int aspectLocation;
    /**
     * Default strength, resent on every frame so the latest setThin value carries over from frame
     * to frame.
     */
    private float thinParam = 0.99f;

    public ThinFaceFilter(){
        super(GlUtils.loadShader(R.raw.halfpinch));
    }

    @Override
    protected void initLocations() {
        super.initLocations();
        thinLocation = GLES20.glGetUniformLocation(program, "thinparam");
        aspectLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
    }

    @Override
    protected void drawFrame(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexCount, FloatBuffer texCoords, int coordsPerTexCoord) {
        super.drawFrame(mvpMatrix, vertexBuffer, coordsPerVertex, vertexCount, texCoords, coordsPerTexCoord);
        setAspect(getAspectRatio());  // 获取图像比例
        setThin(thinParam);
    }


    private void setAspect(float inputAspectRatio) {
        setFloat(aspectLocation, inputAspectRatio);
    }

    public void setThin(float inputParam) {
        Log.d("AAA", "setScale"+ inputParam);
        // Stored so that drawFrame sends this value again on each frame.
        this.thinParam = inputParam;
        setFloat(thinLocation, inputParam);
    }
}
