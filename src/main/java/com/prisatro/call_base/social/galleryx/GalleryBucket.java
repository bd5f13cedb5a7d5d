/*
 * Holds one media folder: its directory path, a display name, a mutable list of images and videos
 * that GalleryBucketLoader fills through getImages, and a selected flag the loader sets on the
 * camera folder.
 */
package com.prisatro.call_base.social.galleryx;

import java.util.ArrayList;
import java.util.List;

public class GalleryBucket {
    
    private String path;
    private String name;
    private final List<GalleryImage> images = new ArrayList<GalleryImage>();
    private boolean selected = false;
    
    public GalleryBucket(String path, String name) {
        setPath(path);
        setName(name);
    }

    public String getPath() {
        return path;
    }
    
    /**
     * Returning the name lets ArrayAdapter-based lists show the bucket without a custom view.
     */
    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<GalleryImage> getImages() {
        return images;
    }

    public int getImageCount() {
        return images.size();
    }
    
    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to getImageCount() minus 1.
     */
    public GalleryImage getImage(int index) {
        return images.get(index);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
