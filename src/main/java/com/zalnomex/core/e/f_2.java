package com.zalnomex.core.e;

/**
 * The media formats a clip can be fetched in; the name is also the file extension.
 */
public enum f_2 {
    MP4("mp4");

    private final String name;

    f_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
