/*
 * Maps each pixel's colour through a lookup image loaded from an asset path. onInitialized finds
 * the lookupTexture uniform and uploads the image once; each draw binds it to texture unit 3
 * before the arrays are drawn, and onDestroy deletes it. If the asset fails to load, nothing is
 * bound. The shader turns blue into a fractional tile index, reads the same red/green spot in the
 * two tiles around it, and mixes them by the fraction.
 */
package com.evdedex.gpu.filter.core;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.gpu.filter.preset.GradeFilter;
import com.evdedex.tracker.geometry.ImageLoader;
import com.evdedex.tracker.render.BitmapTextureLoader;
import com.evdedex.util.AppContext;

/**
 * Recolours through a 512x512 lookup image from the assets: 8x8 tiles of 64x64, the tile chosen by
 * blue and the texel in it by red (x) and green (y), blending the two nearest blue tiles.
 */
public class LookupFilter extends BaseFilter {
    /**
     * tile() starts at the tile corner (index mod 8, index / 8) times 0.125, moves half a texel
     * in, then spans 0.125 - 1/512, so red or green 0..1 lands from the first to the last of the
     * tile's 64 texel centres. Example: blue 0.5 gives 31.5, so tiles 31 at (7, 3) and 32 at (0,
     * 4) are mixed half and half.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D lookupTexture;\n" +
            "vec2 tile(float index, vec3 color) {\n" +
            "    vec2 quad = vec2(mod(index, 8.0), floor(index / 8.0));\n" +
            "    return quad * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float blue = color.b * 63.0;\n" +
            "    vec4 low = texture2D(lookupTexture, tile(floor(blue), color.rgb));\n" +
            "    vec4 high = texture2D(lookupTexture, tile(ceil(blue), color.rgb));\n" +
            "    gl_FragColor = vec4(mix(low, high, fract(blue)).rgb, color.a);\n" +
            "}";

    private final String assetPath;
    /**
     * Holds NO_TEXTURE until the image loads and again after destroy; draw and destroy both test
     * for this value.
     */
    private int lookupTexture = BitmapTextureLoader.NO_TEXTURE;
    private int lookupUniform;

    public LookupFilter(String assetPath) {
        super(GradeFilter.VERTEX_SHADER, FRAGMENT_SHADER);
        this.assetPath = assetPath;
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        lookupUniform = GLES20.glGetUniformLocation(program, "lookupTexture");
        final Bitmap lookup = ImageLoader.load(AppContext.getContext(), assetPath);
        if (lookup != null) {
            lookupTexture = BitmapTextureLoader.loadTexture(lookup, BitmapTextureLoader.NO_TEXTURE, true);
        }
    }

    @Override
    protected void onDrawArraysBefore() {
        super.onDrawArraysBefore();
        if (lookupTexture != BitmapTextureLoader.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
            // The sampler is set to 3 to match the unit activated above.
            GLES20.glUniform1i(lookupUniform, 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lookupTexture != BitmapTextureLoader.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
            // Resetting the id keeps a second destroy from deleting it again.
            lookupTexture = BitmapTextureLoader.NO_TEXTURE;
        }
    }
}
