package com.prisatro.call_base.screens.gallery.slidable;

import android.text.TextUtils;

/**
 * Every position argument is an index from 0 to getCount()-1 into the same media list.
 */
public interface SlidableMediaProvider {

    public static class ImageUrls {

        public ImageUrls(String thumbnailUrl, String imageUrl) {
            this.thumbnailUrl = thumbnailUrl;
            this.imageUrl = imageUrl;
        }
        public final String imageUrl;
        public final String thumbnailUrl;
        /**
         * Only the full image url decides emptiness. A thumbnail without a full url still counts
         * as empty, and the item then shows its error view.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(imageUrl);
        };
    }

    /**
     * The uri is what gets played. A null or empty uri makes a play click do nothing.
     */
    public static class MediaInfo {
        public String uri;
        public int rotation;
        public boolean video;

        public MediaInfo(String uri, int rotation, boolean video) {
            this.uri = uri;
            this.rotation = rotation;
            this.video = video;
        }
    }


    /**
     * @return item count in gallery, 0 if none.
     */
    int getCount();

    /**
     * @param position from 0 to getCount()-1
     * @return the id of media
     */
    String getMediaId(int position);

    /**
     * @param position from 0 to getCount()-1
     * @return true if this media is video. otherwise false.
     */
    boolean isVideo(int position);

    /**
     * @param position must be smaller than getCount()
     * @return uri and rotation info
     */
    MediaInfo getMediaInfo(int position);

    /**
     * @param position position of the media
     * @return device image path.
     */
    @android.support.annotation.Nullable
    String getImagePath(int position);

    /**
     * @param position will be used to find out image url to display
     * @return urls info for image.
     */
    ImageUrls getImageUrls(int position);
}
