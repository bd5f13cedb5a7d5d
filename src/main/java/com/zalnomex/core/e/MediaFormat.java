package com.zalnomex.core.e;

/**
 * The media formats a clip can be fetched in; the name is also the file extension.
 */
public enum MediaFormat {
    MP4("mp4");

    private final String name;

    MediaFormat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
