/*
 * Adapts the facade to VideoEffectExternal. start and stop log a message, then call the facade's
 * start and stop, using the context given at construction.
 */
package com.prisatro.call_base.agoro;

import android.content.Context;

import com.prisatro.util.Log;
import com.prisatro.videoio.VideoEffectExternal;

class AgoroVideoEffect implements VideoEffectExternal {
    private final AgoroSdkFacade facade;
    private final Context mContext;

    AgoroVideoEffect(final AgoroSdkFacade facade, final Context context) {
        this.facade = facade;
        mContext = context;
    }

    @Override
    public void start() {
        Log.i("AgoroEffect", "start");
        facade.start(mContext);
    }

    /**
     * rendererHandle is dropped. The result is renderFrame's, so it is 0 when the facade has no
     * engine or the call throws.
     */
    @Override
    public int render(final int rendererHandle, final int externalTexture, int imageWidth, int imageHeight) {
        return facade.renderFrame(externalTexture, imageWidth, imageHeight);
    }

    @Override
    public void stop() {
        Log.i("AgoroEffect", "stop");
        facade.stop();
    }

}
