package com.prisatro.videoio;

/**
  * Java interface for OpenGL based video effect applied with TangoVideoProcessor native helper.
  */
public interface VideoEffectExternal {
    public void start();
    /**
     * w and h are the output size, rotation is a value passed through, and texture is a GL texture
     * name.
     */
    public int render(int w, int h, int rotation, int texture);
    public void stop();
}
