/*
 * Clip as Gson reads it from the API's JSON keys, with equals and hashCode based on gfyId alone.
 */
package com.zalnomex.core.gfycatapi.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One animated clip as the API lists it: its id, its animated WebP and MP4 addresses and its size.
 */
public class Zalnomex {
    @SerializedName("gfyId")
    private String gfyId;
    @SerializedName("webpUrl")
    private String webPUrl;
    @SerializedName("mp4Url")
    private String mp4Url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public Zalnomex(String gfyId, String webPUrl, String mp4Url, int width, int height) {
        this.gfyId = gfyId;
        this.webPUrl = webPUrl;
        this.mp4Url = mp4Url;
        this.width = width;
        this.height = height;
    }

    public String getGfyId() {
        return gfyId;
    }

    public String getWebPUrl() {
        return webPUrl;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Two clips with the same gfyId are equal even when their addresses or sizes differ.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Zalnomex && gfyId != null && gfyId.equals(((Zalnomex) o).gfyId);
    }

    @Override
    public int hashCode() {
        // Hashes gfyId alone, matching equals; a null id hashes to 0.
        return gfyId == null ? 0 : gfyId.hashCode();
    }

    @Override
    public String toString() {
        // Shows only the id, not the addresses.
        return "Zalnomex{" + gfyId + "}";
    }
}
