package com.prisatro.videoio;

/**
 * Resolves the files of video effects for the native video processor.
 */
public interface VideoResourceProvider {
    /**
     * Returns the path of the effect's resource, or null when there is none.
     */
    public String getEffectResource(String type, String id, String subtype);

    public void notifyEffectChange(String type, String id);
}
