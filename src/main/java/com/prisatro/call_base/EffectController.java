/*
 * Contract for a controller that creates a video effect for a given type and id and adjusts it
 * through a level, an enabled flag, four parameters and a state reset. The four default values are
 * 0, and the effect is disabled by default unless an implementation overrides these methods.
 */
package com.prisatro.call_base;

import android.content.Context;

import com.prisatro.videoio.VideoEffectExternal;

public interface EffectController {
    default int getDefaultValueA ()
    {
        return 0;
    }
    default int getDefaultValueG ()
    {
        return 0;
    }

    default int getDefaultValueB ()
    {
        return 0;
    }
    default int getDefaultValueC ()
    {
        return 0;
    }

    VideoEffectExternal getVideoEffect();
    void setEffectLevel(int value);

    void clearState();

    void setEffectEnabled(boolean enabled);

    default boolean isEnabledByDefault ()
    {
        return false;
    };

    void setEffectParamW(int valueW);

    void setEffectParamX(int valueX);

    void setEffectParamY(int valueY);

    void setEffectParamZ(int valueZ);

    VideoEffectExternal createVideoEffect(Context context, String type, String id);
}
