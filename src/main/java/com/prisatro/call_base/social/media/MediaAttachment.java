/*
 * Describes a media item as a full-size file and a thumbnail file, each with a path and pixel
 * size, along with a display size, a flag, a caption and optional metadata. The shorter
 * constructors chain to the full one with a null caption, isFlagged false and null metadata. The
 * caption is stored as "" when null. drop deletes the files of both infos from disk.
 */
package com.prisatro.call_base.social.media;

import android.text.TextUtils;

import java.io.File;

import me.tango.android.utils.MediaMetaUtils;

public class MediaAttachment {
    
    /**
     * Pairs a file path, which must not be null, with the pixel width and height of that file.
     */
    public static class MediaInfo {
        public final String path;
        public final int width;
        public final int height;
        
        public MediaInfo(String path, int width, int height) {
            if (path == null) {
                throw new NullPointerException("path cannot be null");
            }
            this.path = path;
            this.width = width;
            this.height = height;
        }

        
        /**
         * Deletes the file at the path and skips an empty path; the result of delete is ignored,
         * so a failed delete goes unnoticed.
         */
        public void drop() {
            String postImagePath = this.path;
            if (!TextUtils.isEmpty(postImagePath)) {
                File fileToDelete = new File(postImagePath);
                fileToDelete.delete();
            }
        }
    }
    
    public final MediaInfo normalInfo;
    public final MediaInfo thumbnailInfo;
    
    public final int displayHeight;
    public final int displayWidth;
    
    public final boolean isFlagged;

    public final MediaMetaUtils.MediaMeta mediaMeta;
    
    private String caption;
    
    /**
     * new MediaAttachment(n, t, 640, 480) ends with caption "", isFlagged false and mediaMeta
     * null.
     */
    public MediaAttachment(MediaInfo normalInfo, MediaInfo thumbnailInfo, int displayWidth, int displayHeight) {
        this(normalInfo, thumbnailInfo, displayWidth, displayHeight, null);
    }

    public MediaAttachment(MediaInfo normalInfo, MediaInfo thumbnailInfo, int displayWidth,
            int displayHeight, String caption) {
        this(normalInfo, thumbnailInfo, displayWidth, displayHeight, caption, false);
    }
    
    public MediaAttachment(MediaInfo normalInfo, MediaInfo thumbnailInfo, int displayWidth,
            int displayHeight, String caption, boolean isFlagged) {
        this(normalInfo, thumbnailInfo, displayWidth, displayHeight, caption, isFlagged, null);
    }
    
    public MediaAttachment(MediaInfo normalInfo, MediaInfo thumbnailInfo, int displayWidth,
            int displayHeight, String caption, boolean isFlagged, MediaMetaUtils.MediaMeta mediaMeta) {
        // Both infos are required, because drop calls drop on each of them without a null check.
        if (normalInfo == null) {
            throw new NullPointerException("normal info cannot be null");
        }
        if (thumbnailInfo == null) {
            throw new NullPointerException("thumbnail info cannot be null");
        }
        this.normalInfo = normalInfo;
        this.thumbnailInfo = thumbnailInfo;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.isFlagged = isFlagged;
        // Going through setCaption means a null caption is stored as "".
        setCaption(caption);
        this.mediaMeta = mediaMeta;
    }
    

    public void drop() {
        this.normalInfo.drop();
        this.thumbnailInfo.drop();
    }

    public void setCaption(String caption) {
        // getCaption therefore never returns null.
        this.caption = caption == null ? "" : caption;
    }
    
    public String getCaption() {
        return this.caption;
    }

}
