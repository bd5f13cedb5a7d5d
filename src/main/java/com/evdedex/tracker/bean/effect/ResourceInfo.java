/*
 * Mutable description of a resource by name, thumbnail, url and version, with a selection flag;
 * sameness is judged by name alone.
 */
package com.evdedex.tracker.bean.effect;

public class ResourceInfo {

    /**
     * A single shared instance; because the class has setters, changing EMPTY changes it for every
     * holder.
     */
    public static final ResourceInfo EMPTY = new ResourceInfo("", "", "", "0");

    String name;
    String thumbnail;
    String url;
    String version;

    boolean selected;

    public ResourceInfo() {
    }

    public ResourceInfo(String name, String thumbnail, String url, String version) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.url = url;
        this.version = version;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Compares names only and ignores thumbnail, url, version and selection; it returns false when
     * info or either name is null.
     */
    public boolean isSameName(ResourceInfo info) {
        return info != null && info.getName() != null && name != null && name.equals(info.getName());
    }
}
